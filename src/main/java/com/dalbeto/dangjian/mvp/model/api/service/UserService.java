/*
 * Retrofit interface declaring one form-encoded POST that sends caller-supplied key-value fields
 * and emits the parsed response as an RxJava Observable of a wrapped Info list.
 */
package com.dalbeto.dangjian.mvp.model.api.service;

import com.dalbeto.dangjian.mvp.model.entity.BaseJson;
import com.dalbeto.dangjian.mvp.model.entity.Info;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface UserService {
    String HEADER_API_VERSION = "Accept: application/vnd.github.v3+json";

    /**
     * Each map entry becomes one form field in the request body.
     */
    @FormUrlEncoded
    @POST("/zhuisu/index.php/Admin/Trace/retrospectiveToApp")
    Observable<BaseJson<List<Info>>> getInfos(@FieldMap Map<String,String> map);
}
