/*
 * Runs health-data operations against a remote DataService binder, each on a background thread
 * through Tasks.callInBackground. Every operation first calls ensureConnected, which connects the
 * shared client and fetches a binder only when the cached service is null or the client reports no
 * connection, then throws IllegalStateException if service is still null. Inserts and updates are
 * split by DivideSampleSetUtil and sent one piece per remote call. The reads pass a callback to
 * the service and block on a latch for up to one minute while batches stream in, then merge them
 * into the returned result. The disconnect listener registered in the constructor nulls service,
 * so the next call reconnects.
 */
package com.huawei.hms.hihealth.internal.activityrecords;

import android.app.PendingIntent;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

import androidx.annotation.NonNull;

import com.huawei.hmf.tasks.Task;
import com.huawei.hmf.tasks.Tasks;
import com.huawei.hms.common.internal.Preconditions;
import com.huawei.hms.hihealth.DataManager;
import com.huawei.hms.hihealth.DataService;
import com.huawei.hms.hihealth.HiHealthKitClient;
import com.huawei.hms.hihealth.data.DataType;
import com.huawei.hms.hihealth.data.Group;
import com.huawei.hms.hihealth.data.SampleSet;
import com.huawei.hms.hihealth.internal.ConnectionChecker;
import com.huawei.hms.hihealth.internal.DivideSampleSetUtil;
import com.huawei.hms.hihealth.options.DataResultCallback;
import com.huawei.hms.hihealth.options.DeleteOptions;
import com.huawei.hms.hihealth.options.ModifyDataMonitorOptions;
import com.huawei.hms.hihealth.options.ReadOptions;
import com.huawei.hms.hihealth.options.UpdateOptions;
import com.huawei.hms.hihealth.result.ReadDetailResult;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * Dataapi接口调用实现类
 */
public class DataManagerImpl implements DataManager, BinderOwner {
    /**
     * Shared client whose connection state decides whether ensureConnected reconnects.
     */
    public HiHealthKitClient client = HiHealthKitClient.getInstance();

    /**
     * Null until ensureConnected obtains a binder, and reset to null by clearBinder on disconnect,
     * so it must be rechecked after every ensureConnected call.
     */
    public DataService service;

    public DataManagerImpl() {
        // The listener holds this manager only weakly, so the client's listener list does not keep
        // it reachable; once it is collected the listener does nothing.
        WeakReference<DataManagerImpl> weakReference = new WeakReference<>(this);
        client.addServiceDisconnectedListener(new HealthDisconnectedListener<>(weakReference));
    }

    /**
     * Reconnects only when needed; if queryBinder returns null the field keeps its old value,
     * possibly null, which is why each caller rechecks service afterwards.
     */
    private void ensureConnected() {
        ConnectionChecker.checkBeforeConnect();
        if (service == null || !client.isConnected()) {
            client.connectToRemote();
            IBinder iBinder = client.queryBinder(1);
            if (iBinder != null) {
                this.service = DataService.Stub.asInterface(iBinder);
            }
        }
    }

    public Task<Void> modifyDataMonitor(HiHealthKitClient hiHealthClient, ModifyDataMonitorOptions modifyDataMonitorOptions) {
        return Tasks.callInBackground(new Callable<Void>() {
            @Override
            public Void call() throws RemoteException {
                ensureConnected();
                // ensureConnected does not throw when no binder was obtained, so this check turns
                // a missing service into an exception that fails the returned Task.
                if (service == null) {
                    throw new IllegalStateException("the client is not connected");
                }
                service.modifyDataMonitor(modifyDataMonitorOptions);
                return null;
            }
        });
    }

    public Task<Void> deleteData(HiHealthKitClient hiHealthClient, DeleteOptions deleteOptions) {
        return Tasks.callInBackground(new Callable<Void>() {
            @Override
            public Void call() throws RemoteException {
                ensureConnected();
                if (service == null) {
                    throw new IllegalStateException("the client is not connected");
                }
                service.deleteData(deleteOptions);
                return null;
            }
        });
    }

    public Task<ReadDetailResult> readData(HiHealthKitClient hiHealthClient, ReadOptions readOptions) {
        return Tasks.callInBackground(new Callable<ReadDetailResult>() {
            @Override
            public ReadDetailResult call() throws RemoteException {
                ensureConnected();
                // readDetail blocks this background thread until the service signals completion or
                // one minute passes.
                return readDetail(readOptions);
            }
        });
    }

