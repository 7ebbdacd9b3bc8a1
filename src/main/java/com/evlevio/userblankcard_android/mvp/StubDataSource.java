/*
 * Implements the card approval contract's model with no data source behind it.
 */
package com.evlevio.userblankcard_android.mvp;

import android.content.Context;

import com.evlevio.userblankcard_android.presenter.test.contract.CardAproveContract;

import rx.Observable;

/**
 * Placeholder data source; provides no observable.
 */
public class StubDataSource implements CardAproveContract.Model {

    /**
     * Returns null, so callers must check the result before subscribing.
     */
    public Observable<String> loadData(Context context) {
        return null;
    }
}
