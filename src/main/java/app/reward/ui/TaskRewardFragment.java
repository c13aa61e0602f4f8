/*
 * Hosts the task and reward screen: a vertical task list and a five-column card grid fed by
 * HomePresenter, with item clicks routed either to claim calls on the presenter or to other
 * activities. It also rotates rewarded video among four SDK paths (GDT, CSJ, Baidu, Tuia).
 * showVideoPrompt picks a path from AppConfig.adWeights into showStatus and preloads it,
 * showVideoAd plays what that path holds, and each path's close step re-picks and then asks the
 * presenter for the video reward or a pending award, as claimPendingTrue decides. Load errors past
 * a path's limit write -0.001 into that path's weight, after which its load method hands back to
 * showVideoPrompt. The presenter is built in onCreateView through initData, so onResume, onPause
 * and the other presenter calls depend on the view having been created.
 */
package app.reward.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.baidu.mobads.rewardvideo.RewardVideoAd;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.google.gson.Gson;
import com.lechuan.midunovel.base.util.FoxBaseCommonUtils;
import com.lechuan.midunovel.view.FoxCustomerTm;
import com.lechuan.midunovel.view.FoxNsTmListener;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.util.AdError;
import com.teldero.wisewalk.R;
import com.teldero.wisewalk.model.entity.TuiAEntity;
import com.teldero.wisewalk.model.entity.UserEntity;
import com.teldero.wisewalk.view.activity.BodyActivity;
import com.teldero.wisewalk.view.activity.ChallengeActivity;
import com.teldero.wisewalk.view.activity.GetCoinActivity;
import com.teldero.wisewalk.view.activity.HighTaskDetailActivity;
import com.teldero.wisewalk.view.activity.InputInviteActivity;
import com.teldero.wisewalk.view.activity.InviteShareActivity;
import com.teldero.wisewalk.view.activity.LoginActivity;
import com.teldero.wisewalk.view.activity.LoginMobileActivity;
import com.teldero.wisewalk.view.activity.NewRedBagActivity;
import com.teldero.wisewalk.view.activity.NewRegRedBagActivity;
import com.teldero.wisewalk.view.activity.NinePanActivity;
import com.teldero.wisewalk.view.activity.SleepRiseActivity;
import com.teldero.wisewalk.view.activity.ThreeMaoActivity;
import com.teldero.wisewalk.view.activity.TopActivity;
import com.teldero.wisewalk.view.activity.TurntableActivity;
import com.teldero.wisewalk.view.activity.EvvitraRewardFragmentActivity;
import com.teldero.wisewalk.view.activity.WaitVideoActivity;
import com.teldero.wisewalk.view.activity.WebActivity;
import com.teldero.wisewalk.view.activity.WelfareActivity;

import app.config.AdSdkManager;
import app.config.AppConfig;
import app.config.PrefKeys;
import app.net.UserCache;
import app.databinding2.HomeBinding;
import app.task.adapter.TargetAdapter;
import app.task.adapter.TargetCardAdapter;
import app.util.DeviceUtil;
import app.util.EventTracker;
import app.util.NetworkUtils;
import app.util.PrefHelper;
import app.util.TimeUtil;
import app.viewmodel.HomePresenter;
import app.viewmodel.TargetItemViewModel;
import app.viewmodel.TaskItemModel;
import app.ads.nav.BannerClickListener;
import app.ads.nav.PopupClickListener;
import app.ads.nav.SettingsView;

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
 * Serves as the SettingsView for HomePresenter and as the listener for both the GDT RewardVideoAD
 * and the Baidu RewardVideoAd, while the CSJ, Tuia and Evvitra listeners are anonymous objects
 * registered at load or bind time.
 */
public class TaskRewardFragment extends Fragment implements SettingsView, RewardVideoADListener, RewardVideoAd.RewardVideoAdListener {
    public static String TAG = TaskRewardFragment.class.getSimpleName();
    /**
     * Created once by initData and kept when the view is recreated; later initData calls only
     * rebind it to the new binding and adapters.
     */
    public HomePresenter taskPresenter;
    public HomeBinding binding;
    public TargetAdapter taskAdapter;
    public TargetCardAdapter bannerAdapter;
    public Context context;
    public UserEntity user;
    public AlertDialog dialog;
    /**
     * Stays true until the first onResume that passes the resume gate, which is the only call that
     * gives refreshHome true as its second argument.
     */
    public boolean isResumeFirst = true;
    /**
     * GDT ad object, a separate field from rewardVideoAd below, which holds the Baidu ad.
     * onADClose sets it to null so the next load builds a fresh one.
     */
    public RewardVideoAD rewardVideoAD;
    /**
     * Set true by onADLoad, and nothing in this class sets it back to false, so showVideoAd also
     * checks hasShown and the expiry time before it plays.
     */
    public boolean rewardVideoCached;
    /**
     * tencentVideoCode, csjVideoCode, baiduVideoCode and awardId are saved by showTimesAward and
     * sent back by sendVideoCodes; they stay null until showTimesAward has run.
     */
    public String tencentVideoCode;
    public String csjVideoCode;
    /**
     * Set by the game-play callback's startGame and attached to every Evvitra ad tracking event;
     * it is empty until a game has started.
     */
    public String gameId = "";
    // 激励视频来源：200 无，201 腾讯，202 穿山甲，203 百度，204 推啊
    public int showStatus = 200;
    public String awardId;
    public String baiduVideoCode;
    /**
     * Baidu ad; onAdClose(float) sets it to null, so status 203 toasts in showVideoAd until a new
     * load makes one ready.
     */
    public RewardVideoAd rewardVideoAd;


    /**
     * context is taken from the activity here and replaced with the view's context in
     * onCreateView. The Tuia ad is prefetched with tryClick false, so no load event is tracked and
     * its disabled weight is not checked; showVideoPrompt then picks a path and may start a second
     * Tuia load.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getActivity();
        loadTuiaAd(Boolean.FALSE);
        showVideoPrompt();
    }

    /**
     * Requires the host activity to be a TopActivity; the cast throws a ClassCastException
     * otherwise.
     */
    public void openTopTab(String title, String url, String thumbUrl) {
        TopActivity ac = (TopActivity) getActivity();
        ac.setShareInfo(title, url, thumbUrl);
    }

