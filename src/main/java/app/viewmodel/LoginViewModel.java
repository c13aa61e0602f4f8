/*
 * Drives a phone-number and SMS-code login screen through observable fields that the layout reads
 * and the text-change handlers write. Tapping send validates the phone, disables the send button
 * and starts a 60-second countdown. If no device GUID is stored it first registers the device and
 * chains into the SMS request; otherwise it requests the SMS directly. Submitting either logs in,
 * possibly retried with a confirm value after a server prompt, or binds the phone when bind mode
 * is on. Each network call signs its sorted parameters, runs on the IO scheduler, answers on the
 * main thread and is kept in one lazily created CompositeDisposable, while the requesting flag and
 * the timer field decide which buttons are enabled.
 */
package app.viewmodel;

import android.app.AlertDialog;
import android.content.Context;
import android.os.CountDownTimer;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.databinding.ObservableField;

import com.mob.pushsdk.MobPush;
import com.mob.pushsdk.MobPushCallback;
import com.teldero.wisewalk.R;
import com.teldero.wisewalk.application.WisewalkApplication;
import com.teldero.wisewalk.model.entity.BaseEntity;
import com.teldero.wisewalk.model.entity.ClientEntity;
import com.teldero.wisewalk.model.entity.StatusEntity;
import com.teldero.wisewalk.model.entity.TokenEntity;

import app.config.AppConfig;
import app.databinding2.LoginBinding;
import app.net.ApiClient;
import app.net.UserCache;
import app.util.DeviceInfo;
import app.util.DeviceUtil;
import app.util.NetworkUtils;
import app.util.PrefHelper;
import app.util.RequestSigner;
import app.ads.nav.RefreshView;
import app.sleep.observer.ResultObserver;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.TreeMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

public class LoginViewModel {

    /**
     * Hold View.VISIBLE or View.GONE for the clear icons; they are VISIBLE only while the matching
     * field is non-empty.
     */
    public ObservableField<Integer> phoneClearVisible;
    public ObservableField<Integer> codeClearVisible;
    /**
     * Recomputed by updateLoginEnabled; it is forced to false while a submit is in flight and back
     * to true by failure callbacks.
     */
    public ObservableField<Boolean> loginEnabled;
    public ObservableField<Boolean> sendCodeEnabled;

    public ObservableField<String> phone;
    public ObservableField<String> code;
    public ObservableField<String> codeButtonText;
    public ObservableField<String> titleText;
    public ObservableField<String> subtitleText;
    /**
     * Base label for the send button during a countdown; each tick appends the remaining seconds
     * to it.
     */
    public String defaultCodeText;

    public RefreshView navigator;
    /**
     * Created on first use by whichever request runs first, then shared by all later requests.
     */
    public CompositeDisposable disposables;

    public Context context;
    /**
     * True from a submit tap until a login or bind callback finishes; while true,
     * updateLoginEnabled keeps the login button disabled.
     */
    public boolean requesting = false;
    /**
     * Non-null means a countdown is considered running. That keeps the send button disabled and
     * makes startCountdown a no-op.
     */
    public CountDownTimer timer;

    /**
     * Chosen at construction; resetMode only changes the title texts, and bindMode routes a submit
     * to bindPhoneWithCode instead of submitLogin.
     */
    public boolean resetMode = false;
    public boolean bindMode = false;
    public LoginBinding binding;

    /**
     * Holds the most recent confirm dialog from submitLogin, so its button listeners can dismiss
     * it.
     */
    public AlertDialog dialog;

    /**
     * The reset argument is a boxed Boolean that is unboxed into resetMode, so it must not be
     * null.
     */
    public LoginViewModel(RefreshView refreshView,
                          LoginBinding binding,
                          Context context,
                          Boolean reset,
                          boolean bind) {
        this.context = context;
        this.navigator = refreshView;
        this.resetMode = reset;
        this.bindMode = bind;
        this.binding = binding;
        // Must come after the fields above are assigned, because initState reads resetMode and
        // context to pick the titles.
        initState();
    }

