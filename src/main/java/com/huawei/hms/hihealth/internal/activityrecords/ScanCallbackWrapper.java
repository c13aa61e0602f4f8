/*
 * Connects the remote scan callback to a caller's BleScanCallback. aabb passes each discovered
 * device to onDeviceDiscover, and aabe signals onScanEnd. SensorController keeps one wrapper per
 * callback for endScan.
 */
package com.huawei.hms.hihealth.internal.activityrecords;

import com.huawei.hms.hihealth.data.BleDeviceInfo;
import com.huawei.hms.hihealth.options.BleScanCallback;

public class ScanCallbackWrapper extends com.huawei.hms.hihealth.options.aaba.aab {
    public final BleScanCallback callback;

    public ScanCallbackWrapper(SensorController controller, BleScanCallback callback) {
        this.callback = callback;
    }

    @Override
    public void aabb(BleDeviceInfo bleDeviceInfo) {
        callback.onDeviceDiscover(bleDeviceInfo);
    }

    @Override
    public void aabe() {
        callback.onScanEnd();
    }
}
