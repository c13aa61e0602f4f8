package app.util;

import android.content.Context;

import app.db.CollectDao;
import app.net.ApiClient;
import app.sleep.observer.ResultObserver;

import com.google.gson.Gson;
import com.teldero.wisewalk.model.entity.BaseEntity;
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

    public static volatile EventTracker instance;
    public CollectDao database;
    // Events logged while an upload is running; stored once it finishes without success
    public ArrayList<CollectEntity> pendingEvents;
    public int eventCount = 0;
    public boolean uploading;
    public CompositeDisposable compositeDisposable;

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

    public void logEvent(String apkid, String tag, String systype, String adid, String phone, String openid, String parentcode, String token) {
        logEventWithExtras(apkid, tag, systype, adid, phone, openid, parentcode, token, null, null);
    }

    public void logEventWithExtras(String trash1, String tag, String systype, String adid, String phone, String openid, String parentcode, String token, String action, String callback) {
        CollectEntity entity = new CollectEntity(trash1, tag, adid, phone, openid, systype, parentcode, token, action, callback);
        if (++eventCount >= 30 || tag.equals("bbw_start") || tag.equals("bbw_end") || tag.equals("bbw_logoff") || tag.equals("bbw_logout")) {
            if (!uploading) {
                database.insert(entity);
                uploadEvents();
            } else {
                pendingEvents.add(entity);
            }
        } else {
            database.insert(entity);
        }
    }

    public final void uploadEvents() {
        uploading = true;
        List<CollectEntity> events = database.queryAll();
        String json = new Gson().toJson(events);
        RequestBody body = RequestBody.create(MediaType.parse("multipart/form-data"), json);
        TreeMap<String, String> params = new TreeMap<>();
        params.put("data", json);
        Observable<BaseEntity> observable = ApiClient.getWalkService().uploadCollect(body, RequestSigner.buildSignedQuery(params));
        if (compositeDisposable == null) {
            compositeDisposable = new CompositeDisposable();
        }
        compositeDisposable.add(observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(new ResultObserver() {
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
                eventCount = 0;
                database.clear();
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
