// Stand-in for MVPArms' AppManager (me.jessyan:arms, not served): shows a message on the current screen,
// as a toast since the design library's Snackbar is not used here.
package com.jess.arms.integration;

import android.app.Application;
import android.widget.Toast;

public final class AppManager {
    private static final AppManager sAppManager = new AppManager();
    private Application mApplication;

    public static AppManager getAppManager() {
        return sAppManager;
    }

    public AppManager init(Application application) {
        this.mApplication = application;
        return this;
    }

    public void showSnackbar(String message, boolean isLong) {
        Toast.makeText(mApplication, message, isLong ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
    }
}