    public Task<Void> updateData(HiHealthKitClient hiHealthClient, UpdateOptions updateOptions) {
        // Validated on the calling thread, so a missing sample set or a zero start or end time
        // throws at once instead of failing the Task.
        Preconditions.checkNotNull(updateOptions.getSampleSet(), "Must set the sample set");
        Preconditions.checkArgument(updateOptions.getStartTime() != 0, "Must set the non-zero value for startTimeMillis/startTime");
        Preconditions.checkArgument(updateOptions.getEndTime() != 0, "Must set the non-zero value for endTimeMillis/endTime");
        return Tasks.callInBackground(new Callable<Void>() {
            @Override
            public Void call() throws RemoteException {
                ensureConnected();
                // The update is split into pieces sent as separate remote calls in list order; if
                // one call throws, later pieces are not sent while earlier ones were already sent.
                List<UpdateOptions> updateOptionsList = DivideSampleSetUtil.divideUpdateOptions(updateOptions);
                if (service == null) {
                    throw new IllegalStateException("the client is not connected");
                }
                for (UpdateOptions update : updateOptionsList) {
                    service.updateData(update);
                }
                return null;
            }
        });
    }

    public Task<SampleSet> readLatestSampleSet(final HiHealthKitClient hiHealthClient, final DataType dataType) {
        return Tasks.callInBackground(new Callable<SampleSet>() {
            @Override
            public SampleSet call() throws RemoteException {
                // A null type resolves the Task to null without connecting.
                if (dataType == null) {
                    return null;
                }
                ensureConnected();
                // readType 1 selects the service's readLatestSampleSet; any other value selects
                // readSampleSetAsync.
                return readSampleSet(1, dataType);
            }
        });
    }

    public Task<SampleSet> readSampleSetAsync(final HiHealthKitClient hiHealthClient, final DataType dataType) {
        return Tasks.callInBackground(new Callable<SampleSet>() {
            @Override
            public SampleSet call() throws RemoteException {
                if (dataType == null) {
                    return null;
                }
                ensureConnected();
                return readSampleSet(2, dataType);
            }
        });
    }

    public Task<Void> insertSampleSet(HiHealthKitClient hiHealthClient, final SampleSet sampleSet) {
        // Checked before scheduling: the set must be non-null, hold at least one sample point and
        // name a collector package name.
        Preconditions.checkNotNull(sampleSet, "Must set the data set");
        Preconditions.checkState(!sampleSet.getSamplePoints().isEmpty(), "Cannot use an empty data set");
        Preconditions.checkNotNull(sampleSet.getDataCollector().getPackageName(), "Must set the app package name for the data collector");
        return Tasks.callInBackground(new Callable<Void>() {
            @Override
            public Void call() throws RemoteException {
                ensureConnected();
                // Each piece from divideSampleSet is inserted with its own remote call in order;
                // an exception stops the loop and leaves the remaining pieces unsent.
                List<SampleSet> sampleSetList = DivideSampleSetUtil.divideSampleSet(sampleSet);
                if (service == null) {
                    throw new IllegalStateException("the client is not connected");
                }
                for (SampleSet sampleSet : sampleSetList) {
                    service.insertSampleSet(sampleSet);
                }
                return null;
            }
        });
    }

    public Task<Void> triggerServiceAction() {
        return Tasks.callInBackground(new Callable<Void>() {
            @Override
            public Void call() throws RemoteException {
                ensureConnected();
                if (service == null) {
                    throw new IllegalStateException("the client is not connected");
                }
                service.triggerAction();
                return null;
            }
        });
    }

    public Task<Void> clearAll() {
        return Tasks.callInBackground(new Callable<Void>() {
            @Override
            public Void call() throws RemoteException {
                ensureConnected();
                if (service == null) {
                    throw new IllegalStateException("the client is not connected");
                }
                service.clearAll();
                return null;
            }
        });
    }

    public Task<Void> unregisterIntent(HiHealthKitClient hiHealthClient, PendingIntent pendingIntent) {
        return Tasks.callInBackground(new Callable<Void>() {
            @Override
            public Void call() throws RemoteException {
                ensureConnected();
                if (service == null) {
                    throw new IllegalStateException("the client is not connected");
                }
                service.unregisterIntent(pendingIntent);
                return null;
            }
        });
    }

    @Override
    public void clearBinder() {
        Log.i("DataManagerImpl", "clearBinder");
        this.service = null;
    }

