/*
 * Buffers analytics events in a local database and uploads them in batches as one signed JSON
 * request. Every public logging method funnels into logEventWithExtras. That method stores the
 * event and starts uploadEvents once the running count reaches 30 or one of four fixed tags
 * arrives. While an upload is in flight, the uploading flag diverts new events to pendingEvents,
 * so the database holds only rows that belong to the current batch. The result callbacks then move
 * pending events back into the database and clear the flag. One process-wide instance comes from
 * getInstance or with.
 */
package app.util;

import android.content.Context;

import app.db.CollectDao;
import app.net.ApiClient;
import app.sleep.observer.ResultObserver;

import com.google.gson.Gson;
import com.teldero.wisewalk.model.entity.BaseEntity;
import com.teldero.wisewalk.model.entity.StatusEntity;
import com.teldero.wisewalk.model.entity.CollectEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;
import okhttp3.MediaType;
import okhttp3.RequestBody;

public class EventTracker {

    /**
     * Marked volatile so the double-checked locking in getInstance never hands another thread a
     * partly built instance.
     */
    public static volatile EventTracker instance;
    public CollectDao database;
    // Events logged while an upload is running; stored once it finishes
    public ArrayList<CollectEntity> pendingEvents;
    /**
     * Counts events since the last successful upload, seeded from the rows already stored so that
     * a restart keeps counting toward the batch threshold.
     */
    public int eventCount = 0;
    /**
     * True from the start of uploadEvents until a result callback runs; it decides whether new
     * events go to the database or to pendingEvents.
     */
    public boolean uploading;
    public CompositeDisposable compositeDisposable;

    /**
     * Only the first context passed to getInstance reaches this constructor; later contexts are
     * ignored.
     */
    public EventTracker(Context context) {
        database = new CollectDao(context);
        eventCount = database.queryAll().size();
        pendingEvents = new ArrayList<>();
    }

    public static EventTracker getInstance(Context context) {
        if (instance == null) {
            synchronized (EventTracker.class) {
                if (instance == null) {
                    instance = new EventTracker(context);
                }
            }
        }
        return instance;
    }

    public static EventTracker with(Context context) {
        return getInstance(context);
    }

    // The names below are the ones the screens call: an 8-argument form logs like logEvent, a
    // 10-argument form like logEventWithExtras.
    public void report(String opCode, String module, String timestamp, String loginType, String goodId, String orderId, String activitiesName, String rewardId) {
        logEvent(opCode, module, timestamp, loginType, goodId, orderId, activitiesName, rewardId);
    }

    public void report(String opCode, String module, String timestamp, String loginType, String goodId, String orderId, String activitiesName, String rewardId, String adId, String callbackType) {
        logEventWithExtras(opCode, module, timestamp, loginType, goodId, orderId, activitiesName, rewardId, adId, callbackType);
    }

    public void track(String opCode, String module, String timestamp, String loginType, String goodId, String orderId, String activitiesName, String rewardId) {
        logEvent(opCode, module, timestamp, loginType, goodId, orderId, activitiesName, rewardId);
    }

    public void track(String opCode, String module, String timestamp, String loginType, String goodId, String orderId, String activitiesName, String rewardId, String adId, String callbackType) {
        logEventWithExtras(opCode, module, timestamp, loginType, goodId, orderId, activitiesName, rewardId, adId, callbackType);
    }

    public void trackEvent(String opCode, String module, String timestamp, String loginType, String goodId, String orderId, String activitiesName, String rewardId) {
        logEvent(opCode, module, timestamp, loginType, goodId, orderId, activitiesName, rewardId);
    }

    /**
     * activitiesName goes through String.valueOf, so a null arrives as the text "null".
     */
    public void trackEvent(String opCode, String module, String timestamp, String loginType, String goodId, String orderId, Object activitiesName, String rewardId) {
        logEvent(opCode, module, timestamp, loginType, goodId, orderId, String.valueOf(activitiesName), rewardId);
    }

    public void trackEvent(String opCode, String module, String timestamp, String loginType, String goodId, String orderId, String activitiesName, String rewardId, String adId, String callbackType) {
        logEventWithExtras(opCode, module, timestamp, loginType, goodId, orderId, activitiesName, rewardId, adId, callbackType);
    }

    public void onEvent(String opCode, String module, String timestamp, String loginType, String goodId, String orderId, String activitiesName, String rewardId) {
        logEvent(opCode, module, timestamp, loginType, goodId, orderId, activitiesName, rewardId);
    }

    public void logEvent(String opCode, String module, String timestamp, String loginType, String goodId, String orderId, String activitiesName, String rewardId, String adId, String callbackType) {
        logEventWithExtras(opCode, module, timestamp, loginType, goodId, orderId, activitiesName, rewardId, adId, callbackType);
    }

    public void trackAdEvent(String opCode, String module, String timestamp, String loginType, String goodId, String orderId, String activitiesName, String rewardId, String adId, String callbackType) {
        logEventWithExtras(opCode, module, timestamp, loginType, goodId, orderId, activitiesName, rewardId, adId, callbackType);
    }

