/*
 * View contract adding one StartLocation callback to the MvpView interface.
 */
package com.dalbeto.dangjian.mvp.presenter.viewinface;

public interface CustomView extends MvpView {
    void StartLocation();
}
