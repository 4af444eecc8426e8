/*
 * Lets subclasses implement only onNext and onError.
 */
package com.ralravan.ming.base.net;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public abstract class ObserverImls<T> implements Observer<T> {
    /**
     * Left empty, so the Disposable is never stored and the subscription cannot be cancelled from
     * here.
     */
    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onComplete() {

    }

    @Override
    public abstract void onError(Throwable e);

    @Override
    public abstract void onNext(T t);
}
