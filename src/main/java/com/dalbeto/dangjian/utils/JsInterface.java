/*
 * Each @JavascriptInterface method posts the page's string unchanged on the default EventBus,
 * using the method's own name as the tag, so only subscribers to that tag receive it. The
 * constructor keeps neither of its arguments.
 */
package com.dalbeto.dangjian.utils;

import android.content.Context;
import android.webkit.JavascriptInterface;

import com.tencent.smtt.sdk.WebView;

import org.simple.eventbus.EventBus;

/**
 * Registered as "AndroidWebView": the page's script tells the app that the user logged in or out, and every
 * web tab reloads.
 */
public class JsInterface {
    public JsInterface(Context context, WebView webView) {
    }

    @JavascriptInterface
    public void LoginSuccess(String params) {
        EventBus.getDefault().post(params, "LoginSuccess");
    }

    @JavascriptInterface
    public void LoginExit(String params) {
        EventBus.getDefault().post(params, "LoginExit");
    }
}
