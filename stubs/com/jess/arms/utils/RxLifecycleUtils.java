// Stand-in for MVPArms' RxLifecycleUtils (me.jessyan:arms, not served): ends a stream when its fragment is destroyed.
package com.jess.arms.utils;

import com.jess.arms.base.BaseFragment;
import com.jess.arms.mvp.IView;

import io.reactivex.ObservableTransformer;

public class RxLifecycleUtils {
    public static <T> ObservableTransformer<T, T> bindToLifecycle(IView view) {
        if (view instanceof BaseFragment) {
            return upstream -> upstream.takeUntil(((BaseFragment<?>) view).destroyEvent());
        }
        return upstream -> upstream;
    }
}
