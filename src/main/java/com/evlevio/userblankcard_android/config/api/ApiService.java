/*
 * Retrofit declaration for the master list request. The leading slash in the path makes Retrofit
 * resolve it against the host root of the base URL.
 */
package com.evlevio.userblankcard_android.config.api;

import java.util.List;

import retrofit2.http.GET;

import com.evlevio.userblankcard_android.net.response.HttpResponse;

import rx.Observable;

public interface ApiService {

    /**
     * get请求
     */
    @GET("/master_list.json")
    Observable<HttpResponse<List<Object>>> getMasterList();

}
