/*
 * Offers peripheral and sensor operations as Tasks that run in the background against a remote
 * service proxy. These cover collector queries, saving and deleting peripherals, BLE scans,
 * sample-point registration, custom commands and pending intents. Each background call first runs
 * connectIfNeeded, which reconnects the shared HiHealthKitClient when needed and rebuilds
 * remoteService from queryBinder(3). The call then fails with IllegalStateException if there is
 * still no proxy. The wrappers handed to the remote side are kept in scanCallbacks and
 * sampleListeners, so the same objects can be passed back when a scan ends or a listener
 * unregisters. aab sets remoteService to null, which makes the next call connect again.
 */
package com.huawei.hms.hihealth.internal.activityrecords;

import android.Manifest;
import android.app.PendingIntent;
import android.bluetooth.BluetoothAdapter;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

import androidx.annotation.RequiresPermission;

import com.huawei.hmf.tasks.Task;
import com.huawei.hmf.tasks.Tasks;
import com.huawei.hms.common.ResolvableApiException;
import com.huawei.hms.common.internal.Preconditions;
import com.huawei.hms.hihealth.HiHealthKitClient;
import com.huawei.hms.hihealth.aabo;
import com.huawei.hms.hihealth.aabp;
import com.huawei.hms.hihealth.data.BleDeviceInfo;
import com.huawei.hms.hihealth.data.DataCollector;
import com.huawei.hms.hihealth.data.DataType;
import com.huawei.hms.hihealth.options.BleCommandOptions;
import com.huawei.hms.hihealth.options.BleScanCallback;
import com.huawei.hms.hihealth.options.DataCollectorsOptions;
import com.huawei.hms.hihealth.options.OnSamplePointListener;
import com.huawei.hms.hihealth.options.SensorOptions;
import com.huawei.hms.support.api.client.Status;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

/**
 * Get the controller through getInstance so that all callers share one remoteService and one pair
 * of callback maps.
 */
public class SensorController implements aabp, aabe {
    private static final String TAG = "SensorControllerImpl";

    /**
     * Shared client from HiHealthKitClient.getInstance(). It is used to check the connection
     * state, to connect, and to fetch the binder the proxy is built from.
     */
    public HiHealthKitClient hiHealthKitClient;

    /**
     * remote scan callbacks, keyed by the caller's BleScanCallback
     */
    public ConcurrentHashMap<BleScanCallback, com.huawei.hms.hihealth.options.aaba.aab> scanCallbacks;

    /**
     * remote sample point callbacks registered for each listener
     */
    public ConcurrentHashMap<OnSamplePointListener, List<com.huawei.hms.hihealth.options.aabd.aab>> sampleListeners;
    /**
     * Volatile so that the double-checked locking in getInstance hands other threads a fully
     * constructed controller.
     */
    public static volatile SensorController instance;
    /**
     * Remote proxy built from the client's binder. It is null until connectIfNeeded obtains a
     * binder, and null again after aab clears it. Every remote call in this class goes through it.
     */
    public aabo remoteService;

    /**
     * constructor. listens for service disconnection through a weak reference to this controller.
     */
    public SensorController() {
        // Concurrent maps, because registrations and removals happen inside callables that run on
        // background task threads.
        scanCallbacks = new ConcurrentHashMap<>();
        sampleListeners = new ConcurrentHashMap<>();
        hiHealthKitClient = HiHealthKitClient.getInstance();
        // The listener holds this controller only weakly, so the long-lived shared client's
        // listener does not by itself keep the controller reachable.
        WeakReference<aabe> weakReference = new WeakReference<aabe>(this);
        hiHealthKitClient.addServiceDisconnectedListener(new aabd<>(weakReference));
    }

    public static SensorController getInstance() {
        // The first check skips locking once the instance exists. The second check, inside the
        // lock, stops two threads that both saw null from creating two controllers.
        if (instance == null) {
            synchronized (SensorController.class) {
                if (instance == null) {
                    instance = new SensorController();
                }
            }
        }
        return instance;
    }

    private void connectIfNeeded() {
        com.huawei.hms.hihealth.internal.aabc.aaba();
        // Reconnect only when there is no proxy or the client reports it is not connected;
        // otherwise the cached proxy is reused as is.
        if (remoteService == null || !hiHealthKitClient.isConnected()) {
            hiHealthKitClient.connectToRemote();
            IBinder asBinder = hiHealthKitClient.queryBinder(3);
            // When queryBinder(3) returns null, remoteService is left unchanged. Callers test it
            // for null right after this method returns.
            if (asBinder != null) {
                remoteService = aabo.aab.aab(asBinder);
            }
        }
    }

