/*
 * Declares an activity-scoped component that combines UserModule with what AppComponent exposes,
 * and injects the result into MainFragment and NewsFragment. DaggerUserComponent implements it.
 */
package com.dalbeto.dangjian.di.component;

import com.dalbeto.dangjian.di.module.UserModule;
import com.dalbeto.dangjian.mvp.ui.fragment.MainFragment;
import com.dalbeto.dangjian.mvp.ui.fragment.NewsFragment;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;

import dagger.Component;

@ActivityScope
@Component(modules = UserModule.class, dependencies = AppComponent.class)
public interface UserComponent {
    void inject(MainFragment fragment);

    void inject(NewsFragment fragment);
}
