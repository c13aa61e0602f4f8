/*
 * Hosts the task list screen. onCreateView inflates and binds the layout, and initData wires a
 * TargetAdapter whose item clicks either claim a reward through DashboardPresenter or open the
 * screen tied to the task type; it also registers ad and game callbacks that mostly log events.
 * The presenter calls back through the UserInfoView methods to store the user, open
 * GetCoinActivity with award extras, show a relogin dialog guarded by the static
 * AppConfig.loginDialogShowing flag, or send the user to LoginActivity. onResume refreshes data at
 * most once per two seconds and passes true only on the first refresh. Static accessors at the end
 * give the anonymous listeners access to the fragment's fields.
 */
package app.reward.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.teldero.wisewalk.R;
import com.teldero.wisewalk.model.entity.UserEntity;
import com.teldero.wisewalk.view.activity.BodyActivity;
import com.teldero.wisewalk.view.activity.GetCoinActivity;
import com.teldero.wisewalk.view.activity.InputInviteActivity;
import com.teldero.wisewalk.view.activity.InviteShareActivity;
import com.teldero.wisewalk.view.activity.LoginActivity;
import com.teldero.wisewalk.view.activity.LoginMobileActivity;
import com.teldero.wisewalk.view.activity.OrderListActivity;
import com.teldero.wisewalk.view.activity.TopActivity;
import com.teldero.wisewalk.view.activity.EvvitraRewardFragmentActivity;
import com.teldero.wisewalk.view.activity.WebActivity;
import com.teldero.wisewalk.view.activity.WelfareActivity;

import app.ads.nav.PopupClickListener;
import app.ads.nav.UserInfoView;
import app.config.AppConfig;
import app.config.PrefKeys;
import app.databinding2.FragmentTaskBinding;
import app.net.UserCache;
import app.task.adapter.TargetAdapter;
import app.util.DeviceUtil;
import app.util.EventTracker;
import app.util.NetworkUtils;
import app.util.PrefHelper;
import app.viewmodel.DashboardPresenter;
import app.viewmodel.TaskItemModel;

import evvitra.cn.game.core.EvvitraGameManager;
import evvitra.cn.game.game.inter.EvvitraGamePlayCallback;
import evvitra.cn.game.reward.manager2.EvvitraAdBannerManager;
import evvitra.cn.game.reward.manager2.EvvitraAdRewardVideoManager;
import evvitra.cn.game.reward.manager2.EvvitraAdSplashManager;
import evvitra.cn.game.reward.manager2.EvvitraAdSpotManager;
import evvitra.cn.inter.banner.EvvitraBannerViewListener;
import evvitra.cn.inter.splash.EvvitraGameSplashViewListener;
import evvitra.cn.inter.spot.EvvitraSpotViewListener;
import evvitra.cn.inter.video.EvvitraRewardViewListener;

/**
 * Implements UserInfoView so that DashboardPresenter, which initData builds with this fragment as
 * its view, can push the user, reward dialogs and login prompts back here.
 */
public class TaskCenterFragment extends Fragment implements UserInfoView{
    public static String TAG = TaskCenterFragment.class.getSimpleName();
    public FragmentTaskBinding binding;
    public DashboardPresenter presenter;
    /**
     * Set in onCreateView from the inflated view before initData runs, and read by the dialogs,
     * tracking calls and getContextOf; null until the first onCreateView.
     */
    public Context context;
    /**
     * Built once in initData and kept when the view is recreated, so its click listener and any
     * data the presenter gave it survive a view rebuild.
     */
    public TargetAdapter adapter;
    public UserEntity user;
    /**
     * Recorded by showSignInDialog and claimed again by reloadRewards; stays null until a sign-in
     * dialog has been shown.
     */
    public String  lastAwardId;
    /**
     * Written by the game callback's startGame and attached to every ad tracking event; empty
     * until a game has started.
     */
    public String gameId = "";
    /**
     * Holds the most recent relogin dialog so that its button listeners and onDestroyView can
     * dismiss it.
     */
    public AlertDialog dialog;

