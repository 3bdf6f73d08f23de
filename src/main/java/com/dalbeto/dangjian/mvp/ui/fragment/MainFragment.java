/*
 * Hosts the portal's start page in a WebView, with a toolbar that follows the page title and a
 * back button that shows when there is history. Only the start URL loads inside the fragment; the
 * WebViewClient sends every other requested URL to CustomActivity. A file input on the page makes
 * the chrome client store the WebView's callback and open the Matisse image picker after a camera
 * permission request. onActivityResult then returns the chosen Uri, or null, through that stored
 * callback and clears it. Login and logout events from the event bus reload the page, and the
 * error view retries the load when the device is back online.
 */
package com.dalbeto.dangjian.mvp.ui.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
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

public class MainFragment extends BaseFragment<UserPresenter> implements UserContract.View, SwipeRefreshLayout.OnRefreshListener
{
    /**
     * Used for both the location and the camera permission requests. setupFragmentComponent
     * assigns it, injection then replaces it, and onDestroy clears it.
     */
    @Inject
    RxPermissions mRxPermissions;


    @BindView(R.id.loading_view)
    AVLoadingIndicatorView mLoadingIndicatorView;

    @BindView(R.id.toolbar_title)
    TextView toolbar_title;
    @BindView(R.id.mY_webView)
    WebView webView;
    @BindView(R.id.toolbar)
    AutoToolbar toolbar;
    @BindView(R.id.toolbar_back)
    AutoRelativeLayout toolbar_back;
    @BindView(R.id.error)
    LinearLayout error;

    /**
     * Pending file-chooser callback for the single-Uri openFileChooser entry points. At most one
     * of this and mUploadCallbackAboveL is expected to be waiting, and onActivityResult nulls
     * whichever it answers so that no callback is answered twice.
     */
    private ValueCallback<Uri> mUploadMessage;
    /**
     * Pending callback from onShowFileChooser. It takes an array, and onActivityResult wraps the
     * single chosen Uri in one.
     */
    private ValueCallback<Uri[]> mUploadCallbackAboveL;
    /**
     * Request code passed to Matisse and to the cancel path in showOptions. Nothing in the class
     * assigns it, so it keeps Java's default of 0.
     */
    private int REQUEST_CODE_CHOOSE;


    /**
     * Start page, and the only URL that shouldOverrideUrlLoading lets load inside this WebView.
     * The comparison uses exact string equality.
     */
    String Baseurl = "https://www.portal.example/index.php?m=Mobile&c=Index&a=index";

    /**
     * Requests fine and coarse location through PermissionUtil. Success needs no action because
     * the chrome client grants geolocation prompts itself. Denial shows the CommonUtils permission
     * prompt, and request errors go to ignoreLocationError, which discards them.
     */
    private void GetLocationPermissions()
    {


        PermissionUtil.requestPermission(new PermissionUtil.RequestPermission()
        {
            @Override
            public void onRequestPermissionSuccess()
            {

            }

            @Override
            public void onRequestPermissionFailure()
            {

                CommonUtils.SetPermissions(getActivity(), "读取位置信息");

            }

        }, mRxPermissions, RxErrorHandler.builder().with(getContext()).responseErrorListener(MainFragment::ignoreLocationError).build(), "android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION");


    }


    /**
     * Configures the WebView, attaches both clients and the JavaScript bridge, and then either
     * loads Baseurl or shows the offline error view.
     */
    @SuppressLint("JavascriptInterface")
    private void loadURLInAndroid()
    {


        WebSettings webSettings = this.webView.getSettings();
        webSettings.setJavaScriptEnabled(true);/**让JavaScript可以自动打开windows*/
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);/**允许webview中的内容访问文件数据*/
        webSettings.setAllowFileAccess(true);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
        {
            this.webView.setWebContentsDebuggingEnabled(false);
        }

        // Both clients are attached before any load is started, so the first page already drives
        // the loading indicator and the link interception.
        webView.setWebViewClient(client);
        webView.setWebChromeClient(new MyWebChromeClient());
        this.webView.getSettings().setDomStorageEnabled(true);
        this.webView.getSettings().setDatabaseEnabled(true);
        // DOM and database storage both need a writable location; the app's cache directory is
        // used as the database path.
        String cacheDirPath = getActivity().getApplicationContext().getCacheDir().getAbsolutePath();
        this.webView.getSettings().setDatabasePath(cacheDirPath);



        // With no connection, the page is never requested and the error view replaces the WebView.
        // onErrorViewClick is the way back from that state.
        if (DeviceUtils.netIsConnected(getContext()))
        {
            webView.loadUrl(Baseurl);
        }
        else
        {
            error.setVisibility(View.VISIBLE);
            webView.setVisibility(View.GONE);
        }

