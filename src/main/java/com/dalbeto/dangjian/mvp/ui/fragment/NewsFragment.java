/*
 * Shows a news page in a WebView. Only the start address is loaded here; every other link opens in
 * CustomActivity. initData sets up and loads the WebView, or shows an error panel when offline,
 * and then asks for location permission. When the page requests a file upload, the chrome client
 * stores a WebView callback in one of two fields and calls showOptions, which opens a single-image
 * picker. onActivityResult then hands the chosen Uri to whichever callback is pending and clears
 * it. Login and logout events from the event bus, and pull-to-refresh, reload the page.
 */
package com.dalbeto.dangjian.mvp.ui.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.dalbeto.dangjian.R;
import com.dalbeto.dangjian.di.component.DaggerUserComponent;
import com.dalbeto.dangjian.di.module.UserModule;
import com.dalbeto.dangjian.mvp.contract.UserContract;
import com.dalbeto.dangjian.mvp.presenter.UserPresenter;
import com.dalbeto.dangjian.mvp.ui.activity.CustomActivity;
import com.dalbeto.dangjian.utils.CommonUtils;
import com.dalbeto.dangjian.utils.GifSizeFilter;
import com.dalbeto.dangjian.utils.JsInterface;
import com.jess.arms.base.BaseFragment;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.DeviceUtils;
import com.jess.arms.utils.PermissionUtil;
import com.jess.arms.widget.autolayout.AutoToolbar;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.tencent.smtt.export.external.interfaces.GeolocationPermissionsCallback;
import com.tencent.smtt.sdk.URLUtil;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.wang.avi.AVLoadingIndicatorView;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.engine.impl.PicassoEngine;
import com.zhihu.matisse.filter.Filter;
import com.zhihu.matisse.internal.entity.CaptureStrategy;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.List;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

import org.simple.eventbus.Subscriber;

public class NewsFragment extends BaseFragment<UserPresenter> implements UserContract.View, SwipeRefreshLayout.OnRefreshListener {

    /**
     * This field is assigned twice. setupFragmentComponent builds an instance for the host
     * activity, then inject(this) assigns it again from the members injector's provider. It is set
     * to null in onDestroy.
     */
    @Inject
    RxPermissions mRxPermissions;

