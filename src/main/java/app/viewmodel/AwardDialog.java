/*
 * Drives a multi-step reward panel. The constructor fills bound text fields from a fetched award
 * entity, and each click on the panel moves through WeChat binding, phone binding and invite-code
 * entry as recorded in awardType. A WeChat auth code comes back through loginWithWechatCode, whose
 * LoginCallback saves the token, registers for push and claims the WeChat award. Each claim that
 * succeeds in submitAward calls one show method, which adds to totalAward, advances awardType and
 * rewrites the title, subtitle and balance. Every request shares one lazily created
 * CompositeDisposable and sets visibility to VISIBLE when it starts and GONE when it settles.
 */
package app.viewmodel;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.databinding.ObservableField;

import com.mob.pushsdk.MobPush;
import com.mob.pushsdk.MobPushCallback;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.teldero.wisewalk.R;
import com.teldero.wisewalk.model.entity.BaseEntity;
import com.teldero.wisewalk.model.entity.StatusEntity;
import com.teldero.wisewalk.model.entity.GetAwardEntity;
import com.teldero.wisewalk.model.entity.GetAwardNewRpEntity;
import com.teldero.wisewalk.model.entity.TokenEntity;

import app.net.ApiClient;
import app.databinding2.ControlBaseBinding;
import app.util.DeviceUtil;
import app.util.EventTracker;
import app.util.RequestSigner;
import app.ads.nav.ShowView;
import app.sleep.observer.ResultObserver;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.text.DecimalFormat;
import java.util.TreeMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import app.net.UserCache;
import app.util.PrefHelper;

public class AwardDialog {
    public Context context;
    public ShowView navigator;
    /**
     * Bound text fields, created in initObservables. Each show method overwrites all three after a
     * successful claim.
     */
    public ObservableField<String> titleText;
    public ObservableField<String> subtitleText;
    public ObservableField<String> balanceText;
    /**
     * Holds every subscription started here. It is created on the first request, so it stays null
     * until then.
     */
    public CompositeDisposable disposables;
    public ControlBaseBinding binding;
    /**
     * Holds the most recent popup, built either by showRewardDialog or by LoginCallback. The
     * listener classes dismiss whatever this holds at the moment they are clicked.
     */
    public android.app.AlertDialog dialog;
    /**
     * Set to VISIBLE when a request starts and back to GONE in each of its callbacks.
     */
    public ObservableField<Integer> visibility;
    public GetAwardNewRpEntity awardEntity;
    /**
     * Running total shown in the title. It starts at the base award and grows by one step's award
     * each time a step completes.
     */
    public int totalAward;
    public IWXAPI wxApi;
    /**
     * Created at most once per instance, so repeated auth attempts don't register a second
     * receiver.
     */
    private BroadcastReceiver wxReceiver;
    // Current step: 0 = bind WeChat, 1 = bind phone, 2 = enter invite code, 3 = all done
    public int awardType = 0;
    /**
     * Award for the next step, shown on the left button of showRewardDialog. The show methods move
     * it on to the following step's award.
     */
    public int bonusAmount = 0;

