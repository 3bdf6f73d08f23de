// Stand-in for MVPArms' DaggerAppComponent (me.jessyan:arms, not served), with the two settings of its
// GlobalConfigModule that the app gives: the API domain and the listener for request errors.
package com.jess.arms.di.component;

import android.app.Application;

import com.jess.arms.integration.AppManager;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.integration.RepositoryManager;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.listener.ResponseErrorListener;

/**
 * Builds every service at once, where Dagger's component creates scoped ones lazily.
 */
public final class DaggerAppComponent implements AppComponent {
    private final Application application;
    private final AppManager appManager;
    private final IRepositoryManager repositoryManager;
    private final RxErrorHandler rxErrorHandler;

    private DaggerAppComponent(Builder builder) {
        this.application = builder.application;
        this.appManager = AppManager.getAppManager().init(builder.application);
        this.repositoryManager = new RepositoryManager(builder.baseurl);
        this.rxErrorHandler = RxErrorHandler.builder().with(builder.application)
                .responseErrorListener(builder.responseErrorListener).build();
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public Application application() {
        return application;
    }

    @Override
    public AppManager appManager() {
        return appManager;
    }

    @Override
    public IRepositoryManager repositoryManager() {
        return repositoryManager;
    }

    @Override
    public RxErrorHandler rxErrorHandler() {
        return rxErrorHandler;
    }

    public static final class Builder {
        private Application application;
        private String baseurl;
        private ResponseErrorListener responseErrorListener;

        public Builder application(Application application) {
            this.application = application;
            return this;
        }

        public Builder baseurl(String baseurl) {
            this.baseurl = baseurl;
            return this;
        }

        public Builder responseErrorListener(ResponseErrorListener listener) {
            this.responseErrorListener = listener;
            return this;
        }

        /**
         * Unlike Dagger's builder, this requires no application; a null baseurl still fails, in
         * Retrofit's baseUrl.
         */
        public AppComponent build() {
            return new DaggerAppComponent(this);
        }
    }
}
