/*
 * Supplies one screen's objects from the view given to the constructor: the view itself, a
 * UserModel over the repository manager, the view's RxPermissions, an empty info list and an
 * InfoAdapter.
 */
package com.dalbeto.dangjian.di.module;

import android.support.v7.widget.RecyclerView;

import com.dalbeto.dangjian.mvp.contract.UserContract;
import com.dalbeto.dangjian.mvp.model.UserModel;
import com.dalbeto.dangjian.mvp.model.entity.Info;
import com.dalbeto.dangjian.mvp.ui.adapter.InfoAdapter;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.ArrayList;
import java.util.List;

import dagger.Module;
import dagger.Provides;

@Module
public class UserModule {
    private UserContract.View view;

    public UserModule(UserContract.View view) {
        this.view = view;
    }

    @ActivityScope
    @Provides
    public UserContract.View provideUserView() {
        return this.view;
    }

    @ActivityScope
    @Provides
    public UserContract.Model provideUserModel(IRepositoryManager repositoryManager) {
        return new UserModel(repositoryManager);
    }

    /**
     * Calls into the view when the provider is first used, not when the module is constructed.
     */
    @ActivityScope
    @Provides
    public RxPermissions provideRxPermissions() {
        return view.getRxPermissions();
    }

    /**
     * Starts empty; filling it is up to whoever receives it.
     */
    @ActivityScope
    @Provides
    public List<Info> provideUserList() {
        return new ArrayList<>();
    }

    /**
     * The adapter shows whatever list it is handed; the component passes it the same list the
     * presenter uses.
     */
    @ActivityScope
    @Provides
    public RecyclerView.Adapter provideUserAdapter(List<Info> list) {
        return new InfoAdapter(list);
    }
}