    /**
     * clean binder.
     */
    @Override
    public void aab() {
        // Clearing the proxy makes the next connectIfNeeded connect again and build a new one from
        // a fresh binder.
        remoteService = null;
        Log.i(TAG, "clearBinder");
    }

    /**
     * Obtain the collector corresponding to the capability from the device
     *
     * @param option option
     * @return Task Task
     */
    public Task<List<DataCollector>> getDataCollectors(final DataCollectorsOptions option) {
        Log.i(TAG, "getDataCollectors BleDeviceInfo enter");
        // Checked on the calling thread, so a null option throws at once instead of failing the
        // returned Task.
        Preconditions.checkNotNull(option);
        return Tasks.callInBackground(new Callable<List<DataCollector>>() {
            @Override
            public List<DataCollector> call() throws RemoteException {
                // Runs on the background thread, so connecting and the remote call never block the
                // caller of getDataCollectors.
                connectIfNeeded();
                if (remoteService == null) {
                    throw new IllegalStateException("the client is not connected");
                }
                // The result list comes straight from the remote call. A RemoteException thrown
                // here fails the Task instead of returning a value.
                return remoteService.aab(option);
            }
        });
    }

    /**
     * Delete a saved peripheral
     *
     * @param bleDeviceInfo bleDeviceInfo
     * @return Task Task
     */
    public Task<Void> deleteDevice(final BleDeviceInfo bleDeviceInfo) {
        Log.i(TAG, "deleteDevice bleDeviceInfo enter");
        Preconditions.checkNotNull(bleDeviceInfo, "bleDeviceInfo Must Not Be Null");
        return Tasks.callInBackground(new Callable<Void>() {
            @Override
            public Void call() throws RemoteException {
                connectIfNeeded();
                if (remoteService == null) {
                    throw new IllegalStateException("the client is not connected");
                }
                // Deletion by object goes through remoteService.aab. The address variant below
                // uses aabc, and saving uses aaba for both forms.
                remoteService.aab(bleDeviceInfo);
                return null;
            }
        });
    }

    /**
     * Delete a saved peripheral
     *
     * @param deviceAddress deviceAddress
     * @return Task Task
     */
    public Task<Void> deleteDeviceByAddress(final String deviceAddress) {
        Log.i(TAG, "deleteDevice deviceAddress enter");
        Preconditions.checkNotNull(deviceAddress, "deviceAddress Must Not Be Null");
        return Tasks.callInBackground(new Callable<Void>() {
            @Override
            public Void call() throws RemoteException {
                connectIfNeeded();
                if (remoteService == null) {
                    throw new IllegalStateException("the client is not connected");
                }
                // Same flow as deleteDevice, but the raw address string is passed to
                // remoteService.aabc, with no Bluetooth check.
                remoteService.aabc(deviceAddress);
                return null;
            }
        });
    }

    /**
     * Save a peripheral
     *
     * @param bleDeviceInfo bleDeviceInfo
     * @return Task
     */
    public Task<Void> saveDevice(final BleDeviceInfo bleDeviceInfo) {
        Log.i(TAG, "saveDevice BleDeviceInfo enter");
        Preconditions.checkNotNull(bleDeviceInfo);
        return Tasks.callInBackground(new Callable<Void>() {
            @Override
            public Void call() throws RemoteException {
                connectIfNeeded();
                if (remoteService == null) {
                    throw new IllegalStateException("the client is not connected");
                }
                // Unlike saveDeviceByAddress, saving by object does not require Bluetooth to be
                // enabled.
                remoteService.aaba(bleDeviceInfo);
                return null;
            }
        });
    }

