package com.evlevio.userblankcard_android.mvp;

import android.content.Context;

import com.evlevio.userblankcard_android.presenter.test.contract.CardAproveContract;

import rx.b_2;

/**
 * Placeholder data source; provides no observable.
 */
public class StubDataSource implements CardAproveContract.View2 {

    /**
     * Always returns null, so callers get no observable to subscribe to.
     */
    public b_2<String> loadData(Context context) {
        return null;
    }
}
