// Stand-in for MVPArms' BaseFragment (me.jessyan:arms, not served), on the framework Fragment: it hands the
// Application's AppComponent to setupFragmentComponent, binds the view with ButterKnife, calls initData, keeps the
// fragment registered on the EventBus while it lives and destroys the presenter with it.
package com.jess.arms.base;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.mvp.BasePresenter;

import javax.inject.Inject;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;
import org.simple.eventbus.EventBus;

public abstract class BaseFragment<P extends BasePresenter<?, ?>> extends Fragment {
    protected final String TAG = this.getClass().getSimpleName();
    private final BehaviorSubject<Object> mDestroyed = BehaviorSubject.create();
    private Unbinder mUnbinder;
    @Inject
    protected P mPresenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupFragmentComponent(((App) getActivity().getApplication()).getAppComponent());
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = initView(inflater, container, savedInstanceState);
        mUnbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initData(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        mDestroyed.onNext(this);
        if (mUnbinder != null) mUnbinder.unbind();
        if (mPresenter != null) mPresenter.onDestroy();
        mPresenter = null;
    }

    /** Emits once the fragment is destroyed. */
    public Observable<Object> destroyEvent() {
        return mDestroyed;
    }

    public abstract void setupFragmentComponent(AppComponent appComponent);

    public abstract View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    public abstract void initData(Bundle savedInstanceState);

    public abstract void setData(Object data);
}