        // Exposes a JsInterface to page scripts under the name AndroidWebView. The second
        // constructor argument is passed as null here.
        webView.addJavascriptInterface(new JsInterface(getContext(), null), "AndroidWebView");


    }


    // 监听文件选择事件
    class MyWebChromeClient extends WebChromeClient
    {
        /**
         * Keeps the callback and opens the picker. Returning true means this class takes on
         * delivering a result later, which happens in onActivityResult or in the permission-denied
         * path of showOptions.
         */
        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams)
        {
            mUploadCallbackAboveL = filePathCallback;
            showOptions();
            return true;
        }

        public void openFileChooser(ValueCallback<Uri> valueCallback)
        {
            mUploadMessage = valueCallback;
            showOptions();
        }

        @Override
        public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType, String capture)
        {
            mUploadMessage = valueCallback;
            showOptions();
        }

        @Override
        public void onProgressChanged(WebView webview, int i)
        {
        }

        /**
         * Grants geolocation to every origin. The third argument of false asks the WebView not to
         * remember the grant.
         */
        @Override
        public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissionsCallback callback)
        {
            callback.invoke(origin, true, false);
            super.onGeolocationPermissionsShowPrompt(origin, callback);
        }

        @Override
        public void onReceivedTitle(WebView view, String title)
        {
            super.onReceivedTitle(view, title);
            // 判断 title 是否为空
            if (!TextUtils.isEmpty(title) && !title.equals("无标题"))
            {
                toolbar.setVisibility(View.VISIBLE);
                if (!URLUtil.isHttpsUrl(title) && !URLUtil.isHttpUrl(title))
                {
                    toolbar_title.setText(title);

                }
            }
            else
            {
                toolbar.setVisibility(View.GONE);
            }
            // This checks the fragment's webView field, not the view parameter, which is the same
            // instance once bound.
            if (webView.canGoBack())
            {
                toolbar_back.setVisibility(View.VISIBLE);
            }
            else
            {
                toolbar_back.setVisibility(View.GONE);
            }

        }


    }


    /**
     * Handles every result without checking requestCode. On RESULT_OK only the first Uri is used;
     * maxSelectable(1) keeps the list at one item at most. The array callback is preferred over
     * the single-Uri one. On any other result code, both pending callbacks get null, so the page's
     * file request ends instead of waiting forever.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        Log.d(TAG, "requestCode=" + requestCode);
        if ((resultCode == Activity.RESULT_OK))
        {
            // Reads the picker's selection from data. With an empty list, a toast is shown and no
            // callback receives a value.
            List<Uri> selectedUris = Matisse.obtainResult(data);

            if (selectedUris.size() > 0)
            {
                Uri imgUri = selectedUris.get(0);

                if (mUploadCallbackAboveL != null)
                {
                    Uri[] imgUris = new Uri[]{imgUri};
                    mUploadCallbackAboveL.onReceiveValue(imgUris);
                    mUploadCallbackAboveL = null;
                }
                else if (mUploadMessage != null)
                {
                    mUploadMessage.onReceiveValue(imgUri);
                    mUploadMessage = null;
                }
                else
                {
                    Toast.makeText(getContext(), "无法获取数据", Toast.LENGTH_LONG).show();
                }
            }
            else
            {
                Toast.makeText(getContext(), "无法获取数据", Toast.LENGTH_LONG).show();
            }

        }
        else
        {
            if (mUploadMessage != null)
            {
                mUploadMessage.onReceiveValue(null);
                mUploadMessage = null;
            }
            if (mUploadCallbackAboveL != null)
            {
                mUploadCallbackAboveL.onReceiveValue(null);
                mUploadCallbackAboveL = null;
            }
        }
    }


    /**
     * Called by the chrome client whenever the page asks for a file. Permission is requested
     * first, and the picker opens only once it is granted.
     */
    public void showOptions()
    {
        PermissionUtil.launchCamera(new PermissionUtil.RequestPermission()
        {

            @Override
            public void onRequestPermissionSuccess()
            {
                Matisse.from(MainFragment.this)
                        .choose(MimeType.ofImage())//只显示图片
                        .countable(true)//true:选中后显示数字;false:选中后显示对号
                        .capture(true)//是否调用摄像头
                        .captureStrategy(new CaptureStrategy(true, "com.gzhrkj.dj.fileProvider"))//存储到哪里
                        .maxSelectable(1)//最大选择数量
                        .addFilter(new GifSizeFilter(320, 320, 5 * Filter.K * Filter.K))
                        .gridExpectedSize(getResources().getDimensionPixelSize(R.dimen.grid_expected_size))//图片显示表格的大小
                        .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)//方向
                        .thumbnailScale(0.85f)//缩放比例
                        .imageEngine(new PicassoEngine())//加载方式
                        .forResult(REQUEST_CODE_CHOOSE);//请求码
            }

            @Override
            public void onRequestPermissionFailure()
            {

                CommonUtils.SetPermissions(getActivity(), "拍照、读取外部存储");
                // Simulates a cancelled pick so the waiting WebView callback still receives null
                // after a denial.
                onActivityResult(REQUEST_CODE_CHOOSE, Activity.RESULT_CANCELED, null);
            }
        }, mRxPermissions, RxErrorHandler.builder().with(getContext()).responseErrorListener(MainFragment::ignoreCameraError).build());


    }

    /**
     * Drives the loading indicator and keeps navigation away from Baseurl out of this WebView.
     */
    private WebViewClient client = new WebViewClient()
    { // 监听网页访问请求

        @Override
        public void onPageFinished(WebView view, String url)
        {
            super.onPageFinished(view, url);
            // hide pairs with the show in onPageStarted; every started load ends with the
            // indicator hidden once the page finishes.
            mLoadingIndicatorView.hide();
        }


        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon)
        {
            super.onPageStarted(view, url, favicon);
            mLoadingIndicatorView.setVisibility(View.VISIBLE);
            mLoadingIndicatorView.show();
        }


        // Any URL that differs from Baseurl in even one character, such as an extra query
        // parameter, opens CustomActivity with the URL in the "Baseurl" extra. The method then
        // returns true so the WebView does not navigate. Baseurl itself falls through to the base
        // client's decision.
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url)
        {
            Log.d("请求地址：", url);
            boolean Status = true;
            if (!url.equals(Baseurl))
            {
                Status = false;
                Intent intent = new Intent(getContext(), CustomActivity.class);
                intent.putExtra("Baseurl", url);
                startActivity(intent);
            }

            return Status ? super.shouldOverrideUrlLoading(view, url) : true;
        }


    };


    /**
     * Inflates without a parent and with attachToRoot false; the base fragment places the returned
     * view itself.
     */
    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        return LayoutInflater.from(getContext()).inflate(R.layout.fragment_main, null, false);
    }

    /**
     * Starts the page load before asking for location, so the page request does not wait on the
     * permission dialog. It also wires the error view's retry.
     */
    @Override
    public void initData(Bundle savedInstanceState)
    {


        loadURLInAndroid();
        GetLocationPermissions();


        error.setOnClickListener( btn-> onErrorViewClick(btn));

    }

    @Override
    public void setData(Object data)
    {

    }

    /**
     * The UserContract.View loading and messaging hooks stay empty; the WebViewClient drives the
     * loading indicator.
     */
    @Override
    public void showLoading()
    {

    }

    @Override
    public void hideLoading()
    {

    }

    @Override
    public void showMessage(String message)
    {

    }


    @Override
    public void launchActivity(Intent intent)
    {

    }

    @Override
    public void killMyself()
    {

    }


    @Override
    public RxPermissions getRxPermissions()
    {
        return mRxPermissions;
    }

    /**
     * Reloads whatever page is current, which need not be Baseurl.
     */
    @Override
    public void onRefresh()
    {
        webView.reload();
    }

    @Override
    public void startLoadMore()
    {

    }

    @Override
    public void endLoadMore()
    {

    }

    // 定位权限请求出错时不做处理
    static void ignoreLocationError(Context context, Throwable t)
    {

    }


    // 相机权限请求出错时不做处理
    static void ignoreCameraError(Context context, Throwable t)
    {

    }


    /**
     * Event-bus handler for the "LoginSuccess" tag. The String payload is ignored; only the reload
     * matters.
     */
    @Subscriber(tag = "LoginSuccess")
    private void LoginSuccess(String string)
    {

        webView.reload();//登陆成功后需要刷新
    }

    /**
     * Event-bus handler for the "LoginExit" tag, which also reloads the current page.
     */
    @Subscriber(tag = "LoginExit")
    private void LoginExit(String string)
    {

        webView.reload();//退出登陆后需要刷新

    }

    /**
     * The WebView is destroyed before the base fragment tears down.
     */
    @Override
    public void onDestroy()
    {
        webView.destroy();
        super.onDestroy();
        //这里需要将RxPermissions对象置空,否则可能造成内存泄漏
        this.mRxPermissions = null;


    }


    /**
     * Retry handler for the error view. It reloads Baseurl rather than the last page, and stays on
     * the error view while still offline.
     */
    void onErrorViewClick(View v)
    {

        if (DeviceUtils.netIsConnected(getContext()))
        {
            webView.setVisibility(View.VISIBLE);
            error.setVisibility(View.GONE);
            webView.loadUrl(Baseurl);
        }
        else
        {
            error.setVisibility(View.VISIBLE);
            webView.setVisibility(View.GONE);
        }


    }

    /**
     * Creates an RxPermissions for the host activity. The component's inject then runs and
     * overwrites mRxPermissions with the instance it provides.
     */
    @Override
    public void setupFragmentComponent(AppComponent appComponent)
    {
        this.mRxPermissions = new RxPermissions(getActivity());
        DaggerUserComponent //如找不到该类,请编译一下项目
                .builder()
                .appComponent(appComponent)
                .userModule(new UserModule(this))
                .build()
                .inject(this);
    }


}
