/*
 * Bridges the activity-record API to a remote IActivityRecordsService binder obtained from the
 * shared HiHealthKitClient. Each public operation checks what it can on the caller's thread, then
 * runs in a background Task that calls ensureConnected, checks the cached service and forwards the
 * request over IPC, so remote failures surface as a failed Task. The service and packageName
 * fields are shared state: ensureConnected fills both, clearBinder drops the service, and record
 * conversion reads packageName, so conversion must come after a connect. Records being inserted
 * are rewritten to carry the caller's package before they are sent.
 */
package com.huawei.hms.hihealth.internal.activityrecords;

import android.app.PendingIntent;
import android.os.IBinder;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.Nullable;

import com.huawei.hmf.tasks.Task;
import com.huawei.hmf.tasks.Tasks;
import com.huawei.hms.common.internal.Preconditions;
import com.huawei.hms.hihealth.ActivityRecordsApi;
import com.huawei.hms.hihealth.HiHealthKitClient;
import com.huawei.hms.hihealth.IActivityRecordsService;
import com.huawei.hms.hihealth.data.ActivityRecord;
import com.huawei.hms.hihealth.data.AppInfo;
import com.huawei.hms.hihealth.internal.ActivityTypeUtil;
import com.huawei.hms.hihealth.internal.ClientChecker;
import com.huawei.hms.hihealth.internal.DivideSampleSetUtil;
import com.huawei.hms.hihealth.options.ActivityRecordInsertOptions;
import com.huawei.hms.hihealth.options.ActivityRecordReadOptions;
import com.huawei.hms.hihealth.result.ActivityRecordResult;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

public class ActivityRecordsClientImpl implements ActivityRecordsApi, BinderClearable {

    private static final String TAG = "ActivityRecordsClientImpl";

    /**
     * Shared singleton taken in the constructor; it supplies the connection state, context and
     * binder lookups used by ensureConnected.
     */
    public HiHealthKitClient hiHealthClient;

    /**
     * Cached remote proxy: null until ensureConnected gets a binder, and null again after
     * clearBinder. Every task checks it before calling.
     */
    public IActivityRecordsService service;

    /**
     * Caller's package name, refreshed on each ensureConnected call and stamped into converted
     * records by toInternalRecord.
     */
    public String packageName;

    public ActivityRecordsClientImpl() {
        this.hiHealthClient = HiHealthKitClient.getInstance();
        // The listener holds only a weak reference, so registering it with the long-lived shared
        // client does not by itself keep this instance reachable.
        WeakReference<ActivityRecordsClientImpl> wrectclient = new WeakReference<>(this);
        HealthDisconnectedListener<ActivityRecordsClientImpl> listener = new HealthDisconnectedListener<ActivityRecordsClientImpl>(
            wrectclient);
        hiHealthClient.addServiceDisconnectedListener(listener);

    }

    /**
     * Reconnects only when no proxy is cached or the client reports it is not connected; otherwise
     * the cached service is reused. If queryBinder returns null, the field keeps its old value,
     * and callers catch that with the null check that follows. packageName is set on every call,
     * even when no reconnect was needed.
     */
    private void ensureConnected() {
        ClientChecker.check();
        if (service == null || !hiHealthClient.isConnected()) {
            hiHealthClient.connectToRemote();
            IBinder binder = hiHealthClient.queryBinder(2);
            if (binder != null) {
                service = IActivityRecordsService.Stub.asInterface(binder);
            }
        }
        packageName = hiHealthClient.getContext().getPackageName();
    }

    /**
     * Drops the cached proxy so the next ensureConnected call fetches a fresh binder instead of
     * reusing this one.
     */
    @Override
    public void clearBinder() {
        service = null;
        Log.i(TAG, "clearBinder");
    }

    public Task<Void> insertRecord(final HiHealthKitClient client, final ActivityRecord activityRecord) {
        Preconditions.checkNotNull(activityRecord, "ActivityRecord cannot be null");
        // Runs on the caller's thread, so a record that already has an end time (anything but 0
        // ms) fails before any task is created.
        Preconditions.checkArgument(activityRecord.getEndTime(TimeUnit.MILLISECONDS) == 0,
            "Cannot start the activityRecord which has already ended");

        Task<Void> task = Tasks.callInBackground(new Callable<Void>() {
            @Override
            public Void call() throws RemoteException {
                // Checked inside the task, so a start time later than the current clock fails the
                // returned Task rather than throwing to the caller.
                Preconditions.checkArgument(activityRecord.getStartTime(TimeUnit.MILLISECONDS) <= System
                        .currentTimeMillis(),
                    "can not start an ActivityRecord in the future time.");
                // Must come before convertRecord, because the conversion reads packageName and
                // ensureConnected is what sets it.
                ensureConnected();
                ActivityRecord internalActivityRecord = convertRecord(ActivityRecordsClientImpl.this, activityRecord);
                if (getService(ActivityRecordsClientImpl.this) == null) {
                    throw new IllegalStateException("the client is not connected");
                }
                getService(ActivityRecordsClientImpl.this).insertRecord(internalActivityRecord);
                return null;
            }
        });
        return task;
    }

