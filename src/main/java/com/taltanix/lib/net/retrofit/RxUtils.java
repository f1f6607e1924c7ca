/*
 * Supplies the thread switch that every request in the SDK uses.
 */
package com.taltanix.lib.net.retrofit;

import com.taltanix.lib.Core;

import java.util.concurrent.Executor;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

public class RxUtils {
    /**
     * Each emission becomes a runnable posted to Core's main-looper handler. Under Robolectric
     * these run only when the main looper is idled, which AppTestBase.await does.
     */
    private static final Scheduler MAIN_THREAD = Schedulers.from(new Executor() {
        @Override
        public void execute(Runnable command) {
            Core.getInstance().getHandler().post(command);
        }
    });

    /**
     * The request runs on an io thread; its result comes back on the main thread.
     */
    public static <T> ObservableTransformer<T, T> defaultSchedulers() {
        return new ObservableTransformer<T, T>() {
            @Override
            public ObservableSource<T> apply(Observable<T> upstream) {
                // subscribeOn(io) makes the HTTP call itself run off the main thread, since
                // Retrofit's Observable performs it on subscription.
                return upstream.subscribeOn(Schedulers.io()).observeOn(MAIN_THREAD);
            }
        };
    }
}
