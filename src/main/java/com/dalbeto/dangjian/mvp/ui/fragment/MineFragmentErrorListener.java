package com.dalbeto.dangjian.mvp.ui.fragment;

import android.content.Context;

import me.jessyan.rxerrorhandler.handler.listener.ResponseErrorListener;

final class MineFragmentErrorListener implements ResponseErrorListener {
  private final void invoke(Context context, Throwable t) {
    MineFragment._lambda$_com_dalbeto_dangjian_mvp_ui_fragment_MineFragment_6250(context, t);
  }

  public MineFragmentErrorListener() {
  }

  @Override
  public final void handleResponseError(Context context, Throwable t) {
    this.invoke(context, t);
  }
}
