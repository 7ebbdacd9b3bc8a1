/*
 * Unwraps HttpResponse envelopes into their data, turns any code other than "200" into a
 * ServerException and routes every error through ExceptionHandler.handle. One shared instance
 * serves every type argument because the transformer keeps no per-type state.
 */
package com.evlevio.userblankcard_android.net.transformer;

import com.evlevio.userblankcard_android.net.exception.ExceptionHandler;
import com.evlevio.userblankcard_android.net.exception.ServerException;
import com.evlevio.userblankcard_android.net.response.HttpResponse;

import rx.Observable;
import rx.functions.Func1;

public class ResultTransformer<T> implements Observable.Transformer<HttpResponse<T>, T> {

    private static ResultTransformer instance = null;

    /**
     * Double-checked lazy creation of the one shared instance.
     */
    public static <T> ResultTransformer<T> getInstance() {
        if (instance == null) {
            synchronized (ResultTransformer.class) {
                if (instance == null) {
                    instance = new ResultTransformer();
                }
            }
        }
        return instance;
    }

    private ResultTransformer() {
    }

    @Override
    public Observable<T> call(Observable<HttpResponse<T>> responseObservable) {

        return responseObservable
                .map(new Func1<HttpResponse<T>, T>() {
                    @Override
                    public T call(HttpResponse<T> httpResult) {
                        //对服务端返回结果进行处理
                        //服务器操作异常
                        if (!httpResult.getCode().equals("200")) {
                            // Example: code "404" with msg "x" becomes ServerException("x", 404);
                            // a non-numeric code makes parseInt throw NumberFormatException
                            // instead, and either exception ends the map step and reaches
                            // onErrorResumeNext.
                            throw new ServerException(httpResult.getMsg(), Integer.parseInt(httpResult.getCode()));
                        }
                        //请求正常
                        return httpResult.getData();
                    }
                })
                .onErrorResumeNext(new Func1<Throwable, Observable<? extends T>>() {
                    //异常处理
                    @Override
                    public Observable<? extends T> call(Throwable e) {
                        // Errors from upstream and from the map step both arrive here; after the
                        // stack trace is printed, they are re-emitted as whatever
                        // ExceptionHandler.handle returns.
                        e.printStackTrace();
                        return Observable.error(ExceptionHandler.handle(e));
                    }
                });
    }
}
