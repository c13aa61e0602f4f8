/*
 * Requests a reward from the common API service and shows the result on a ProgressView. A claim
 * click passes a one-second throttle, records a tracking event, then calls loadAward. loadAward
 * and submitAward follow the same steps: sign a TreeMap of parameters, run the request on the io
 * scheduler, deliver callbacks on the main thread, and add the subscription to one shared, lazily
 * created CompositeDisposable. Every callback of loadAward, and most of submitAward, ends with
 * view.back().
 */
package app.viewmodel;

import android.content.Context;
import android.os.SystemClock;
import android.view.View;
import android.widget.Toast;

import com.teldero.wisewalk.model.entity.BaseEntity;
import com.teldero.wisewalk.model.entity.GetAwardEntity;

import app.net.ApiClient;
import app.sleep.observer.ResultObserver;
import app.util.EventTracker;
import app.util.RequestSigner;

import java.util.TreeMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;
import app.ads.nav.ProgressView;

public class AwardPresenter {
    /**
     * Stays null until the first loadAward or submitAward call creates it, and both calls then add
     * to the same instance.
     */
    public CompositeDisposable disposables;
    public Context context;
    /**
     * Uptime in milliseconds of the last accepted claim click, starting at zero.
     */
    public long lastClickTime;
    public ProgressView view;
    public AwardPresenter(ProgressView view, Context context) {
        this.context = context;
        this.view = view;
        init();
    }

    public void onBackClick(View view) {
        this.view.back();
    }

    // Ignores clicks that come within one second of the last accepted one.
    public boolean isClickAllowed() {
        // For example, with lastClickTime 5000, a click at uptime 5800 is rejected because 5000 >=
        // 4800. A click at 6100 is accepted, since 5000 >= 5100 is false. uptimeMillis is
        // monotonic, so changing the wall clock cannot reopen or block the window.
        if (lastClickTime >= SystemClock.uptimeMillis() - 1000) {
            return false;
        } else {
            // Reads the clock again rather than reusing the value compared above, so the stored
            // time can be a few milliseconds later.
            lastClickTime = SystemClock.uptimeMillis();
            return true;
        }
    }


    public void onClaimClick(View view) {
        if (isClickAllowed()) {
            // The event timestamp uses wall-clock time, while the throttle above uses uptime.
            EventTracker.getInstance(context).trackEvent("1002",
                    "bbw_hb", System.currentTimeMillis() + "", null, null,
                    null, null, null);
            loadAward();
        }

    }

    /**
     * The constructor calls this method, and it is final so no subclass can run an override on a
     * half-built object.
     */
    public final void init() {

    }

    public void loadAward() {

        // No parameters are put in the map, so the signature covers an empty parameter set.
        TreeMap<String, String> map = new TreeMap<>();
        Observable observable = ApiClient.getCommonService()
                .getNewRegisterReward(RequestSigner.sign(map));
        if (disposables == null) {
            disposables = new CompositeDisposable();
        }
        // subscribeWith returns the observer passed to it, so the cast succeeds only if
        // ResultObserver is a Disposable.
        disposables.add((Disposable) observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ResultObserver<GetAwardEntity>() {
                    @Override
                    public void onSuccess(BaseEntity<GetAwardEntity> entity) {
                        GetAwardEntity awardEntity = entity.getData();
                        // A times award shows times_num as a string and keeps the view open
                        // through onTimesAwarded. Any other award shows with the flag false and
                        // closes the view.
                        if (awardEntity.getAward().isIs_times()) {
                            view.showTimesAward(awardEntity.getAward().getAward_num(), awardEntity.getAward().getBalance(), awardEntity.getAward().getAward_id(), awardEntity.getAward().getTimes_num()+"");
                            view.onTimesAwarded();
                        } else {
                            view.showAward(awardEntity.getAward().getAward_num(), awardEntity.getAward().getBalance(), awardEntity.getAward().getAward_id(), false);
                            view.back();
                        }
                    }

                    @Override
                    public void onError(String msg, int code) {
                        // The server message is shown to the user before the view closes.
                        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
                        view.back();
                    }

                    @Override
                    public void onDelUser() {
                        view.back();
                    }

                    @Override
                    public void onErrorToken() {
                        view.back();
                    }

                    @Override
                    public void onOldUser() {
                        view.back();
                    }

                    @Override
                    public void onDoubleLogin() {
                        view.back();
                    }
                }));
    }

    public void submitAward(String id) {
        // The id is sent twice: as the multipart request body and inside the signed parameter map.
        RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), id);
        TreeMap<String, String> map = new TreeMap<>();
        map.put("id", id);
        Observable observable = ApiClient.getCommonService()
                .getAward(requestBody, RequestSigner.sign(map));
        if (disposables == null) {
            disposables = new CompositeDisposable();
        }
        disposables.add((Disposable) observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ResultObserver<GetAwardEntity>() {
                    @Override
                    public void onSuccess(BaseEntity<GetAwardEntity> entity) {
                        GetAwardEntity awardEntity = entity.getData();
                        // Passes true here, whereas loadAward passes false for the same call.
                        view.showAward(awardEntity.getAward().getAward_num(), awardEntity.getAward().getBalance(), awardEntity.getAward().getAward_id(), true);
                        view.back();
                    }

                    @Override
                    public void onError(String msg, int code) {
                        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
                        view.back();
                    }

                    // This callback and the next two do nothing, so the view stays open. Only
                    // onError and onDoubleLogin close it.
                    @Override
                    public void onDelUser() {
                    }

                    @Override
                    public void onErrorToken() {
                    }

                    @Override
                    public void onOldUser() {
                    }

                    @Override
                    public void onDoubleLogin() {
                        view.back();
                    }
                }));
    }
}
