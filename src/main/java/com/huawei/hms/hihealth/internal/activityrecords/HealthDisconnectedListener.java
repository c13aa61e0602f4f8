/*
 * Forwards the client's service-disconnected event to a weakly held BinderOwner, calling its
 * clearBinder while that owner is still alive and doing nothing once it has been collected.
 */
package com.huawei.hms.hihealth.internal.activityrecords;

import android.util.Log;

import com.huawei.hms.hihealth.HiHealthKitClient;

import java.lang.ref.WeakReference;

/**
 * 服务断开后的管理类
 */
public class HealthDisconnectedListener<R extends BinderOwner> implements HiHealthKitClient.ServiceDisconnectedListener {

    /**
     * 弱引用
     */
    public WeakReference<R> reference;

    public HealthDisconnectedListener(WeakReference<R> weakReference) {
        reference = weakReference;
    }

    public void onServiceDisconnected() {
        if (reference == null) {
            Log.e("HealthServiceDisconnectedListener", "mWeakReference is null");
            return;
        }
        // get returns null after the owner has been garbage-collected.
        R manager = reference.get();
        if (manager != null) {
            manager.clearBinder();
        }
    }
}
