/*
 * Click listener that forwards each click, with the clicked View, to MineFragment.onErrorViewClick
 * through a private helper method.
 */
package com.dalbeto.dangjian.mvp.ui.fragment;

import android.view.View;

final class MineFragmentClickListener implements View.OnClickListener {
  private final MineFragment fragment;

  private final void invoke(View view) {
    this.fragment.onErrorViewClick(view);
  }

  public MineFragmentClickListener(MineFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onClick(View view) {
    this.invoke(view);
  }
}