    /**
     * Save a peripheral
     *
     * @param deviceAddress deviceAddress
     * @return Task
     */
    public Task<Void> saveDeviceByAddress(final String deviceAddress) {
        Log.i(TAG, "saveDevice BleDeviceInfo enter");
        Preconditions.checkNotNull(deviceAddress);
        return Tasks.callInBackground(new Callable<Void>() {
            @Override
            @RequiresPermission(Manifest.permission.BLUETOOTH)
            public Void call() throws RemoteException, ResolvableApiException {
                // This save variant checks Bluetooth first. When the adapter is off, the Task
                // fails with a ResolvableApiException carrying status 50014, before any connection
                // attempt.
                if (!isBluetoothEnabled()) {
                    throw new ResolvableApiException(new Status(50014));
                }
                connectIfNeeded();
                if (remoteService == null) {
                    throw new IllegalStateException("the client is not connected");
                }
                remoteService.aaba(deviceAddress);
                return null;
            }
        });
    }

    /**
     * obtain the saved peripherals
     *
     * @return Task<List < BleDeviceInfo>> Task
     */
    public Task<List<BleDeviceInfo>> getSavedDevices() {
        Log.i(TAG, "getSavedDevices enter");
        return Tasks.callInBackground(new Callable<List<BleDeviceInfo>>() {
            @Override
            public List<BleDeviceInfo> call() throws RemoteException {
                connectIfNeeded();
                if (remoteService == null) {
                    throw new IllegalStateException("the client is not connected");
                }
                // Takes no arguments; the saved-device list is whatever remoteService.aabb
                // returns.
                return remoteService.aabb();
            }
        });
    }

    /**
     * Scan peripherals
     *
     * @param dataTypes List<DataType> data types to scan for
     * @param scanType  int value passed on to the remote scan
     * @param callback  BleScanCallback callback
     * @return Task
     */
    public Task<Void> beginScan(final List<DataType> dataTypes, final int scanType, final BleScanCallback callback) {
        // Rejected up front because the callback becomes a key in scanCallbacks, and
        // ConcurrentHashMap does not accept null keys.
        Preconditions.checkNotNull(callback, "Listener must not be null");
        Log.i(TAG, "beginScan enter");
        return Tasks.callInBackground(new Callable<Void>() {
            @Override
            @RequiresPermission(Manifest.permission.BLUETOOTH)
            public Void call() throws RemoteException, ResolvableApiException {
                // Bluetooth is checked before connecting, so a disabled adapter fails the Task
                // without touching the service.
                if (!isBluetoothEnabled()) {
                    throw new ResolvableApiException(new Status(50014));
                }
                connectIfNeeded();
                // startScan performs the remoteService null check and records the wrapper for this
                // callback.
                startScan(dataTypes, scanType, callback);
                return null;
            }
        });
    }

    @RequiresPermission(Manifest.permission.BLUETOOTH)
    private boolean isBluetoothEnabled() {
        // getDefaultAdapter returns null on hardware without Bluetooth, and this method treats
        // that the same as a disabled adapter.
        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if (bluetoothAdapter == null) {
            return false;
        }
        if (!bluetoothAdapter.isEnabled()) {
            return false;
        }
        return true;
    }

    /**
     * end scan
     *
     * @param callback BleScanCallback callback
     * @return Task
     */
    public Task<Boolean> endScan(final BleScanCallback callback) {
        Log.i(TAG, "endScan enter");
        Preconditions.checkNotNull(callback, "Listener must not be null");
        return Tasks.callInBackground(new Callable<Boolean>() {
            @Override
            @RequiresPermission(Manifest.permission.BLUETOOTH)
            public Boolean call() throws RemoteException, ResolvableApiException {
                // Ending a scan requires Bluetooth to be on, just like beginning one, and fails
                // with the same status.
                if (!isBluetoothEnabled()) {
                    throw new ResolvableApiException(new Status(50014));
                }
                connectIfNeeded();
                if (remoteService == null) {
                    throw new IllegalStateException("the client is not connected");
                }
                // remove both drops the stored wrapper and returns it, so the service receives the
                // same object it was given in startScan. For a callback with no stored wrapper,
                // remove returns null, and null is what gets passed. The result is true whenever
                // the remote call does not throw.
                remoteService.aab(scanCallbacks.remove(callback));
                return true;
            }
        });
    }