    public boolean firstResume = true; //是否第一次展示（不包括用户切换到前台）
    /**
     * uptimeMillis of the last accepted click; it starts at 0, so the first click passes once
     * uptime is past one second.
     */
    public long lastClickTime;
    /**
     * uptimeMillis of the last accepted refresh, checked in allowRefresh against a two-second
     * window.
     */
    public long lastRequestTime;

    //距上次点击超过一秒才允许点击
    public boolean allowClick(){
        boolean result=false;
        // Example: with lastClickTime 5000 and now 5800, 5000 < 4800 is false, so the click is
        // dropped and the mark stays at 5000; at 6100 the check passes and 6100 becomes the new
        // mark. Only accepted clicks move the mark, so rapid taps do not extend the wait.
        if(lastClickTime<SystemClock.uptimeMillis() - 1000) {
            result=true;
            lastClickTime=SystemClock.uptimeMillis();
        }
        return result;
    }

    //距上次请求超过两秒才允许请求刷新
    public boolean allowRefresh(){
        boolean result=true;
        try {
            // Same scheme as allowClick with a two-second window; a call within two seconds of the
            // last accepted one returns false and leaves the mark unchanged.
            if (lastRequestTime < SystemClock.uptimeMillis() - 2000) {
                result = true;
                lastRequestTime = SystemClock.uptimeMillis();
            } else {
                result = false;
            }
        }catch (Exception ex){
            result = false;
        }
        return result;
    }

    public void reloadRewards(){
        // Claims the award id saved by showSignInDialog; called before any sign-in dialog, it
        // passes null to claimBonus.
        presenter.claimBonus(lastAwardId);
    }

    @Override
    public void setUser(UserEntity user) {
        this.user = user;
    }

