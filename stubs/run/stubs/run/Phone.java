// Stand-in for the phone and its user: starts the backend stand-in, launches the app under Robolectric
// as Android would (the Application, then the manifest's launcher), runs the user's steps and prints
// the screen after each one (foreground activity, dialog, toast, visible views) with a PNG of it.
package stubs.run;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.DownloadManager;
import android.app.Service;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.bumptech.glide.request.target.ViewTarget;
import com.mob.pushsdk.MobPush;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import app.config.AppConfig;
import app.config.PrefKeys;
import app.net.ApiClient;
import app.net.RewardAdManager;
import app.net.RewardVideoManager;
import app.net.UserCache;
import app.util.EventTracker;
import app.util.PrefHelper;
import stubs.run.backend.Backend;

/**
 * mvn -q test-compile exec:exec@start -Dsteps="wait:3; tap:#some_id; tap:Some text; type:#field=text; back"
 * Steps are separated by ';': tap:#id or tap:text, type:#id=text, back, wait:seconds, walk:steps, swipe, swipe:down, push:text, elsewhere.
 */
@RunWith(RobolectricTestRunner.class)
public class Phone {
    private static final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    private static final List<Activity> history = new ArrayList<>();
    private static final List<ActivityController<? extends Activity>> stopped = new ArrayList<>();
    private static final Map<String, ServiceController<? extends Service>> services = new HashMap<>();
    private static float walked;
    private static final Set<ServiceController<? extends Service>> created = new HashSet<>();
    private static int toasts;
    private static long downloads;
    private static int shot;

