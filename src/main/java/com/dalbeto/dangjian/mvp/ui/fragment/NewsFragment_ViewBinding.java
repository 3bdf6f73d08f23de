/*
 * Butter Knife binding for NewsFragment. The constructor looks up each annotated view by id in the
 * inflated layout and casts it to the field's type. unbind clears those fields, and it can run
 * only once.
 */
package com.dalbeto.dangjian.mvp.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalbeto.dangjian.R;
import com.jess.arms.widget.autolayout.AutoToolbar;
import com.tencent.smtt.sdk.WebView;
import com.wang.avi.AVLoadingIndicatorView;
import com.zhy.autolayout.AutoRelativeLayout;

public class NewsFragment_ViewBinding implements Unbinder {
  private NewsFragment target;

  @UiThread
  public NewsFragment_ViewBinding(NewsFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is missing or the view has a different type, naming
    // the quoted field in the message. Layout changes must therefore keep these ids and classes.
    target.toolbar_back = Utils.findRequiredViewAsType(source, R.id.toolbar_back, "field 'toolbar_back'", AutoRelativeLayout.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.mY_webView, "field 'webView'", WebView.class);
    target.error = Utils.findRequiredViewAsType(source, R.id.error, "field 'error'", LinearLayout.class);
    target.toolbar_title = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbar_title'", TextView.class);
    target.mLoadingIndicatorView = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'mLoadingIndicatorView'", AVLoadingIndicatorView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", AutoToolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsFragment target = this.target;
    // A second unbind call throws IllegalStateException, because the first call set target to
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this point the fragment's view fields are null, so callbacks that use webView, error
    // or the toolbar views must not run after unbinding.
    target.toolbar_back = null;
    target.webView = null;
    target.error = null;
    target.toolbar_title = null;
    target.mLoadingIndicatorView = null;
    target.toolbar = null;
  }
}
