/*
 * Disconnects the shared HiHealthKitClient on a background thread and reports completion through a
 * Task.
 */
package com.huawei.hms.hihealth.internal.activityrecords;

import android.content.Context;

import com.huawei.hmf.tasks.Task;
import com.huawei.hmf.tasks.Tasks;
import com.huawei.hms.hihealth.ClientDisconnectApi;
import com.huawei.hms.hihealth.HiHealthKitClient;

import java.util.concurrent.Callable;

public class ClientDisconnector implements ClientDisconnectApi {

    public HiHealthKitClient hiHealthClient;

    public ClientDisconnector() {
        this.hiHealthClient = HiHealthKitClient.getInstance();
    }
    /**
     * Completes with null once disconnect returns; an exception thrown by disconnect fails the
     * Task instead.
     */
    public Task<Void> disconnect2(final Context context) {
        Task<Void> task = Tasks.callInBackground(new Callable<Void>() {

            @Override
            public Void call() {
                getClient(ClientDisconnector.this).disconnect();
                return null;
            }
        });
        return task;
    }
    /**
     * Static accessor used by the anonymous Callable to reach the client field.
     */
    public static HiHealthKitClient getClient(ClientDisconnector a) {
        return a.hiHealthClient;

    }
}