    /**
     * Plays the rewarded video held for the path in showStatus; with no network it only toasts.
     * Otherwise a wait gate applies: play goes ahead when no waitVideoTimeKey stamp is stored,
     * when TimeUtil.getMinutesBetween gives 3 or more, or when award is 0 or -1, and every other
     * case opens WaitVideoActivity. Example: a stamp from two minutes ago with award 2 gives a gap
     * of 2, so WaitVideoActivity opens.
     */
    @Override
    public void showVideoAd(int award) {

        if (NetworkUtils.getNetworkType(context).equals("NONE")) {
            Toast.makeText(context, R.string.network_error, Toast.LENGTH_SHORT).show();
        } else {
            long resumeTime = PrefHelper.getLongPref(context, PrefKeys.waitVideoTimeKey, 0L);
            long timeGap = TimeUtil.getMinutesBetween(resumeTime, System.currentTimeMillis());
            if (resumeTime == 0L || timeGap >= 3 || award == 0 || award == -1) {
                // An award of -1 clears claimPendingTrue, so the close step later calls
                // retryPendingAward instead of loadVideoReward.
                if (award == -1) {
                    claimPendingTrue = false;
                }

                switch (showStatus) {
                    // Status 200 means no path was picked, so there is nothing to play and nothing
                    // is loaded from here.
                    case 200:
                        Toast.makeText(context, R.string.not_ready, Toast.LENGTH_SHORT).show();
                        break;
                    case 201:
                        // Plays only when an ad has loaded, has not been shown, and is more than
                        // one second before its expiry on the elapsedRealtime clock; each failed
                        // check toasts and starts a fresh GDT load. Example: expiry 50000 ms at
                        // now 49500 ms fails 49500 < 49000, so a new ad is loaded.
                        if (rewardVideoCached && rewardVideoAD != null) {
                            if (!rewardVideoAD.hasShown()) {
                                if (SystemClock.elapsedRealtime() < rewardVideoAD.getExpireTimestamp() - 1000) {
                                    rewardVideoAD.showAD();
                                } else {
                                    Toast.makeText(context, R.string.not_ready, Toast.LENGTH_SHORT).show();
                                    loadGdtAd();
                                }
                            } else {
                                Toast.makeText(context, R.string.not_ready, Toast.LENGTH_SHORT).show();
                                loadGdtAd();
                            }
                        } else {
                            Toast.makeText(context, R.string.not_ready, Toast.LENGTH_SHORT).show();
                            loadGdtAd();
                        }
                        break;
                    case 202:
                        // mTTRewardVideoAd is filled asynchronously by onRewardVideoAdLoad; until
                        // then a tap only toasts and asks for a load, which allowCSJLoad drops if
                        // another load started within three seconds.
                        if (null == mTTRewardVideoAd) {
                            Toast.makeText(context, R.string.not_ready, Toast.LENGTH_SHORT).show();
                            loadCsjAd();
                        } else {
                            // setListener dereferences mTTRewardVideoAd, so it has to run before
                            // the field is cleared below; it wires the close callback that
                            // re-picks a path and claims the reward.
                            setListener();
                            mTTRewardVideoAd.showRewardVideoAd(getActivity());
                            // Cleared right away so one loaded ad is shown only once. The next one
                            // arrives through loadCsjAd.
                            mTTRewardVideoAd = null;
                        }

                        break;
                    case 203:
                        // isReady gates play here, and unlike the GDT and CSJ branches a not-ready
                        // Baidu ad starts no new load.
                        if (null != rewardVideoAd && rewardVideoAd.isReady()) {
                            rewardVideoAd.show();
                        } else {
                            Toast.makeText(context, R.string.not_ready, Toast.LENGTH_SHORT).show();
                        }
                        break;
                    case 204:
                        // Tuia has no video: this branch reports a show, marks the ad exposed and
                        // clicked, and opens its page, and the claim waits for onResume when the
                        // user comes back.
                        if (null != mFoxCustomerTm && null != tuiaEntity && !FoxBaseCommonUtils.isEmpty(tuiaEntity.getActivityUrl())) {
                            EventTracker.getInstance(context).trackAdEvent("1002", "bbw_ad_jlsp", String.valueOf(System.currentTimeMillis()), "tuia", "award", null, null, null, String.valueOf(AppConfig.tuiaCodeId), "show");
                            // rewardVideo true together with tuiaPageOpened tells onResume to
                            // run the claim path when the user returns from the opened page.
                            rewardVideo = true;
                            mFoxCustomerTm.adExposed();
                            mFoxCustomerTm.adClicked();
                            mFoxCustomerTm.openFoxActivity(tuiaEntity.getActivityUrl());
                            //有视频激励展示时，点击广告开始去领奖，这个记录一下
                            tuiaPageOpened = true;
                        } else {
                            Toast.makeText(context, R.string.not_ready, Toast.LENGTH_SHORT).show();
                        }
                        break;
                }
            } else {
                // Inside the wait window the user is sent to WaitVideoActivity instead of the ad.
                Intent intent = new Intent(getActivity(), WaitVideoActivity.class);
                getActivity().startActivity(intent);
            }
        }
    }

    /**
     * With launchFlag false the click debounce is skipped, and short-circuiting means
     * allowTaskClick is not called, so its timestamp does not move. With true, a call within one
     * second of an accepted click is dropped.
     */
    @Override
    public void openWithdraw(boolean launchFlag) {
        if (!launchFlag || (launchFlag && allowTaskClick())) {
            Intent intent = new Intent(context, ThreeMaoActivity.class);
            startActivity(intent);
        }
    }

    /**
     * The cached user is read by the click handlers. Branches that need it do nothing while it is
     * null, except invited, which goes to login, and first_ex, which posts its message anyway.
     */
    @Override
    public void showUser(UserEntity user) {
        this.user = user;
    }

