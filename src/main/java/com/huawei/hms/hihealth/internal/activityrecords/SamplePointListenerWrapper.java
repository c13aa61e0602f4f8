/*
 * Adapts a caller's OnSamplePointListener to the remote callback type so the service can deliver
 * sample points. SensorController stores each wrapper so it can unregister it later.
 */
package com.huawei.hms.hihealth.internal.activityrecords;

import com.huawei.hms.hihealth.data.SamplePoint;
import com.huawei.hms.hihealth.options.OnSamplePointListener;

public class SamplePointListenerWrapper extends com.huawei.hms.hihealth.options.aabd.aab {
    public final OnSamplePointListener listener;

    public SamplePointListenerWrapper(SensorController controller, OnSamplePointListener listener) {
        this.listener = listener;
    }

    @Override
    public void onSamplePoint(SamplePoint samplePoint) {
        listener.onSamplePoint(samplePoint);
    }
}
