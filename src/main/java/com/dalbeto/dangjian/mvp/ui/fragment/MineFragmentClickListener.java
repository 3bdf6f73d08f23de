package com.dalbeto.dangjian.mvp.ui.fragment;

import android.view.View;

final class MineFragmentClickListener implements View.OnClickListener {
  private final Object fragment;

  private final void invoke(View view) {
    ((MineFragment)this.fragment)._lambda$_com_dalbeto_dangjian_mvp_ui_fragment_MineFragment_5292(view);
  }

  public MineFragmentClickListener(Object fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onClick(View view) {
    this.invoke(view);
  }
}