    /**
     * Sends the request with a callback, waits on the latch for up to one minute, then merges
     * streamed batches. The callback counts the latch down on type 2 or 3 and, on type 4, keeps
     * the first element of a non-empty list if it is a SampleSet. If any batches arrived, the
     * first batch's point list receives the points of all the others and replaces the service's
     * direct return value; otherwise that direct value is returned. Example: batches of 3, 2 and 4
     * points yield one set of 9 points.
     */
    private SampleSet readSampleSet(int readType, DataType dataType) throws RemoteException {
        final CountDownLatch latch = new CountDownLatch(1);
        final List<SampleSet> sampleSets = new ArrayList<>();
        DataResultCallback.Stub callback = new DataResultCallback.Stub() {
            @Override
            public void onResult(List list, int type, int current, int total) {
                if (type == 2 || type == 3) {
                    latch.countDown();
                } else if (list != null && !list.isEmpty() && type == 4) {
                    Object object = list.get(0);
                    if (object instanceof SampleSet) {
                        sampleSets.add((SampleSet) object);
                    }
                }
            }
        };
        if (service == null) {
            throw new IllegalStateException("the client is not connected");
        }
        SampleSet sampleSet;
        if (readType == 1) {
            sampleSet = service.readLatestSampleSet(dataType, callback);
        } else {
            sampleSet = service.readSampleSetAsync(dataType, callback);
        }
        try {
            // The await result is ignored and an interrupt is only logged, so after either one the
            // batches that arrived so far are still merged and returned.
            latch.await(1, TimeUnit.MINUTES);
        } catch (InterruptedException e) {
            Log.e("DataManagerImpl", "readSampleSet InterruptedException");
        }
        if (!sampleSets.isEmpty()) {
            SampleSet allSampleSet = sampleSets.get(0);
            for (int i = 0; i < sampleSets.size(); i++) {
                if (i != 0) {
                    allSampleSet.getSamplePoints().addAll(sampleSets.get(i).getSamplePoints());
                }
            }
            sampleSet = allSampleSet;
        }
        return sampleSet;
    }

    /**
     * Same latch pattern as readSampleSet, with ReadResultCollector as the callback. After the
     * wait, collected sample sets take precedence over groups; either is merged into the service's
     * direct result through polymeric, keeping that result's status. If neither arrived, the
     * direct result is returned unchanged.
     */
    private ReadDetailResult readDetail(final ReadOptions readOptions) throws RemoteException {
        final CountDownLatch latch = new CountDownLatch(1);
        final List<SampleSet> sampleSets = new ArrayList<>();
        final List<SampleSet> tempSampleSets = new ArrayList<>();
        final List<Group> groups = new ArrayList<>();
        ReadResultCollector collector = new ReadResultCollector(latch, sampleSets, tempSampleSets, groups);
        if (service == null) {
            throw new IllegalStateException("the client is not connected");
        }
        ReadDetailResult result = service.readData(readOptions, collector);
        try {
            latch.await(1, TimeUnit.MINUTES);
        } catch (InterruptedException e) {
            Log.e("DataManagerImpl", "readSampleSet InterruptedException");
        }
        if (!sampleSets.isEmpty()) {
            result.polymeric(ReadDetailResult.createBySampleSet(result.getStatus(), sampleSets));
        } else if (!groups.isEmpty()) {
            result.polymeric(ReadDetailResult.create(result.getStatus(), groups));
        }
        return result;
    }

    /**
     * Fills lists owned by readDetail: status 2 or 3 releases the latch, status 4 buffers batches
     * in tempSampleSets until current equals total and then adds one merged set, status 8 adds a
     * single set directly, and status 512 adds the whole list when its first element is a Group.
     */
    public class ReadResultCollector extends DataResultCallback.Stub {
        public CountDownLatch latch;
        public List<SampleSet> sampleSets;
        public List<SampleSet> tempSampleSets;
        public List<Group> groups;

        public ReadResultCollector(@NonNull CountDownLatch latch, @NonNull List<SampleSet> sampleSets, @NonNull List<SampleSet> tempSampleSets, @NonNull List<Group> groups) {
            this.latch = latch;
            this.sampleSets = sampleSets;
            this.tempSampleSets = tempSampleSets;
            this.groups = groups;
        }

        @Override
        public void onResult(List list, int status, int current, int total) {
            if (status == 2 || status == 3) {
                latch.countDown();
                return;
            }
            // Any other status with a null or empty list is ignored.
            if (list == null || list.isEmpty()) {
                return;
            }
            Object obj = list.get(0);
            if (status == 4) {
                List<SampleSet>  sampleSets = this.sampleSets;
                List<SampleSet>  tempSampleSets = this.tempSampleSets;
                if (obj instanceof SampleSet) {
                    tempSampleSets.add((SampleSet) obj);
                }
                // On the last batch the buffered sets are folded into the first buffered one with
                // addSampleList, the merged set is added to sampleSets, and the buffer is cleared
                // for the next sequence. Example: batches with current 1, 2, 3 and total 3
                // carrying 100, 100 and 50 points give one set of 250 points on the third call.
                if (current == total) {
                    SampleSet sampleSet = null;
                    // 分批拉取大量数据，将数据聚合
                    for (int i = 0; i < tempSampleSets.size(); i++) {
                        if (i == 0) {
                            sampleSet = tempSampleSets.get(0);
                        } else if (sampleSet != null) {
                            sampleSet.addSampleList(tempSampleSets.get(i).getSamplePoints());
                        } else {
                            sampleSet = tempSampleSets.get(i);
                        }
                    }
                    sampleSets.add(sampleSet);
                    tempSampleSets.clear();
                }
            } else if (status == 8) {
                if (obj instanceof SampleSet) {
                    sampleSets.add((SampleSet) obj);
                }
            } else if (status == 512 && obj instanceof Group) {
                groups.addAll(list);
            }
        }
    }
}
