/*
 * Adapts ignoreLocationError to ResponseErrorListener. MineFragment declares no such method, so
 * the call resolves to the inherited static one; arguments pass through unchanged.
 */
package com.dalbeto.dangjian.mvp.ui.fragment;

import android.content.Context;

import me.jessyan.rxerrorhandler.handler.listener.ResponseErrorListener;

final class MineFragmentLocationErrorListener implements ResponseErrorListener {
  private final void invoke(Context context, Throwable t) {
    MineFragment.ignoreLocationError(context, t);
  }

  public MineFragmentLocationErrorListener() {
  }

  @Override
  public final void handleResponseError(Context context, Throwable t) {
    this.invoke(context, t);
  }
}
