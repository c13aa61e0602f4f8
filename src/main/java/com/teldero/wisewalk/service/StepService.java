/*
 * Bound Android service that counts steps from a hardware sensor and keeps one database row per
 * day through StepDao. onCreate registers a broadcast receiver, starts sensor setup on a new
 * thread and loads today's row. Each sensor event updates stepCount and writes it back with
 * saveToDb. Date and time broadcasts trigger a save and then a check for a new day. Clients talk
 * to it only through the Messenger binder: message 0 asks for the count, message 2 overwrites it,
 * and both get a reply with what 1.
 */
package com.teldero.wisewalk.service;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;

import androidx.annotation.Nullable;

import com.teldero.wisewalk.model.entity.StepEntity;

import app.db.StepDao;
import app.util.EventTracker;
import app.util.TimeUtil;

public class StepService extends Service implements SensorEventListener {

    /**
     * Today's total, stored as the row's steps value.
     */
    public int stepCount;
    /**
     * Raw counter value at the first reading of the current session; later readings are measured
     * from it.
     */
    public int sessionStartRaw;
    /**
     * Last raw counter value, stored as the row's systemSteps; -1 means today has no reading yet.
     */
    public int lastRawValue;
    /**
     * Session steps already added to stepCount, so each event adds only the new part.
     */
    public int lastDelta;
    public boolean sessionStarted;
    /**
     * Date key of the row now being written; comes from TimeUtil.getToday.
     */
    public static String todayDate;

    public SensorManager sensorManager;
    // 0: 计步传感器（累计值），1: 步行检测传感器（单步）
    public static int stepSensorType = -1;

    public StepDao dbHelper;

    @Nullable
    @Override
    public IBinder onBind(Intent intent){
        // Hands clients the binder of messenger, so every request lands in StepMessageHandler.
        return messenger.getBinder();
    }

    /**
     * The Handler has no Looper argument, so it uses the Looper of the thread that builds the
     * service.
     */
    public Messenger messenger = new Messenger(new StepMessageHandler());

    @Override
    public void onCreate() {
        super.onCreate();
        registerScreenReceiver();
        new Thread(new Runnable() {
            @Override
            public void run() {
                initSensors();
            }
        }).start();
        loadTodayData();
    }

    @Override
    public boolean onUnbind(Intent intent) {
        return super.onUnbind(intent);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        stopForeground(true);
        unregisterReceiver(screenReceiver);
        if (sensorManager != null) {
            sensorManager.unregisterListener(this);
        }
    }


    public BroadcastReceiver screenReceiver;

