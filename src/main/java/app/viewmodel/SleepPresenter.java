/*
 * Backs the sleep check-in screen, reacting to its clicks and forwarding navigation to a
 * HistoryView. Clicks first record an analytics event, then check for a stored token and either
 * continue or send the user to login. A sleep click sends a signed check-in request only within
 * two hour windows. Replies reach the screen through ResultObserver callbacks that show the award
 * and reset a progress flag. The constructor fills the observable fields through initState; a
 * caller must then pair startTimer with stopTimer to keep the displayed clock current.
 */
package app.viewmodel;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import androidx.databinding.ObservableField;

import com.teldero.wisewalk.R;
import com.teldero.wisewalk.application.WisewalkApplication;
import com.teldero.wisewalk.model.entity.BaseEntity;
import com.teldero.wisewalk.model.entity.GetAwardEntity;

import app.config.PrefKeys;
import app.net.ApiClient;
import app.util.EventTracker;
import app.util.PrefHelper;
import app.util.RequestSigner;
import app.ads.nav.HistoryView;
import app.sleep.observer.ResultObserver;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.TreeMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

public class SleepPresenter {
    /**
     * Receives every screen transition and award dialog; it is set in the constructor and is not
     * null-checked before use.
     */
    public HistoryView navigator;

    public void onBackClick(View view){
        navigator.back();
    }