    public final void initState() {
        phoneClearVisible = new ObservableField<>();
        codeClearVisible = new ObservableField<>();
        sendCodeEnabled = new ObservableField<>();
        loginEnabled = new ObservableField<>();
        phone = new ObservableField<>();
        code = new ObservableField<>();
        codeButtonText = new ObservableField<>();
        titleText = new ObservableField<>();
        subtitleText = new ObservableField<>();


        // Both labels are read from the application context, while the titles below use the passed
        // context.
        defaultCodeText = WisewalkApplication.getAppContext().getString(R.string.verify_code_default);
        codeButtonText.set(WisewalkApplication.getAppContext().getString(R.string.send_verify_code));
        // Start state: both clear icons are hidden, sending is allowed and login stays disabled
        // until a valid phone and a code are entered.
        phoneClearVisible.set(View.GONE);
        codeClearVisible.set(View.GONE);
        sendCodeEnabled.set(true);
        loginEnabled.set(false);

        // Reset mode only swaps the title and subtitle; the send and submit flows are the same in
        // both modes.
        if (resetMode) {
            titleText.set(context.getResources().getString(R.string.login_reset_title));
            subtitleText.set(context.getResources().getString(R.string.login_reset_subtitle));
        } else {
            titleText.set(context.getResources().getString(R.string.login_title));
            subtitleText.set(context.getResources().getString(R.string.login_subtitle));
        }
    }

    /**
     * Setting requesting first keeps the button disabled even if a text change calls
     * updateLoginEnabled before the response arrives.
     */
    public void onSubmitClick(View view){
        requesting = true;
        loginEnabled.set(false);
        if (!bindMode) {
            submitLogin(false, false);
        } else {
            bindPhoneWithCode();
        }
    }

    /**
     * Copies the edited text into phone and then recomputes both button states, since a phone
     * change can make login valid or invalid.
     */
    public void onPhoneTextChanged(CharSequence s, int start, int before, int count){
        phone.set(s.toString());
        if(phone.get() != null && phone.get().length() > 0) {
            phoneClearVisible.set(View.VISIBLE);
        } else {
            phoneClearVisible.set(View.GONE);
        }
        updateLoginEnabled();
        updateSendCodeEnabled();
    }

    /**
     * Only the login button depends on the code, so the send button is not recomputed here.
     */
    public void onCodeTextChanged(CharSequence s, int start, int before, int count){
        code.set(s.toString());
        if(code.get() != null && code.get().length() > 0) {
            codeClearVisible.set(View.VISIBLE);
        } else {
            codeClearVisible.set(View.GONE);
        }
        updateLoginEnabled();
    }