    public AwardDialog(ShowView navigator, ControlBaseBinding binding, Context context, GetAwardNewRpEntity awardEntity) {
        this.context = context;
        this.navigator = navigator;
        this.binding = binding;
        // Starts the entry animation on the right panel as soon as the binding is attached.
        ScaleAnimation showAnimation = (ScaleAnimation) AnimationUtils.loadAnimation(this.context, R.anim.scale_translate_reverse);
        this.binding.mPanelRight.startAnimation(showAnimation);
        this.awardEntity = awardEntity;
        this.totalAward = awardEntity.getAward().getAward_num();
        // Must run before any set call below, because the observable fields are null until it
        // creates them.
        initObservables();
        this.bonusAmount = awardEntity.getBind_wechat_award().getAward_num();
        this.titleText.set("" + awardEntity.getAward().getAward_num() + this.context.getResources().getString(R.string.sc_everyday_award));
        this.subtitleText.set(this.context.getResources().getString(R.string.sc_award_currently_balance));
        int balance = awardEntity.getAward().getBalance();
        // The balance is scaled down by 10000 and shown with two decimals after the raw value. For
        // example, 25000 gives 2.5f, formatted as "2.50", so the text reads "25000≈2.50" followed
        // by the sc_rmb string.
        float balanceYuan = (float) balance / 10000;
        String c_balanceUnit = "≈" + (new DecimalFormat("0.00").format(balanceYuan)) + this.context.getResources().getString(R.string.sc_rmb);
        this.balanceText.set(balance + c_balanceUnit);
        // The close button stays hidden for 2000 ms. The Handler posts to the Looper of the
        // constructing thread, so construction needs a thread that has one.
        this.binding.mCloseButton.setVisibility(View.INVISIBLE);
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            public void run() {
                binding.mCloseButton.setVisibility(View.VISIBLE);
            }
        }, 2000);

        // The linear interpolator keeps the rotation at a constant speed instead of easing in and
        // out.
        Animation animRotation = AnimationUtils.loadAnimation(this.context, R.anim.rotate);
        animRotation.setInterpolator(new LinearInterpolator());
        this.binding.mIconRight.startAnimation(animRotation);
    }

    /**
     * Runs once the WeChat award has been claimed and moves to step 1. The next bonus becomes the
     * phone award, and the WeChat award is added to the total, so a base of 100 plus 50 shows
     * "150" in the title.
     */
    public final void showWechatBound(int newBalance) {
        this.awardType = 1;
        this.bonusAmount = this.awardEntity.getBind_phone_award().getAward_num();
        this.totalAward += this.awardEntity.getBind_wechat_award().getAward_num();
        this.titleText.set("" + this.totalAward + this.context.getResources().getString(R.string.sc_everyday_award));
        this.subtitleText.set(this.context.getResources().getString(R.string.sc_award_bond_wechat) + this.awardEntity.getBind_phone_award().getAward_num() + this.context.getResources().getString(R.string.sc_everyday_award));
        int balance = newBalance;
        float balanceYuan = (float) balance / 10000;
        String c_balanceUnit = "≈" + (new DecimalFormat("0.00").format(balanceYuan)) + this.context.getResources().getString(R.string.sc_rmb);
        this.balanceText.set(balance + c_balanceUnit);
    }

    /**
     * At step 3 this only navigates back. At any other step it shows a non-cancelable two-button
     * popup whose right button navigates back and whose left button just closes the popup.
     */
    public void showRewardDialog(View view) {
        if (this.awardType == 3) {
            navigator.back();
        }
        else {
            dialog = new android.app.AlertDialog.Builder(context, R.style.Dialog).create();
            View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_text_two_button, null);
            TextView details = (TextView) contentView.findViewById(R.id.goalText);
            details.setText(R.string.sc_reward_dialog_text);
            Button commitButton = (Button) contentView.findViewById(R.id.right_button);
            Button nowButton = (Button) contentView.findViewById(R.id.left_button);
            commitButton.setText(R.string.sc_lable_wx_auth);
            // The left button names the award for the next step, taken from bonusAmount.
            nowButton.setText(this.context.getResources().getString(R.string.sc_bind_phone_always)+this.bonusAmount+this.context.getResources().getString(R.string.sc_everyday_award));
            // show() is called before setContentView so that the custom view replaces the content
            // AlertDialog installs when first shown. The window width is fixed to 320 dp only
            // after showing.
            dialog.show();
            dialog.setCancelable(false);
            dialog.setContentView(contentView);
            commitButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    navigator.back();
                }
            });
            nowButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            dialog.getWindow().setLayout(DeviceUtil.dpToPx(context, 320), WindowManager.LayoutParams.WRAP_CONTENT);
            visibility.set(View.GONE);
        }
    }

    /**
     * Requests WeChat authorization with the userinfo scope. The reply arrives outside this class
     * and has to be passed to loginWithWechatCode. If WeChat is not installed, only a toast is
     * shown.
     */
    public void startWechatAuth() {
        wxApi = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID", true);
        if (DeviceUtil.isWeChatInstalled(context, wxApi)) {
            wxApi.registerApp("YOUR_WECHAT_APP_ID");
            // The receiver registers the app again whenever the refresh action is broadcast.
            if (wxReceiver == null) {
                wxReceiver = new BroadcastReceiver() {
                    public void onReceive(Context context, Intent intent) {
                        wxApi.registerApp("YOUR_WECHAT_APP_ID");
                    }
                };
                context.registerReceiver(wxReceiver, new IntentFilter("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP"));
            }
            SendAuth.Req req = new SendAuth.Req();
            req.scope = "snsapi_userinfo";
            req.state = "none";
            wxApi.sendReq(req);
        }
        else
            Toast.makeText(context, R.string.wx_not_installed, Toast.LENGTH_SHORT).show();
    }

    /**
     * The plain path for a fresh auth code: no guest registration and no close confirmation.
     */
    public void loginWithWechatCode(String code) {
        loginWithWechat(code, false, false);
    }

    /**
     * Exchanges a WeChat code for a token. If allowRegister is true, it wins over allowClose and
     * sends confirm REG_GUEST. Otherwise allowClose sends CLOSE_REG. With neither flag, it uses
     * the endpoint that takes no confirm field. Every outcome goes to a LoginCallback that keeps
     * the code for later retries.
     */
    public final void loginWithWechat(final String code, boolean allowRegister, boolean allowClose) {
        visibility.set(View.VISIBLE);
        RequestBody typeBody = RequestBody.create(MediaType.parse("multipart/form-data"), "weixin");
        RequestBody codeBody = RequestBody.create(MediaType.parse("multipart/form-data"), code);

        Observable<BaseEntity<TokenEntity>> obTokenEntity;
        if (allowRegister) {
            RequestBody conFirmBody = RequestBody.create(MediaType.parse("multipart/form-data"), "REG_GUEST");
            // The signed map repeats the form fields. TreeMap passes them to the signer in key
            // order: code, confirm, tp.
            TreeMap<String, String> params = new TreeMap<String, String>();
            params.put("tp", "weixin");
            params.put("code", code);
            params.put("confirm", "REG_GUEST");
            obTokenEntity = ApiClient.getUserService().bindThirdParty(
                    typeBody, codeBody, conFirmBody, RequestSigner.sign(params));
        } else if (allowClose){
            RequestBody conFirmBody = RequestBody.create(MediaType.parse("multipart/form-data"), "CLOSE_REG");
            TreeMap<String, String> params = new TreeMap<String, String>();
            params.put("tp", "weixin");
            params.put("code", code);
            params.put("confirm", "CLOSE_REG");
            obTokenEntity = ApiClient.getUserService().bindThirdParty(
                    typeBody, codeBody, conFirmBody, RequestSigner.sign(params));
        } else {
            TreeMap<String, String> params = new TreeMap<String, String>();
            params.put("tp", "weixin");
            params.put("code", code);
            obTokenEntity = ApiClient.getUserService().bindThirdPartyCode(typeBody, codeBody, RequestSigner.sign(params));
        }

        if (null == disposables) {
            disposables = new CompositeDisposable();
        }
        // The network call runs on the IO scheduler, and the callbacks run on the main thread,
        // where they update views.
        disposables.add(obTokenEntity
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new LoginCallback(this, code)));
    }

    /**
     * Fetches the push registration id asynchronously and uploads it only when the id is non-null.
     */
    public final void registerPush() {
        MobPush.getRegistrationId(new MobPushCallback<String>() {
            @Override
            public void onCallback(String id) {
                if (id != null)
                    uploadPushId(id);
            }
        });
    }

    /**
     * Resets all four observables. The visibility field starts as GONE.
     */
    public final void initObservables() {
        this.titleText = new ObservableField<String>();
        this.subtitleText = new ObservableField<String>();
        this.balanceText = new ObservableField<String>();
        this.visibility = new ObservableField<Integer>();
        this.visibility.set(View.GONE);
    }

    /**
     * Claims the named award. The tp value chooses the follow-up: "wx", "phone" or "invite" each
     * call the matching show method with the balance returned by the server. Any other value only
     * hides visibility.
     */
    public final void submitAward(String awardName, final String tp) {
        this.visibility.set(View.VISIBLE);
        // The id field is always the literal "_", and the signed params use the same value.
        RequestBody idBody = RequestBody.create(MediaType.parse("multipart/form-data"), "_");
        RequestBody nameBody = RequestBody.create(MediaType.parse("multipart/form-data"), awardName);
        TreeMap<String, String> params = new TreeMap<String, String>();
        params.put("id", "_");
        params.put("name", awardName);
        Observable<BaseEntity<GetAwardEntity>> ob = ApiClient.getCommonService().receiveAward(
                idBody, nameBody, RequestSigner.sign(params));
        if (null == disposables) {
            disposables = new CompositeDisposable();
        }
        disposables.add(ob
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ResultObserver<GetAwardEntity>() {
                    @Override
                    public void onSuccess(BaseEntity<GetAwardEntity> value) {
                        GetAwardEntity awardEntity = value.getData();
                        if (tp.equals("wx")) {
                            showWechatBound(awardEntity.getAward().getBalance());
                        }
                        else if (tp.equals("phone")) {
                            showPhoneBound(awardEntity.getAward().getBalance());
                        }
                        else if (tp.equals("invite")) {
                            showInviteDone(awardEntity.getAward().getBalance());
                        }
                        visibility.set(View.GONE);
                    }

                    @Override
                    public void onError(String msg, int errorCode) {
                        // Error code 4022 navigates back without a message. Any other error shows
                        // the server's message as a toast.
                        if (errorCode == 4022)
                            navigator.back();
                        else
                            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
                        visibility.set(View.GONE);
                    }

                    @Override
                    public void onDoubleLogin() {
                        visibility.set(View.GONE);
                    }
                    @Override
                    public void onOldUser() {
                        visibility.set(View.GONE);
                    }

                    @Override
                    public void onDelUser() {
                        visibility.set(View.GONE);
                    }
                    @Override
                    public void onErrorToken() {
                        visibility.set(View.GONE);
                    }
                }));
    }

    /**
     * Sends the push id signed like the other requests. Every callback ignores the result, so a
     * failed upload goes unnoticed.
     */
    public final void uploadPushId(String id) {
        RequestBody idBody = RequestBody.create(MediaType.parse("multipart/form-data"), id);
        TreeMap<String, String> params = new TreeMap<String, String>();
        params.put("id", id);
        Observable<BaseEntity<StatusEntity>> ob = ApiClient.getRankService().bindPushId(idBody, RequestSigner.sign(params));
        if (null == disposables) {
            disposables = new CompositeDisposable();
        }
        disposables.add(ob
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ResultObserver<StatusEntity>() {
                    @Override
                    public void onSuccess(BaseEntity<StatusEntity> value) {

                    }
                    @Override
                    public void onError(String msg, int errorCode) {
                    }
                    @Override
                    public void onDoubleLogin() {
                    }
                    @Override
                    public void onOldUser() {
                    }
                    @Override
                    public void onDelUser() {
                    }
                    @Override
                    public void onErrorToken() {
                    }
                }));
    }

    /**
     * Final step: awardType becomes 3, so the next showRewardDialog call just navigates back. The
     * close button is hidden, and nothing here shows it again.
     */
    public final void showInviteDone(int newBalance) {
        this.awardType = 3;
        binding.mCloseButton.setVisibility(View.INVISIBLE);
        this.totalAward += this.awardEntity.getInvite_submit_award().getAward_num();
        this.titleText.set("" + this.totalAward + this.context.getResources().getString(R.string.sc_everyday_award));
        this.subtitleText.set(this.context.getResources().getString(R.string.sc_invited_wechat_award_title));
        int balance = newBalance;
        float balanceYuan = (float) balance / 10000;
        String c_balanceUnit = "≈" + (new DecimalFormat("0.00").format(balanceYuan)) + this.context.getResources().getString(R.string.sc_rmb);
        this.balanceText.set(balance + c_balanceUnit);
    }

    /**
     * Claims the invite award; success leads to showInviteDone.
     */
    public void submitInviteAward() {
        this.submitAward(this.awardEntity.getInvite_submit_award().getName(), "invite");
    }

    /**
     * Handles a click on the award for the current step. It logs an event and opens the flow for
     * that step. Step 3 matches no case and does nothing.
     */
    public void onAwardClick(View view) {
        switch (awardType) {
            case 0:
                EventTracker.getInstance(context).track("1001", "bbw_sd", System.currentTimeMillis() + "", null, null, null, null, null, null, "wechat");
                this.startWechatAuth();
                break;
            case 1:
                EventTracker.getInstance(context).track("1001", "bbw_sd", System.currentTimeMillis() + "", null, null, null, null, null, null, "phone");
                navigator.toBindPhone();
                break;
            case 2:
                EventTracker.getInstance(context).track("1002", "bbw_sd", System.currentTimeMillis() + "", null, null, null, null, null, null, null);
                navigator.toInviteCode();
                break;
        }
    }

    /**
     * Runs once the phone award has been claimed and moves to step 2. The next bonus becomes the
     * invite award, and the phone award is added to totalAward.
     */
    public final void showPhoneBound(int newBalance) {
        this.awardType = 2;
        this.bonusAmount = this.awardEntity.getInvite_submit_award().getAward_num();
        this.totalAward += this.awardEntity.getBind_phone_award().getAward_num();
        this.titleText.set("" + this.totalAward + this.context.getResources().getString(R.string.sc_everyday_award));
        this.subtitleText.set(this.context.getResources().getString(R.string.sc_fill_invite_code));
        int balance = newBalance;
        float balanceYuan = (float) balance / 10000;
        String c_balanceUnit = "≈" + (new DecimalFormat("0.00").format(balanceYuan)) + this.context.getResources().getString(R.string.sc_rmb);
        this.balanceText.set(balance + c_balanceUnit);
    }

    /**
     * Claims the phone award; success leads to showPhoneBound.
     */
    public void submitPhoneAward() {
        this.submitAward(this.awardEntity.getBind_phone_award().getName(), "phone");
    }

    /**
     * Called from LoginCallback after a successful login; success leads to showWechatBound.
     */
    public final void submitWechatAward() {
        this.submitAward(this.awardEntity.getBind_wechat_award().getName(), "wx");
    }

    /**
     * Handles the token exchange. It keeps the owner and the original code so the popup listeners
     * can retry the same code with a different confirmation.
     */
    public static class LoginCallback extends ResultObserver<TokenEntity> {

        public final AwardDialog owner;
        public final String code;
        public LoginCallback(AwardDialog owner, String code) {
            this.owner = owner;
            this.code = code;
        }
        @Override
        public void onSuccess(BaseEntity<TokenEntity> value) {
            // The token is saved first. Only then are push registration and the WeChat award claim
            // started.
            TokenEntity params = value.getData();
            PrefHelper.saveLoginState(owner.context, params.getToken(), false, false);
            this.owner.registerPush();
            // Clears the cached user and activity after the login changes.
            UserCache.getInstance(this.owner.context.getApplicationContext()).setUser(null);
            UserCache.getInstance(this.owner.context.getApplicationContext()).setActivity(null);
            this.owner.submitWechatAward();
            this.owner.visibility.set(View.GONE);
        }
        @Override
        public void onError(String msg, int errorCode) {
            Toast.makeText(owner.context, msg, Toast.LENGTH_SHORT).show();
            this.owner.visibility.set(View.GONE);
        }
        @Override
        public void onDoubleLogin() {
            this.owner.visibility.set(View.GONE);
        }
        /**
         * Shows a non-cancelable popup. Its right button only closes it, and its left button
         * retries the same code as a guest registration through RetryBindListener.
         */
        @Override
        public void onOldUser() {
            this.owner.dialog = new android.app.AlertDialog.Builder(owner.context, R.style.Dialog).create();
            View contentView = LayoutInflater.from(owner.context).inflate(R.layout.dialog_text_two_button, null);
            TextView details = (TextView) contentView.findViewById(R.id.goalText);
            details.setText(R.string.sc_invite_wechat_away_old_dialog_title);
            Button commitButton = (Button) contentView.findViewById(R.id.right_button);
            Button nowButton = (Button) contentView.findViewById(R.id.left_button);
            this.owner.dialog.show();
            this.owner.dialog.setCancelable(false);
            this.owner.dialog.setContentView(contentView);
            commitButton.setOnClickListener(new InviteDismissListener(this));
            nowButton.setOnClickListener(new RetryBindListener(this));
            this.owner.dialog.getWindow().setLayout(DeviceUtil.dpToPx(owner.context, 320), WindowManager.LayoutParams.WRAP_CONTENT);
            this.owner.visibility.set(View.GONE);
        }

        /**
         * Same popup layout with different text. Its right button only closes it, and its left
         * button retries the same code with CLOSE_REG through CloseBindListener.
         */
        @Override
        public void onDelUser() {
            this.owner.dialog = new android.app.AlertDialog.Builder(owner.context, R.style.Dialog).create();
            View contentView = LayoutInflater.from(owner.context).inflate(R.layout.dialog_text_two_button, null);
            TextView details = (TextView) contentView.findViewById(R.id.goalText);
            details.setText(R.string.sc_invited_wechat_away_invalid);
            Button commitButton = (Button) contentView.findViewById(R.id.right_button);
            Button nowButton = (Button) contentView.findViewById(R.id.left_button);
            this.owner.dialog.show();
            this.owner.dialog.setCancelable(false);
            this.owner.dialog.setContentView(contentView);
            commitButton.setOnClickListener(new CloseDismissListener(this));
            nowButton.setOnClickListener(new CloseBindListener(this));
            this.owner.dialog.getWindow().setLayout(DeviceUtil.dpToPx(owner.context, 320), WindowManager.LayoutParams.WRAP_CONTENT);
            this.owner.visibility.set(View.GONE);
        }
        @Override
        public void onErrorToken() {
            this.owner.visibility.set(View.GONE);
        }
    }
}