    /**
     * register listener to collect data
     *
     * @param sensorOptions     SensorOptions
     * @param samplePointListener OnSamplePointListener samplePointListener
     * @return Task
     */
    public Task<Void> registerOptions(final SensorOptions sensorOptions,
        final OnSamplePointListener samplePointListener) {
        Log.i(TAG, "register options enter");
        Preconditions.checkNotNull(samplePointListener);
        // Both arguments are checked on the caller's thread, before any background work is queued.
        Preconditions.checkNotNull(sensorOptions);
        return Tasks.callInBackground(new Callable<Void>() {
            @Override
            public Void call() throws RemoteException {
                connectIfNeeded();
                // addSamplePointListener checks remoteService, records a fresh wrapper under this
                // listener, then registers that wrapper remotely.
                addSamplePointListener(sensorOptions, samplePointListener);
                return null;
            }
        });
    }

    /**
     * unregister listener
     *
     * @param samplePointListener OnSamplePointListener samplePointListener
     * @return Task
     */
    public Task<Boolean> unregisterListener(final OnSamplePointListener samplePointListener) {
        Preconditions.checkNotNull(samplePointListener);
        Log.i(TAG, "unregister listener enter");
        return Tasks.callInBackground(new Callable<Boolean>() {
            @Override
            public Boolean call() throws RemoteException {
                connectIfNeeded();
                // removeSamplePointListener unregisters every wrapper stored for this listener.
                // The Task yields true once that loop completes without throwing.
                removeSamplePointListener(samplePointListener);
                return true;
            }
        });
    }

    /**
     * send custom command to devices.
     *
     * @param commandOptions BleCommandOptions commandOptions
     * @param onSamplePointListener OnSamplePointListener onSamplePointListener
     * @return Task
     */
    public Task<Void> sendCommand(final BleCommandOptions commandOptions,
        final OnSamplePointListener onSamplePointListener) {
        Log.i(TAG, "sendCommand enter");
        Preconditions.checkNotNull(onSamplePointListener);
        Preconditions.checkNotNull(commandOptions);
        return Tasks.callInBackground(new Callable<Void>() {
            @Override
            public Void call() throws RemoteException {
                connectIfNeeded();
                // The LoggingSamplePointListener built for this command is not stored in
                // sampleListeners, so unregisterListener never passes it to the service.
                sendRemoteCommand(commandOptions, onSamplePointListener);
                return null;
            }
        });
    }

    /**
     * registerPendingIntent
     *
     * @return Task
     */
    public Task<Void> registerPendingIntent(final PendingIntent pendingIntent) {
        Preconditions.checkNotNull(pendingIntent);
        return Tasks.callInBackground(new Callable<Void>() {
            @Override
            public Void call() throws RemoteException {
                connectIfNeeded();
                if (remoteService == null) {
                    throw new IllegalStateException("the client is not connected");
                }
                remoteService.aabb(pendingIntent);
                return null;
            }
        });
    }

    /**
     * registerSensorIntent
     *
     * @return Task
     */
    public Task<Void> registerSensorIntent(final SensorOptions options, final PendingIntent pendingIntent) {
        Preconditions.checkNotNull(pendingIntent);
        Preconditions.checkNotNull(options);
        return Tasks.callInBackground(new Callable<Void>() {
            @Override
            public Void call() throws RemoteException {
                connectIfNeeded();
                if (remoteService == null) {
                    throw new IllegalStateException("the client is not connected");
                }
                // The public SensorOptions are converted into the remote options type before the
                // intent is registered, the same conversion registerOptions uses.
                remoteService.aab(convertOptions(options), pendingIntent);
                return null;
            }
        });
    }

    //
    // @param sensorOptions sensorOptions
    // @return remote sensor options
    //
    private com.huawei.hms.hihealth.options.aabe convertOptions(final SensorOptions sensorOptions) {
        return buildRemoteOptions(sensorOptions);
    }

    //
    // @param sensorOptions sensorOptions
    // @return remote sensor options
    //
    private com.huawei.hms.hihealth.options.aabe buildRemoteOptions(final SensorOptions sensorOptions) {
        // Copies each SensorOptions field into the remote builder. The highest rate, the maximum
        // delivery delay and the collection rate are read in milliseconds and passed with
        // MILLISECONDS, so their values keep their meaning. Example: a collection rate of 2
        // seconds is read as 2000 and passed as 2000 ms.
        com.huawei.hms.hihealth.options.aabe.aaba builder = new com.huawei.hms.hihealth.options.aabe.aaba();
        builder.aab(sensorOptions.getAccuracyLevel());
        builder.aab(sensorOptions.getDataCollector());
        builder.aab(sensorOptions.getDataType());
        builder.aaba(sensorOptions.getHighestRate(TimeUnit.MILLISECONDS), TimeUnit.MILLISECONDS);
        builder.aabb(sensorOptions.getMaxDeliveryDelay(TimeUnit.MILLISECONDS), TimeUnit.MILLISECONDS);
        builder.aab(sensorOptions.getCollectionRate(TimeUnit.MILLISECONDS), TimeUnit.MILLISECONDS);
        builder.aabc(sensorOptions.getOverTime(), TimeUnit.MICROSECONDS);
        // builder.aab() produces the options object that the remote calls receive.
        return builder.aab();
    }