    /**
     * Opens GetCoinActivity with the award details and the three caller-supplied video codes; an
     * award of 0 shows nothing. btn_show is empty and btn_status is 2001 here, while
     * showSimpleAward and showTimesAward pass a button label and 2002.
     */
    @Override
    public void showAward(int award, int balance, boolean limit, String awardId, boolean doubleAward, String ttVideoCode, String tencentCode, String baiduCode) {
        if (award == 0) {
            return;
        }
        Intent intent = new Intent(getActivity(), GetCoinActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("award_id", awardId);
        bundle.putInt("award", award);
        bundle.putInt("balance", balance);
        bundle.putString("btn_show", "");
        bundle.putInt("btn_status", 2001);
        bundle.putBoolean("limit", limit);
        bundle.putString("tt_video_code", ttVideoCode);
        bundle.putString("tencent_video_code", tencentCode);
        bundle.putString("baidu_video_code", baiduCode);
        bundle.putBoolean("sign", false);
        bundle.putBoolean("double", doubleAward);
        intent.putExtras(bundle);
        getActivity().startActivity(intent);
    }

    /**
     * Shows the same screen as showAward but uses the AppConfig code ids, the invited-friends
     * label, limit false, and inviteDone as the double flag. firstRead and firstEx are not put in
     * the bundle.
     */
    @Override
    public void showSimpleAward(int award, int balance, boolean firstRead, boolean firstEx, String awardId,
                              boolean inviteDone) {
        if (award == 0) {
            return;
        }
        Intent intent = new Intent(getActivity(), GetCoinActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("award_id", awardId);
        bundle.putInt("award", award);
        bundle.putInt("balance", balance);
        bundle.putString("btn_show", getResources().getString(R.string.my_friends_coins));
        bundle.putInt("btn_status", 2002);
        bundle.putString("tt_video_code", AppConfig.csjCodeId);
        bundle.putString("tencent_video_code", AppConfig.tencentCodeId);
        bundle.putString("baidu_video_code", AppConfig.baiduCodeId);
        bundle.putBoolean("limit", false);
        bundle.putBoolean("sign", false);
        bundle.putBoolean("double", inviteDone);
        intent.putExtras(bundle);
        getActivity().startActivity(intent);
    }

    /**
     * The new-bag flag is saved as soon as startActivity returns, not in response to any result
     * from NewRedBagActivity.
     */
    @Override
    public void openNewRedBag(int award) {
        Intent intent = new Intent(getActivity(), NewRedBagActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("award", award);
        intent.putExtras(bundle);
        getActivity().startActivity(intent);
        PrefHelper.saveNewBagFlag(context);
    }

    /**
     * Records today through PrefHelper.saveToday once the registration red bag screen has been
     * started.
     */
    @Override
    public void showLoginPrompt() {
        Intent intent = new Intent(getActivity(), NewRegRedBagActivity.class);
        getActivity().startActivity(intent);
        PrefHelper.saveToday(context);
    }

    public void syncBalance(int balance) {
        taskPresenter.resetStepCounter(balance);
    }

    /**
     * Posts message 3005 through a new TopActivity handler. Any exception, such as a
     * ClassCastException when the host is not a TopActivity, is swallowed.
     */
    @Override
    public void onDeviceUploaded() {
        try {
            TopActivity.TopActivityHandler handler = new TopActivity.TopActivityHandler((TopActivity) getActivity());
            handler.sendEmptyMessage(3005);
        } catch (Exception e) {

        }
    }

    /**
     * uptimeMillis of the last accepted task click; rejected clicks leave it unchanged.
     */
    public long lastTaskClickTime;

    /**
     * One-second debounce shared by the task list, the card grid and the launchFlag paths of
     * openWithdraw, navigateToLogin and openPage. Example: a click accepted at 5000 ms; a call at
     * 5600 ms fails 5000 < 4600 and is rejected, and one at 6100 ms passes and moves the stamp to
     * 6100.
     */
    public boolean allowTaskClick() {
        boolean b = true;
        if (lastTaskClickTime < SystemClock.uptimeMillis() - 1000) {
            lastTaskClickTime = SystemClock.uptimeMillis();
        } else {
            b = false;
        }
        return b;
    }

    public long lastResume;

    /**
     * Two-second form of the same gate, used by onResume. Any exception counts as not allowed,
     * which sends onResume to refreshOnResume instead of the full refresh.
     */
    public boolean allowResumeRefresh() {
        boolean b = true;
        try {
            if (lastResume < SystemClock.uptimeMillis() - 2000) {
                lastResume = SystemClock.uptimeMillis();
            } else {
                b = false;
            }
        } catch (Exception e) {
            b = false;
        }
        return b;
    }

    public long lastAdShow;

    /**
     * One-second gate shared by the GDT, CSJ and Baidu show callbacks. A show reported twice
     * within a second is tracked once, and a show from another path inside that second is skipped
     * as well.
     */
    public boolean allowAdShow() {
        boolean b = true;
        if (lastAdShow < SystemClock.uptimeMillis() - 1000) {
            lastAdShow = SystemClock.uptimeMillis();
        } else {
            b = false;
        }
        return b;
    }

    @Override
    public void openExchangeRebate() {
        Intent intent = new Intent(context, WelfareActivity.class);
        startActivity(intent);
    }

    public void openNinePan() {
        Intent intent = new Intent(getActivity(), NinePanActivity.class);
        startActivity(intent);
    }

    /**
     * Besides opening GetCoinActivity, stores awardId and the three codes for sendVideoCodes. The
     * screen is started through the host activity with request code 501, so the result goes to the
     * activity's onActivityResult, not to this fragment's.
     */
    @Override
    public void showTimesAward(int award, int balance, String awardId, String times, String csjVideoCode, String tencentVideoCode, String baiduVideoCode) {
        if (award == 0) {
            return;
        }
        this.awardId = awardId;
        this.csjVideoCode = csjVideoCode;
        this.tencentVideoCode = tencentVideoCode;
        this.baiduVideoCode = baiduVideoCode;
        Intent intent = new Intent(getActivity(), GetCoinActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("award_id", awardId);
        bundle.putInt("award", award);
        bundle.putInt("balance", balance);
        bundle.putString("btn_show", getResources().getString(R.string.my_three_mao));
        bundle.putInt("btn_status", 2002);
        bundle.putString("tt_video_code", csjVideoCode);
        bundle.putString("tencent_video_code", tencentVideoCode);
        bundle.putString("baidu_video_code", baiduVideoCode);
        bundle.putBoolean("limit", false);
        bundle.putBoolean("sign", false);
        bundle.putBoolean("double", false);
        bundle.putString("times", times);
        intent.putExtras(bundle);
        getActivity().startActivityForResult(intent, 501);
    }

    /**
     * launchFlag true applies the click debounce. The click handlers pass false because they have
     * just used the debounce themselves, and a second check in the same moment would reject the
     * redirect.
     */
    @Override
    public void navigateToLogin(boolean launchFlag) {
        if (!launchFlag || (launchFlag && allowTaskClick())) {
            Intent intent = new Intent(getActivity(), LoginActivity.class);
            getActivity().startActivity(intent);
        }
    }

    /**
     * AppConfig.loginDialogShowing is static, so callers that check it see at most one such
     * dialog. Both buttons and onDestroyView clear it, and setCancelable(false) stops the back key
     * from closing the dialog without clearing it.
     */
    @Override
    public void forceLogout() {
        if (!AppConfig.loginDialogShowing) {
            dialog = new AlertDialog.Builder(context, R.style.Dialog).create();
            View dv = LayoutInflater.from(context).inflate(R.layout.dialog_normal, null);
            TextView textView = (TextView) dv.findViewById(R.id.text);
            textView.setText(R.string.login_not_ready_hint);
            Button b2 = (Button) dv.findViewById(R.id.left);
            Button b3 = (Button) dv.findViewById(R.id.right);
            // setContentView follows show because AlertDialog installs its own layout when first
            // shown and would overwrite an earlier view. setLayout runs last to size the created
            // window to 320 dp wide.
            dialog.show();
            dialog.setCancelable(false);
            dialog.setContentView(dv);
            // The left button clears the saved login state and the cached user and activity, and
            // does not open login.
            b2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    AppConfig.loginDialogShowing = false;
                    PrefHelper.saveLoginState(context, "", true, false);
                    UserCache.getInstance(context.getApplicationContext()).setUser(null);
                    UserCache.getInstance(context.getApplicationContext()).setActivity(null);
                }
            });
            // The right button opens login without the debounce and then closes the dialog.
            b3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    navigateToLogin(false);
                    dialog.dismiss();
                    AppConfig.loginDialogShowing = false;
                }
            });
            dialog.getWindow().setLayout(DeviceUtil.dpToPx(context, 320f), ViewGroup.LayoutParams.WRAP_CONTENT);
            AppConfig.loginDialogShowing = true;
        }
    }

    /**
     * The media scene id is set on the game manager before the game activity starts; the
     * game_v2_award task branch repeats the same two steps.
     */
    public void openGameV2() {
        EvvitraGameManager.getInstance().setMediaSceneID(AppConfig.mediaSceneId);
        Intent intent = new Intent(getActivity(), EvvitraRewardFragmentActivity.class);
        getActivity().startActivity(intent);
    }

    public void openChallenge() {
        Intent intent = new Intent(getActivity(), ChallengeActivity.class);
        getActivity().startActivity(intent);
    }

    /**
     * FLAG_ACTIVITY_CLEAR_TOP removes activities above an existing TopActivity in the task, and
     * go_tab names the tab it should show.
     */
    @Override
    public void openDetail() {
        Intent intent = new Intent(context, TopActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("go_tab", "task_tab");
        startActivity(intent);
    }

    /**
     * The share tracking event fires only when title equals the localized share_short text
     * exactly. The page opens through the host activity with request code 9001 and from 3001, so
     * its result goes to the activity.
     */
    @Override
    public void openPage(String url, String title, boolean launchFlag) {
        if (!launchFlag || (launchFlag && allowTaskClick())) {
            if (title.equals(context.getResources().getString(R.string.share_short))) {
                EventTracker.getInstance(context).trackEvent("1001", "bbw_zzz_rhzq", String.valueOf(System.currentTimeMillis()), null, null, null, null, null);
            }
            if (NetworkUtils.getNetworkType(context).equals("NONE")) {
                Toast.makeText(context, R.string.network_error, Toast.LENGTH_SHORT).show();
            } else {
                Intent intent = new Intent(getActivity(), WebActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("title", title);
                bundle.putString("url", url);
                bundle.putInt("from", 3001);
                intent.putExtras(bundle);
                getActivity().startActivityForResult(intent, 9001);
            }
        }
    }

    public void openRecreationTab() {
        Intent intent = new Intent(context, TopActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("go_tab", "recreation_tab");
        intent.putExtra("read", true);
        startActivity(intent);
    }

    /**
     * rewardTimes is passed under the key "c", and the screen is started through the host activity
     * with request code 502.
     */
    public void openSleepRise(String logUrl, String riseTime, String sleepTime, String riseTimeSrc, String sleepTimeSrc, int rewardTimes) {
        Intent intent = new Intent(getActivity(), SleepRiseActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("log_url", logUrl);
        bundle.putString("rise_time", riseTime);
        bundle.putString("sleep_time", sleepTime);
        bundle.putString("rise_time_status", riseTimeSrc);
        bundle.putString("sleep_time_status", sleepTimeSrc);
        bundle.putInt("c", rewardTimes);
        intent.putExtras(bundle);
        getActivity().startActivityForResult(intent, 502);
    }

    public void openTurntable() {
        Intent intent = new Intent(getActivity(), TurntableActivity.class);
        getActivity().startActivity(intent);
    }

    /**
     * Index 0 of AppConfig.adWeights is the GDT weight. A value of -0.001 there, written by
     * onError, switches GDT off, so the call re-picks through showVideoPrompt instead of loading.
     * Otherwise a new RewardVideoAD replaces any earlier one, and its results arrive in this
     * fragment's onADLoad and onError.
     */
    public final void loadGdtAd() {
        if (AppConfig.adWeights != null && AppConfig.adWeights.size() >= 1 && AppConfig.adWeights.get(0) == -0.001) {
            showVideoPrompt();
            return;
        }
        EventTracker.getInstance(context).trackAdEvent("1002", "bbw_ad_jlsp", String.valueOf(System.currentTimeMillis()), "tencent", "award", null, null, null, AppConfig.tencentCodeId, "load");
        rewardVideoAD = new RewardVideoAD(context, AppConfig.tencentCodeId, this);
        rewardVideoAD.loadAD();
    }

    private static final int DEFAULT_WEIGHT = 50;

    /**
     * Chooses the next rewarded-video path and starts its load. It needs at least four weights,
     * one per path in the order GDT, CSJ, Baidu, Tuia; with fewer it returns and showStatus keeps
     * its old value. An index of -1 selects 200, which loads nothing, and an index outside -1 to 3
     * keeps the old status and loads that same path again.
     */
    @Override
    public void showVideoPrompt() {
        if (AppConfig.adWeights == null || AppConfig.adWeights.size() < 4) return;
        int idx = DeviceUtil.pickWeightedRandomIndex(AppConfig.adWeights, DEFAULT_WEIGHT);
        switch (idx) {
            case -1:
                showStatus = 200;
                break;
            case 0:
                showStatus = 201;
                break;
            case 1:
                showStatus = 202;
                break;
            case 2:
                showStatus = 203;
                break;
            case 3:
                showStatus = 204;
                break;
        }
        switch (showStatus) {
            case 201:
                loadGdtAd();
                break;
            case 202:
                loadCsjAd();
                break;
            case 203:
                loadBaiduAd();
                break;
            case 204:
                // tryClick true makes the Tuia load check its disabled weight and track load and
                // receive events.
                loadTuiaAd(Boolean.TRUE);
                break;

        }

    }

    /**
     * Called from onResume. It loads for the current path only when nothing usable is held. Its
     * GDT branch builds the RewardVideoAD directly, so unlike loadGdtAd it neither checks the
     * disabled weight nor tracks a load event; status 200 does nothing.
     */
    @Override
    public void showRewardVideo() {
        switch (showStatus) {
            case 201:
                if (null == rewardVideoAD) {
                    rewardVideoAD = new RewardVideoAD(context, AppConfig.tencentCodeId, this);
                    rewardVideoAD.loadAD();
                }
                break;
            case 202:
                if (null == mTTRewardVideoAd) {
                    loadCsjAd();
                }
                break;
            case 203:
                if (null == rewardVideoAd || !rewardVideoAd.isReady()) {
                    loadBaiduAd();
                }
                break;
            case 204:
                if (null == mFoxCustomerTm || null == tuiaEntity || FoxBaseCommonUtils.isEmpty(tuiaEntity.getActivityUrl())) {
                    loadTuiaAd(Boolean.TRUE);
                }
                break;
        }
    }

    @Override
    public void onADClick() {
        EventTracker.getInstance(context).trackAdEvent("1002", "bbw_ad_jlsp", String.valueOf(System.currentTimeMillis()), "tencent", "award", null, null, null, AppConfig.tencentCodeId, "click");
    }

    /**
     * GDT close: the ad object is dropped so the next request builds a new one, and
     * showVideoPrompt picks and preloads the next path. claimPendingTrue, set by the video card
     * and cleared by showVideoAd(-1), then chooses loadVideoReward or retryPendingAward. The CSJ
     * and Baidu close callbacks and the Tuia return in onResume repeat this sequence.
     */
    @Override
    public void onADClose() {
        rewardVideoAD = null;
        //关闭广告时加载下一条广告
        showVideoPrompt();
        if (claimPendingTrue) {
            if (null != taskPresenter) {
                taskPresenter.loadVideoReward();
            }
        } else {
            if (null != taskPresenter) {
                taskPresenter.retryPendingAward();
            }
        }
    }

    /**
     * Tracking goes through allowAdShow, so repeated show callbacks within a second count once.
     */
    @Override
    public void onADShow() {
        if (allowAdShow()) {
            EventTracker.getInstance(context).trackAdEvent("1002", "bbw_ad_jlsp", String.valueOf(System.currentTimeMillis()), "tencent", "award", null, null, null, AppConfig.tencentCodeId, "show");
        }
    }

    @Override
    public void onADExpose() {

    }

    @Override
    public void onReward() {

    }

    /**
     * Marks the GDT ad as loaded for showVideoAd and tracks the receive event.
     */
    @Override
    public void onADLoad() {
        rewardVideoCached = true;
        EventTracker.getInstance(context).trackAdEvent("1002", "bbw_ad_jlsp", String.valueOf(System.currentTimeMillis()), "tencent", "award", null, null, null, AppConfig.tencentCodeId, "receive");
    }

    @Override
    public void onVideoCached() {

    }

    @Override
    public void onVideoComplete() {

    }

    /**
     * GDT errors are tracked with their code and message. Codes 6000 and 5004 switch GDT off at
     * once, while 3001 and 3003 add to the static AppConfig.tencentFailCount and switch it off
     * from the third such error on. Switching off writes -0.001 at index 0 and today under
     * tencentFailTimeKey. Example: the first two 3003 errors change nothing, and the third sets
     * the weight.
     */
    @Override
    public void onError(AdError error) {
        EventTracker.getInstance(context).trackAdEvent("2111", "noad", String.valueOf(System.currentTimeMillis()), null, null, null, null, String.valueOf(error.getErrorCode()), AppConfig.tencentCodeId, error.getErrorMsg());
        if (error.getErrorCode() == 6000 || error.getErrorCode() == 5004) {
            AppConfig.adWeights.set(0, -0.001);
            PrefHelper.setStringPref(context, PrefKeys.tencentFailTimeKey, TimeUtil.getToday());
        }
        if (error.getErrorCode() == 3001 || error.getErrorCode() == 3003) {
            int tencentCount = ++AppConfig.tencentFailCount;
            if (tencentCount >= 3) {
                AppConfig.adWeights.set(0, -0.001);
                PrefHelper.setStringPref(context, PrefKeys.tencentFailTimeKey, TimeUtil.getToday());
            }
        }
    }

    /**
     * Binds both lists and the presenter to the current binding, then registers tracking listeners
     * on the Evvitra ad managers and the game callback. The adapters and the presenter are fields
     * checked for null, so they survive view recreation; layout managers, adapter assignment and
     * listeners are set again on each call. binding must already be assigned.
     */
    public final void initData() {
        if (taskAdapter == null) {
            taskAdapter = new TargetAdapter(new PopupClickListener() {
                @Override
                public void onItemClick(View view, TaskItemModel item) {
                    if (allowTaskClick()) {
                        EventTracker.getInstance(context).trackEvent("1001", "bbw_zzz_rwz", String.valueOf(System.currentTimeMillis()), "main", null, null, item.getEntity().getType(), String.valueOf(item.getEntity().getIsComplete()));
                        String token = PrefHelper.getStringPref(context, PrefKeys.loginTokenKey, "");
                        // With no saved login token, only invite, share and exchange_rebate_award
                        // items continue, and every other type sends the user to login.
                        if (token == null || "".equals(token)) {
                            if (!item.getEntity().getType().equals("invite") &&
                                    !item.getEntity().getType().equals("share") &&
                                    !item.getEntity().getType().equals("exchange_rebate_award")) {
                                navigateToLogin(false);
                                return;
                            }
                        }
                        if (item.getEntity().getQuota() != null) {
                            if (item.getEntity().getStatus().equals("RCV")) {
                                taskPresenter.claimTaskReward(item.getEntity().getId());
                            } else if (item.getEntity().getStatus().equals("TODO")) {
                                if (item.getEntity().isTimeLimited() &&
                                        (item.getEntity().getIsExpire() || item.getEntity().getExpireAt() * 1000L < System.currentTimeMillis())) {
                                    dialog = new AlertDialog.Builder(context, R.style.Dialog).create();
                                    View dv = LayoutInflater.from(context).inflate(R.layout.dialog_normal, null);
                                    TextView textView = (TextView) dv.findViewById(R.id.text);
                                    textView.setText(R.string.task_over);
                                    Button b2 = (Button) dv.findViewById(R.id.left);
                                    Button b3 = (Button) dv.findViewById(R.id.right);
                                    dialog.show();
                                    dialog.setCancelable(false);
                                    dialog.setContentView(dv);
                                    b2.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            dialog.dismiss();
                                        }
                                    });
                                    b3.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            dialog.dismiss();
                                            Intent intent = new Intent(getActivity(), HighTaskDetailActivity.class);
                                            Bundle bundle = new Bundle();
                                            bundle.putInt("task_id", item.getEntity().getId());
                                            bundle.putString("operate", "new");
                                            intent.putExtras(bundle);
                                            getActivity().startActivity(intent);
                                        }
                                    });
                                    dialog.getWindow().setLayout(DeviceUtil.dpToPx(context, 320f), ViewGroup.LayoutParams.WRAP_CONTENT);
                                } else {
                                    Intent intent = new Intent(getActivity(), HighTaskDetailActivity.class);
                                    Bundle bundle = new Bundle();
                                    bundle.putInt("task_id", item.getEntity().getId());
                                    bundle.putString("operate", "new");
                                    intent.putExtras(bundle);
                                    getActivity().startActivity(intent);
                                }
                            }
                        } else if (item.getEntity().getType().equals("new_user_login") &&
                                !item.getEntity().getIsReceive() && item.getEntity().getIsComplete()) {
                            // new_user_login and new items get their own claim calls. Every other
                            // complete, unreceived item goes through claimNamedAward, whose last
                            // argument is true only for exchange_rebate_award.
                            taskPresenter.claimBonusAward();
                        } else if (item.getEntity().getType().equals("new") &&
                                !item.getEntity().getIsReceive() && item.getEntity().getIsComplete()) {
                            taskPresenter.claimNewUserReward();
                        } else if (!item.getEntity().getIsReceive() && item.getEntity().getIsComplete()) {

                            if (item.getEntity().getType().equals("exchange_rebate_award")) {
                                taskPresenter.claimNamedAward(item.getEntity().getAward().getAward_id(), item.getEntity().getType(), true);
                            } else {
                                taskPresenter.claimNamedAward(item.getEntity().getAward().getAward_id(), item.getEntity().getType(), false);
                            }

                        } else if (!item.getEntity().getIsComplete()) {
                            // For incomplete items, an H5 item opens its page whatever its type;
                            // otherwise the type picks the screen or action, and types not listed
                            // do nothing.
                            if (item.getEntity().getIsH5()) {
                                openPage(item.getEntity().getActUrl(), item.getEntity().getTitle(), false);
                            } else if (item.getEntity().getType().equals("bind_weixin")) {
                                taskPresenter.loginWithWeChat();
                            } else if (item.getEntity().getType().equals("invite")) {
                                Intent intent = new Intent(getActivity(), InviteShareActivity.class);
                                getActivity().startActivity(intent);
                            } else if (item.getEntity().getType().equals("game_v2_award")) {
                                EvvitraGameManager.getInstance().setMediaSceneID(AppConfig.mediaSceneId);
                                Intent intent = new Intent(getActivity(), EvvitraRewardFragmentActivity.class);
                                getActivity().startActivity(intent);
                            } else if (item.getEntity().getType().equals("share")) {
                                Intent intent = new Intent(getActivity(), InviteShareActivity.class);
                                getActivity().startActivity(intent);
                            } else if (item.getEntity().getType().equals("bind_phone")) {
                                if (null != user) {
                                    Intent intent = new Intent(getActivity(), LoginMobileActivity.class);
                                    Bundle bundle = new Bundle();
                                    if (user.getIsGuest()) {
                                        bundle.putBoolean("show_bind", false);
                                        bundle.putBoolean("go_bind", false);
                                    } else {
                                        bundle.putBoolean("show_bind", true);
                                        bundle.putBoolean("go_bind", true);
                                    }
                                    intent.putExtras(bundle);
                                    getActivity().startActivity(intent);
                                }
                            } else if (item.getEntity().getType().equals("fitness")) {
                                if (null != user) {
                                    // fitness and target_steps both open BodyActivity with the
                                    // same profile bundle.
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
                            } else if (item.getEntity().getType().equals("invited")) {
                                // invited needs a loaded user who is not a guest; otherwise,
                                // including when user is null, it goes to login.
                                if (null != user && !user.getIsGuest()) {
                                    Intent intent = new Intent(getActivity(), InputInviteActivity.class);
                                    getActivity().startActivity(intent);
                                } else {
                                    navigateToLogin(false);
                                }
                            } else if (item.getEntity().getType().equals("target_steps")) {
                                if (null != user) {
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
                            } else if (item.getEntity().getType().equals("first_wd")) {
                                // first_wd posts 3001 to a TopActivity handler, and any failure,
                                // such as a host that is not a TopActivity, is swallowed.
                                try {
                                    TopActivity.TopActivityHandler topHandler = new TopActivity.TopActivityHandler((TopActivity) getActivity());
                                    topHandler.sendEmptyMessage(3001);
                                } catch (Exception e) {

                                }
                            } else if (item.getEntity().getType().equals("first_ex")) {
                                try {
                                    // A guest goes to login; any other case, including a null
                                    // user, posts 3003.
                                    if (null != user && user.getIsGuest()) {
                                        navigateToLogin(false);
                                    } else {
                                        TopActivity.TopActivityHandler topHandler = new TopActivity.TopActivityHandler((TopActivity) getActivity());
                                        topHandler.sendEmptyMessage(3003);
                                    }
                                } catch (Exception e) {

                                }
                            } else if (item.getEntity().getType().equals("first_pay") || item.getEntity().getType().equals("exchange_rebate_award")) {
                                // An incomplete exchange_rebate_award item lands here, since
                                // complete ones were claimed above.
                                Intent intent = new Intent(context, WelfareActivity.class);
                                startActivity(intent);
                            }
                        }
                    }
                }
            });
            // Stable ids have to be set before setAdapter, because RecyclerView.Adapter refuses
            // the change once observers are attached, and the adapter is created only once.
            taskAdapter.setHasStableIds(true);
        }
        binding.targetList.setLayoutManager(new LinearLayoutManager(getActivity()));

        // Vertical scrolling is turned off for the task list; this manager replaces the one set on
        // the line before.
        LinearLayoutManager taskLayout = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        binding.targetList.setLayoutManager(taskLayout);
        binding.targetList.setAdapter(taskAdapter);

        if (bannerAdapter == null) {
            bannerAdapter = new TargetCardAdapter(new BannerClickListener() {
                @Override
                public void onBannerClick(View view, TargetItemViewModel item) {
                    if (allowTaskClick()) {
                        EventTracker.getInstance(context).trackEvent("1001", "bbw_zzz_zyrw", String.valueOf(System.currentTimeMillis()), null, null, null, item.getEntity().getType(), null);
                        String token = PrefHelper.getStringPref(context, PrefKeys.loginTokenKey, "");
                        if (token == null || "".equals(token)) {
                            // Logged-out users may still use the read_earn, tuia and game_v2
                            // cards.
                            if (!item.getEntity().getType().equals("read_earn") &&
                                    !item.getEntity().getType().equals("tuia") &&
                                    !item.getEntity().getType().equals("game_v2")) {
                                navigateToLogin(false);
                                return;
                            }
                        }
                        if (item.getEntity().getIsH5()) {
                            openPage(item.getEntity().getActUrl(), item.getEntity().getTitle(), false);
                        } else if (item.getEntity().getType().equals("roulette")) {
                            openTurntable();
                        } else if (item.getEntity().getType().equals("video")) {
                            // On the video card, a count below total sets claimPendingTrue so the
                            // close step calls loadVideoReward. count is passed as award, so the
                            // first video (count 0) skips the wait gate in showVideoAd. Example:
                            // count 2 of 10 plays subject to the gate, and count 10 of 10 shows
                            // the limit toast.
                            if (item.getEntity().getCount() < item.getEntity().getTotal()) {
                                claimPendingTrue = true;
                                showVideoAd(item.getEntity().getCount());
                            } else {
                                Toast.makeText(context, R.string.video_over_limit, Toast.LENGTH_SHORT).show();
                            }
                        } else if (item.getEntity().getType().equals("sleep")) {
                            // sleep reads times from the user's settings, so with no loaded user
                            // the card does nothing.
                            if (null != user) {
                                openSleepRise(item.getEntity().getLogUrl(), user.getSettings().getSnGetup(), user.getSettings().getSnSleep(), user.getSettings().getSnGetupStatus(), user.getSettings().getSnSleepStatus(), item.getEntity().getCount());
                            }
                        } else if (item.getEntity().getType().equals("clg")) {
                            // The step record is uploaded before the challenge screen opens.
                            taskPresenter.uploadStepRecord(Boolean.FALSE);
                            openChallenge();
                        } else if (item.getEntity().getType().equals("game_v2")) {
                            openGameV2();
                        } else if (item.getEntity().getType().equals("read_earn")) {
                            openRecreationTab();
                        } else if (item.getEntity().getType().equals("task_earn")) {
                            openDetail();
                        } else if (item.getEntity().getType().equals("tuia")) {
                            // The tuia card opens the page through showTuiaAd, which clears
                            // rewardVideo, so returning to this screen claims nothing.
                            showTuiaAd();
                        } else if (item.getEntity().getType().equals("turntable")) {
                            openNinePan();
                        }
                    }
                }
            });
            bannerAdapter.setHasStableIds(true);
        }
        binding.cardList.setLayoutManager(new GridLayoutManager(context, 5));
        // Five-column grid with vertical scrolling turned off, replacing the plain grid manager
        // set above.
        GridLayoutManager cardLayout = new GridLayoutManager(context, 5, LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        binding.cardList.setLayoutManager(cardLayout);
        binding.cardList.setAdapter(bannerAdapter);

        // The presenter is created once with this fragment as its view; after a view recreation
        // the existing one is rebound to the new binding and adapters.
        if (taskPresenter == null) {
            taskPresenter = new HomePresenter(this, context, binding, taskAdapter, bannerAdapter);
        } else {
            taskPresenter.bindViews(binding, taskAdapter, bannerAdapter);
        }
        binding.setViewModel(taskPresenter);

        //设置横幅广告监听器
        EvvitraAdBannerManager.init().setLoadAdCallBack(new EvvitraBannerViewListener() {
            @Override
            public void onBannerRequestSuccess(String uniqueTag, int width, int height) {
            }

            @Override
            public void onBannerRequestFailed(String uniqueTag, int error, String msg) {
            }

            @Override
            public void onBannerShowSuccess(String uniqueTag) {
                // Evvitra events are tracked with the last started gameId and the manager's
                // uniqueTag; request and failure callbacks do nothing.
                EventTracker.getInstance(context).trackAdEvent("1010", "bbw_ad_tp", String.valueOf(System.currentTimeMillis()), null, null, null, "banner", gameId, uniqueTag, "show");

            }

            @Override
            public void onBannerShowFailed(String uniqueTag, int error, String msg) {
            }

            @Override
            public void onBannerClicked(String uniqueTag) {
                EventTracker.getInstance(context).trackAdEvent("1010", "bbw_ad_tp", String.valueOf(System.currentTimeMillis()), null, null, null, "banner", gameId, uniqueTag, "click");
            }

            @Override
            public void onBannerClose(String uniqueTag) {
                EventTracker.getInstance(context).trackAdEvent("1010", "bbw_ad_tp", String.valueOf(System.currentTimeMillis()), null, null, null, "banner", gameId, uniqueTag, "close");
            }

        });

        //设置插屏广告监听器
        EvvitraAdSpotManager.init().setLoadAdCallBack(new EvvitraSpotViewListener() {
            @Override
            public void onSpotRequestSuccess(String uniqueTag, int width, int height, int eCPM) {

            }

            @Override
            public void onSpotShowSuccess(String uniqueTag) {
                EventTracker.getInstance(context).trackAdEvent("1010", "bbw_ad_tp", String.valueOf(System.currentTimeMillis()), null, null, null, "spot", gameId, uniqueTag, "show");
            }

            @Override
            public void onSpotClicked(String uniqueTag) {
                EventTracker.getInstance(context).trackAdEvent("1010", "bbw_ad_tp", String.valueOf(System.currentTimeMillis()), null, null, null, "spot", gameId, uniqueTag, "click");
            }

            @Override
            public void onSpotClosed(String uniqueTag) {
                EventTracker.getInstance(context).trackAdEvent("1010", "bbw_ad_tp", String.valueOf(System.currentTimeMillis()), null, null, null, "spot", gameId, uniqueTag, "close");
            }

            @Override
            public void onSpotRequestFailed(String uniqueTag, int error, String msg) {
            }

            @Override
            public void onSpotShowFailed(String uniqueTag, int error, String msg) {
            }

        });

        //设置视频激励监听器
        EvvitraAdRewardVideoManager.init().setLoadAdCallBack(new EvvitraRewardViewListener() {
            @Override
            public void onRewardVideoCached(String uniqueTag) {

            }

            @Override
            public void onRewardVideoPlayStart(String uniqueTag) {
                EventTracker.getInstance(context).trackAdEvent("1010", "bbw_ad_tp", String.valueOf(System.currentTimeMillis()), null, null, null, "video", gameId, uniqueTag, "show");
            }

            @Override
            public void onRewardVideoPlayFailed(String uniqueTag, int errorCode, String msg) {
            }

            @Override
            public void onRewardVideoClicked(String uniqueTag) {
                EventTracker.getInstance(context).trackAdEvent("1010", "bbw_ad_tp", String.valueOf(System.currentTimeMillis()), null, null, null, "video", gameId, uniqueTag, "click");
            }

            @Override
            public void onRewardVideoFinish(String uniqueTag) {

            }

            @Override
            public void onRewardVideoClosed(String uniqueTag) {
                EventTracker.getInstance(context).trackAdEvent("1010", "bbw_ad_tp", String.valueOf(System.currentTimeMillis()), null, null, null, "video", gameId, uniqueTag, "close");
            }

            @Override
            public void onRewardVideoVerify(String uniqueTag) {
                // A verified Evvitra reward video only asks the presenter to reload status; no
                // award is claimed here.
                taskPresenter.loadStatus();
            }

            @Override
            public void onRewardVideoRequestFailed(String uniqueTag, int errorCode, String msg) {
            }

        });

        //设置开屏界面监听器
        EvvitraAdSplashManager.init().setLoadAdCallBack(new EvvitraGameSplashViewListener() {
            @Override
            public void onSplashRequestSuccess(String uniqueTag, int width, int height) {
            }

            @Override
            public void onSplashRequestFailed(String uniqueTag, int errorType, String errorMsg) {
            }

            @Override
            public void onSplashRequestSuccess(String uniqueTag, View view) {

            }

            @Override
            public void onSplashToActivity(String uniqueTag) {

            }

            @Override
            public void onSplashShowSuccess(String uniqueTag) {
                EventTracker.getInstance(context).trackAdEvent("1010", "bbw_ad_tp", String.valueOf(System.currentTimeMillis()), null, null, null, "splash", gameId, uniqueTag, "show");
            }

            @Override
            public void onSplashShowFailed(String uniqueTag, int errorType, String errorMsg) {

            }

            @Override
            public void onSplashClicked(String uniqueTag) {
                EventTracker.getInstance(context).trackAdEvent("1010", "bbw_ad_tp", String.valueOf(System.currentTimeMillis()), null, null, null, "video", gameId, uniqueTag, "click");
            }

            @Override
            public void onSplashClosed(String uniqueTag) {
                EventTracker.getInstance(context).trackAdEvent("1010", "bbw_ad_tp", String.valueOf(System.currentTimeMillis()), null, null, null, "video", gameId, uniqueTag, "close");
            }

        });

        EvvitraGameManager.getInstance().setEvvitraGamePlayCallback(new EvvitraGamePlayCallback() {
            @Override
            public void startGame(String gameId) {
                // The parameter hides the field, so the qualified name is needed to store the
                // fragment's gameId for the tracking listeners.
                TaskRewardFragment.this.gameId = gameId;
            }

            @Override
            public void finishGame(String gameId, long playTime) {
            }
        });
    }

    /**
     * Index 2 holds the Baidu weight. At most five loads run per fragment instance, counted in
     * baiduVideoCount, and after that the path becomes CSJ, or 200 if CSJ is also switched off.
     * Example: the first load plus four onAdFailed retries make five; the fifth failure's retry
     * finds the count at 5 and calls loadCsjAd.
     */
    public final void loadBaiduAd() {
        if (AppConfig.adWeights != null && AppConfig.adWeights.size() >= 3 && AppConfig.adWeights.get(2) == -0.001) {
            showVideoPrompt();
            return;
        }
        if (baiduVideoCount < 5) {
            EventTracker.getInstance(context).trackAdEvent("1002", "bbw_ad_jlsp", String.valueOf(System.currentTimeMillis()), "baidu", "award", null, null, null, AppConfig.baiduCodeId, "load");
            baiduVideoCount++;
            rewardVideoAd = new RewardVideoAd(getActivity(), AppConfig.baiduCodeId, this, true);
            rewardVideoAd.load();
        } else {
            // showStatus moves to 202 before the CSJ weight check, so showVideoAd uses the CSJ
            // branch once the load completes.
            showStatus = 202;
            if (AppConfig.adWeights != null && AppConfig.adWeights.size() >= 2 && AppConfig.adWeights.get(1) == -0.001) {
                showStatus = 200;
                return;
            }
            loadCsjAd();
        }
    }

    /**
     * Index 1 is the CSJ weight. allowCSJLoad also limits loads to one per three seconds, and a
     * call it rejects does nothing. The loaded ad lands in mTTRewardVideoAd for showVideoAd.
     */
    public final void loadCsjAd() {
        if (AppConfig.adWeights != null && AppConfig.adWeights.size() >= 2 && AppConfig.adWeights.get(1) == -0.001) {
            showVideoPrompt();
            return;
        }
        if (allowCSJLoad()) {
            EventTracker.getInstance(context).trackAdEvent("1002", "bbw_ad_jlsp", String.valueOf(System.currentTimeMillis()), "csj", "award", null, null, null, AppConfig.csjCodeId, "load");
            try {
                // SDK init errors are ignored, and the load below goes ahead either way.
                AdSdkManager.init(context);
            } catch (Exception e) {
            }
            AdSlot adSlot = new AdSlot.Builder()
                    .setCodeId(AppConfig.csjCodeId)
                    .setSupportDeepLink(true)
                    .setAdCount(1)
                    .setImageAcceptedSize(AppConfig.csjImageWidth, AppConfig.csjImageHeight)
                    .setUserID("")
                    // 竖屏播放
                    .setOrientation(1)
                    .build();
            // createAdNative gets the application context, while the permission request needs the
            // activity itself.
            mTTAdNative = AdSdkManager.get().createAdNative(getActivity().getApplicationContext());

            AdSdkManager.get().requestPermissionIfNecessary(getActivity());

            mTTAdNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
                // CSJ errors are tracked with their code and message. Only codes 20001 and 0
                // switch CSJ off, at once and without a counter, writing today under
                // csjFailTimeKey.
                @Override
                public void onError(int code, String message) {
                    // 上报
                    EventTracker.getInstance(context).trackAdEvent("2113", "noad", String.valueOf(System.currentTimeMillis()), null, null, null, null, String.valueOf(code), AppConfig.csjCodeId, message);

                    if (code == 20001) {
                        AppConfig.adWeights.set(1, -0.001);
                        PrefHelper.setStringPref(context, PrefKeys.csjFailTimeKey, TimeUtil.getToday());
                    }
                    if (code == 0) {
                        AppConfig.adWeights.set(1, -0.001);
                        PrefHelper.setStringPref(context, PrefKeys.csjFailTimeKey, TimeUtil.getToday());
                    }
                }

                @Override
                public void onRewardVideoCached() {
                }

                @Override
                public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                    EventTracker.getInstance(context).trackAdEvent("1002", "bbw_ad_jlsp", String.valueOf(System.currentTimeMillis()), "csj", "award", null, null, null, AppConfig.csjCodeId, "receive");
                    // Only one loaded ad is kept, so a later load replaces one that has not been
                    // played.
                    mTTRewardVideoAd = ad;
                }
            });
        }
    }

    public TTAdNative mTTAdNative;
    /**
     * Set by onRewardVideoAdLoad and cleared by showVideoAd right after play starts.
     */
    public TTRewardVideoAd mTTRewardVideoAd;

    /**
     * Attaches interaction and download listeners to the loaded CSJ ad, so mTTRewardVideoAd must
     * be non-null. Show and click are tracked, and close re-picks and claims the same way
     * onADClose does; the download callbacks do nothing.
     */
    public final void setListener() {
        mTTRewardVideoAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {

            @Override
            public void onAdShow() {
                if (allowAdShow()) {
                    EventTracker.getInstance(context).trackAdEvent("1002", "bbw_ad_jlsp", String.valueOf(System.currentTimeMillis()), "csj", "award", null, null, null, AppConfig.csjCodeId, "show");
                }
            }

            @Override
            public void onAdVideoBarClick() {
                EventTracker.getInstance(context).trackAdEvent("1002", "bbw_ad_jlsp", String.valueOf(System.currentTimeMillis()), "csj", "award", null, null, null, AppConfig.csjCodeId, "click");
            }

            //视频播放完成回调
            @Override
            public void onVideoComplete() {
            }

            @Override
            public void onVideoError() {
            }

            //视频播放关闭回调
            @Override
            public void onAdClose() {
                //关闭广告时加载下一条广告
                showVideoPrompt();
                if (claimPendingTrue) {
                    if (null != taskPresenter) {
                        taskPresenter.loadVideoReward();
                    }
                } else {
                    if (null != taskPresenter) {
                        taskPresenter.retryPendingAward();
                    }
                }
            }

            //视频播放完成后的奖励回调
            @Override
            public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName) {
            }

            @Override
            public void onSkippedVideo() {

            }
        });
        mTTRewardVideoAd.setDownloadListener(new TTAppDownloadListener() {

            @Override
            public void onIdle() {
            }

            @Override
            public void onDownloadActive(long totalBytes, long currBytes, String fileName,
                                         String appName) {
            }

            @Override
            public void onDownloadPaused(long totalBytes, long currBytes, String fileName,
                                         String appName) {

            }

            @Override
            public void onDownloadFailed(long totalBytes, long currBytes, String fileName,
                                         String appName) {

            }

            @Override
            public void onInstalled(String fileName, String appName) {

            }

            @Override
            public void onDownloadFinished(long totalBytes, String fileName, String appName) {
            }
        });
    }

    /**
     * Tuia loader, replaced on each loadTuiaAd call; onDestroy destroys the one held at that time.
     */
    public FoxCustomerTm mFoxCustomerTm;
    /**
     * Parsed from the JSON of the last received Tuia ad. Its activity URL is what showVideoAd and
     * showTuiaAd open, and it is kept after use.
     */
    public TuiAEntity tuiaEntity;

    /**
     * Index 3 is the Tuia weight. tryClick false, used from onCreate, skips the disabled check and
     * the load and receive events. Failures add to the static AppConfig.tuiaFailCount and switch
     * Tuia off from the third one on, writing today under tuiaFailTimeKey.
     */
    public final void loadTuiaAd(Boolean tryClick) {
        if (tryClick) {
            if (AppConfig.adWeights != null && AppConfig.adWeights.size() >= 4 && AppConfig.adWeights.get(3) == -0.001) {
                showVideoPrompt();
                return;
            }
            EventTracker.getInstance(context).trackAdEvent("1002", "bbw_ad_jlsp", String.valueOf(System.currentTimeMillis()), "tuia", "award", null, null, null, String.valueOf(AppConfig.tuiaCodeId), "load");
        }
        mFoxCustomerTm = null;
        mFoxCustomerTm = new FoxCustomerTm(context);
        mFoxCustomerTm.setAdListener(new FoxNsTmListener() {
            @Override
            public void onFailedToReceiveAd() {
                EventTracker.getInstance(context).trackAdEvent("2114", "noad", String.valueOf(System.currentTimeMillis()), null, null, null, null, null, String.valueOf(AppConfig.tuiaCodeId), null);
                AppConfig.tuiaFailCount++;
                int lrqCount = AppConfig.tuiaFailCount;
                if (lrqCount >= 3) {
                    AppConfig.adWeights.set(3, -0.001);
                    PrefHelper.setStringPref(context, PrefKeys.tuiaFailTimeKey, TimeUtil.getToday());
                }
            }

            @Override
            public void onReceiveAd(String s) {
                // Each received ad replaces tuiaEntity, which is what the show paths check before
                // opening a page.
                Gson gson = new Gson();
                tuiaEntity = gson.fromJson(s, TuiAEntity.class);
                if (tryClick) {
                    EventTracker.getInstance(context).trackAdEvent("1002", "bbw_ad_jlsp", String.valueOf(System.currentTimeMillis()), "tuia", "award", null, null, null, String.valueOf(AppConfig.tuiaCodeId), "receive");
                }
            }

            @Override
            public void onAdActivityClose(String s) {
            }
        });
        if (null != mFoxCustomerTm) {
            mFoxCustomerTm.loadAd(AppConfig.tuiaCodeId);
        }
    }

    /**
     * Reports an exposure on the current Tuia loader, if one exists.
     */
    public void notifyAdExposed() {
        if (null != mFoxCustomerTm) {
            mFoxCustomerTm.adExposed();
        }
    }

    /**
     * True only when the Tuia page was opened as a rewarded video from showVideoAd; showTuiaAd
     * sets it false. onResume claims only when it is true.
     */
    public boolean rewardVideo = false;

    /**
     * Card-grid route to the Tuia page: it tracks no show and reports no exposure, only a click.
     * tuiaPageOpened is still set so that onResume clears it on return.
     */
    public void showTuiaAd() {
        if (null != mFoxCustomerTm && null != tuiaEntity && !FoxBaseCommonUtils.isEmpty(tuiaEntity.getActivityUrl())) {
            rewardVideo = false;
            mFoxCustomerTm.adClicked();
            mFoxCustomerTm.openFoxActivity(tuiaEntity.getActivityUrl());
            tuiaPageOpened = true;
        }
    }
    /**
     * Chooses loadVideoReward over retryPendingAward in every close path. The video card sets it
     * and showVideoAd(-1) clears it.
     */
    public boolean claimPendingTrue = false;
    /**
     * Set when a Tuia page opens and cleared on the next onResume.
     */
    public boolean tuiaPageOpened = false;

    /**
     * Polling and the banner animation restart on every resume. A full refresh with a reward-video
     * preload runs only when two seconds have passed since the last one, and the first such
     * refresh passes true as refreshHome's second argument. Otherwise refreshOnResume runs.
     */
    @Override
    public void onResume() {
        super.onResume();
        taskPresenter.startPolling();
        taskPresenter.startBannerAnimation();
        if (allowResumeRefresh()) {
            showRewardVideo();
            if (isResumeFirst) {
                taskPresenter.refreshHome(true, true);
                isResumeFirst = false;
            } else {
                taskPresenter.refreshHome(true, false);
            }
        } else {
            taskPresenter.refreshOnResume();
        }
        // Coming back from a Tuia page opened by showVideoAd counts as finishing the video: the
        // next path is picked and the reward claimed as in the SDK close callbacks. The flag is
        // cleared either way, so one page visit claims once.
        if (tuiaPageOpened) {
            if (rewardVideo) {
                showVideoPrompt();
                if (claimPendingTrue) {
                    if (null != taskPresenter) {
                        taskPresenter.loadVideoReward();
                    }
                } else {
                    if (null != taskPresenter) {
                        taskPresenter.retryPendingAward();
                    }
                }
            }
            tuiaPageOpened = false;
        }
    }

    /**
     * Polling stops and the step record is uploaded each time the fragment pauses.
     */
    @Override
    public void onPause() {
        super.onPause();
        taskPresenter.cancelPolling();
        taskPresenter.uploadStepRecord(Boolean.FALSE);
    }

    /**
     * Whichever dialog is held is dismissed with the view, and the static login dialog flag is
     * reset so forceLogout can show its dialog again.
     */
    @Override
    public void onDestroyView() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            AppConfig.loginDialogShowing = false;
        }
        super.onDestroyView();
    }

    /**
     * The Tuia loader is destroyed before super.onDestroy; errors from releasing the step binding
     * are swallowed.
     */
    @Override
    public void onDestroy() {
        if (null != mFoxCustomerTm) {
            mFoxCustomerTm.destroy();
        }
        super.onDestroy();
        try {
            taskPresenter.releaseStepBinding();
        } catch (Exception e) {

        }
    }

    /**
     * Baidu show callback; it shares allowAdShow's one-second gate with the other paths.
     */
    @Override
    public void onAdShow() {
        if (allowAdShow()) {
            EventTracker.getInstance(context).trackAdEvent("1002", "bbw_ad_jlsp", String.valueOf(System.currentTimeMillis()), "baidu", "award", null, null, null, AppConfig.baiduCodeId, "show");
        }
    }

    @Override
    public void onAdClick() {
        EventTracker.getInstance(context).trackAdEvent("1002", "bbw_ad_jlsp", String.valueOf(System.currentTimeMillis()), "baidu", "award", null, null, null, AppConfig.baiduCodeId, "click");
    }

    /**
     * Baidu close: the ad is dropped, then the same re-pick and claim run as in onADClose.
     */
    @Override
    public void onAdClose(float v) {
        rewardVideoAd = null;
        showVideoPrompt();
        if (claimPendingTrue) {
            if (null != taskPresenter) {
                taskPresenter.loadVideoReward();
            }
        } else {
            if (null != taskPresenter) {
                taskPresenter.retryPendingAward();
            }
        }
    }

    @Override
    public void onVideoDownloadSuccess() {
        EventTracker.getInstance(context).trackAdEvent("1002", "bbw_ad_jlsp", String.valueOf(System.currentTimeMillis()), "baidu", "award", null, null, null, AppConfig.baiduCodeId, "receive");
    }

    @Override
    public void onVideoDownloadFailed() {

    }

    @Override
    public void playCompletion() {

    }

    /**
     * Baidu failures are tracked with the SDK message in the code field. The static
     * AppConfig.baiduFailCount switches Baidu off from the fifteenth failure on and writes today
     * under baiduFailTimeKey.
     */
    @Override
    public void onAdFailed(String s) {
        EventTracker.getInstance(getActivity()).trackAdEvent("2112", "noad", String.valueOf(System.currentTimeMillis()), null, null, null, null, s, AppConfig.baiduCodeId, null);
        int adFailCount = ++AppConfig.baiduFailCount;
        if (adFailCount >= 15) {
            AppConfig.adWeights.set(2, -0.001);
            PrefHelper.setStringPref(getActivity(), PrefKeys.baiduFailTimeKey, TimeUtil.getToday());
        }
        // Retries after one second on the main thread. Each retry counts toward the five-load cap in
        // loadBaiduAd.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                // The fragment may have been detached during the one-second delay, and then the
                // retry is dropped.
                if (getActivity() == null) {
                    return;
                }
                loadBaiduAd();
            }
        }, 1000);
    }

    /**
     * Baidu load attempts made by this instance. Only loadBaiduAd increments it, and it stops
     * further Baidu loads once it reaches five.
     */
    public int baiduVideoCount = 0;

    /**
     * Refreshes without the first-resume flag, like later resumes do.
     */
    public void refreshTasks() {
        taskPresenter.refreshHome(true, false);
    }

    /**
     * Sends the award id and codes saved by the last showTimesAward; all of them are null before
     * one has run.
     */
    public void sendVideoCodes() {
        taskPresenter.claimAward(awardId, csjVideoCode, tencentVideoCode, baiduVideoCode);
    }

    public void stopTasks() {
        taskPresenter.cancelPolling();
    }

    public void suspendTasks() {
        taskPresenter.unbindStepService();
    }

    /**
     * Only the first sleep row is touched, and a count above its total is ignored. Example: with
     * total 3, counts 0 to 3 update the row and 4 leaves it as it was.
     */
    public void updateCount(int count) {
        // The sleep screen returns its check-in count; the sleep row shows it, up to its total.
        for (int i = 0; i < taskAdapter.items.size(); i++) {
            if (taskAdapter.items.get(i).getType().equals("sleep")) {
                if (count > taskAdapter.items.get(i).getTotal()) {
                    return;
                }
                taskAdapter.items.get(i).setCount(count);
                taskAdapter.notifyDataSetChanged();
                break;
            }
        }
    }

    public void onSensorPermissionGranted() {
        // With the sensor granted, the step service is bound again; polling starts once it connects.
        taskPresenter.reconnectStepService();
    }

    /**
     * uptimeMillis of the last CSJ load that allowCSJLoad let through.
     */
    public long lastDialogTime;

    /**
     * Three-second gate for loadCsjAd, using its own timestamp.
     */
    public boolean allowCSJLoad() {
        // Example: a load accepted at 10000 ms blocks further calls until uptime passes 13000 ms.
        boolean b = true;
        if (lastDialogTime < SystemClock.uptimeMillis() - 3000) {
            lastDialogTime = SystemClock.uptimeMillis();
        } else {
            b = false;
        }
        return b;
    }

    /**
     * binding and context must be set before initData, which uses both. The divider takes
     * AppConfig.bannerHeight, and the content area is at least AppConfig.csjImageHeight tall, the
     * same height requested for CSJ images.
     */
    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_targets, container, false);
        binding = HomeBinding.bind(view);
        context = view.getContext();

        ViewGroup.LayoutParams params = binding.divider.getLayoutParams();
        params.height = AppConfig.bannerHeight;
        binding.divider.setLayoutParams(params);
        binding.contentContainer.setMinimumHeight(AppConfig.csjImageHeight);

        initData();
        return view;
    }

    public void onAwardUpdated(int balance) {
    }

    /**
     * Joins title, a space, value and unit, with no space before the unit: "Today", "1200" and
     * "steps" show as "Today 1200steps".
     */
    @Override
    public void showStepInfo(String title, String value, String unit) {
        binding.noticeText.setText(title + " " + value + unit);
    }
}
