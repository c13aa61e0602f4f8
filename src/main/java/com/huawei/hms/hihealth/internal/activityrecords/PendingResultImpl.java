/*
 * Holds the outcome of an asynchronous operation and hands it out in two ways: blocking await
 * calls that wait on the one-shot latch in Waiter, and a stored ResultCallback that setResult
 * either runs directly or posts to a given Looper. setResult stores the result before opening the
 * latch, so a thread that wakes from a wait sees it. Cancellation is not supported, because
 * isCanceled always returns false and cancel does nothing.
 */
package com.huawei.hms.hihealth.internal.activityrecords;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.huawei.hms.common.internal.Preconditions;
import com.huawei.hms.support.api.client.PendingResult;
import com.huawei.hms.support.api.client.Result;
import com.huawei.hms.support.api.client.ResultCallback;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * 异步接口回调
 */
public class PendingResultImpl<R extends Result> extends PendingResult<R> {
    /**
     * Callback
     */
    public ResultCallback callback;

    /**
     * result
     */
    public R result;
    /**
     * When set, setResult posts the callback to a Handler on this looper instead of running it on
     * the thread that delivered the result.
     */
    public Looper mainLooper;
    // Made once, so setResult releases every wait, including one that starts after the result.
    public final Waiter<R> waiter = new Waiter<R>();

    @Override
    public R await() {
        // This overload can block indefinitely, so it is refused on the main thread; an interrupt
        // is only logged and the method then returns null if no result has arrived.
        Preconditions.checkNotMainThread();

        if (result != null) {
            return result;
        }

        try {
            waiter.await2();
        } catch (InterruptedException e) {
            Log.e("PendingResult", "PendingResultImpl.await(): catch a InterruptedException");
        }
        return result;
    }

    @Override
    public R await(long time, TimeUnit timeUnit) {
        Preconditions.checkNotMainThread();

        if (result != null) {
            return result;
        }

        try {
            // A timeout is only logged, and the method then returns null if no result has arrived
            // yet.
            if (!waiter.awaitWithTimeout(time, timeUnit)) {
                Log.e("PendingResult", "Timed out waiting for Task");
            }
        } catch (InterruptedException e) {
            Log.e("PendingResult", "PendingResultImpl.await(long,TimeUnit): catch a InterruptedException");
        }
        return result;
    }

    @Override
    public void setResultCallback(ResultCallback cb) {
        callback = cb;
    }

    @Override
    public void setResultCallback(ResultCallback cb, long time, TimeUnit timeUnit) {
        // When no result exists yet, this overload blocks the calling thread for up to the given
        // time. A result that arrives in time reaches the callback through setResult; after a
        // timeout the callback gets the result that is still null.
        callback = cb;
        if (result != null && cb != null) {
            cb.onResult(result);
        } else {
            try {
                if (!waiter.awaitWithTimeout(time, timeUnit)) {
                    Log.e("PendingResult", "Timed out waiting for Task");
                }
            } catch (InterruptedException e) {
                Log.e("PendingResult", "setResultCallback: catch a InterruptedException");
            }
            if (callback != null && result == null) {
                callback.onResult(result);
            }
        }
    }

    @Override
    public boolean isCanceled() {
        return false;
    }

    @Override
    public void cancel() {
    }

    /**
     * 设置回调，并指定回调执行所在的Looper
     *
     * @param looper 回调执行所在的Looper
     * @param cb Callback
     */
    @Override
    public void setResultCallback(Looper looper, ResultCallback cb) {
        callback = cb;
        mainLooper = looper;
    }

    /**
     * 任务执行结果
     *
     * @param res result
     */
    public void setResult(final R res) {
        // Stored before the latch opens so that released waiters read it; a later call overwrites
        // the field, but the latch is already open.
        result = res;
        waiter.onResult(result);
        if (callback == null) {
            return;
        }
        if (mainLooper != null) {
            new Handler(mainLooper).post(new Runnable() {
                @Override
                public void run() {
                    // Reads the field when the posted Runnable runs, not the argument that was
                    // passed in.
                    callback.onResult(result);
                }
            });
        } else {
            callback.onResult(result);
        }
    }


    /**
     * The first onResult opens the latch permanently, and later calls have no effect because the
     * count is already zero.
     */
    public static class Waiter<R> implements ResultCallback<R> {
        public final CountDownLatch latch = new CountDownLatch(1);

        @Override
        public void onResult(R r) {
            latch.countDown();
        }

        public void await2() throws InterruptedException {
            latch.await();
        }

        public boolean awaitWithTimeout(long time, TimeUnit timeUnit) throws InterruptedException {
            return latch.await(time, timeUnit);
        }
    }
}
