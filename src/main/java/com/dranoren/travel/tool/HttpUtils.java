/*
 * Subscribes a callback to an Observable so the work runs on the io scheduler and results arrive
 * on the Android main thread, then hands the subscription to the LifeSubscription.
 */
package com.dranoren.travel.tool;

import com.dranoren.travel.api.CallBack;
import com.dranoren.travel.protocol.BaseView;
import com.dranoren.travel.protocol.LifeSubscription;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Runs an API call off the main thread and reports to its CallBack on the main thread; the
 * subscription lives as long as the screen.
 */
public class HttpUtils {

    public static <T> void invoke(LifeSubscription lifeSubscription, BaseView view, Observable<T> observable, CallBack<T> callBack) {
        // The view is given to the callback before subscribing, so it is in place before any
        // result can arrive.
        callBack.setTarget(view);
        lifeSubscription.bindSubscription(observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callBack));
    }
}