    public void logAdEvent(String opCode, String module, String timestamp, String loginType, String goodId, String orderId, String activitiesName, String rewardId, String adId, String callbackType) {
        logEventWithExtras(opCode, module, timestamp, loginType, goodId, orderId, activitiesName, rewardId, adId, callbackType);
    }

    public void logAd(String opCode, String module, String timestamp, String loginType, String goodId, String orderId, String activitiesName, String rewardId, String adId, String callbackType) {
        logEventWithExtras(opCode, module, timestamp, loginType, goodId, orderId, activitiesName, rewardId, adId, callbackType);
    }

    public void reportAd(String opCode, String module, String timestamp, String loginType, String goodId, String orderId, String activitiesName, String rewardId, String adId, String callbackType) {
        logEventWithExtras(opCode, module, timestamp, loginType, goodId, orderId, activitiesName, rewardId, adId, callbackType);
    }

    /**
     * This form leaves the last two entity fields null.
     */
    public void logEvent(String apkid, String tag, String systype, String adid, String phone, String openid, String parentcode, String token) {
        logEventWithExtras(apkid, tag, systype, adid, phone, openid, parentcode, token, null, null);
    }

    /**
     * Arguments reach the CollectEntity constructor in the order shown, with systype placed after
     * openid; tag must be non-null, since tag.equals throws otherwise.
     */
    public void logEventWithExtras(String trash1, String tag, String systype, String adid, String phone, String openid, String parentcode, String token, String action, String callback) {
        CollectEntity entity = new CollectEntity(trash1, tag, adid, phone, openid, systype, parentcode, token, action, callback);
        // The counter is incremented before the comparison and keeps rising past 30 until a
        // successful upload resets it, so each event past the threshold triggers again. For
        // example, with 28 stored rows at start, the first event makes 29 and is only stored, and
        // the second makes 30 and starts an upload.
        if (++eventCount >= 30 || tag.equals("bbw_start") || tag.equals("bbw_end") || tag.equals("bbw_logoff") || tag.equals("bbw_logout")) {
            // While an upload is already running, the triggering event is queued rather than
            // starting a second upload.
            if (!uploading) {
                // The event is inserted before uploadEvents reads the table, so it belongs to the
                // batch it triggers.
                database.insert(entity);
                uploadEvents();
            } else {
                pendingEvents.add(entity);
            }
        } else if (uploading) {
            pendingEvents.add(entity);
        } else {
            database.insert(entity);
        }
    }

    /**
     * Sends every stored row as one JSON array, both as the request body and as the "data"
     * parameter that RequestSigner signs.
     */
    public final void uploadEvents() {
        uploading = true;
        List<CollectEntity> events = database.queryAll();
        String json = new Gson().toJson(events);
        RequestBody body = RequestBody.create(MediaType.parse("multipart/form-data"), json);
        // A TreeMap hands RequestSigner its keys in sorted order, which is the order sign
        // concatenates them in.
        TreeMap<String, String> params = new TreeMap<>();
        params.put("data", json);
        Observable<BaseEntity<StatusEntity>> observable = ApiClient.getWalkService().uploadCollectData(body, RequestSigner.sign(params));
        if (compositeDisposable == null) {
            compositeDisposable = new CompositeDisposable();
        }
        // The request runs on the io scheduler and the callbacks run on the main thread;
        // compositeDisposable is created on first use and keeps every subscription.
        compositeDisposable.add(observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(new ResultObserver<StatusEntity>() {
            // This outcome and every other one except onSuccess keep the sent rows and add the
            // pending ones, so the same batch plus newer events goes out next time. eventCount is
            // left unchanged, so if it had reached 30, the next logged event starts that retry.
            @Override
            public void onErrorToken() {
                for (CollectEntity event : pendingEvents) {
                    database.insert(event);
                }
                pendingEvents = new ArrayList<>();
                uploading = false;
            }

            @Override
            public void onError(String msg, int code) {
                for (CollectEntity event : pendingEvents) {
                    database.insert(event);
                }
                pendingEvents = new ArrayList<>();
                uploading = false;
            }

            @Override
            public void onSuccess(BaseEntity entity) {
                // Clearing happens before pendingEvents are re-inserted, so only the sent batch is
                // dropped; eventCount then equals the rows left, e.g. 3 events logged during the
                // upload leave it at 3.
                database.clear();
                for (CollectEntity event : pendingEvents) {
                    database.insert(event);
                }
                eventCount = pendingEvents.size();
                pendingEvents = new ArrayList<>();
                uploading = false;
            }

            @Override
            public void onDoubleLogin() {
                for (CollectEntity event : pendingEvents) {
                    database.insert(event);
                }
                pendingEvents = new ArrayList<>();
                uploading = false;
            }

            @Override
            public void onDelUser() {
                for (CollectEntity event : pendingEvents) {
                    database.insert(event);
                }
                pendingEvents = new ArrayList<>();
                uploading = false;
            }

            @Override
            public void onOldUser() {
                for (CollectEntity event : pendingEvents) {
                    database.insert(event);
                }
                pendingEvents = new ArrayList<>();
                uploading = false;
            }
        }));
    }
}
