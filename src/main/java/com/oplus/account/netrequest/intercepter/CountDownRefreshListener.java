/*
 * Lets a request waiting in HostConfigInterceptor resume: when the leading request finishes,
 * onRefreshed removes this listener from the shared list and counts down the latch its thread
 * awaits.
 */
package com.oplus.account.netrequest.intercepter;

import java.util.concurrent.CountDownLatch;

import kotlin.reflect.p_2;

public final class CountDownRefreshListener implements HostConfigInterceptor.HostConfigListener {
    public final CountDownLatch latch;

    public CountDownRefreshListener(CountDownLatch latch) {
        this.latch = latch;
    }

    @Override
    public final void onRefreshed(boolean isRefreshed) {
        p_2.S("AcIntercept.Init", Thread.currentThread() + " other request, in callback to countdown:" + isRefreshed);
        HostConfigInterceptor.listeners.remove(this);
        latch.countDown();
    }
}
