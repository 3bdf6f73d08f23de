/*
 * Pairs the info screen's view and model. The view starts and ends load-more progress and hands
 * out its RxPermissions; the model fetches Info records wrapped in BaseJson for a map of query
 * parameters.
 */
package com.dalbeto.dangjian.mvp.contract;

import com.dalbeto.dangjian.mvp.model.entity.BaseJson;
import com.dalbeto.dangjian.mvp.model.entity.Info;
import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public interface UserContract {
    interface View extends IView {
        void startLoadMore();

        void endLoadMore();

        RxPermissions getRxPermissions();
    }

    interface Model extends IModel {
        Observable<BaseJson<List<Info>>> getInfos(Map<String, String> map);
    }
}
