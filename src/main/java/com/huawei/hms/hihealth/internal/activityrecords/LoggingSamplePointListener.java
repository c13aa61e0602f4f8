/*
 * Passes each sample point from the remote side to the caller's OnSamplePointListener, after
 * writing an info log line. SensorController makes one of these for each custom command it sends,
 * so the command's results reach that listener.
 */
package com.huawei.hms.hihealth.internal.activityrecords;

import android.util.Log;

import com.huawei.hms.hihealth.data.SamplePoint;
import com.huawei.hms.hihealth.options.OnSamplePointListener;

public class LoggingSamplePointListener extends com.huawei.hms.hihealth.options.aabd.aab {
    private static final String TAG = "SensorControllerImpl";
    public final OnSamplePointListener listener;

    public LoggingSamplePointListener(SensorController controller, OnSamplePointListener listener) {
        this.listener = listener;
    }

    @Override
    public void onSamplePoint(SamplePoint samplePoint) {
        Log.i(TAG, "onSamplePoint enter");
        listener.onSamplePoint(samplePoint);
    }
}
