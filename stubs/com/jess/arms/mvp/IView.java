// Stand-in for MVPArms' IView (me.jessyan:arms, not served).
package com.jess.arms.mvp;

import android.content.Intent;

public interface IView {
    void showLoading();

    void hideLoading();

    void showMessage(String message);

    void launchActivity(Intent intent);

    void killMyself();
}
