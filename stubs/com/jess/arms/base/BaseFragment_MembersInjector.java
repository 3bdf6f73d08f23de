// Stand-in for MVPArms' generated BaseFragment_MembersInjector (me.jessyan:arms, not served).
package com.jess.arms.base;

import com.jess.arms.mvp.BasePresenter;

import javax.inject.Provider;

/**
 * Unlike Dagger's output, this implements no MembersInjector interface.
 */
public final class BaseFragment_MembersInjector {
    private BaseFragment_MembersInjector() {
    }

    public static <P extends BasePresenter<?, ?>> void injectMPresenter(BaseFragment<P> instance, Provider<P> mPresenterProvider) {
        instance.mPresenter = mPresenterProvider.get();
    }
}