    /**
     * Posts the push registration id received from fetchPushRegistrationId to the server; every
     * callback is empty, so the outcome has no effect on the screen.
     */
    public final void requestUserById(String id) {
        final RequestBody idBody = RequestBody.create(MediaType.parse("multipart/form-data"), id);
        // A TreeMap keeps keys sorted, so the map handed to RequestSigner has a fixed key order,
        // the same for every call.
        TreeMap<String, String> params = new TreeMap<>();
        params.put("id", id);
        String sig = RequestSigner.sign(params);
        Observable observable = ApiClient.getRankService().bindPushId(idBody, sig);
        if (disposables == null) {
            disposables = new CompositeDisposable();
        }
        // The raw Observable makes subscribeWith return the observer untyped, hence the cast
        // before adding it to the disposables.
        disposables.add((Disposable) observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ResultObserver() {
                    @Override
                    public void onSuccess(BaseEntity entity) {

                    }

                    @Override
                    public void onDelUser() {

                    }

                    @Override
                    public void onOldUser() {

                    }

                    @Override
                    public void onDoubleLogin() {

                    }

                    @Override
                    public void onError(String msg, int errorCode) {

                    }

                    @Override
                    public void onErrorToken() {

                    }
                }));
    }

    /**
     * Counts down 60 seconds in 1-second ticks; if a timer is already set, nothing happens, so
     * repeated taps cannot stack timers.
     */
    public final void startCountdown() {
        if (timer == null) {
            timer = new CountDownTimer(60 * 1000, 1000) {
                // 计时过程
                @Override
                public void onTick(long l) {
                    // Integer division drops the fraction: a tick with 59999 ms left shows the
                    // default label followed by "(59s)".
                    codeButtonText.set(defaultCodeText + "("+l / 1000 + "s"+")");
                }

                // 计时完毕时触发
                @Override
                public void onFinish() {
                    codeButtonText.set(defaultCodeText);
                    // Clearing the field before updateSendCodeEnabled is what lets that call
                    // re-enable the send button.
                    timer = null;
                    updateSendCodeEnabled();
                }
            };
            timer.start();
        }
    }

    public void onBackClick(View view) {
        navigator.back();
    }

    /**
     * Stops the ticks but leaves the field set; Android's cancel does not call onFinish, so the
     * label and send button stay as they were.
     */
    public void cancelCountdown() {
        if (timer != null) {
            timer.cancel();
        }
    }

    /**
     * The send button is enabled exactly when no timer is set.
     */
    public final void updateSendCodeEnabled() {
        if (timer == null) {
            sendCodeEnabled.set(true);
        } else {
            sendCodeEnabled.set(false);
        }
    }

    /**
     * Example: a phone that passes isValidPhoneNumber, code "1" and requesting false give true; an
     * empty code or an in-flight request gives false.
     */
    public final void updateLoginEnabled() {
        if (phone.get() != null &&
                DeviceUtil.isValidPhoneNumber(phone.get()) &&
                code.get() != null &&
                code.get().length() > 0 &&
                !requesting
        ) {
            loginEnabled.set(true);
        } else {
            loginEnabled.set(false);
        }
    }

    /**
     * Only resets the field; the clear icon and login state are recomputed only when
     * onCodeTextChanged runs again.
     */
    public void onClearCode(View view) {
        code.set("");
    }

    public void onClearPhone(View view) {
        phone.set("");
    }

    /**
     * Bind-mode submit: posts the phone and code, signing the phone under the key "value" while
     * the code keeps the key "code".
     */
    public final void bindPhoneWithCode () {
        final RequestBody phoneBody = RequestBody.create(MediaType.parse("multipart/form-data"), phone.get());
        final RequestBody codeBody = RequestBody.create(MediaType.parse("multipart/form-data"), code.get());

        TreeMap<String, String> params = new TreeMap<>();
        params.put("value", phone.get());
        params.put("code", code.get());

        String sig = RequestSigner.sign(params);

        Observable observable = ApiClient.getSportService().bindWithCode(phoneBody, codeBody, sig);
        if (disposables == null) {
            disposables = new CompositeDisposable();
        }
        disposables.add((Disposable) observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ResultObserver() {
                    @Override
                    public void onSuccess(BaseEntity entity) {
                        // Marks the cached user as logged in only when a user is cached; without
                        // one, the screen just refreshes.
                        if (UserCache.getInstance(context.getApplicationContext()).getUser() != null) {
                            UserCache.getInstance(context.getApplicationContext()).getUser().setLoggedIn(true);
                        }
                        requesting = false;
                        navigator.refresh();
                    }

                    // This and the failure callbacks below all release the request, drop the timer
                    // reference without cancelling it and re-enable login, so the user can retry.
                    @Override
                    public void onDelUser() {
                        requesting = false;
                        timer = null;
                        loginEnabled.set(true);
                    }

                    @Override
                    public void onOldUser() {
                        requesting = false;
                        timer = null;
                        loginEnabled.set(true);
                    }

                    @Override
                    public void onDoubleLogin() {
                        requesting = false;
                        timer = null;
                        loginEnabled.set(true);
                    }

                    @Override
                    public void onError(String msg, int errorCode) {
                        // onError is the only failure that shows the server message; the other
                        // outcomes recover silently.
                        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
                        timer = null;
                        requesting = false;
                        loginEnabled.set(true);
                    }

                    @Override
                    public void onErrorToken() {
                        requesting = false;
                        timer = null;
                        loginEnabled.set(true);
                    }
                }));
    }

    /**
     * Collects device details into a JSON object, Base64-encodes it and registers the device,
     * after which an SMS is requested.
     */
    public void uploadDeviceInfo() {

        JSONObject deviceInfo = new JSONObject();
        // If any getter throws, the remaining keys are skipped, but the object built so far is
        // still sent.
        try {
            deviceInfo.put("uuid", DeviceInfo.getDeviceUuid(context));
            deviceInfo.put("imei", DeviceInfo.getImei(context));
            deviceInfo.put("mac", DeviceInfo.getMacAddress(context));
            deviceInfo.put("android_id", DeviceInfo.getAndroidId(context));
            deviceInfo.put("device_name", DeviceInfo.getDevice());
            deviceInfo.put("serial", DeviceInfo.getSerial());
            deviceInfo.put("factory", DeviceInfo.getBrand());
            deviceInfo.put("model", DeviceInfo.getModel());
            deviceInfo.put("device_cookie", DeviceInfo.getWebCookie());
            deviceInfo.put("is_notify", DeviceInfo.getNotificationStatus(context));
            deviceInfo.put("is_vpn", DeviceInfo.getNetworkStatus(context));
            deviceInfo.put("is_jailbreak", DeviceInfo.getRootStatus());
            deviceInfo.put("language", DeviceInfo.getLanguage());
            deviceInfo.put("net_carrier", DeviceInfo.getCarrierName(context));
            deviceInfo.put("net_type", NetworkUtils.getNetworkType(context));
            deviceInfo.put("os", DeviceInfo.getAndroidVersion());
            deviceInfo.put("package_name", DeviceInfo.getProcessName(context));
            deviceInfo.put("phone_number", DeviceInfo.getPhoneNumber(context));
            deviceInfo.put("resolution", DeviceInfo.getScreenResolution(context));
            deviceInfo.put("battery_remain", DeviceInfo.getBatteryLevel(context));
            deviceInfo.put("available_disk_size", DeviceInfo.getAvailableStorageSize());
            deviceInfo.put("available_mem_size", DeviceInfo.getFreeMemory(context));
            deviceInfo.put("total_disk_size", DeviceInfo.getTotalStorageSize());
            deviceInfo.put("total_mem_size", DeviceInfo.getTotalMemory(context));
            deviceInfo.put("version", DeviceInfo.getAppVersionName(context));
            deviceInfo.put("channel", AppConfig.channel);
            deviceInfo.put("location_city", AppConfig.locationCity);
            deviceInfo.put("activity_id", AppConfig.activityId);
            deviceInfo.put("oaid", WisewalkApplication.getOaid());
        } catch (Exception e) {
        }

        // NO_WRAP keeps the encoding on one line, so the signed value and the posted body are the
        // same string.
        String base64DeviceInfo = Base64.encodeToString(deviceInfo.toString().getBytes(), Base64.NO_WRAP);

        final RequestBody deviceInfoBody = RequestBody.create(MediaType.parse("multipart/form-data"), base64DeviceInfo);

        // Only the encoded string is signed, under the key "data".
        TreeMap<String, String> params = new TreeMap<>();
        params.put("data", base64DeviceInfo);

        String sig = RequestSigner.sign(params);

        Observable observable = ApiClient.getAccountService().registerDevice(deviceInfoBody, sig);
        if (disposables == null) {
            disposables = new CompositeDisposable();
        }
        disposables.add((Disposable) observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ResultObserver() {
                    // The first send on a device ends here: it stores the GUID that
                    // onSendCodeClick checks next time, stores a non-empty token, then chains into
                    // checkPhoneRegistered.
                    @Override
                    public void onSuccess(BaseEntity entity) {
                        ClientEntity clientEntity = (ClientEntity) entity.getData();
                        PrefHelper.saveGuid(context, clientEntity.getGuid());
                        if (clientEntity.getToken() != null && !clientEntity.getToken().equals("")) {
                            PrefHelper.saveLoginState(context, clientEntity.getToken(), true, false);
                        }
                        checkPhoneRegistered();
                    }

                    @Override
                    public void onDelUser() {

                    }

                    @Override
                    public void onOldUser() {

                    }

                    @Override
                    public void onDoubleLogin() {

                    }

                    // Registration failed, so no SMS is requested: the send label and button are
                    // restored and the countdown started by onSendCodeClick is stopped.
                    @Override
                    public void onError(String msg, int errorCode) {
                        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
                        codeButtonText.set(defaultCodeText);
                        sendCodeEnabled.set(true);
                        if (timer != null) {
                            timer.cancel();
                        }
                        timer = null;
                    }

                    @Override
                    public void onErrorToken() {

                    }
                }));
    }

    /**
     * Posts the phone number to the SMS endpoint; it is reached from onSendCodeClick, either
     * directly or through uploadDeviceInfo.
     */
    public final void checkPhoneRegistered() {
        final RequestBody phoneBody = RequestBody.create(MediaType.parse("multipart/form-data"), phone.get());
        TreeMap<String, String> params = new TreeMap<>();
        params.put("phone", phone.get());
        String sig = RequestSigner.sign(params);
        Observable observable = ApiClient.getUserService().sendSms(phoneBody, sig);
        if (disposables == null) {
            disposables = new CompositeDisposable();
        }
        disposables.add((Disposable) observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ResultObserver() {
                    @Override
                    public void onSuccess(BaseEntity entity) {
                        // Only a success toast and a focus move follow; the returned data is not
                        // used further.
                        StatusEntity statusEntity = (StatusEntity) entity.getData();
                        Toast.makeText(context, R.string.verify_code_sent, Toast.LENGTH_SHORT).show();
                        // 每次用户输入完手机号，验证成功后光标直接定位到验证码输入框内
                        binding.codeEdit.setFocusable(true);
                        // Focus is moved to the code field so the user can type the received code
                        // at once.
                        binding.codeEdit.setFocusableInTouchMode(true);
                        binding.codeEdit.requestFocus();
                        binding.codeEdit.findFocus();

                    }

                    // These outcomes only drop the timer reference; the label and send button are
                    // left as they are.
                    @Override
                    public void onDelUser() {
                        timer = null;
                    }

                    @Override
                    public void onOldUser() {
                        timer = null;
                    }

                    @Override
                    public void onDoubleLogin() {
                        timer = null;
                    }

                    @Override
                    public void onError(String msg, int errorCode) {
                        // Error code 4291 gets a single-button dialog with the login_too_frequent
                        // text; every other code just shows the server message as a toast.
                        if (errorCode == 4291) { // 此错误码用单按钮弹窗提示，其余用 Toast
                            final AlertDialog alertDialog = new AlertDialog.Builder(context, R.style.TransparentDialog).create();
                            View view = LayoutInflater.from(context).inflate(R.layout.dialog_common, null);
                            TextView content = (TextView) view.findViewById(R.id.txt_dialog_content);
                            content.setText(R.string.login_too_frequent);
                            RelativeLayout twoButton = view.findViewById(R.id.layout_full_task);
                            Button ok_button = (Button) view.findViewById(R.id.dialog_button_confirm);
                            // The shared dialog layout also holds a second button group, which is
                            // hidden here so only confirm remains.
                            twoButton.setVisibility(View.GONE);
                            alertDialog.show();
                            alertDialog.setCancelable(false);
                            // The custom view is set after show(), and the window width is set
                            // last to a fixed 320 dp with content height.
                            alertDialog.setContentView(view);
                            ok_button.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    alertDialog.dismiss();
                                }
                            });
                            alertDialog.getWindow().setLayout(DeviceUtil.dpToPx(context, 320), ViewGroup.LayoutParams.WRAP_CONTENT);
                        } else {
                            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
                        }
                        // After any error the countdown is cancelled and cleared and the label
                        // restored, so the user can request a code again at once.
                        codeButtonText.set(defaultCodeText);
                        sendCodeEnabled.set(true);
                        if (timer != null) {
                            timer.cancel();
                        }
                        timer = null;
                    }

                    @Override
                    public void onErrorToken() {
                        timer = null;
                    }
                }));
    }

    /**
     * Entry point of the send flow; an invalid or missing phone only shows a toast and leaves the
     * button and timer untouched.
     */
    public void onSendCodeClick(View view){
        if (phone.get() == null || !DeviceUtil.isValidPhoneNumber(phone.get())){
            Toast.makeText(context, R.string.phone_number_invalid, Toast.LENGTH_SHORT).show();
            return;
        }
        // The button is disabled and the countdown started before the request, so a second tap
        // cannot send a duplicate while this one is pending.
        sendCodeEnabled.set(false);
        startCountdown();
        String guid = PrefHelper.getDeviceGuid(context);
        // A null or empty stored GUID means the device is not registered yet, so registration runs
        // first and requests the SMS on success.
        if (guid == null || "".equals(guid)) {
            uploadDeviceInfo();
        } else {
            checkPhoneRegistered();
        }
    }

    /**
     * Logs in with phone and code. mGuestRegister takes precedence: it adds confirm REG_GUEST,
     * otherwise mCloseRegister adds CLOSE_REG, and with neither flag a plain login is sent.
     */
    public final void submitLogin(boolean mGuestRegister, boolean mCloseRegister) {
        final RequestBody phoneBody = RequestBody.create(MediaType.parse("multipart/form-data"), phone.get());
        final RequestBody codeBody = RequestBody.create(MediaType.parse("multipart/form-data"), code.get());

        Observable observable;
        if (mGuestRegister) {
            final RequestBody confirmBody = RequestBody.create(MediaType.parse("multipart/form-data"), "REG_GUEST");
            TreeMap<String, String> params = new TreeMap<>();
            params.put("phone", phone.get());
            params.put("code", code.get());
            // The confirm value is both posted and included in the signed parameters, so body and
            // signature match.
            params.put("confirm", "REG_GUEST");
            String sig = RequestSigner.sign(params);
            observable = ApiClient.getUserService().loginWithConfirm(phoneBody, codeBody, confirmBody, sig);

        } else if (mCloseRegister) {
            final RequestBody confirmBody = RequestBody.create(MediaType.parse("multipart/form-data"), "CLOSE_REG");
            TreeMap<String, String> params = new TreeMap<>();
            params.put("phone", phone.get());
            params.put("code", code.get());
            params.put("confirm", "CLOSE_REG");
            String sig = RequestSigner.sign(params);
            observable = ApiClient.getUserService().loginWithConfirm(phoneBody, codeBody, confirmBody, sig);
        } else {
            TreeMap<String, String> params = new TreeMap<>();
            params.put("phone", phone.get());
            params.put("code", code.get());
            String sig = RequestSigner.sign(params);
            observable = ApiClient.getUserService().login(phoneBody, codeBody, sig);
        }

        if (disposables == null) {
            disposables = new CompositeDisposable();
        }
        disposables.add((Disposable) observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ResultObserver() {
                    @Override
                    public void onSuccess(BaseEntity entity) {
                        // On success the token is saved and the push id is sent, and the cached
                        // user and activity are cleared so they are loaded afresh.
                        TokenEntity tokenEntity = (TokenEntity) entity.getData();
                        PrefHelper.saveLoginState(context, tokenEntity.getToken(), false, true);
                        fetchPushRegistrationId();
                        UserCache.getInstance(context.getApplicationContext()).setUser(null);
                        UserCache.getInstance(context.getApplicationContext()).setActivity(null);
                        requesting = false;
                        navigator.refresh();
                    }

                    // The server wants a confirmation: a dialog that cannot be dismissed asks the
                    // user. Confirm repeats the login with CLOSE_REG, and cancel releases the
                    // request; requesting stays true while the dialog is open.
                    @Override
                    public void onDelUser() {
                        dialog = new AlertDialog.Builder(context, R.style.TransparentDialog).create();
                        View view = LayoutInflater.from(context).inflate(R.layout.dialog_common, null);
                        TextView content = (TextView) view.findViewById(R.id.txt_dialog_content);
                        content.setText(R.string.login_del_user_confirm);
                        Button cancelButton = (Button) view.findViewById(R.id.dialog_button_cancel);
                        Button okButton = (Button) view.findViewById(R.id.dialog_button_confirm);
                        dialog.show();
                        dialog.setCancelable(false);
                        dialog.setContentView(view);
                        cancelButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                requesting = false;
                                loginEnabled.set(true);
                                dialog.dismiss();
                            }
                        });
                        okButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Both of these run from the retried login's callbacks; dismiss
                                // only closes the current dialog.
                                submitLogin(false, true);
                                dialog.dismiss();

                            }
                        });
                        dialog.getWindow().setLayout(DeviceUtil.dpToPx(context, 320), ViewGroup.LayoutParams.WRAP_CONTENT);
                    }

                    // Same confirm dialog with other text; confirm repeats the login with
                    // REG_GUEST.
                    @Override
                    public void onOldUser() {
                        dialog = new AlertDialog.Builder(context, R.style.TransparentDialog).create();
                        View view = LayoutInflater.from(context).inflate(R.layout.dialog_common, null);
                        TextView content = (TextView) view.findViewById(R.id.txt_dialog_content);
                        content.setText(R.string.login_old_user_confirm);
                        Button cancelButton = (Button) view.findViewById(R.id.dialog_button_cancel);
                        Button okButton = (Button) view.findViewById(R.id.dialog_button_confirm);
                        dialog.show();
                        dialog.setCancelable(false);
                        dialog.setContentView(view);
                        cancelButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                requesting = false;
                                loginEnabled.set(true);
                                dialog.dismiss();
                            }
                        });
                        okButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                submitLogin(true, false);
                                dialog.dismiss();

                            }
                        });
                        dialog.getWindow().setLayout(DeviceUtil.dpToPx(context, 320), ViewGroup.LayoutParams.WRAP_CONTENT);
                    }

                    // These outcomes re-enable login without a message, and the countdown is left
                    // running.
                    @Override
                    public void onDoubleLogin() {
                        requesting = false;
                        loginEnabled.set(true);
                    }

                    @Override
                    public void onError(String msg, int errorCode) {
                        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
                        requesting = false;
                        loginEnabled.set(true);
                    }

                    @Override
                    public void onErrorToken() {
                        requesting = false;
                        loginEnabled.set(true);
                    }
                }));
    }

    /**
     * Asks the push library for its registration id; the answer arrives later in the callback, and
     * a null id is skipped so nothing is sent.
     */
    public final void fetchPushRegistrationId() {

        MobPush.getRegistrationId(new MobPushCallback<String>() {
            @Override
            public void onCallback(String id) {
                if (id != null) {
                    requestUserById(id);
                }
            }
        });

    }

}