    @Override
    public void showAwardDialog(int award, int balance,boolean limit,String awardId,boolean isDouble) {
        // A zero award opens no screen at all.
        if (award == 0) {
            return;
        }
        // Opens GetCoinActivity with the award data, the three video ad codes from AppConfig, an
        // empty button label and btn_status 2001. Of the three dialog methods, only this one
        // passes the caller's limit flag through.
        Intent getCoin = new Intent(getActivity(), GetCoinActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("award_id", awardId);
        bundle.putInt("award", award);
        bundle.putInt("balance", balance);
        bundle.putString("btn_show", "");
        bundle.putInt("btn_status", 2001);
        bundle.putBoolean("limit",limit);
        bundle.putString("tt_video_code",AppConfig.ttVideoCode);
        bundle.putString("tencent_video_code",AppConfig.tencentVideoCode );
        bundle.putString("baidu_video_code",AppConfig.baiduVideoCode);
        bundle.putBoolean("sign",false);
        bundle.putBoolean("double",isDouble);
        getCoin.putExtras(bundle);
        getActivity().startActivity(getCoin);
    }

    @Override
    public void showRedPacketDialog(int award, int balance,boolean limit,boolean signed,String awardId,boolean isDouble) {
        if (award == 0) {
            return;
        }
        // Same screen as showAwardDialog, but with the watch-video label, btn_status 2002 and
        // limit always false.
        Intent getCoin = new Intent(getActivity(), GetCoinActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("award_id", awardId);
        bundle.putInt("award", award);
        bundle.putInt("balance", balance);
        bundle.putString("btn_show", getResources().getString(R.string.watch_video_get_double));
        bundle.putInt("btn_status", 2002);
        bundle.putString("tt_video_code", AppConfig.ttVideoCode);
        bundle.putString("tencent_video_code", AppConfig.tencentVideoCode);
        bundle.putString("baidu_video_code", AppConfig.baiduVideoCode);
        bundle.putBoolean("limit", false);
        bundle.putBoolean("sign", false);
        bundle.putBoolean("double", isDouble);
        getCoin.putExtras(bundle);
        getActivity().startActivity(getCoin);
    }

    @Override
    public void showSignInDialog(int award, int balance,String awardId,String times) {
        if (award == 0) {
            return;
        }
        // Saved so that reloadRewards can claim this award again later.
        lastAwardId = awardId;
        Intent getCoin = new Intent(getActivity(), GetCoinActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("award_id", awardId);
        bundle.putInt("award", award);
        bundle.putInt("balance", balance);
        bundle.putString("btn_show", getResources().getString(R.string.view_sign_ad));
        bundle.putInt("btn_status", 2002);
        bundle.putString("tt_video_code",AppConfig.ttVideoCode);
        bundle.putString("tencent_video_code",AppConfig.tencentVideoCode );
        bundle.putString("baidu_video_code",AppConfig.baiduVideoCode);
        bundle.putBoolean("limit",false);
        bundle.putBoolean("sign",false);
        bundle.putBoolean("double",false);
        // Only the sign-in dialog adds the times extra.
        bundle.putString("times",times);
        getCoin.putExtras(bundle);
        // startActivityForResult is called on the hosting activity with request code 601, so the
        // result goes to that activity's onActivityResult and not to this fragment's.
        getActivity().startActivityForResult(getCoin,601);
    }

    @Override
    public void showDoubleLogin() {
        // The static flag lets only one relogin dialog be open at a time. It is set once the
        // dialog is built and cleared by either button or by onDestroyView.
        if(!AppConfig.loginDialogShowing) {
            dialog = new AlertDialog.Builder(context, R.style.ThemeOverlay_AppCompat_Dialog_Alert).create();
            View v = LayoutInflater.from(context).inflate(R.layout.task_login_dialog, null);
            ((TextView) v.findViewById(R.id.task_dialog_content)).setText(R.string.task_login_tips);
            Button confirm = (Button) v.findViewById(R.id.task_login_btn1);
            Button reRegister = (Button) v.findViewById(R.id.task_login_btn2);
            // The dialog is shown first, and its content view and width are set afterwards,
            // replacing the default alert layout with task_login_dialog.
            dialog.show();
            // Back presses and outside taps cannot close it, so the flag is cleared only through
            // the buttons or onDestroyView.
            dialog.setCancelable(false);
            dialog.setContentView(v);
            confirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Confirm closes the dialog, clears the flag, resets the stored login state
                    // through PrefHelper and clears the user and activity held by UserCache.
                    getDialog(TaskCenterFragment.this).dismiss();
                    AppConfig.loginDialogShowing = false;
                    PrefHelper.saveLoginState(getContextOf(TaskCenterFragment.this), "", true, false);
                    UserCache.getInstance(getContextOf(TaskCenterFragment.this).getApplicationContext()).setUser(null);
                    UserCache.getInstance(getContextOf(TaskCenterFragment.this).getApplicationContext()).setActivity(null);
                }
            });
            reRegister.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The second button opens LoginActivity before it closes the dialog and clears
                    // the flag.
                    showTokenInvalid();
                    getDialog(TaskCenterFragment.this).dismiss();
                    AppConfig.loginDialogShowing = false;
                }
            });
            // The width is 320dp converted to pixels by DeviceUtil, and the height wraps the
            // content.
            dialog.getWindow().setLayout(DeviceUtil.dpToPx(context, 320.0F), ViewGroup.LayoutParams.WRAP_CONTENT);
            AppConfig.loginDialogShowing = true;
        }
    }

    @Override
    public void showTokenInvalid() {
        // Besides the presenter, this is called from task clicks that have no token and from
        // several task types below.
        Intent intent = new Intent(getActivity(), LoginActivity.class);
        getActivity().startActivity(intent);
    }

    /**
     * Runs on every onCreateView. The adapter and presenter are created only the first time; on
     * later calls the presenter is rebound to the new binding and adapter instead of being
     * replaced. The ad and game callbacks are registered again through each manager's init() on
     * every call.
     */
    public final void initData(){
        if(adapter==null) {
            adapter = new TargetAdapter(new PopupClickListener() {
                @Override
                public void onItemClick(View v, TaskItemModel itemModel) {
                    // A click within one second of the last accepted click is ignored before any
                    // tracking or navigation.
                    if (allowClick()) {
                        EventTracker.getInstance(getContextOf(TaskCenterFragment.this)).trackEvent("1001", "bbw_zzz_rwz", System.currentTimeMillis() + "", "daily", null, null, itemModel.getEntity().getType(), itemModel.getEntity().isAvailable() + "");
                        String token = PrefHelper.getStringPref(getContextOf(TaskCenterFragment.this), PrefKeys.TOKEN, "");
                        // A null or empty token sends the user to login, except for invite, share
                        // and exchange_rebate_award tasks, which carry on without a token.
                        if ((token == null || "".equals(token))
                                && (!itemModel.getEntity().getType().equals("invite")
                                && !itemModel.getEntity().getType().equals("share") &&
                                !itemModel.getEntity().getType().equals("exchange_rebate_award")
                        )) {
                            showTokenInvalid();
                            return;
                        }
                        // Order of checks: new_user_login and new tasks that are available and not
                        // yet received use their own presenter calls. Any other available,
                        // unreceived task submits its award id. A task that is not available yet
                        // opens its H5 page or its type's screen. A task that is received and
                        // available does nothing.
                        if(itemModel.getEntity().getType().equals("new_user_login")&&!itemModel.getEntity().getIsReceive()&&itemModel.getEntity().isAvailable()){
                            presenter.claimTimesAward();
                        }
                        else if (itemModel.getEntity().getType().equals("new") && !itemModel.getEntity().getIsReceive() && itemModel.getEntity().isAvailable()) {
                            //领取奖励
                            presenter.claimNewUserAward();
                        } else {
                            if (!itemModel.getEntity().getIsReceive() && itemModel.getEntity().isAvailable()) {
                                //领取奖励
                                if(itemModel.getEntity().getType().equals("exchange_rebate_award")){
                                    // Only exchange_rebate_award passes true as the last argument.
                                    presenter.submitAward(itemModel.getEntity().getAward().getAward_id(), itemModel.getEntity().getType(),true);
                                }else{
                                    presenter.submitAward(itemModel.getEntity().getAward().getAward_id(), itemModel.getEntity().getType(),false);
                                }

                            } else if (!itemModel.getEntity().isAvailable()) {
                                // H5 tasks open actUrl in WebActivity with multiClick false.
                                // allowClick has just accepted this click, so a second check would
                                // reject it.
                                if (itemModel.getEntity().getIsH5()) {
                                    openWebPage(itemModel.getEntity().getActUrl(), itemModel.getEntity().getTitle(),false);
                                } else {
                                    if (itemModel.getEntity().getType().equals("bind_weixin")) {
                                        presenter.loginWechat();
                                    } else if (itemModel.getEntity().getType().equals("invite")) {
                                        Intent intent = new Intent(getActivity(), InviteShareActivity.class);
                                        getActivity().startActivity(intent);
                                    } else if (itemModel.getEntity().getType().equals("game_v2_award")) {
                                        // The media scene id is set on the game manager before its
                                        // reward activity opens.
                                        EvvitraGameManager.getInstance().setMediaSceneID(AppConfig.MEDIA_SCENE_ID);
                                        Intent intent = new Intent(getActivity(), EvvitraRewardFragmentActivity.class);
                                        getActivity().startActivity(intent);
                                    } else if (itemModel.getEntity().getType().equals("share")) {
                                        Intent intent = new Intent(getActivity(), InviteShareActivity.class);
                                        getActivity().startActivity(intent);
                                    } else if (itemModel.getEntity().getType().equals("bind_phone")) {
                                        // bind_phone, fitness and target_steps do nothing while
                                        // user is null, that is, until the presenter has called
                                        // setUser.
                                        if (user != null) {
                                            Intent intent = new Intent(getActivity(), LoginMobileActivity.class);
                                            Bundle bundle = new Bundle();
                                            // show_bind and go_bind are both true only when the
                                            // user has no bound phone, and both false otherwise.
                                            if (user.getIsBindPhone()) {
                                                bundle.putBoolean("show_bind", false);
                                                bundle.putBoolean("go_bind", false);
                                            } else {
                                                bundle.putBoolean("show_bind", true);
                                                bundle.putBoolean("go_bind", true);
                                            }
                                            intent.putExtras(bundle);
                                            getActivity().startActivity(intent);
                                        }
                                    } else if (itemModel.getEntity().getType().equals("fitness")) {
                                        if (user != null) {
                                            // Sends the user's sex, age, zodiac, height, weight
                                            // and step target to BodyActivity; target_steps below
                                            // sends the same extras.
                                            Intent intent = new Intent(getActivity(), BodyActivity.class);
                                            Bundle bundle = new Bundle();
                                            bundle.putString("sex", user.getSex());
                                            bundle.putInt("age", user.getAge());
                                            bundle.putString("star", user.getZodiac());
                                            bundle.putInt("height", user.getHeight());
                                            bundle.putInt("weight", user.getWeight());
                                            bundle.putInt("foot_target", user.getTarget());
                                            intent.putExtras(bundle);
                                            getActivity().startActivity(intent);
                                        }
                                    } else if (itemModel.getEntity().getType().equals("invited")) {
                                        // The invite code screen opens only for a known user
                                        // without a bound phone; a null user or one with a bound
                                        // phone goes to login instead.
                                        if (user != null && !user.getIsBindPhone()) {
                                            Intent intent = new Intent(getActivity(), InputInviteActivity.class);
                                            getActivity().startActivity(intent);
                                        } else {
                                            showTokenInvalid();
                                        }
                                    } else if (itemModel.getEntity().getType().equals("target_steps")) {
                                        if (user != null) {
                                            Intent intent = new Intent(getActivity(), BodyActivity.class);
                                            Bundle bundle = new Bundle();
                                            bundle.putString("sex", user.getSex());
                                            bundle.putInt("age", user.getAge());
                                            bundle.putString("star", user.getZodiac());
                                            bundle.putInt("height", user.getHeight());
                                            bundle.putInt("weight", user.getWeight());
                                            bundle.putInt("foot_target", user.getTarget());
                                            intent.putExtras(bundle);
                                            getActivity().startActivity(intent);
                                        }
                                    } else if (itemModel.getEntity().getType().equals("first_wd")) {
                                        // Returns to TopActivity with FLAG_ACTIVITY_CLEAR_TOP and
                                        // asks for the profile tab through the go_tab extra.
                                        Intent intent = new Intent(getContextOf(TaskCenterFragment.this), TopActivity.class);
                                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                        intent.putExtra("go_tab", "profile_tab");
                                        startActivity(intent);

                                    } else if (itemModel.getEntity().getType().equals("first_ex")) {
                                        try {
                                            // A user with a bound phone goes to login; anyone
                                            // else, including a null user, goes to
                                            // OrderListActivity. Exceptions in this branch are
                                            // caught and ignored.
                                            if (user != null && user.getIsBindPhone()) {
                                                showTokenInvalid();
                                            } else {
                                                Intent intent = new Intent(getActivity(), OrderListActivity.class);
                                                getActivity().startActivity(intent);
                                            }
                                        } catch (Exception ex) {
                                        }
                                    } else if (itemModel.getEntity().getType().equals("first_pay") || itemModel.getEntity().getType().equals("exchange_rebate_award")) {
                                        // first_pay, and exchange_rebate_award when it is not yet
                                        // available and not H5, open WelfareActivity. Task types
                                        // not matched by any branch do nothing.
                                        Intent intent = new Intent(getContextOf(TaskCenterFragment.this), WelfareActivity.class);
                                        startActivity(intent);
                                    }
                                }
                            }
                        }
                    }
                }
            });
            // Stable ids must be enabled before the adapter gets observers; here that happens
            // once, before setAdapter attaches it.
            adapter.setHasStableIds(true);
        }

        // A new layout manager is set on each call because the RecyclerView belongs to the newly
        // bound view.
        binding.recyclerView.setLayoutManager( new LinearLayoutManager(getActivity()));
        binding.recyclerView.setAdapter(adapter);
        if(presenter == null) {
            // The first call gives the presenter this fragment as its view, plus the context,
            // binding and adapter. Later calls pass only the new binding and the reused adapter.
            presenter = new DashboardPresenter(this, context, binding, adapter);
        } else {
            presenter.bindView(binding, adapter);
        }
        // Makes the presenter available to the layout's binding expressions.
        binding.setPresenter(presenter);


        // Banner callbacks log click, close, receive and show events under the banner label with
        // the current gameId; failures are not logged.
        EvvitraAdBannerManager.init().setLoadAdCallBack(new EvvitraBannerViewListener() {
            @Override
            public void onBannerClicked(String bannerId) {
                EventTracker.getInstance(getContextOf(TaskCenterFragment.this)).trackAdEvent("1001", "bbw_ad_ruishi", System.currentTimeMillis() + "", "csj", "banner", null, null, getGameId(TaskCenterFragment.this), bannerId, "click");
            }

            @Override
            public void onBannerClose(String bannerId) {
                EventTracker.getInstance(getContextOf(TaskCenterFragment.this)).trackAdEvent("1001", "bbw_ad_ruishi", System.currentTimeMillis() + "", "csj", "banner", null, null, getGameId(TaskCenterFragment.this), bannerId, "close");
            }

            @Override
            public void onBannerRequestSuccess(String bannerId, int areaWidth, int areaHeight) {
                EventTracker.getInstance(getContextOf(TaskCenterFragment.this)).trackAdEvent("1001", "bbw_ad_ruishi", System.currentTimeMillis() + "", "csj", "banner", null, null, getGameId(TaskCenterFragment.this), bannerId, "receive");
            }

            @Override
            public void onBannerRequestFailed(String bannerId, int errorCode, String errorMessage) {
            }

            @Override
            public void onBannerShowSuccess(String bannerId) {
                EventTracker.getInstance(getContextOf(TaskCenterFragment.this)).trackAdEvent("1001", "bbw_ad_ruishi", System.currentTimeMillis() + "", "csj", "banner", null, null, getGameId(TaskCenterFragment.this), bannerId, "show");
            }

            @Override
            public void onBannerShowFailed(String bannerId, int errorCode, String errorMessage) {
            }
        });


        // Interstitial spot callbacks log the same four events under the inter label; failures are
        // ignored.
        EvvitraAdSpotManager.init().setLoadAdCallBack(new EvvitraSpotViewListener() {
            @Override
            public void onSpotClicked(String spotId) {
                EventTracker.getInstance(getContextOf(TaskCenterFragment.this)).trackAdEvent("1001", "bbw_ad_ruishi", System.currentTimeMillis() + "", "csj", "inter", null, null, getGameId(TaskCenterFragment.this), spotId, "click");
            }

            @Override
            public void onSpotClosed(String spotId) {
                EventTracker.getInstance(getContextOf(TaskCenterFragment.this)).trackAdEvent("1001", "bbw_ad_ruishi", System.currentTimeMillis() + "", "csj", "inter", null, null, getGameId(TaskCenterFragment.this), spotId, "close");
            }

            @Override
            public void onSpotRequestSuccess(String spotId, int areaWidth, int areaHeight, int ecpm) {
                EventTracker.getInstance(getContextOf(TaskCenterFragment.this)).trackAdEvent("1001", "bbw_ad_ruishi", System.currentTimeMillis() + "", "csj", "inter", null, null, getGameId(TaskCenterFragment.this), spotId, "receive");
            }

            @Override
            public void onSpotRequestFailed(String spotId, int errorCode, String errorMessage) {
            }

            @Override
            public void onSpotShowSuccess(String spotId) {
                EventTracker.getInstance(getContextOf(TaskCenterFragment.this)).trackAdEvent("1001", "bbw_ad_ruishi", System.currentTimeMillis() + "", "csj", "inter", null, null, getGameId(TaskCenterFragment.this), spotId, "show");
            }

            @Override
            public void onSpotShowFailed(String spotId, int errorCode, String errorMessage) {
            }
        });

        // Reward video callbacks log receive, click, close and show under the award label; finish
        // and failures do nothing.
        EvvitraAdRewardVideoManager.init().setLoadAdCallBack(new EvvitraRewardViewListener() {
            @Override
            public void onRewardVideoCached(String rewardId) {
                EventTracker.getInstance(getContextOf(TaskCenterFragment.this)).trackAdEvent("1001", "bbw_ad_ruishi", System.currentTimeMillis() + "", "csj", "award", null, null, getGameId(TaskCenterFragment.this), rewardId, "receive");
            }

            @Override
            public void onRewardVideoClicked(String rewardId) {
                EventTracker.getInstance(getContextOf(TaskCenterFragment.this)).trackAdEvent("1001", "bbw_ad_ruishi", System.currentTimeMillis() + "", "csj", "award", null, null, getGameId(TaskCenterFragment.this), rewardId, "click");
            }

            @Override
            public void onRewardVideoClosed(String rewardId) {
                EventTracker.getInstance(getContextOf(TaskCenterFragment.this)).trackAdEvent("1001", "bbw_ad_ruishi", System.currentTimeMillis() + "", "csj", "award", null, null, getGameId(TaskCenterFragment.this), rewardId, "close");
            }

            @Override
            public void onRewardVideoRequestFailed(String rewardId, int errorCode, String errorMessage) {
            }

            @Override
            public void onRewardVideoPlayStart(String rewardId) {
                EventTracker.getInstance(getContextOf(TaskCenterFragment.this)).trackAdEvent("1001", "bbw_ad_ruishi", System.currentTimeMillis() + "", "csj", "award", null, null, getGameId(TaskCenterFragment.this), rewardId, "show");
            }

            @Override
            public void onRewardVideoPlayFailed(String rewardId, int errorCode, String errorMessage) {
            }

            @Override
            public void onRewardVideoFinish(String rewardId) {

            }

            @Override
            public void onRewardVideoVerify(String rewardId) {
                // A verified reward makes the presenter reload task status. presenter is assigned
                // earlier in initData, before this listener is registered.
                presenter.loadStatus();
            }
        });

        // Splash callbacks log receive from both request-success overloads, plus show, click and
        // close; failures and onSplashToActivity do nothing.
        EvvitraAdSplashManager.init().setLoadAdCallBack(new EvvitraGameSplashViewListener() {
            @Override
            public void onSplashRequestSuccess(String splashId,View splashView) {
                EventTracker.getInstance(getContextOf(TaskCenterFragment.this)).trackAdEvent("1001", "bbw_ad_ruishi", System.currentTimeMillis() + "", "csj", "splash", null, null, getGameId(TaskCenterFragment.this), splashId, "receive");
            }

            @Override
            public void onSplashRequestFailed(String splashId, int errorCode, String errorMessage) {

            }

            @Override
            public void onSplashShowSuccess(String splashId) {
                EventTracker.getInstance(getContextOf(TaskCenterFragment.this)).trackAdEvent("1001", "bbw_ad_ruishi", System.currentTimeMillis() + "", "csj", "splash", null, null, getGameId(TaskCenterFragment.this), splashId, "show");
            }

            @Override
            public void onSplashClicked(String splashId) {
                EventTracker.getInstance(getContextOf(TaskCenterFragment.this)).trackAdEvent("1001", "bbw_ad_ruishi", System.currentTimeMillis() + "", "csj", "splash", null, null, getGameId(TaskCenterFragment.this), splashId, "click");
            }

            @Override
            public void onSplashToActivity(String splashId) {

            }

            @Override
            public void onSplashClosed(String splashId) {
                EventTracker.getInstance(getContextOf(TaskCenterFragment.this)).trackAdEvent("1001", "bbw_ad_ruishi", System.currentTimeMillis() + "", "csj", "splash", null, null, getGameId(TaskCenterFragment.this), splashId, "close");

            }

            @Override
            public void onSplashRequestSuccess(String splashId,int areaWidth, int areaHeight) {
                EventTracker.getInstance(getContextOf(TaskCenterFragment.this)).trackAdEvent("1001", "bbw_ad_ruishi", System.currentTimeMillis() + "", "csj", "splash", null, null, getGameId(TaskCenterFragment.this), splashId, "receive");
            }

            @Override
            public void onSplashShowFailed(String splashId,int errorCode, String errorMessage) {

            }
        });

        EvvitraGameManager.getInstance().setEvvitraGamePlayCallback(new EvvitraGamePlayCallback() {
            @Override
            public void startGame(String gameId) {
                // Records the id that every ad event above reads through getGameId; finishGame
                // leaves it unchanged.
                TaskCenterFragment.this.gameId = gameId;
            }

            @Override
            public void finishGame(String gameId,long activePeopleTotalTime) {

            }
        });
    }

    /**
     * When multiClick is true, the one-second allowClick window also applies here; when it is
     * false, the call always goes ahead. The title picks one of four tracking events, then an
     * offline device gets a toast and no page.
     */
    public void openWebPage(String url, String title,boolean multiClick){
        if(!multiClick || (multiClick&&allowClick())) {
            // title must be non-null because equals is called on it. A title that matches none of
            // the four string resources skips tracking but still opens the page.
            if (title.equals(context.getResources().getString(R.string.activity_rule))) {
                EventTracker.getInstance(context).trackEvent("1001", "bbw_zzz_rhzq", System.currentTimeMillis() + "", null, null, null, null, null);
            } else if (title.equals(context.getResources().getString(R.string.inivte_friend))) {
                EventTracker.getInstance(context).trackEvent("1001_1", "bbw_yqhy", System.currentTimeMillis() + "", null, null, null, null, null);
            } else if (title.equals(context.getResources().getString(R.string.task_center))) {
                EventTracker.getInstance(context).trackEvent("1001", "bbw_rwdr", System.currentTimeMillis() + "", null, null, null, null, null);
            } else if (title.equals(context.getResources().getString(R.string.tools_invite))) {
                EventTracker.getInstance(context).trackEvent("1001", "bbw_yqdr", System.currentTimeMillis() + "", null, null, null, null, null);
            }
            // A network type of NONE counts as offline, and tracking above has already been
            // recorded by then.
            if (NetworkUtils.getNetworkType(context).equals("NONE")) {
                Toast.makeText(context, R.string.network_invalid, Toast.LENGTH_SHORT).show();
                return;
            }
            Intent intent = new Intent(getActivity(), WebActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("title", title);
            bundle.putString("url", url);
            // from is always 3001 for pages opened through this method.
            bundle.putInt("from", 3001);
            intent.putExtras(bundle);
            // Uses the fragment's startActivity, while most other launches here go through
            // getActivity().
            startActivity(intent);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated without being attached, then bound, and context is taken from it,
        // because initData needs both binding and context.
        View view = inflater.inflate(R.layout.fragment_task, container, false);
        binding = FragmentTaskBinding.bind(view);
        context = view.getContext();
        initData();
        return view;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        // A relogin dialog still showing is dismissed and the static flag cleared; otherwise the
        // flag would stay true and block later relogin dialogs.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            AppConfig.loginDialogShowing = false;
        }
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Example: a resume at uptime 10000 after an accepted refresh at 9000 does nothing. A
        // resume at 11500 refreshes, passing true if firstResume is still set and false
        // afterwards.
        if(allowRefresh()) {
            if (firstResume) {
                presenter.refreshData(true);
                firstResume = false;
            } else {
                presenter.refreshData(false);
            }
        }
    }

    /**
     * Static accessors used by the anonymous listeners to reach this fragment's fields through an
     * explicit instance.
     */
    public static Context getContextOf(TaskCenterFragment tfo){
        return tfo.context;
    }

    public static DashboardPresenter getPresenter(TaskCenterFragment tfo){
        return tfo.presenter;
    }

    public static UserEntity getUser(TaskCenterFragment tfo){
        return tfo.user;
    }

    public static String getGameId(TaskCenterFragment tfo){
        return tfo.gameId;
    }

    /**
     * Assigns the new id and returns it.
     */
    public static String setGameId(TaskCenterFragment tfo,String gameId){
        return tfo.gameId = gameId;
    }

    public static AlertDialog getDialog(TaskCenterFragment tfo){
        return tfo.dialog;
    }
}