    //
    // @param sensorOptions sensorOptions
    // @param samplePointListener OnSamplePointListener
    //
    private void addSamplePointListener(final SensorOptions sensorOptions,
        final OnSamplePointListener samplePointListener) throws RemoteException {
        // Registration needs a proxy already set by connectIfNeeded; without one it stops here,
        // before any map changes.
        if (remoteService == null) {
            throw new IllegalStateException("the client is not connected");
        }
        boolean isExist = false;
        // A new wrapper is made on every registration, even for a listener already present, so
        // each remote registration has its own object to unregister later.
        SamplePointListenerWrapper callback = new SamplePointListenerWrapper(this, samplePointListener);
        for (Map.Entry<OnSamplePointListener, List<com.huawei.hms.hihealth.options.aabd.aab>> map :
                sampleListeners.entrySet()) {
            // Keys are compared with equals, the same test the map lookup uses, so registering an
            // equal listener again appends to its existing list instead of adding an entry.
            if (samplePointListener.equals(map.getKey())) {
                Log.i(TAG, "register again");
                // Example: registering listener L with two different SensorOptions leaves L mapped
                // to two wrappers, each registered remotely with its own options.
                map.getValue().add(callback);
                isExist = true;
                break;
            }
        }

        // First registration for this listener: start a one-element list holding the new wrapper.
        if (!isExist) {
            List<com.huawei.hms.hihealth.options.aabd.aab> list =
                new ArrayList<com.huawei.hms.hihealth.options.aabd.aab>();
            list.add(callback);
            sampleListeners.put(samplePointListener, list);
        }

        // The wrapper is recorded before this call, so if the remote registration throws, the
        // wrapper still stays in sampleListeners.
        remoteService.aab(buildRemoteOptions(sensorOptions), callback);
    }

    private void removeSamplePointListener(final OnSamplePointListener samplePointListener) throws RemoteException {
        if (remoteService == null) {
            throw new IllegalStateException("the client is not connected");
        }
        List<com.huawei.hms.hihealth.options.aabd.aab> samplePointCallbacks =
            sampleListeners.remove(samplePointListener);
        for (com.huawei.hms.hihealth.options.aabd.aab samplePointCallback : samplePointCallbacks) {
            // Each stored wrapper is unregistered in turn. A RemoteException partway through
            // leaves the later wrappers registered remotely, although the map entry is already
            // gone.
            remoteService.aab(samplePointCallback);
        }
    }

    //
    // @param dataTypes List<DataType>
    // @param scanType int
    // @param callback BleScanCallback
    //
    private void startScan(List<DataType> dataTypes, int scanType, BleScanCallback callback) throws RemoteException {
        if (remoteService == null) {
            throw new IllegalStateException("the client is not connected");
        }

        ScanCallbackWrapper scanCallback = new ScanCallbackWrapper(this, callback);
        // The wrapper is stored only after the remote scan call returns, so a failed start leaves
        // nothing for endScan to find.
        remoteService.aab(dataTypes, scanType, scanCallback);
        // Starting again with the same callback replaces the stored wrapper; endScan then passes
        // only the latest one to the service.
        scanCallbacks.put(callback, scanCallback);
    }

    //
    // @param options BleCommandOptions
    // @param samplePointListener OnSamplePointListener
    //
    private void sendRemoteCommand(BleCommandOptions options, OnSamplePointListener samplePointListener)
        throws RemoteException {
        if (remoteService == null) {
            throw new IllegalStateException("the client is not connected");
        }
        // This wrapper writes an info log line for each incoming sample point, then passes the
        // point to the caller's listener.
        LoggingSamplePointListener callback = new LoggingSamplePointListener(this, samplePointListener);
        remoteService.aab(options, callback);
    }
}
