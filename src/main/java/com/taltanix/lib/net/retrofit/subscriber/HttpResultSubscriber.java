/*
 * The base observer for JDDApiService calls. Subclasses implement only onSuccess and the
 * two-argument onError, and the Observer callbacks route into them.
 */
package com.taltanix.lib.net.retrofit.subscriber;

import com.taltanix.lib.bean.HttpResult;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Code 200 hands the reply's data to onSuccess; any other code, or a failed call (code -1), reaches
 * onError.
 */
public abstract class HttpResultSubscriber<T> implements Observer<HttpResult<T>> {

    public abstract void onSuccess(T t);

    public abstract void onError(Throwable e, int errorCode);

    /**
     * The Disposable is ignored, so a request cannot be cancelled through this subscriber.
     */
    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(HttpResult<T> result) {
        // Only a code of exactly 200 succeeds. A reply with code 201 and msg m reaches onError as
        // a Throwable with message m and code 201.
        if (result.getCode() == 200) {
            onSuccess(result.getData());
        } else {
            onError(new Throwable(result.getMsg()), result.getCode());
        }
    }

    @Override
    public void onError(Throwable e) {
        onError(e, -1);
    }

    @Override
    public void onComplete() {
    }
}
