// Stand-in for MVPArms' BasePresenter (me.jessyan:arms, not served).
package com.jess.arms.mvp;

public class BasePresenter<M extends IModel, V extends IView> {
    protected M mModel;
    protected V mRootView;

    public BasePresenter(M model, V rootView) {
        this.mModel = model;
        this.mRootView = rootView;
    }

    /**
     * Unlike MVPArms, this leaves disposables and EventBus untouched.
     */
    public void onDestroy() {
        if (mModel != null) mModel.onDestroy();
        this.mModel = null;
        this.mRootView = null;
    }
}
