/*
 * Hosts one X5 WebView with JavaScript and DOM storage turned on. The toolbar title follows each
 * page's title, and the page's script can call JsInterface under the name AndroidWebView.
 */
package com.dalbeto.dangjian.mvp.ui.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.dalbeto.dangjian.R;
import com.dalbeto.dangjian.utils.JsInterface;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

/**
 * Shows a page that a tab's link leads to, from the extra "Baseurl"; the back mark goes back in the page, or
 * closes the screen at its first page.
 */
public class CustomActivity extends Activity {
    private WebView webView;

    @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface"})
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reuses the fragment layout, so that layout must contain toolbar_title, mY_webView and
        // toolbar_back.
        setContentView(R.layout.fragment_main);
        TextView title = findViewById(R.id.toolbar_title);
        webView = findViewById(R.id.mY_webView);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        // Each title the page reports replaces the toolbar text, so the toolbar title changes on
        // every navigation.
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String text) {
                title.setText(text);
            }
        });
        // Script on any page loaded here can reach the LoginSuccess and LoginExit methods.
        webView.addJavascriptInterface(new JsInterface(this, webView), "AndroidWebView");
        View back = findViewById(R.id.toolbar_back);
        back.setVisibility(View.VISIBLE);
        back.setOnClickListener(v -> onBackPressed());
        webView.loadUrl(getIntent().getStringExtra("Baseurl"));
    }

    @Override
    public void onBackPressed() {
        // The toolbar's back mark and the system back key both run through this check.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }
    }
}
