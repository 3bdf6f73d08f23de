/*
 * Click listener that forwards each click, with the clicked View, to MainFragment.onErrorViewClick
 * through a private helper method.
 */
package com.dalbeto.dangjian.mvp.ui.fragment;

import android.view.View;

final class MainFragmentClickListener implements View.OnClickListener {
  private final MainFragment fragment;

  private final void invoke(View view) {
    this.fragment.onErrorViewClick(view);
  }

  public MainFragmentClickListener(MainFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onClick(View view) {
    this.invoke(view);
  }
}
