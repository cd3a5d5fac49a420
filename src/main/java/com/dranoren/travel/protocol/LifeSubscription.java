/*
 * BaseAct and BaseFragment implement this and unsubscribe everything bound here in onDestroy.
 */
package com.dranoren.travel.protocol;

import rx.Subscription;

/**
 * Keeps the subscriptions of a screen so that they end with it.
 */
public interface LifeSubscription {
    void bindSubscription(Subscription subscription);
}
