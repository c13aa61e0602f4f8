/*
 * Reports whether the device has a step sensor. Returns true when SensorManager has a default
 * sensor for either the step counter or the step detector type, and false only when both are
 * missing.
 */
package app.util;

import android.annotation.TargetApi;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Build;

public class SensorSupport {

    @TargetApi(Build.VERSION_CODES.KITKAT)
    public static boolean hasStepSensor(Context context){
        SensorManager sensorManager = (SensorManager)
                context.getSystemService(Context.SENSOR_SERVICE);
        Sensor counterSensor = sensorManager.getDefaultSensor(Sensor.TYPE_STEP_COUNTER);
        Sensor detectorSensor = sensorManager.getDefaultSensor(Sensor.TYPE_STEP_DETECTOR);
        if(detectorSensor == null && counterSensor == null){
            return false;
        }else{
            return true;
        }
    }

}
