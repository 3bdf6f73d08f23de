/*
 * Wires one UserModule and the app's AppComponent into MainFragment and NewsFragment. initialize
 * wraps each factory in DoubleCheck.provider, which creates its object on the first get() and
 * returns that same instance afterwards. As a result, the model, view, list, adapter, presenter
 * and RxPermissions are each made at most once per component. The presenter and the adapter both
 * draw from the one list provider, so they share a single List<Info>. An instance is only
 * reachable through builder(), which demands both inputs.
 */
package com.dalbeto.dangjian.di.component;

import android.support.v7.widget.RecyclerView;

import com.dalbeto.dangjian.di.module.UserModule;
import com.dalbeto.dangjian.mvp.contract.UserContract;
import com.dalbeto.dangjian.mvp.model.entity.Info;
import com.dalbeto.dangjian.mvp.presenter.UserPresenter;
import com.dalbeto.dangjian.mvp.ui.fragment.MainFragment;
import com.dalbeto.dangjian.mvp.ui.fragment.MainFragment_MembersInjector;
import com.dalbeto.dangjian.mvp.ui.fragment.NewsFragment;
import com.dalbeto.dangjian.mvp.ui.fragment.NewsFragment_MembersInjector;
import com.jess.arms.di.component.AppComponent;
import com.tbruyelle.rxpermissions2.RxPermissions;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import java.util.List;

import javax.inject.Provider;

/**
 * Written by hand in the form that Dagger generates (the build runs no annotation processor).
 */
public final class DaggerUserComponent implements UserComponent {
  private Provider<UserContract.Model> provideUserModelProvider;

  private Provider<UserContract.View> provideUserViewProvider;

  private Provider<List<Info>> provideUserListProvider;

  private Provider<RecyclerView.Adapter> provideUserAdapterProvider;

  private Provider<UserPresenter> userPresenterProvider;

  private Provider<RxPermissions> provideRxPermissionsProvider;

  /**
   * Private; the only caller is Builder.build, after it has checked both arguments.
   */
  private DaggerUserComponent(UserModule userModuleParam, AppComponent appComponentParam) {
    initialize(userModuleParam, appComponentParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Nothing is created here: each lambda reads its dependency providers only when get() is first
   * called.
   */
  private void initialize(final UserModule userModuleParam, final AppComponent appComponentParam) {
    // repositoryManager() is asked for only when the model is first needed, not when the component
    // is built.
    this.provideUserModelProvider = DoubleCheck.provider(
        () -> userModuleParam.provideUserModel(appComponentParam.repositoryManager()));
    this.provideUserViewProvider = DoubleCheck.provider(userModuleParam::provideUserView);
    this.provideUserListProvider = DoubleCheck.provider(userModuleParam::provideUserList);
    // The adapter wraps the cached list, so records the presenter adds to its list are the rows
    // the adapter counts.
    this.provideUserAdapterProvider = DoubleCheck.provider(
        () -> userModuleParam.provideUserAdapter(provideUserListProvider.get()));
    // The presenter receives the same cached list and adapter, plus the error handler, AppManager
    // and Application taken from the AppComponent.
    this.userPresenterProvider = DoubleCheck.provider(
        () -> new UserPresenter(provideUserModelProvider.get(), provideUserViewProvider.get(),
            appComponentParam.rxErrorHandler(), appComponentParam.appManager(),
            appComponentParam.application(), provideUserListProvider.get(),
            provideUserAdapterProvider.get()));
    // The module reads RxPermissions from the view, so the view must be able to return it when the
    // first fragment is injected.
    this.provideRxPermissionsProvider = DoubleCheck.provider(userModuleParam::provideRxPermissions);
  }

  @Override
  public void inject(MainFragment fragment) {
    // Every inject on one component hands out the same cached presenter and RxPermissions
    // instances.
    MainFragment_MembersInjector.create(userPresenterProvider, provideRxPermissionsProvider)
        .injectMembers(fragment);
  }

  @Override
  public void inject(NewsFragment fragment) {
    NewsFragment_MembersInjector.create(userPresenterProvider, provideRxPermissionsProvider)
        .injectMembers(fragment);
  }

  /**
   * Each setter rejects null immediately; build fails if either setter was never called.
   */
  public static final class Builder {
    private UserModule userModule;

    private AppComponent appComponent;

    private Builder() {
    }

    public Builder userModule(UserModule userModule) {
      this.userModule = Preconditions.checkNotNull(userModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public UserComponent build() {
      Preconditions.checkBuilderRequirement(userModule, UserModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerUserComponent(userModule, appComponent);
    }
  }
}
