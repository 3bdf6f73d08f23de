/*
 * Fetches info records by asking the repository manager for the UserService Retrofit interface,
 * then passing the query map through unchanged.
 */
package com.dalbeto.dangjian.mvp.model;

import com.dalbeto.dangjian.mvp.contract.UserContract;
import com.dalbeto.dangjian.mvp.model.api.service.UserService;
import com.dalbeto.dangjian.mvp.model.entity.BaseJson;
import com.dalbeto.dangjian.mvp.model.entity.Info;
import com.jess.arms.integration.IRepositoryManager;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public class UserModel implements UserContract.Model {
    private IRepositoryManager mRepositoryManager;

    public UserModel(IRepositoryManager repositoryManager) {
        this.mRepositoryManager = repositoryManager;
    }

    @Override
    public Observable<BaseJson<List<Info>>> getInfos(Map<String, String> map) {
        // The map becomes the request's parameters as given; this method adds no keys and no
        // defaults.
        return mRepositoryManager.obtainRetrofitService(UserService.class).getInfos(map);
    }

    @Override
    public void onDestroy() {
        // After this, getInfos must not be called, because the manager reference has been dropped.
        this.mRepositoryManager = null;
    }
}
