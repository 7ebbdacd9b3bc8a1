/*
 * Applies ResultTransformer with threading: the upstream request is subscribed on the io
 * scheduler, unwrapping runs on computation, and results and errors are delivered on the Android
 * main thread. ResultTransformer is already composed inside, so callers apply only this
 * transformer.
 */
package com.evlevio.userblankcard_android.net.transformer;

import com.evlevio.userblankcard_android.net.response.HttpResponse;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ThreadTransformer<T> implements Observable.Transformer<HttpResponse<T>, T> {
    @Override
    public Observable<T> call(Observable<HttpResponse<T>> responseObservable) {
        return responseObservable
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.computation())
                .compose(ResultTransformer.<T>getInstance())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
