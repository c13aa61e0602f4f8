/*
 * Backs a screen that loads a user profile and challenge status and exposes them as
 * ObservableField values for data binding. Four visibility fields switch the screen between the
 * progress, empty and content states. Every failure path in loadProfile shows the empty state. A
 * successful load fills the fields and starts a countdown whose finish triggers another
 * loadProfile. checkIn posts a timestamped request and reloads the profile on success. The share
 * and contact URLs saved from the last load are what the click handlers open.
 */
package app.viewmodel;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Toast;

import androidx.databinding.ObservableField;

import app.config.PrefKeys;
import app.net.ApiClient;
import app.util.EventTracker;
import app.util.PrefHelper;
import app.util.RequestSigner;
import app.util.TimeUtil;
import app.ads.nav.CoinView;
import app.sleep.observer.ResultObserver;

import com.teldero.wisewalk.R;
import com.teldero.wisewalk.model.entity.BaseEntity;
import com.teldero.wisewalk.model.entity.StatusEntity;
import com.teldero.wisewalk.model.entity.ClgEntity;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.TreeMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class CollegeViewModel {

    public Context context;
    public boolean loaded;
    public CoinView navigator;

    public CompositeDisposable disposables;
    /**
     * Each visibility field holds a View constant (VISIBLE, INVISIBLE or GONE) for a bound layout.
     */
    public ObservableField<Integer> progressVisible;
    public ObservableField<Integer> errorVisible;
    public ObservableField<Integer> contentVisible;
    public ObservableField<Integer> emptyVisible;
    public ObservableField<String> hintText;
    public ObservableField<String> nickname;
    public ObservableField<String> rank;
    public ObservableField<String> steps;
    public ObservableField<String> countdownText;
    public ObservableField<String> distance;
    public ObservableField<String> calories;
    public ObservableField<String> duration;
    public ObservableField<String> energy;
    public ObservableField<String> statusText;
    public ObservableField<Drawable> statusIcon;
    public ObservableField<Boolean> signedIn;

    /**
     * userId holds the share URL from the last successful load, and onShareClick opens it.
     * targetUrl holds the contact URL for onContactClick. Both stay null until a load succeeds.
     */
    public String userId;
    public String targetUrl;

    public CountDownTimer countdownTimer;

    public CollegeViewModel(CoinView navigator, Context context){
        this.context = context;
        this.navigator = navigator;
        this.loaded = false;

        // initFields must run before loadProfile, because loadProfile immediately writes
        // progressVisible and would hit a null field otherwise.
        initFields();
        loadProfile();
    }

    public final void loadProfile() {
        progressVisible.set(View.VISIBLE);

        // The profile request is signed over an empty TreeMap, so no request parameters are sent.
        Observable<BaseEntity<ClgEntity>> observable = ApiClient.getOrderService().getClg(RequestSigner.sign(new TreeMap<String, String>()));
        if(disposables==null){
            disposables = new CompositeDisposable();
        }
        disposables.add(observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ResultObserver<ClgEntity>() {
                    @Override
                    public void onDelUser() {
                        progressVisible.set(View.GONE);
                        errorVisible.set(View.GONE);
                        emptyVisible.set(View.VISIBLE);
                        contentVisible.set(View.GONE);
                    }

                    @Override
                    public void onDoubleLogin() {
                        progressVisible.set(View.GONE);
                        errorVisible.set(View.GONE);
                        emptyVisible.set(View.VISIBLE);
                        contentVisible.set(View.GONE);
                        navigator.showDoubleLoginDialog();
                    }

                    @Override
                    public void onOldUser() {
                        progressVisible.set(View.GONE);
                        errorVisible.set(View.GONE);
                        emptyVisible.set(View.VISIBLE);
                        contentVisible.set(View.GONE);
                    }

                    @Override
                    public void onErrorToken() {
                        progressVisible.set(View.GONE);
                        errorVisible.set(View.GONE);
                        emptyVisible.set(View.VISIBLE);
                        contentVisible.set(View.GONE);
                    }

                    @Override
                    public void onSuccess(BaseEntity entity) {
                        ClgEntity data = (ClgEntity) entity.getData();
                        userId = data.getShareUrl();
                        targetUrl = data.getContactUrl();

                        // The nickname string gets a localized label appended. The numeric values
                        // are turned into strings by concatenating an empty string.
                        nickname.set(data.getUserInfo().getNickname() + context.getResources().getString(R.string.rank_steps_label));
                        rank.set(data.getUserInfo().getRank()+"");
                        steps.set(data.getUserInfo().getSteps()+"");

                        distance.set(data.getStats().getDistance()+"");
                        // The int cast drops any fractional part before formatting, so a value
                        // such as 12.9 would show as 12.
                        calories.set((int)data.getStats().getCalories()+"");
                        duration.set(data.getStats().getDuration()+"");
                        energy.set(data.getStats().getEnergy()+"");

                        // A join status of 1 with pass 1 shows complete, and join 1 with pass 0
                        // shows standard-failed. Every other combination, including join 1 with
                        // any other pass value, falls to normal-failed.
                        if(data.getStats().getJoinStatus()==1&&data.getStats().getPassStatus()==1){
                            statusText.set(context.getResources().getString(R.string.college_status_complete));
                            statusIcon.set(context.getResources().getDrawable(R.drawable.ic_college_status_complete));
                        }else if(data.getStats().getJoinStatus()==1&&data.getStats().getPassStatus()==0){
                            statusText.set(context.getResources().getString(R.string.college_status_standard_failed));
                            statusIcon.set(context.getResources().getDrawable(R.drawable.ic_college_status_standby));
                        }else{
                            statusText.set(context.getResources().getString(R.string.college_status_normal_failed));
                            statusIcon.set(context.getResources().getDrawable(R.drawable.ic_college_status_failed));
                        }

                        // A sign status of 0 sets the not-signed hint, shows the sign-in prompt
                        // and sets signedIn to true. Any other value sets the signed hint and
                        // false. A successful checkIn uses the same pairing.
                        if(data.getUserInfo().getSignStatus()==0){
                            hintText.set(context.getResources().getString(R.string.college_hint_not_signed));
                            navigator.showSignInPrompt();
                            signedIn.set(true);
                        }else{
                            hintText.set(context.getResources().getString(R.string.college_hint_signed));
                            signedIn.set(false);
                        }

                        // Every successful load restarts the countdown from the server's seconds
                        // value. startCountdown cancels any timer already running.
                        startCountdown(data.getUserInfo().getCountdownSeconds());

                        progressVisible.set(View.GONE);
                        errorVisible.set(View.GONE);
                        emptyVisible.set(View.GONE);
                        contentVisible.set(View.VISIBLE);

                        // loaded only ever moves from false to true, on the first successful load.
                        if(!loaded) {
                            loaded = true;
                        }
                    }

                    // The error message and code are ignored here. The screen shows the empty
                    // state, the same as the account-status callbacks.
                    @Override
                    public void onError(String msg, int code) {
                        progressVisible.set(View.GONE);
                        errorVisible.set(View.GONE);
                        emptyVisible.set(View.VISIBLE);
                        contentVisible.set(View.GONE);
                    }
                }));
    }

    public final void initFields() {

        progressVisible = new ObservableField<>();
        errorVisible = new ObservableField<>();
        emptyVisible = new ObservableField<>();
        contentVisible = new ObservableField<>();
        nickname = new ObservableField<>();
        rank = new ObservableField<>();
        steps = new ObservableField<>();
        countdownText = new ObservableField<>();
        distance = new ObservableField<>();
        calories = new ObservableField<>();
        duration = new ObservableField<>();
        energy = new ObservableField<>();
        statusText = new ObservableField<>();
        hintText = new ObservableField<>();
        statusIcon = new ObservableField<>();
        signedIn = new ObservableField<>();

        // The screen starts with all four state views hidden until loadProfile shows progress.
        progressVisible.set(View.GONE);
        errorVisible.set(View.GONE);
        contentVisible.set(View.GONE);
        emptyVisible.set(View.GONE);
        signedIn.set(false);
    }

    public void onBackClick(View view){
        navigator.back();
    }

    public void onShareClick(View view){
        // The share event is tracked on every tap, even when there is no share URL and nothing
        // opens.
        EventTracker.with(context).track("1001_2",  "bbw_rmhd", System.currentTimeMillis()+"",
                null, null, null, "clg", null);

        if(userId!=null && !userId.equals("")){
            navigator.openWebPage(userId, context.getResources().getString(R.string.bbw_share), true);
        }
    }

    public void onRetryClick(View view){
        loadProfile();
    }

    public void onContactClick(View view){
        EventTracker.with(context).track("1001_3",  "bbw_rmhd", System.currentTimeMillis()+"",
                null, null, null, "clg", null);

        // Unlike sharing, a missing contact URL gives the user a toast.
        if(targetUrl!=null && !targetUrl.equals("")){
            navigator.openWebPage(targetUrl, context.getResources().getString(R.string.contact_us), false);
        }else {
            Toast.makeText(context, R.string.toast_invalid_url, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * progressVisible is shown while the request runs and hidden again in every callback.
     */
    public void checkIn(){
        progressVisible.set(View.VISIBLE);
        String timestamp = System.currentTimeMillis() + "";

        // The same timestamp string is sent as a multipart form part and as the ts entry of the
        // map passed to RequestSigner.sign, so both carry one value.
        RequestBody ts = RequestBody.create(MediaType.parse("multipart/form-data"), timestamp);

        TreeMap<String, String> params = new TreeMap<>();
        params.put("ts", timestamp);

        Observable<BaseEntity<StatusEntity>> observable = ApiClient.getOrderService().applyClg(ts, RequestSigner.sign(params));
        if(disposables==null){
            disposables = new CompositeDisposable();
        }
        disposables.add(observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ResultObserver<StatusEntity>() {
                    @Override
                    public void onOldUser() {
                        progressVisible.set(View.GONE);
                    }

                    @Override
                    public void onDelUser() {
                        progressVisible.set(View.GONE);
                    }

                    @Override
                    public void onDoubleLogin() {
                        // A double login hides the progress view with INVISIBLE rather than GONE
                        // and then opens the double-login dialog.
                        progressVisible.set(View.INVISIBLE);
                        navigator.showDoubleLoginDialog();
                    }

                    @Override
                    public void onErrorToken() {
                        // A token error also sends the user to the login screen. In loadProfile,
                        // the same case only shows the empty state.
                        progressVisible.set(View.GONE);
                        navigator.navigateToLogin();
                    }

                    // The hint and signedIn flag are updated at once, then loadProfile refreshes
                    // every field from the server.
                    @Override
                    public void onSuccess(BaseEntity entity) {
                        signedIn.set(false);
                        hintText.set(context.getResources().getString(R.string.college_hint_signed));
                        progressVisible.set(View.GONE);
                        EventTracker.with(context).track("1001_1",  "bbw_rmhd", System.currentTimeMillis()+"",
                                null, null, null, "clg", null);

                        loadProfile();
                    }

                    @Override
                    public void onError(String msg, int code) {
                        // The server's message is shown as a toast. The previous content stays on
                        // screen.
                        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
                        progressVisible.set(View.GONE);
                    }
                }));
    }

    /**
     * This can be called when no timer exists yet. A cancelled timer never reaches onFinish, so it
     * does not reload.
     */
    public void cancelCountdown(){
        if(countdownTimer!=null){
            countdownTimer.cancel();
        }
    }

    public final void startCountdown(int seconds) {
        // a reload starts a new timer, so the running one must stop first
        cancelCountdown();
        // The total is seconds times 1000 ms, and the timer ticks once per second. Example: with
        // 89,500 ms left, integer division gives formatDuration(89). When the timer finishes,
        // loadProfile fetches a fresh value and the timer restarts.
        countdownTimer = new CountDownTimer(seconds*1000, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                countdownText.set(TimeUtil.formatDuration(millisUntilFinished/1000L));
            }
            @Override
            public void onFinish() {
                loadProfile();
            }
        }.start();
    }

    public void onLoginCheck(View v){
        // The stored phone defaults to "" when missing. A non-empty value opens the signed-in
        // screen, and anything else opens the login screen.
        String phone = PrefHelper.getStringPref(context, PrefKeys.PHONE, "");
        if(phone!=null&&!"".equals(phone)){
            navigator.navigateToSignedIn();
        }else{
            navigator.navigateToLogin();
        }
    }
}