    @BindView(R.id.loading_view)
    AVLoadingIndicatorView mLoadingIndicatorView;
    /**
     * This is the only address loaded inside this fragment. shouldOverrideUrlLoading compares each
     * navigation to it by exact string equality, so a different query order or an extra trailing
     * character counts as another page and is sent to CustomActivity.
     */
    private String Baseurl = "https://www.news-portal.example/index.php?m=Mobile&c=News&a=index";
    @BindView(R.id.mY_webView)
    WebView webView;
    @BindView(R.id.toolbar)
    AutoToolbar toolbar;
    @BindView(R.id.toolbar_back)
    AutoRelativeLayout toolbar_back;
    @BindView(R.id.toolbar_title)
    TextView toolbar_title;
    /**
     * Pending single-Uri upload callback, set by the openFileChooser overloads. onActivityResult
     * consumes it and sets it to null, so each page request is answered once.
     */
    private ValueCallback<Uri> mUploadMessage;
    /**
     * Pending array upload callback, set by onShowFileChooser. onActivityResult checks it before
     * mUploadMessage, so if both are set, only this one receives the picked image.
     */
    private ValueCallback<Uri[]> mUploadCallbackAboveL;
    /**
     * Offline panel. It is shown in place of the WebView when no network is found, and the click
     * handler set in initData uses it to retry the load.
     */
    @BindView(R.id.error)
    LinearLayout error;
    /**
     * 处理页面跳转事件
     */
    private WebViewClient client = new WebViewClient() {

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Pairs with onPageStarted, which makes the indicator visible again for each new load.
            mLoadingIndicatorView.hide();
        }


        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            mLoadingIndicatorView.setVisibility(View.VISIBLE);
            mLoadingIndicatorView.show();
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Log.d("请求地址：", url);
            // Returning the super result lets the WebView load the start page itself. Any other
            // URL, for example an article link, is passed as the "Baseurl" extra to
            // CustomActivity, and true is returned so this WebView stays where it is.
            if (url.equals(Baseurl)) {
                return super.shouldOverrideUrlLoading(view, url);
            } else {
                Intent intent = new Intent(getContext(), CustomActivity.class);
                intent.putExtra("Baseurl", url);
                startActivity(intent);
                return true;
            }
        }
    };


    @SuppressLint("JavascriptInterface")
    private void loadURLInAndroid() {
        WebSettings webSettings = webView.getSettings();
        // JavaScript must be on for the page scripts and for the AndroidWebView interface added at
        // the end of this method.
        webSettings.setJavaScriptEnabled(true);
        //与js交互
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        //允许访问文件
        webSettings.setAllowFileAccess(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ECLAIR_MR1) {
        }
        // Both clients are installed before loadUrl, so the first load already gets the spinner,
        // the link redirection and the file-chooser callbacks.
        webView.setWebViewClient(client);
        webView.setWebChromeClient(new MyWebChromeClient());
        /*****添加缓存支持**/
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setDatabaseEnabled(true);
        // Database storage is kept under the application's cache directory.
        webView.getSettings().setDatabasePath(getActivity().getApplicationContext().getCacheDir().getAbsolutePath());
        // When offline at setup, nothing is loaded: the WebView is hidden and the error panel is
        // shown until its click handler in initData retries.
        if (DeviceUtils.netIsConnected(getContext())) {
            webView.loadUrl(Baseurl);
        } else {
            error.setVisibility(View.VISIBLE);
            webView.setVisibility(View.GONE);
        }
        // Exposes a JsInterface to page scripts under the name AndroidWebView.
        webView.addJavascriptInterface(new JsInterface(getContext(), null), "AndroidWebView");
    }

    /**
     * Event-bus subscriber for the LoginSuccess tag. It fetches the current page again after
     * login; params is not used.
     */
    @Subscriber(tag = "LoginSuccess")
    private void LoginSuccess(String params) {
            webView.reload();
    }


    /**
     * Event-bus subscriber for the LoginExit tag. Like LoginSuccess, it reloads the current page
     * and ignores params.
     */
    @Subscriber(tag = "LoginExit")
    private void LoginExit(String params) {
        webView.reload();
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflating with a null parent and attachToRoot set to false returns the unattached root
        // view, which the base fragment then uses as this fragment's view.
        return LayoutInflater.from(getContext()).inflate(R.layout.fragment_main, null, false);
    }

    /**
     * 系统相机相冊请求码
     */
    private int REQUEST_CODE_CHOOSE = 0;


    @Override
    public void initData(Bundle savedInstanceState) {
        // The WebView is configured and loaded first, then location permission is requested. Page
        // geolocation prompts are granted by MyWebChromeClient without asking the user.
        loadURLInAndroid();
        GetLocationPermissions();
        // Retry handler. It repeats the connectivity check, then either swaps the WebView back in
        // and loads the start page, or keeps the error panel showing.
        error.setOnClickListener(v -> {
            if (DeviceUtils.netIsConnected(getContext())) {
                webView.setVisibility(View.VISIBLE);
                error.setVisibility(View.GONE);
                webView.loadUrl(Baseurl);
            } else {
                error.setVisibility(View.VISIBLE);
                webView.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void setData(Object data) {

    }

    @Override
    public void setupFragmentComponent(AppComponent appComponent) {
        // This instance is built before inject(this). The members injector then assigns
        // mRxPermissions again from its provider, so the injected instance is the one used
        // afterwards.
        mRxPermissions=new RxPermissions(getActivity());
        DaggerUserComponent //如找不到该类,请编译一下项目
                .builder()
                .appComponent(appComponent)
                .userModule(new UserModule(this))
                .build()
                .inject(this);
    }


    /**
     * The UserContract.View callbacks from here on are left empty. Progress is shown only through
     * mLoadingIndicatorView, driven by the WebViewClient.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void launchActivity(Intent intent) {

    }

    @Override
    public void killMyself() {

    }

    @Override
    public void startLoadMore() {

    }

    @Override
    public void endLoadMore() {

    }

    @Override
    public RxPermissions getRxPermissions() {
        // Returns the injected instance, or null once onDestroy has run.
        return mRxPermissions;
    }

    @SuppressLint("CheckResult")
    @TargetApi(Build.VERSION_CODES.KITKAT)
    public void showOptions() {

        // Requests camera permission through PermissionUtil. On success, it opens Matisse for one
        // image with a capture option. On failure, it feeds a cancelled result back so that the
        // pending WebView callback is released.
        PermissionUtil.launchCamera(new PermissionUtil.RequestPermission() {
            @Override
            public void onRequestPermissionSuccess() {
                // maxSelectable(1) means obtainResult later holds at most one Uri, which is why
                // onActivityResult reads only index 0. The result arrives with the
                // REQUEST_CODE_CHOOSE request code.
                Matisse.from(NewsFragment.this)
                        .choose(MimeType.ofImage())
                        .countable(true)
                        .capture(true)
                        .captureStrategy(
                                new CaptureStrategy(true, "com.gzhrkj.dj.fileProvider"))
                        .maxSelectable(1)
                        .addFilter(new GifSizeFilter(320, 320, 5 * Filter.K * Filter.K))
                        .gridExpectedSize(
                                getResources().getDimensionPixelSize(R.dimen.grid_expected_size))
                        .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                        .thumbnailScale(0.85f)
                        .imageEngine(new PicassoEngine())
                        .forResult(REQUEST_CODE_CHOOSE);
            }

            @Override
            public void onRequestPermissionFailure() {
                CommonUtils.SetPermissions(getActivity(),"拍照、读取外部存储");
                // A cancelled result with null data takes the cancel branch of onActivityResult.
                // That branch sends null to whichever upload callback is pending, instead of
                // leaving the page's file input waiting.
                onActivityResult(REQUEST_CODE_CHOOSE, Activity.RESULT_CANCELED, null);
            }
        }, mRxPermissions, RxErrorHandler.builder().with(getContext()).responseErrorListener((context, t) -> {

        }).build());

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        Log.d(TAG, "requestCode=" + requestCode);
        if (resultCode == Activity.RESULT_OK) {
            // On RESULT_OK with one picked photo, mSelected holds that single Uri. The array
            // callback gets {uri}, or else the single callback gets uri. The field used is then
            // set to null so it cannot be answered twice.
            List<Uri> mSelected = Matisse.obtainResult(data);
            if (mSelected.size() > 0) {
                Uri uri = mSelected.get(0);
                if (mUploadCallbackAboveL != null) {
                    Uri[] uris = new Uri[]{uri};
                    mUploadCallbackAboveL.onReceiveValue(uris);
                    mUploadCallbackAboveL = null;
                } else if (mUploadMessage != null) {
                    mUploadMessage.onReceiveValue(uri);
                    mUploadMessage = null;

                } else {
                    // A successful pick with no pending callback, or an empty selection, only
                    // shows a toast.
                    Toast.makeText(getContext(), "无法获取数据", Toast.LENGTH_LONG).show();
                }
            } else {
                Toast.makeText(getContext(), "无法获取数据", Toast.LENGTH_LONG).show();
            }
        } else {
            // Cancel path, also reached from onRequestPermissionFailure. Every pending callback
            // receives null, which the WebView treats as no file chosen, and is then cleared.
            if (mUploadMessage != null) {
                mUploadMessage.onReceiveValue(null);
                mUploadMessage = null;

            }
            if (mUploadCallbackAboveL != null) {
                mUploadCallbackAboveL.onReceiveValue(null);
                mUploadCallbackAboveL = null;

            }
        }
    }

    @SuppressLint("CheckResult")
    private void GetLocationPermissions() {
        // Requests fine and coarse location together. Success needs no action; failure passes the
        // activity and a message to CommonUtils.SetPermissions.
        PermissionUtil.requestPermission(new PermissionUtil.RequestPermission() {
            @Override
            public void onRequestPermissionSuccess() {

            }

            @Override
            public void onRequestPermissionFailure() {
                CommonUtils.SetPermissions(getActivity(), "读取位置信息");
            }
        }, mRxPermissions, RxErrorHandler.builder().with(getContext()).responseErrorListener((context, t) -> {

        }).build(), Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
    }


    @Override
    public void onDestroy() {
        // The WebView is destroyed before super.onDestroy. mRxPermissions is dropped afterwards,
        // so getRxPermissions returns null from then on.
        webView.destroy();
        super.onDestroy();
        this.mRxPermissions = null;
    }

    @Override
    public void onRefresh() {
        // SwipeRefreshLayout callback that reloads whatever page the WebView currently shows.
        webView.reload();
    }

    /**
     * Inner class, so its callbacks can write the fragment's upload fields and toolbar views.
     */
    class MyWebChromeClient extends WebChromeClient {
        @Override
        public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissionsCallback callback) {
            // Grants geolocation to every origin with retain set to false, so the grant is not
            // stored and each request is answered here again.
            callback.invoke(origin,true,false);
            super.onGeolocationPermissionsShowPrompt(origin, callback);
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
        }


        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            // An empty or placeholder title hides the toolbar. A title that is itself an http or
            // https URL keeps the toolbar visible but leaves the previous title text unchanged.
            if (TextUtils.isEmpty(title) || title.equals("无标题")) {
                toolbar.setVisibility(View.GONE);
            } else {
                toolbar.setVisibility(View.VISIBLE);
                if (!(URLUtil.isHttpsUrl(title) || URLUtil.isHttpUrl(title))) {
                    // 设置toolbarTitle
                    toolbar_title.setText(title);
                }
            }
            // This refers to the fragment's webView field, not the view parameter. The back button
            // is shown only when the history allows goBack.
            if (webView.canGoBack()) {
                toolbar_back.setVisibility(View.VISIBLE);
            } else {
                toolbar_back.setVisibility(View.GONE);
            }
        }
        @Override
        @SuppressLint("NewApi")
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
                                         FileChooserParams fileChooserParams) {

            // The callback is stored before showOptions because the picked image arrives later, in
            // onActivityResult. Returning true tells the WebView that the app will call
            // filePathCallback itself.
            mUploadCallbackAboveL = filePathCallback;
            //上传图片
            showOptions();

            return true;
        }


        /**
         * Single-Uri chooser entry point. It stores the callback in mUploadMessage for
         * onActivityResult and opens the same image picker.
         */
        public void openFileChooser(ValueCallback<Uri> valueCallback) {
            mUploadMessage = valueCallback;
            //上传图片
            showOptions();
        }

        @Override
        public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType, String capture) {
            mUploadMessage = valueCallback;
            //上传图片
            showOptions();

        }
    }
}
