/*
 * Retrofit endpoints that POST and emit the raw response body as a String, one to an absolute URL
 * with query parameters, one to a relative path.
 */
package com.norvalio.tool.api;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

import rx.Observable;

public interface ApiService {

    //获取汇率
    @POST("http://op.juhe.cn/onebox/exchange/currency?")
    Observable<String> doNetActionCurrency(@QueryMap Map<String, String> map);

    @POST("mcg/norvalio")
    Observable<String> doNetAction(@Body String item);
}
