/*
 * Fills MainFragment's injected fields from two providers. The presenter goes through
 * BaseFragment's injector, and mRxPermissions is assigned directly, which is why that field cannot
 * be private.
 */
package com.dalbeto.dangjian.mvp.ui.fragment;

import com.dalbeto.dangjian.mvp.presenter.UserPresenter;
import com.jess.arms.base.BaseFragment_MembersInjector;
import com.tbruyelle.rxpermissions2.RxPermissions;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MainFragment_MembersInjector implements MembersInjector<MainFragment> {
  private final Provider<UserPresenter> mPresenterProvider;

  private final Provider<RxPermissions> mRxPermissionsProvider;

  public MainFragment_MembersInjector(
      Provider<UserPresenter> mPresenterProvider,
      Provider<RxPermissions> mRxPermissionsProvider) {
    // The providers are checked only by assert, which is active only when assertions are enabled.
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
    assert mRxPermissionsProvider != null;
    this.mRxPermissionsProvider = mRxPermissionsProvider;
  }

  public static MembersInjector<MainFragment> create(
      Provider<UserPresenter> mPresenterProvider, Provider<RxPermissions> mRxPermissionsProvider) {
    return new MainFragment_MembersInjector(mPresenterProvider, mRxPermissionsProvider);
  }

  /**
   * Null instances are rejected with an exception before any field is touched. A new RxPermissions
   * is fetched from the provider on every call.
   */
  @Override
  public void injectMembers(MainFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider);
    instance.mRxPermissions = mRxPermissionsProvider.get();
  }

  /**
   * Static path that sets only mRxPermissions, without the null check that injectMembers makes.
   */
  public static void injectMRxPermissions(
      MainFragment instance, Provider<RxPermissions> mRxPermissionsProvider) {
    instance.mRxPermissions = mRxPermissionsProvider.get();
  }
}