    public static void main(String[] args) {
        System.setProperty("phone.steps", args.length > 0 ? args[0] : "");
        Result result = new JUnitCore().run(Phone.class);
        for (Failure failure : result.getFailures()) {
            System.err.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void run() throws Exception {
        launch();
        print("launch");
        settle(3000);
        print("start (3 s later)");
        for (String step : System.getProperty("phone.steps", "").split(";")) {
            if (!step.trim().isEmpty()) {
                step(step.trim());
                print(step.trim());
            }
        }
    }

    /** Starts the backend stand-in, then the launcher activity found in the manifest; time stands still until settle. */
    public static Activity launch() {
        Backend.start();
        // Frames come as time passes, as on a phone, so an animation that restarts itself when it
        // ends cannot hold the main looper.
        ShadowChoreographer.setPaused(true);
        // a phone that has been on for an hour, not one booted a moment ago
        ShadowSystemClock.advanceBy(Duration.ofHours(1));
        stack.clear();
        history.clear();
        away = null;
        stopped.clear();
        Application app = RuntimeEnvironment.getApplication();
        // the phone has a step counter, and the app's services are there to be started or bound
        shadowOf((SensorManager) app.getSystemService(Context.SENSOR_SERVICE)).addSensor(ShadowSensor.newInstance(Sensor.TYPE_STEP_COUNTER));
        walked = 0;
        // Android numbers downloads from 1 (Robolectric from 0)
        downloads = 0;
        try {
            Field counter = ShadowDownloadManager.class.getDeclaredField("queueCounter");
            counter.setAccessible(true);
            counter.setLong(null, 0);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        services.clear();
        created.clear();
        try {
            for (ServiceInfo info : app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_SERVICES).services) {
                Intent intent = new Intent().setClassName(app, info.name);
                ServiceController<? extends Service> c = Robolectric.buildService(Class.forName(info.name).asSubclass(Service.class), intent);
                services.put(info.name, c);
                // The service's onBind runs on an instance whose onCreate has not run, and only
                // once, when the phone starts; Android creates a service before binding it and
                // calls onBind when a client binds.
                shadowOf(app).setComponentNameAndServiceForBindService(intent.getComponent(), c.get().onBind(intent));
            }
        } catch (PackageManager.NameNotFoundException | ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        ResolveInfo info = app.getPackageManager().queryIntentActivities(main, 0).get(0);
        main.setClassName(app, info.activityInfo.name).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        start(main);
        return top();
    }

    /** The activity that another app covers, or null. */
    private static ActivityController<? extends Activity> away;

    /** AppConfig's settings as a fresh process has them. */
    private static final Map<Field, Object> freshConfig = new HashMap<>();

    /**
     * The app's process ends. Robolectric keeps static fields from one test to the next, so what a
     * process starts afresh is reset here: Glide's once-per-process view tag, AppConfig's settings
     * (read once from the copy outside Robolectric's sandbox, which the app never touched) and the
     * token ApiClient holds.
     */
    public static void quit() {
        stack.clear();
        try {
            Field used = ViewTarget.class.getDeclaredField("isTagUsedAtLeastOnce");
            used.setAccessible(true);
            used.setBoolean(null, false);
            if (freshConfig.isEmpty()) {
                for (Field field : Class.forName(AppConfig.class.getName(), true, ClassLoader.getSystemClassLoader()).getDeclaredFields()) {
                    int mod = field.getModifiers();
                    field.setAccessible(true);
                    Object value = Modifier.isStatic(mod) && !Modifier.isFinal(mod) ? field.get(null) : field;
                    if (value == null || value.getClass().getClassLoader() == null && value != field) {
                        Field ours = AppConfig.class.getDeclaredField(field.getName());
                        ours.setAccessible(true);
                        freshConfig.put(ours, value);
                    }
                }
            }
            for (Map.Entry<Field, Object> entry : freshConfig.entrySet()) {
                entry.getKey().set(null, entry.getValue() instanceof List ? new ArrayList<>((List<?>) entry.getValue()) : entry.getValue());
            }
            Field token = ApiClient.class.getDeclaredField("token");
            token.setAccessible(true);
            token.set(null, null);
            // the session kept in memory, the event tracker bound to the old process's database,
            // and the reward-video managers with the ad they picked
            for (Class<?> single : new Class<?>[] {UserCache.class, EventTracker.class, RewardAdManager.class, RewardVideoManager.class}) {
                Field instance = single.getDeclaredField("instance");
                instance.setAccessible(true);
                instance.set(null, null);
            }
            // the push receivers the old process's activities added
            Field receivers = MobPush.class.getDeclaredField("receivers");
            receivers.setAccessible(true);
            ((List<?>) receivers.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Lets time pass, on the main looper and for the app's own threads and timers alike. */
    public static void settle(long millis) {
        for (long t = 0; t <= millis; t += 100) {
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            follow();
        }
    }

    /** The activity in front, or null. */
    public static Activity top() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).get();
    }

    /** The activity that followed the launcher's, or null. */
    public static Activity shell() {
        return history.size() < 2 ? null : history.get(1);
    }

    /** Starts the activities the app asked for and drops the finished ones. */
    private static void follow() {
        Intent next;
        while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            if (next.getComponent() != null) {
                start(next);
            } else if (PackageManager.ACTION_REQUEST_PERMISSIONS.equals(next.getAction()) && top() != null
                    && shadowOf(top()).getLastRequestedPermission() != null) {
                // the user allows what the app asks for
                ShadowActivity.PermissionsRequest asked = shadowOf(top()).getLastRequestedPermission();
                // Every permission asked for is granted at once without a dialog, and the result
                // array holds only zeros, which is PERMISSION_GRANTED for each; on Android the
                // user sees a prompt and may deny some or all.
                shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked.requestedPermissions);
                System.out.println("(the user allows " + String.join(", ", asked.requestedPermissions) + ")");
                top().onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[asked.requestedPermissions.length]);
            } else if (Intent.ACTION_PICK.equals(next.getAction()) && top() != null) {
                // the user picks the picture in the phone's gallery
                System.out.println("(the user picks " + Gallery.PICTURE + " in the gallery)");
                // Any pick intent, whatever type it asks for, always comes back RESULT_OK with the
                // same single picture; on Android the user may cancel, which gives
                // RESULT_CANCELED, or pick something else.
                shadowOf(top()).receiveResult(next, Activity.RESULT_OK, new Intent().setData(Gallery.picture()));
            } else if (Intent.ACTION_VIEW.equals(next.getAction()) && away == null && top() != null) {
                // another app (the browser) comes to the front; back returns to this one
                System.out.println("(another app opens " + next.getData() + "; back returns)");
                away = stack.get(stack.size() - 1).pause().stop();
            } else {
                // Other implicit intents only print a line and nothing starts; Android resolves
                // them to a matching activity or throws ActivityNotFoundException when none
                // matches.
                System.out.println("(the app asked Android for " + next + ")");
            }
        }
        Intent service;
        while ((service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
            ServiceController<? extends Service> c = service.getComponent() == null ? null : services.get(service.getComponent().getClassName());
            if (c != null) {
                // created on its first start, as Android does
                (created.add(c) ? c.create() : c).startCommand(0, created.size());
            }
        }
        download();
        for (int i = stack.size() - 1; i >= 0; i--) {
            Activity a = stack.get(i).get();
            if (a.isFinishing() || a.isDestroyed()) {
                ActivityController<? extends Activity> gone = stack.remove(i);
                if (!a.isDestroyed()) {
                    gone.pause().stop().destroy();
                }
                if (i == stack.size() && !stack.isEmpty()) {
                    ActivityController<? extends Activity> below = stack.get(stack.size() - 1);
                    try {
                        // the finished activity's result, where it was started for one
                        shadowOf(below.get()).receiveResult(a.getIntent(), shadowOf(a).getResultCode(), shadowOf(a).getResultIntent());
                    } catch (RuntimeException notForResult) {
                        // started with startActivity: no result to hand back
                    }
                    (stopped.remove(below) ? below.restart() : below).resume();
                }
            }
        }
    }

    /** Fetches what the app asked DownloadManager for, then tells the app as Android does. */
    private static void download() {
        Application app = RuntimeEnvironment.getApplication();
        DownloadManager.Request request;
        while ((request = shadowOf((DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE)).getRequest(downloads + 1)) != null) {
            ShadowDownloadManager.ShadowRequest asked = Shadow.extract(request);
            File file = new File(asked.getDestination().getPath());
            file.getParentFile().mkdirs();
            // The file is fetched at once on the calling thread while the app waits inside follow,
            // with no running or paused state in between; Android's DownloadManager fetches in the
            // background and reports progress in its own database.
            try (InputStream in = new URL(asked.getUri().toString()).openStream()) {
                Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
                asked.setStatus(DownloadManager.STATUS_SUCCESSFUL);
                System.out.println("(Android downloaded " + asked.getUri() + " to " + file + ")");
            } catch (IOException e) {
                asked.setStatus(DownloadManager.STATUS_FAILED);
                System.out.println("(Android could not download " + asked.getUri() + ": " + e + ")");
            }
            Intent done = new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, ++downloads);
            // Android hands a receiver the context that registered it, an activity's where an activity did
            for (ShadowApplication.Wrapper receiver : new ArrayList<>(shadowOf(app).getRegisteredReceivers())) {
                if (receiver.getIntentFilter().hasAction(done.getAction())) {
                    // onReceive is called directly, right after the fetch and only for receivers
                    // registered through the application, with no permission check; Android
                    // delivers the broadcast later on the receiver's main thread.
                    receiver.getBroadcastReceiver().onReceive(registeredBy(receiver.getContext()), done);
                }
            }
        }
    }

    /** The activity whose context this is, else the context itself. */
    private static Context registeredBy(Context context) {
        for (ActivityController<? extends Activity> c : stack) {
            for (Context base = c.get(); base instanceof ContextWrapper; base = ((ContextWrapper) base).getBaseContext()) {
                if (((ContextWrapper) base).getBaseContext() == context) {
                    return c.get();
                }
            }
        }
        return context;
    }

    @SuppressWarnings("unchecked")
    private static void start(Intent intent) {
        try {
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            if (!stack.isEmpty()) {
                stack.get(stack.size() - 1).pause();
            }
            ActivityController<? extends Activity> c = Robolectric.buildActivity(type, intent).setup();
            // its first frame, before anything covers it
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (!stack.isEmpty() && !c.get().getWindow().isFloating()) {
                stopped.add(stack.get(stack.size() - 1).stop());
            }
            stack.add(c);
            history.add(c.get());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The phone's gallery: one picture, a screenshot of a step count, found by its file path as MediaStore finds it. */
    public static class Gallery extends ContentProvider {
        public static final File PICTURE = new File(System.getProperty("java.io.tmpdir"),
                "phone-gallery-" + ProcessHandle.current().pid() + "/steps.png");

        static Uri picture() {
            Robolectric.buildContentProvider(Gallery.class).create(MediaStore.AUTHORITY);
            if (!PICTURE.isFile()) {
                Bitmap shot = Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(shot);
                canvas.drawColor(Color.WHITE);
                Paint paint = new Paint();
                paint.setTextSize(96);
                canvas.drawText("12345 steps", 120, 640, paint);
                // a photo's grain, so that it is as large as a real screenshot
                java.util.Random grain = new java.util.Random(1);
                for (int y = 0; y < 1280; y += 2) {
                    for (int x = 0; x < 720; x += 2) {
                        shot.setPixel(x, y, grain.nextInt() | 0xff000000);
                    }
                }
                PICTURE.getParentFile().mkdirs();
                PICTURE.getParentFile().deleteOnExit();
                PICTURE.deleteOnExit();
                try (OutputStream out = new FileOutputStream(PICTURE)) {
                    shot.compress(Bitmap.CompressFormat.PNG, 100, out);
                } catch (java.io.IOException e) {
                    throw new IllegalStateException(e);
                }
            }
            return ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 1);
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Whatever the uri, selection, arguments or order, the cursor always holds exactly one
            // row, with the picture's path in the DATA column and null in every other requested
            // column; MediaStore fills each column from its records and filters rows by the
            // selection. A null projection, which MediaStore answers with all columns, fails here.
            MatrixCursor cursor = new MatrixCursor(projection);
            Object[] row = new Object[projection.length];
            for (int i = 0; i < projection.length; i++) {
                row[i] = MediaStore.MediaColumns.DATA.equals(projection[i]) ? PICTURE.getPath() : null;
            }
            cursor.addRow(row);
            return cursor;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public String getType(Uri uri) {
            // Every uri gets image/png, even one that names no picture; MediaStore answers with
            // the stored item's own type.
            return "image/png";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // Nothing is stored and null comes back; MediaStore would add a row and return its
            // uri.
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            // Always 0, and nothing is removed; MediaStore gives the number of rows deleted.
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            // Always 0, and nothing changes; MediaStore gives the number of rows updated.
            return 0;
        }
    }

    private static View screen() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            return dialog.getWindow().getDecorView();
        }
        return top() == null ? null : top().getWindow().getDecorView();
    }

    /** Runs one step: tap:#id, tap:text, type:#id=text (<sms> for the last SMS code), back, wait:seconds, walk:steps, swipe, swipe:down, push:text, elsewhere. */
    public static void step(String step) {
        if (step.equals("back") && away != null) {
            away.restart().resume();
            away = null;
        } else if (step.equals("back")) {
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != null && dialog.isShowing()) {
                dialog.onBackPressed();
            } else {
                // Back goes only to the top activity as a key press, never to a dialog shown by
                // another window or to the system; an activity that finishes on it is dropped
                // later, by follow during settle.
                top().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
                top().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
            }
        } else if (step.startsWith("walk:")) {
            // the step counter reports its count since the phone's start: where it stood, then after the walk
            SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
            Sensor counter = sensors.getDefaultSensor(Sensor.TYPE_STEP_COUNTER);
            shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(counter, new float[] {walked}).build(), counter);
            walked += Integer.parseInt(step.substring(5));
            shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(counter, new float[] {walked}).build(), counter);
        } else if (step.equals("swipe") || step.equals("swipe:down")) {
            // a finger drags the screen up from its lower quarter to its upper quarter (or down), stops, then lets go
            View root = top().getWindow().getDecorView();
            long at = SystemClock.uptimeMillis();
            boolean down = step.endsWith("down");
            float x = root.getWidth() / 2f, from = root.getHeight() * (down ? 1 : 3) / 4f, to = root.getHeight() * (down ? 3 : 1) / 4f;
            for (int i = 0; i <= 12; i++) {
                int action = i == 0 ? MotionEvent.ACTION_DOWN : i == 12 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
                float y = i >= 10 ? to : from + (to - from) * i / 10;
                // Every event carries one pointer, no pressure or size, and one fixed x; a real
                // finger drifts sideways and reports those values.
                top().dispatchTouchEvent(MotionEvent.obtain(at, SystemClock.uptimeMillis(), action, x, y, 0));
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(i < 10 ? 20 : 100));
            }
        } else if (step.startsWith("push:")) {
            // the push service sends the app a custom message
            MobPush.deliver(RuntimeEnvironment.getApplication(), step.substring(5));
        } else if (step.equals("elsewhere")) {
            // the account signed in here signs in on another phone
            Backend.signInElsewhere(PrefHelper.getStringPref(RuntimeEnvironment.getApplication(), PrefKeys.ACCESS_TOKEN, ""));
        } else if (step.startsWith("wait:")) {
            settle((long) (Double.parseDouble(step.substring(5)) * 1000));
            return;
        } else if (step.startsWith("type:")) {
            String[] parts = step.substring(5).split("=", 2);
            // <sms> stands for the code in the SMS the phone received last
            View field = touchable(parts[0]);
            if (field == null) {
                System.out.println("(nothing on the screen to type into for " + step + ")");
                return;
            }
            ((EditText) field).setText(parts[1].replace("<sms>", Backend.lastSms));
        } else if (step.startsWith("tap:")) {
            View shown = touchable(step.substring(4));
            if (shown == null) {
                System.out.println("(nothing on the screen to tap for " + step + ")");
                return;
            }
            View view = control(shown);
            if (!view.isEnabled()) {
                System.out.println("(" + step + ": the control is disabled, nothing happens)");
                return;
            }
            view.performClick();
        } else {
            throw new IllegalArgumentException("unknown step: " + step);
        }
        settle(1000);
    }

    /** Swipes up, then down, as a user looking for it does, until the view with that #id or text shows on the screen. */
    public static void swipeTo(String what) {
        for (int i = 0; i < 20 && touchable(what) == null; i++) {
            step(i < 10 ? "swipe" : "swipe:down");
        }
    }

    /** A visible view by #id name or by its text. */
    public static View find(View v, String what) {
        List<View> found = new ArrayList<>();
        findAll(v, what, found);
        return found.isEmpty() ? null : found.get(0);
    }

    private static void findAll(View v, String what, List<View> found) {
        if (v == null || v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (what.startsWith("#") ? what.substring(1).equals(idName(v))
                : v instanceof TextView && what.equals(((TextView) v).getText().toString())) {
            found.add(v);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                findAll(((ViewGroup) v).getChildAt(i), what, found);
            }
        }
    }

    /** The view with that #id or text (#id[2]: the second such) that shows on the screen with its control uncovered, or null. */
    private static View touchable(String what) {
        Matcher which = Pattern.compile("(.*?)(?:\\[(\\d+)])?", Pattern.DOTALL).matcher(what);
        which.matches();
        int nth = which.group(2) == null ? 1 : Integer.parseInt(which.group(2));
        List<View> found = new ArrayList<>();
        findAll(screen(), which.group(1), found);
        for (View view : found) {
            if (finger(view, control(view)) && --nth == 0) {
                return view;
            }
        }
        return null;
    }

    /** What a finger on the view taps: the view, or for a label the clickable view around it. */
    private static View control(View view) {
        while (!view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        return view;
    }

    /** The part of the view that shows inside its window, or null when none does. */
    private static Rect shown(View v) {
        Rect r = new Rect();
        View root = v.getRootView();
        return v.isShown() && v.getGlobalVisibleRect(r) && r.intersect(0, 0, root.getWidth(), root.getHeight()) ? r : null;
    }

    /** Whether a finger on the part of the view that shows gets the control somewhere, not covered all over by other views. */
    private static boolean finger(View view, View control) {
        Rect r = shown(view);
        for (int i = 0; r != null && i < 25; i++) {
            // the middle first, then a grid over the rest
            int x = i == 0 ? r.centerX() : r.left + (r.width() * (i % 5 * 2 + 1)) / 10;
            int y = i == 0 ? r.centerY() : r.top + (r.height() * (i / 5 * 2 + 1)) / 10;
            if (touched(view.getRootView(), x, y) == control) {
                return true;
            }
        }
        return false;
    }

    /** The view that takes a touch at x, y: as Android hands it on, the front-most clickable one there. */
    private static View touched(View v, int x, int y) {
        Rect r = shown(v);
        if (r == null || !r.contains(x, y)) {
            return null;
        }
        if (v instanceof ViewGroup) {
            List<View> children = new ArrayList<>();
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                children.add(((ViewGroup) v).getChildAt(i));
            }
            // drawn last, or raised highest, is in front
            children.sort((a, b) -> Float.compare(a.getZ(), b.getZ()));
            for (int i = children.size() - 1; i >= 0; i--) {
                View hit = touched(children.get(i), x, y);
                if (hit != null) {
                    return hit;
                }
            }
        }
        return v.isClickable() || v.isLongClickable() ? v : null;
    }

    private static String idName(View v) {
        try {
            return v.getId() == View.NO_ID ? null : v.getResources().getResourceEntryName(v.getId());
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static void print(String step) throws Exception {
        System.out.println("== after " + step + ": " + (top() == null ? "no activity" : top().getClass().getName()));
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("  dialog:");
        }
        if (ShadowToast.shownToastCount() > toasts) {
            toasts = ShadowToast.shownToastCount();
            System.out.println("  toast: " + ShadowToast.getTextOfLatestToast());
        }
        View root = screen();
        if (root != null) {
            dump(root, "  ");
            File png = new File("target/screens/" + (++shot) + ".png").getAbsoluteFile();
            png.getParentFile().mkdirs();
            Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            try (OutputStream out = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("  screenshot: " + png);
        }
    }

    private static void dump(View v, String indent) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        String id = idName(v);
        String text = v instanceof TextView ? ((TextView) v).getText().toString() : "";
        if (id != null || !text.isEmpty()) {
            System.out.println(indent + v.getClass().getSimpleName() + (id == null ? "" : " #" + id)
                    + (text.isEmpty() ? "" : ": \"" + text.replace('\n', ' ') + "\"")
                    + (shown(v) == null ? "  (off the screen)" : v.isClickable() && !finger(v, v) ? "  (covered)" : ""));
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                dump(((ViewGroup) v).getChildAt(i), indent + "  ");
            }
        }
    }
}