    public Task<Void> insertRecords(final HiHealthKitClient client, final ActivityRecordInsertOptions insertOptions) {
        Task<Void> task = Tasks.callInBackground(new Callable<Void>() {
            @Override
            public Void call() throws RemoteException {
                ensureConnected();
                ActivityRecordInsertOptions options = insertOptions;
                ActivityRecord activityRecord = options.getActivityRecord();
                // Only a record without a package name is rewritten and rewrapped with the
                // original options; a record that already names a package is sent with the options
                // unchanged.
                if (TextUtils.isEmpty(activityRecord.getPackageName())) {
                    ActivityRecord internalActivityRecord = convertRecord(ActivityRecordsClientImpl.this,
                        activityRecord);
                    options = new ActivityRecordInsertOptions(internalActivityRecord, insertOptions);
                }
                // The options may be split into several pieces, and each piece is sent as a
                // separate remote call.
                List<ActivityRecordInsertOptions> dividedOptions = DivideSampleSetUtil.divideActivityRecordInsertOptions(
                    options);
                if (getService(ActivityRecordsClientImpl.this) == null) {
                    throw new IllegalStateException("the client is not connected");
                }
                // Pieces are sent in list order. If one call throws, the task fails and later
                // pieces are not sent, while the calls made before it have already gone through.
                for (ActivityRecordInsertOptions insertOptions : dividedOptions) {
                    getService(ActivityRecordsClientImpl.this).insertRecords(insertOptions);
                }
                return null;
            }
        });

        return task;
    }

    public Task<ActivityRecordResult> readRecords(final HiHealthKitClient client,
        final ActivityRecordReadOptions readOptions) {
        Task<ActivityRecordResult> task = Tasks.callInBackground(new Callable<ActivityRecordResult>() {
            @Override
            public ActivityRecordResult call() throws RemoteException {
                ensureConnected();
                ActivityRecordResult result;
                if (getService(ActivityRecordsClientImpl.this) == null) {
                    throw new IllegalStateException("the client is not connected");
                }
                result = getService(ActivityRecordsClientImpl.this).readRecords(readOptions);

                return result;
            }
        });

        return task;
    }

    public Task<List<ActivityRecord>> readRecordsByName(final HiHealthKitClient client, final @Nullable
    String id) {
        Task<List<ActivityRecord>> task = Tasks.callInBackground(new Callable<List<ActivityRecord>>() {
            @Override
            public List<ActivityRecord> call() throws RemoteException {
                ensureConnected();
                List<ActivityRecord> result;
                if (getService(ActivityRecordsClientImpl.this) == null) {
                    throw new IllegalStateException("the client is not connected");
                }
                // id may be null; it is forwarded unchanged, and the service decides what a null
                // name means.
                result = getService(ActivityRecordsClientImpl.this).readRecordsByName(id);

                return result;
            }
        });

        return task;
    }

    public Task<Void> registerRecordsIntent(final HiHealthKitClient client, final PendingIntent pendingIntent) {
        Task<Void> task = Tasks.callInBackground(new Callable<Void>() {
            @Override
            public Void call() throws RemoteException {
                ensureConnected();
                if (getService(ActivityRecordsClientImpl.this) == null) {
                    throw new IllegalStateException("the client is not connected");
                }
                // The PendingIntent is passed to the service as given; nothing about it is checked
                // on this side.
                getService(ActivityRecordsClientImpl.this).registerRecordsIntent(pendingIntent);
                return null;
            }
        });
        return task;
    }

    public Task<Void> unregisterRecordsIntent(final HiHealthKitClient client, final PendingIntent pendingIntent) {
        Task<Void> task = Tasks.callInBackground(new Callable<Void>() {
            @Override
            public Void call() throws RemoteException {
                ensureConnected();

                if (getService(ActivityRecordsClientImpl.this) == null) {
                    throw new IllegalStateException("the client is not connected");
                }
                getService(ActivityRecordsClientImpl.this).unregisterRecordsIntent(pendingIntent);

                return null;
            }
        });
        return task;
    }

    // Copies the record and stamps it with the calling app's package name.
    private ActivityRecord toInternalRecord(ActivityRecord activityRecord) {
        // The copy keeps the start and end times in milliseconds, plus the name, id and
        // description. It maps the activity type through ActivityTypeUtil, fixes the next field at
        // 0 and builds an AppInfo with packageName in all four slots. If ensureConnected has not
        // run yet, packageName is still null here.
        ActivityRecord newRecord = new ActivityRecord(activityRecord.getStartTime(TimeUnit.MILLISECONDS),
            activityRecord.getEndTime(TimeUnit.MILLISECONDS),
            activityRecord.getName(),
            activityRecord.getId(),
            activityRecord.getDesc(),
            ActivityTypeUtil.convert(activityRecord.getActivityType()),
            Long.valueOf(0L),
            new AppInfo(packageName, packageName, packageName, packageName));

        return newRecord;
    }

    /**
     * Static accessors let the anonymous Callable bodies reach this instance's private method and
     * fields through an explicit reference.
     */
    public  static ActivityRecord convertRecord(ActivityRecordsClientImpl a,ActivityRecord record) {
        return a.toInternalRecord(record);
    }

    public  static void ensureConnected(ActivityRecordsClientImpl a ) {
        a.ensureConnected();
    }

    public  static  IActivityRecordsService getService(ActivityRecordsClientImpl a) {
        return a.service;
    }


}