    /**
     * Screen-off and user-present broadcasts pass the filter but match no case in the switch, so
     * they do nothing.
     */
    public final void registerScreenReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        filter.addAction(Intent.ACTION_SHUTDOWN);
        filter.addAction(Intent.ACTION_USER_PRESENT);
        filter.addAction(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
        filter.addAction(Intent.ACTION_DATE_CHANGED);
        filter.addAction(Intent.ACTION_TIME_CHANGED);
        filter.addAction(Intent.ACTION_TIME_TICK);

        screenReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                switch (action) {
                    case Intent.ACTION_SHUTDOWN:
                    case Intent.ACTION_CLOSE_SYSTEM_DIALOGS:
                        saveToDb();
                        break;
                    // Saving before checkDate makes the old day's row get its final count before
                    // loadTodayData changes todayDate; TIME_TICK repeats this every minute.
                    case Intent.ACTION_DATE_CHANGED:
                    case Intent.ACTION_TIME_CHANGED:
                    case Intent.ACTION_TIME_TICK:
                        saveToDb();
                        checkDate();
                        break;
                }
            }
        };

        registerReceiver(screenReceiver, filter);
    }

    /**
     * Uses the cumulative counter when it exists, otherwise the single-step detector; with
     * neither, nothing is registered.
     */
    public final void registerSensorListener() {
        Sensor stepCounter = sensorManager.getDefaultSensor(Sensor.TYPE_STEP_COUNTER);
        Sensor stepDetector = sensorManager.getDefaultSensor(Sensor.TYPE_STEP_DETECTOR);

        if (stepCounter != null) {
            stepSensorType = 0;
            sensorManager.registerListener(this, stepCounter, SensorManager.SENSOR_DELAY_NORMAL);
        } else if (stepDetector != null) {
            stepSensorType = 1;
            sensorManager.registerListener(this, stepDetector, SensorManager.SENSOR_DELAY_NORMAL);
        }
    }

    public final void initSensors() {
        if (sensorManager != null) sensorManager = null;
        sensorManager = (SensorManager) this.getSystemService(SENSOR_SERVICE);
        // Both step sensor types arrive in API 19, so older devices register no listener.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            registerSensorListener();
        }
    }


    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * Reads today's row, or starts at zero with lastRawValue -1. saveToDb then inserts the row if
     * it is missing. Example: a stored row with 500 steps and system value 10000, followed by a
     * first reading of 10300, gives 800.
     */
    public final void loadTodayData(){
        todayDate = TimeUtil.getToday();
        dbHelper = new StepDao(this.getApplicationContext());

        StepEntity stepEntity = dbHelper.query(todayDate);
        if (stepEntity == null) {
            stepCount = 0;
            lastRawValue = -1;
        } else {
            stepCount = Integer.parseInt(stepEntity.getSteps());
            lastRawValue = Integer.parseInt(stepEntity.getSystemSteps());
        }
        saveToDb();

        sessionStarted = false;
        // The first counter reading overwrites this value, because sessionStarted is false.
        sessionStartRaw = stepCount;
        lastDelta = 0;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // Counter branch. The first reading of a session bridges the gap since lastRawValue: a
        // rise adds the difference, and a drop below it adds the whole raw value. With
        // lastRawValue -1, the reading only becomes the baseline. Example: last 10000 and a
        // reading of 150 adds 150.
        if (stepSensorType == 0) {
            int rawValue = (int) event.values[0];

            if (!sessionStarted) {
                sessionStarted = true;
                sessionStartRaw = rawValue;

                if (lastRawValue != -1) {
                    if (rawValue >= lastRawValue) {
                        stepCount += (rawValue - lastRawValue);
                    } else {
                        stepCount += rawValue;
                    }
                }
            } else {
                // Example: start 10300 and lastDelta 0, then a reading of 10320 adds 20 and sets
                // lastDelta to 20, and a reading of 10325 adds 5.
                int sessionStepCount = rawValue - sessionStartRaw;
                stepCount += (sessionStepCount - lastDelta);
                lastDelta = sessionStepCount;
            }

            lastRawValue = rawValue;
        } else if (stepSensorType == 1) {
            // Detector branch: each event with value 1.0 counts one step.
            if (event.values[0] == 1.0) {
                stepCount++;
            }
        }

        // Runs on every event, so the database gets a query and a write each time.
        saveToDb();
    }

    public final void checkDate() {
        String today = TimeUtil.getToday();
        // When the day has changed, the reload gives the new day a fresh row with lastRawValue -1,
        // so its first reading only sets the baseline.
        if (!todayDate.equals(today)) {
            loadTodayData();
        }
    }

    /**
     * Inserts or updates the row for todayDate, storing stepCount and lastRawValue as strings.
     */
    public final void saveToDb() {
        StepEntity entity = dbHelper.query(todayDate);
        if (entity == null) {
            entity = new StepEntity();
            entity.setCurDate(todayDate);
            entity.setSteps(String.valueOf(stepCount));
            entity.setSystemSteps(String.valueOf(lastRawValue));
            dbHelper.insert(entity);
        } else {
            entity.setSteps(String.valueOf(stepCount));
            entity.setSystemSteps(String.valueOf(lastRawValue));
            dbHelper.update(entity);
        }
    }

    public class StepMessageHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            Message replyMsg;
            Bundle data;
            // Case 0 replies with the current count under the key steps. Case 2 reads a new count
            // under the key step, saves it, resets the session so the next counter reading is
            // bridged from lastRawValue, and replies with what 1.
            switch (msg.what) {
                case 0:
                    try {
                        Messenger messenger = msg.replyTo;
                        replyMsg = Message.obtain(null, 1);
                        data = new Bundle();
                        data.putInt("steps", stepCount);
                        replyMsg.setData(data);
                        messenger.send(replyMsg);
                    } catch (RemoteException e) {
                    }
                    break;
                case 2:
                    Bundle bundle = msg.getData();
                    stepCount = bundle.getInt("step");
                    saveToDb();
                    sessionStarted = false;
                    sessionStartRaw = stepCount;
                    lastDelta = 0;

                    try {
                        Messenger messenger = msg.replyTo;
                        replyMsg = Message.obtain(null, 1);
                        data = new Bundle();
                        data.putInt("steps", stepCount);
                        replyMsg.setData(data);
                        messenger.send(replyMsg);
                    } catch (RemoteException e) {
                    } catch (Exception e) {
                    }
                    break;
                default:
                    super.handleMessage(msg);
                    break;
            }
        }
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        // Logs a bbw_end event stamped with the current time in milliseconds before the default
        // handling runs.
        EventTracker.getInstance(this).trackEvent("1001", "bbw_end",
                System.currentTimeMillis() + "", null, null, null, null, null);
        super.onTaskRemoved(rootIntent);
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