    /**
     * b is true for the morning window and false for the evening one, and it is sent inverted:
     * true becomes "0" and false becomes "1".
     */
    public final void requestSleep(boolean b) {
        progressVisible.set(View.VISIBLE);
        // The same type and value go both in the multipart body and in the map that is signed, so
        // the two must stay in step.
        RequestBody type = RequestBody.create(MediaType.parse("multipart/form-data"), "sleep");
        RequestBody value = RequestBody.create(MediaType.parse("multipart/form-data"), "" + (b? 0 : 1));
        // A TreeMap keeps the keys in sorted order, so sign sees "t" before "v" no matter the
        // order of the put calls.
        Map<String, String> params = new TreeMap<>();
        params.put("t", "sleep");
        params.put("v", "" + (b? 0 : 1));
        Observable<BaseEntity<GetAwardEntity>> observable = ApiClient.getOrderService().signIn(
                type,
                value,
                RequestSigner.sign(params));
        // Created lazily and shared with claimAward, so one CompositeDisposable holds both kinds
        // of request.
        if (disposables == null)
            disposables = new CompositeDisposable();
        disposables.add(observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ResultObserver<GetAwardEntity>() {

                    @Override
                    public void onSuccess(BaseEntity<GetAwardEntity> basePesponseEntity) {
                        GetAwardEntity awardEntity = basePesponseEntity.getData();
                        // A false status still counts as a successful reply at the transport
                        // level, so it is shown as a toast instead of going through onError.
                        if(awardEntity.isStatus()){
                            // The times variant passes the repeat count as text, while the plain
                            // variant passes false as its last argument, unlike claimAward, which
                            // passes true.
                            if(awardEntity.getAward().isIs_times()){
                                navigator.showTimesAward(awardEntity.getAward().getAward_num(),
                                        awardEntity.getAward().getBalance(),
                                        awardEntity.getAward().getAward_id(),
                                        awardEntity.getAward().getTimes_num()+"");
                            }else{
                                navigator.showAward(awardEntity.getAward().getAward_num(),
                                        awardEntity.getAward().getBalance(),
                                        awardEntity.getAward().getAward_id(),
                                        false);
                            }
                            navigator.refreshState();
                        }else{
                            Toast.makeText(context, R.string.alert_sign_fail, Toast.LENGTH_SHORT).show();
                        }
                        // If any accessor above throws, ResultObserver routes the failure to
                        // onError, which also hides the progress indicator.
                        progressVisible.set(View.GONE);
                    }

                    @Override
                    public void onError(String msg, int resultCode) {
                        Toast.makeText(context,msg,Toast.LENGTH_SHORT).show();
                        progressVisible.set(View.GONE);
                    }

                    @Override
                    public void onErrorToken() {
                        navigator.goLogin();
                        progressVisible.set(View.GONE);
                    }

                    @Override
                    public void onDoubleLogin() {
                        progressVisible.set(View.GONE);
                        navigator.handleDoubleLogin();
                    }

                    @Override
                    public void onDelUser() {
                        progressVisible.set(View.GONE);
                    }

                    @Override
                    public void onOldUser() {
                        progressVisible.set(View.GONE);
                    }

                }));
    }
    /**
     * Never disposed in this class, so the owner of the presenter decides when pending requests
     * are cancelled.
     */
    public CompositeDisposable disposables;

    /**
     * Holds the "HH:mm" text shown on screen and is refreshed by updateTime.
     */
    public ObservableField<String> currentTime;
    public Timer timer;
    public TimerTask timerTask = null;
    public Context context;
    /**
     * Holds a View visibility constant, VISIBLE while a sleep request is pending and GONE
     * otherwise.
     */
    public ObservableField<Integer> progressVisible;

    /**
     * initState must run before any click or timer, because updateTime and requestSleep use the
     * fields it creates.
     */
    public SleepPresenter(HistoryView navigator, Context context){
        this.context = context;
        this.navigator = navigator;
        initState();
    }
    public void onSleepClick(View view){
        EventTracker.getInstance(context).onEvent("1003_2",
                "bbw_zzz_xmb", System.currentTimeMillis()+"",
                null, null, null,
                "sleep",
                null);
        // An empty default means a missing token reads as "" and leads to login.
        String token = PrefHelper.getStringPref(context, PrefKeys.TOKEN,
                "");
        if(token != null && !"".equals(token)){
            // "HH" yields the hour from 0 to 23; if parsing fails the hour stays 0, which falls
            // outside both windows and shows the toast.
            SimpleDateFormat sdf = new SimpleDateFormat("HH");
            int hourOfDay = 0;
            try{
                hourOfDay = Integer.parseInt(sdf.format(new Date()));
            }catch(Exception e){}
            // 只在 6-8 点和 21-22 点之间发起请求
            if(hourOfDay >= 6 && hourOfDay <=8){
                // 6 to 8 inclusive covers 06:00 to 08:59; at 07:30 the hour is 7 and the request
                // is sent with value "0".
                requestSleep(true);
            }else if(hourOfDay >= 21 && hourOfDay <=22){
                // At 22:45 the hour is 22 and the request is sent with value "1"; at 23:00 the
                // toast is shown instead.
                requestSleep(false);
            }else{
                Toast.makeText(context, WisewalkApplication.getAppContext().getResources().getString(R.string.sleep_desc_toast), Toast.LENGTH_SHORT).show();
            }
        }else{
            navigator.goLogin();
        }
    }
    /**
     * The progress flag starts at GONE, and the clock text is filled at once so the screen has a
     * time before the timer's first tick.
     */
    public final void initState(){
        progressVisible = new ObservableField<>();
        currentTime = new ObservableField<>();
        progressVisible.set(View.GONE);
        updateTime();
    }
    /**
     * Same event and token pattern as onSleepClick with a different event id, then opens the
     * record screen.
     */
    public void onRecordClick(View view){
        EventTracker.getInstance(context).onEvent("1003_1",
                "bbw_zzz_xmb", System.currentTimeMillis()+"",
                null, null, null,
                "sleep",
                null);
        String token = PrefHelper.getStringPref(context,
                PrefKeys.TOKEN,
                "");
        if(token != null && !"".equals(token)) {
            navigator.toRecord();
        }else{
            navigator.goLogin();
        }
    }
    /**
     * Opens the list screen when a token is stored, otherwise asks the user to log in.
     */
    public void onListClick(View view){
        EventTracker.getInstance(context).onEvent("1003_3",
                "bbw_zzz_xmb", System.currentTimeMillis()+"",
                null, null, null,
                "sleep",
                null);
        String token = PrefHelper.getStringPref(context, PrefKeys.TOKEN,
                "");
        if(token != null && !"".equals(token)){
            navigator.toList();
        }else{
            navigator.goLogin();
        }
    }

    /**
     * When called from the timer this runs on the Timer's background thread and sets the
     * observable field from there.
     */
    public final void updateTime() {
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
        currentTime.set(sdf.format(new Date()));
    }
    /**
     * Repeated calls reuse the existing task and timer, so only one schedule runs at a time.
     */
    public void startTimer(){
        if(timerTask == null){
            timerTask = new TimerTask() {
                @Override
                public void run() {
                    updateTime();
                }
            };
        }
        if(timerTask!=null && timer==null){
            timer = new Timer();
            // Fires at once and then every 60,000 ms, so the minute shown can lag the real clock
            // by up to a minute.
            timer.schedule(timerTask, 0, 1000*60);
        }
    }

    /**
     * Both are cancelled and nulled because java.util.Timer rejects a cancelled task or a
     * cancelled timer, so the next startTimer needs fresh instances.
     */
    public void stopTimer(){
        if(timer != null){
            timer.cancel();
            timer = null;
        }
        if(timerTask != null){
            timerTask.cancel();
            timerTask = null;
        }
    }

    /**
     * awardId+"" turns a null id into the text "null"; the id is both sent and signed under the
     * key "id".
     */
    public void claimAward(String awardId) {
        RequestBody awardIdRequest = RequestBody.create(MediaType.parse("multipart/form-data"), awardId+"");
        Map<String, String> params = new TreeMap<>();
        params.put("id", awardId+"");
        Observable<BaseEntity<GetAwardEntity>> observable = ApiClient.getCommonService().getAward(
                awardIdRequest,
                RequestSigner.sign(params));
        if (disposables == null)
            disposables = new CompositeDisposable();
        disposables.add(observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ResultObserver<GetAwardEntity>() {

                    @Override
                    public void onSuccess(BaseEntity<GetAwardEntity> basePesponseEntity) {
                        GetAwardEntity awardEntity = basePesponseEntity.getData();
                        // The final argument is true here and false in requestSleep's plain award
                        // path; the progress flag is not changed by this request.
                        navigator.showAward(awardEntity.getAward().getAward_num(),
                                awardEntity.getAward().getBalance(),
                                awardEntity.getAward().getAward_id(),
                                true);
                    }

                    @Override
                    public void onError(String msg, int resultCode) {
                        Toast.makeText(context,msg,Toast.LENGTH_SHORT).show();
                    }

                    // Token, deleted-user and old-user replies produce no visible reaction here,
                    // although ResultObserver has already cleared the login state on a token
                    // error.
                    @Override
                    public void onErrorToken() {
                    }

                    @Override
                    public void onDoubleLogin() {
                        navigator.handleDoubleLogin();
                    }

                    @Override
                    public void onDelUser() {
                    }

                    @Override
                    public void onOldUser() {
                    }

                }));
    }
}
