/*
 * Robolectric tests that start MainActivity or CustomActivity and drive a tab's WebView from
 * outside. They call its Chrome and WebView clients and its JavaScript bridge directly, the way a
 * page would, then check views, started intents and the reload and goBack counts recorded on the
 * object TestSupport.system returns. The tests cover an offline start and retry, toolbar titles
 * and pull-to-refresh, and links that open a second screen. They also cover login and logout from
 * a page, and a refused location permission. URLS[0] is the address the home tab is expected to
 * load.
 */
package com.dalbeto.dangjian;

import static com.dalbeto.dangjian.AppStartTest.URLS;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;
import android.view.View;
import android.webkit.WebChromeClient;
import android.widget.TextView;

import com.dalbeto.dangjian.mvp.ui.activity.CustomActivity;
import com.dalbeto.dangjian.mvp.ui.activity.MainActivity;
import com.dalbeto.dangjian.utils.JsInterface;
import com.tencent.smtt.sdk.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
public class WebTabTest {
    @Test
    public void offlineShowsErrorViewAndRetryLoadsPageOnline() {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // The default network is kept so the second retry can bring the device back online;
        // clearing it first makes the activity start with no active network.
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        MainActivity activity = TestSupport.start(true);
        WebView webView = TestSupport.webView(activity, "home");
        View error = activity.findViewById(R.id.error);
        assertEquals(View.VISIBLE, error.getVisibility());
        assertEquals(View.GONE, webView.getVisibility());
        // A retry while still offline must load nothing, so the URL stays null.
        error.performClick();
        assertNull(webView.getUrl());

        shadowOf(connectivity).setActiveNetworkInfo(online);
        // With the network restored, the same click hides the error view, shows the WebView and
        // loads URLS[0].
        error.performClick();
        assertEquals(View.GONE, error.getVisibility());
        assertEquals(View.VISIBLE, webView.getVisibility());
        assertEquals(URLS[0], webView.getUrl());
    }

    @Test
    public void titlesShowInToolbarAndRefreshReloads() {
        MainActivity activity = TestSupport.start(true);
        WebView webView = TestSupport.webView(activity, "home");
        // The callbacks take the framework WebView that getView returns, so the page is cast to it
        // once and reused.
        WebChromeClient chrome = TestSupport.system(webView).getWebChromeClient();
        android.webkit.WebView page = (android.webkit.WebView) webView.getView();
        TextView title = activity.findViewById(R.id.toolbar_title);
        View toolbar = activity.findViewById(R.id.toolbar);
        View back = activity.findViewById(R.id.toolbar_back);

        // A plain title goes into the toolbar, and the back arrow stays hidden while the page
        // cannot go back.
        chrome.onReceivedTitle(page, "党建首页");
        assertEquals("党建首页", title.getText().toString());
        assertEquals(View.VISIBLE, toolbar.getVisibility());
        assertEquals(View.GONE, back.getVisibility());
        TestSupport.system(webView).setCanGoBack(true);
        // A title that is a URL is ignored, so the earlier text stays, but the arrow now follows
        // canGoBack, which is true.
        chrome.onReceivedTitle(page, "http://www.portal.example/x");
        assertEquals("党建首页", title.getText().toString());
        assertEquals(View.VISIBLE, back.getVisibility());
        // The 无标题 title and an empty title both hide the whole toolbar rather than showing blank
        // text.
        chrome.onReceivedTitle(page, "无标题");
        assertEquals(View.GONE, toolbar.getVisibility());
        chrome.onReceivedTitle(page, "");
        assertEquals(View.GONE, toolbar.getVisibility());

        ((android.support.v4.widget.SwipeRefreshLayout.OnRefreshListener)
                activity.getFragmentManager().findFragmentByTag("home")).onRefresh();
        // The home fragment itself is the SwipeRefreshLayout listener, and one refresh gives
        // exactly one reload.
        assertEquals(1, TestSupport.system(webView).getReloadInvocations());
    }

