/*
 * Empty marker interface that view contracts extend to share one type.
 */
package com.dalbeto.dangjian.mvp.presenter.viewinface;

public interface MvpView {
}
