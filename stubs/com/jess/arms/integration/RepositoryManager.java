// Stand-in for MVPArms' RepositoryManager (me.jessyan:arms, not served): Retrofit services on the API domain,
// with Gson and RxJava 2.
package com.jess.arms.integration;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class RepositoryManager implements IRepositoryManager {
    private final Retrofit mRetrofit;

    public RepositoryManager(String baseurl) {
        mRetrofit = new Retrofit.Builder()
                .baseUrl(baseurl)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }

    @Override
    public <T> T obtainRetrofitService(Class<T> service) {
        return mRetrofit.create(service);
    }
}