    @Test
    public void linkToOtherPageOpensCustomActivity() {
        MainActivity activity = TestSupport.start(true);
        WebView webView = TestSupport.webView(activity, "home");
        android.webkit.WebView page = (android.webkit.WebView) webView.getView();
        // The home address stays in the tab: the client returns false and starts no activity.
        assertFalse(TestSupport.system(webView).getWebViewClient().shouldOverrideUrlLoading(page, URLS[0]));
        assertNull(shadowOf(activity).getNextStartedActivity());
        String link = "http://www.portal.example/index.php?m=Mobile&c=Article&a=detail&id=7";
        // This detail link is taken over: true is returned, and CustomActivity starts with the
        // link in the Baseurl extra.
        assertTrue(TestSupport.system(webView).getWebViewClient().shouldOverrideUrlLoading(page, link));
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(CustomActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(link, intent.getStringExtra("Baseurl"));

        // Building CustomActivity from that same intent checks that it loads the Baseurl address
        // into its own WebView.
        CustomActivity custom = Robolectric.buildActivity(CustomActivity.class, intent).setup().get();
        WebView customView = custom.findViewById(R.id.mY_webView);
        assertEquals(link, customView.getUrl());
        // Back steps through page history while there is some, and finishes the screen only once
        // the WebView cannot go back.
        TestSupport.system(customView).setCanGoBack(true);
        custom.findViewById(R.id.toolbar_back).performClick();
        assertEquals(1, TestSupport.system(customView).getGoBackInvocations());
        TestSupport.system(customView).setCanGoBack(false);
        custom.findViewById(R.id.toolbar_back).performClick();
        assertTrue(custom.isFinishing());
    }

    @Test
    public void loginAndLogoutFromPageReloadEveryTab() {
        MainActivity activity = TestSupport.start(true);
        // Opening the news tab and idling brings its fragment and WebView into being, so both tabs
        // can be counted.
        activity.findViewById(R.id.tab_news).performClick();
        TestSupport.idle();
        WebView home = TestSupport.webView(activity, "home");
        WebView news = TestSupport.webView(activity, "news");
        // The bridge is fetched under the JavaScript name AndroidWebView and called as the page
        // would call it.
        JsInterface page = (JsInterface) TestSupport.system(home).getJavascriptInterface("AndroidWebView");
        page.LoginSuccess("");
        TestSupport.idle();
        // Each login or logout must reload every open tab once, so both counts go to 1 and then to
        // 2; the idle calls let any posted work run before counting.
        assertEquals(1, TestSupport.system(home).getReloadInvocations());
        assertEquals(1, TestSupport.system(news).getReloadInvocations());
        page.LoginExit("");
        TestSupport.idle();
        assertEquals(2, TestSupport.system(home).getReloadInvocations());
        assertEquals(2, TestSupport.system(news).getReloadInvocations());
    }

    @Test
    public void refusedLocationLeadsToSettingsAndPageLocationIsGranted() {
        MainActivity activity = TestSupport.start(false);
        // A runtime permission request shows up as an activity started for result, so the test
        // takes that intent and answers it as refused.
        TestSupport.answerPermissions(activity, shadowOf(activity).getNextStartedActivityForResult(),
                PackageManager.PERMISSION_DENIED);
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        // After the refusal a dialog explains the need to read location, and its positive button
        // must lead to settings.
        assertTrue(shadowOf(dialog).getMessage().toString().contains("读取位置信息"));
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        TestSupport.idle();
        Intent settings = shadowOf(activity).getNextStartedActivity();
        // The settings intent opens this app's details page, addressed as package: followed by the
        // application id.
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:com.dalbeto.dangjian", settings.getDataString());

        // A one-element array carries the answer out of the callback lambda, which cannot assign a
        // local variable.
        boolean[] allowed = new boolean[1];
        WebView webView = TestSupport.webView(activity, "home");
        TestSupport.system(webView).getWebChromeClient().onGeolocationPermissionsShowPrompt(
                "http://www.portal.example", (origin, allow, retain) -> allowed[0] = allow);
        // Even after the system permission was refused, the Chrome client allows the page's
        // geolocation prompt.
        assertTrue(allowed[0]);
    }
}
