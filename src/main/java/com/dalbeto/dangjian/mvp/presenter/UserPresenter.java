/*
 * Presenter that loads Info records for the view and refreshes an injected RecyclerView adapter
 * with them. requestInfos asks for external storage permission and reports only a failure, then
 * starts the model's request on an IO thread with retries, showing loading on subscribe and hiding
 * it when the stream ends. On success the injected mInfos list is cleared and refilled in place,
 * not reassigned, and the adapter is notified; on error a snackbar message is shown. onDestroy
 * nulls the adapter and error handler, so the presenter cannot be reused afterwards.
 */
package com.dalbeto.dangjian.mvp.presenter;

import android.app.Application;
import android.support.v7.widget.RecyclerView;

import com.dalbeto.dangjian.mvp.contract.UserContract;
import com.dalbeto.dangjian.mvp.model.entity.BaseJson;
import com.dalbeto.dangjian.mvp.model.entity.Info;
import com.dalbeto.dangjian.utils.UiUtils;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;
import com.jess.arms.utils.PermissionUtil;
import com.jess.arms.utils.RxLifecycleUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

@ActivityScope
public class UserPresenter extends BasePresenter<UserContract.Model, UserContract.View> {
    private RxErrorHandler mErrorHandler;
    private Application mApplication;
    private List<Info> mInfos;
    private RecyclerView.Adapter mAdapter;
    private int lastUserId = 1;
    private boolean isFirst = true;
    private int preEndIndex;
    private AppManager mAppManager;

    @Inject
    public UserPresenter(UserContract.Model model, UserContract.View rootView
            , RxErrorHandler handler, AppManager appManager, Application application, List<Info> mInfos, RecyclerView.Adapter mAdapter) {
        super(model, rootView);
        this.mErrorHandler = handler;
        this.mAppManager = appManager;
        this.mApplication = application;
        this.mInfos = mInfos;
        this.mAdapter = mAdapter;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mAdapter = null;
        this.mErrorHandler = null;
        this.mAppManager = null;
        this.mApplication = null;
    }

    public void requestInfos(Map<String,String> map) {
        // The request below starts straight away rather than from onRequestPermissionSuccess, so
        // it runs whether or not permission is granted.
        PermissionUtil.externalStorage(new PermissionUtil.RequestPermission() {
            @Override
            public void onRequestPermissionSuccess() {//请求外部存储权限成功或者已经获取权限
            }

            @Override
            public void onRequestPermissionFailure() {
                mRootView.showMessage("Request permissons failure");
            }
        }, mRootView.getRxPermissions(), mErrorHandler);

            mModel.getInfos(map)   //网络请求
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))//出错重试三次，每次间隔2s
                .doOnSubscribe(disposable -> mRootView.showLoading())//显示进度条
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> mRootView.hideLoading())//隐藏刷新状态
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseJson<List<Info>>>(mErrorHandler) {
                    @Override
                    public void onError(@NonNull Throwable e) {
                        // RxErrorHandler handles the error first; the same no-record message then
                        // follows for every error, network failures included.
                        super.onError(e);
                        UiUtils.SnackbarText("暂无此商品条码对应记录");
                    }

                    @Override
                    public void onNext(BaseJson<List<Info>> json) {
                        // If getData() returns null, addAll throws NullPointerException after
                        // clear has already emptied the list.
                        mInfos.clear();
                        mInfos.addAll(json.getData());
                        mAdapter.notifyDataSetChanged();
                    }
                });
    }

}
