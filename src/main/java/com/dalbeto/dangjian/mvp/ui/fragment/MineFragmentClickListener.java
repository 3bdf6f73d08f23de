package com.dalbeto.dangjian.mvp.ui.fragment;

import android.view.View;

final class MineFragmentClickListener implements View.OnClickListener {
  private final Object fragment;

  private final void invoke(View view) {
    ((MineFragment)this.fragment).onErrorViewClick(view);
  }

  public MineFragmentClickListener(Object fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onClick(View view) {
    this.invoke(view);
  }
}
