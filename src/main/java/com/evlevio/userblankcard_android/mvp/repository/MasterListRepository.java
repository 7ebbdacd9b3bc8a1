/*
 * Fetches the master list over the network as the test contract's model.
 */
package com.evlevio.userblankcard_android.mvp.repository;

import android.content.Context;

import com.evlevio.userblankcard_android.config.api.ApiService;
import com.evlevio.userblankcard_android.net.manager.HttpManager;
import com.evlevio.userblankcard_android.net.transformer.ThreadTransformer;
import com.evlevio.userblankcard_android.presenter.test.contract.TestContract;

import java.util.List;

import rx.Observable;

/**
 * for masterList
 */
public class MasterListRepository implements TestContract.Model {

    /**
     * Builds a per-call HttpManager from the context with both interceptor kinds turned off, even
     * though the application defaults enable them. It then applies ThreadTransformer to the
     * request's Observable.
     */
    public Observable<List<Object>> fetchMasterList(Context context) {
        return HttpManager.with(context)
                .enableInterceptors(false)
                .enableParamsInterceptors(false)
                .build()
                .createService(ApiService.class)
                .getMasterList()
                .compose(new ThreadTransformer<List<Object>>());
    }

}
