/*
 * Builds the app-wide AppComponent once in onCreate and returns that same instance from
 * getAppComponent. It gets this Application, the api_domain string as base URL, and an error
 * listener that only logs a warning.
 */
package com.dalbeto.dangjian.app;

import android.app.Application;
import android.util.Log;

import com.dalbeto.dangjian.R;
import com.jess.arms.base.App;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.component.DaggerAppComponent;

/**
 * Builds the AppComponent that every screen's component depends on.
 */
public class DangjianApplication extends Application implements App {
    private AppComponent mAppComponent;

    @Override
    public void onCreate() {
        super.onCreate();
        // Before onCreate runs, getAppComponent returns null, so screen components must be built
        // after the Application has started.
        mAppComponent = DaggerAppComponent.builder()
                .application(this)
                .baseurl(getString(R.string.api_domain))
                .responseErrorListener((context, t) -> Log.w("DangjianApplication", "request failed", t))
                .build();
    }

    @Override
    public AppComponent getAppComponent() {
        return mAppComponent;
    }
}
