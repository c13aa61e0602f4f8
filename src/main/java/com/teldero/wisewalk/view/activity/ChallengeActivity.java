/*
 * Hosts a screen bound to CollegeViewModel where the user watches a rewarded video from one of
 * four ad SDKs and is then checked in through the view model. showSignInPrompt picks rewardType
 * from AppConfig.rewardAdWeights and starts the matching load. The SDK callbacks store the loaded
 * ad and log events, and navigateToSignedIn later shows whatever rewardType points at.
 * presenter.checkIn is called when that ad closes or, for the FoxCustomerTm path, on the next
 * onResume. Load failures raise shared counters in AppConfig and, past a threshold, set that
 * network's weight to -0.001 and save today's date in preferences; the load methods treat that
 * weight as the network being off. The activity also throttles clicks, shows a re-login dialog
 * guarded by the global AppConfig.loginDialogShowing flag, and opens web pages.
 */
package com.teldero.wisewalk.view.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;

import com.baidu.mobads.rewardvideo.RewardVideoAd;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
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

import app.config.AdSdkManager;
import app.config.AppConfig;
import app.config.PrefKeys;
import app.net.UserCache;
import app.databinding2.DetailHeaderBinding;
import app.util.DeviceUtil;
import app.util.EventTracker;
import app.util.NetworkUtils;
import app.util.PrefHelper;
import app.util.TimeUtil;
import app.viewmodel.CollegeViewModel;
import app.ads.nav.CoinView;

/**
 * Implements CoinView for the view model and also the listener interfaces of RewardVideoAD and
 * RewardVideoAd, so the activity itself receives those two SDKs' callbacks; several callback names
 * differ only in letter case, such as onADClose and onAdClose.
 */
public class ChallengeActivity extends BaseActivity implements CoinView, RewardVideoADListener, RewardVideoAd.RewardVideoAdListener {

    public DetailHeaderBinding mBinding;
    public FoxCustomerTm mTuiaAd;
    /**
     * View model bound to the layout; checkIn is called on it after a rewarded ad closes, and
     * cancelCountdown is called in onDestroy.
     */
    public CollegeViewModel presenter;
    public TTAdNative ttAdNative;
    /**
     * Holds the ad from onRewardVideoAdLoad until navigateToSignedIn shows it and sets the field
     * back to null, so each stored ad is shown at most once and null means a new load is needed.
     */
    public TTRewardVideoAd ttRewardVideoAd;
    public RewardVideoAD rewardVideoAD;
    /**
     * Replaced by a new instance on every loadBaiduAd call that reaches the SDK;
     * navigateToSignedIn shows it only when isReady reports true.
     */
    public RewardVideoAd baiduRewardVideoAd;
    // 广告展示策略 200：无广告 201：腾讯优量汇 202：穿山甲 203：百度广告 204：推啊广告
    public int rewardType = 200;
    /**
     * Re-login dialog, kept in a field so onDestroy can dismiss it and reset the global showing
     * flag.
     */
    public AlertDialog mDialog;
    /**
     * Counts loadBaiduAd requests made by this activity instance; once it reaches 5, further calls
     * switch to the TTRewardVideoAd path. Nothing here resets it, unlike the shared
     * AppConfig.baiduFailCount.
     */
    public int mBaiduReloadCount = 0;
    // 防止重复点击的状态
    public long lastClickTime;
    /**
     * Separate timestamps let ad-show events and ad-load requests be throttled independently of
     * button clicks. All of them compare against SystemClock.uptimeMillis, and starting at 0 lets
     * the first call through once the device has been up longer than the window.
     */
    public long lastShowTime;
    public long lastLoadTime;
    // 腾讯广告预加载状态
    public boolean tencentLoaded = false;
    // 推啊广告实体类
    public TuiAEntity mTuiaEntity;
    // 从推啊广告返回标志
    public boolean fromTuia = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bonus_detail);
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_bonus_detail);
        // initPresenter sets the view model on mBinding, so it must run after the binding is
        // created.
        initPresenter();
    }

    /**
     * 初始化PresenterView
     */
    public final void initPresenter() {
        // Passes this activity as both constructor arguments, then binds the view model so layout
        // expressions can reach it.
        presenter = new CollegeViewModel(this, this);
        mBinding.setViewModel(presenter);
    }

    /**
     * 返回
     */
    @Override
    public void back() {
        // A tap within 1 s of another accepted click is ignored; back shares lastClickTime with
        // openWebPage.
        if (isClickAllowed()) {
            finish();
        }
    }


    /**
     * 弹出重新登录dialog
     */
    @Override
    public void showDoubleLoginDialog() {
        // The flag lives in AppConfig rather than in this activity, so only one re-login dialog is
        // built while one is up. Either button clears it, and so does onDestroy if the dialog is
        // still showing.
        if (!AppConfig.loginDialogShowing) {
            mDialog = new AlertDialog.Builder(this, R.style.NoDialog).create();
            View view = LayoutInflater.from(this).inflate(R.layout.dialog_tip_layout, null);
            TextView message = view.findViewById(R.id.tip_content);
            message.setText(R.string.login_fail);
            Button cancel = (Button) view.findViewById(R.id.tip_cancel);
            Button confirm = (Button) view.findViewById(R.id.tip_confirm);
            // show comes before setContentView because an AlertDialog sets up its own content on
            // first show; setting the custom view afterwards puts it in place of the default one.
            mDialog.show();
            // Back and outside touches can't dismiss it, so the user must pick a button, and each
            // button resets the global flag.
            mDialog.setCancelable(false);
            mDialog.setContentView(view);
            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mDialog.dismiss();
                    AppConfig.loginDialogShowing = false;
                    // Cancelling logs out locally: it saves a cleared login state and drops the
                    // cached user and activity without opening the login screen.
                    PrefHelper.saveLoginState(ChallengeActivity.this, "", true, false);
                    UserCache.getInstance(ChallengeActivity.this).setUser(null);
                    UserCache.getInstance(ChallengeActivity.this).setActivity(null);
                }
            });
            confirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    navigateToLogin();
                    mDialog.dismiss();
                    AppConfig.loginDialogShowing = false;
                }
            });
            Window dialogWindow = mDialog.getWindow();
            // Fixes the width at 320 dp, converted to pixels for the screen density, while the
            // height wraps the content.
            dialogWindow.setLayout(DeviceUtil.dpToPx(this, 320.0F), WindowManager.LayoutParams.WRAP_CONTENT);
            AppConfig.loginDialogShowing = true;
        }
    }

    /**
     * 跳转login界面
     */
    @Override
    public void navigateToLogin() {
        startActivity(new Intent(this, LoginActivity.class));
    }

    /**
     * 1s点击防抖
     */
    public boolean isClickAllowed() {
        // Accepts a click only if more than 1000 ms of uptime has passed since the last accepted
        // one. Rejected clicks don't move the timestamp, so steady tapping still gets through
        // about once per second. Example: after an accepted click at 5000, a tap at 5800 or 6000
        // is refused and a tap at 6001 is accepted.
        if (lastClickTime < SystemClock.uptimeMillis() - 1000) {
            lastClickTime = SystemClock.uptimeMillis();
            return true;
        }
        return false;
    }

    /**
     * 广告展示的1s点击防抖
     */
    public boolean isShowAllowed() {
        // Used from the TTRewardVideoAd onAdShow callback, so repeated show callbacks within 1 s
        // log a single show event.
        if (lastShowTime < SystemClock.uptimeMillis() - 1000) {
            lastShowTime = SystemClock.uptimeMillis();
            return true;
        }
        return false;
    }


    /**
     * 广告加载的3s点击防抖
     */
    public boolean isLoadAllowed() {
        // Only loadCsjAd uses this 3 s window; a refused call returns without loading or logging
        // anything.
        if (lastLoadTime < SystemClock.uptimeMillis() - 3000) {
            lastLoadTime = SystemClock.uptimeMillis();
            return true;
        }
        return false;
    }

    /**
     * 展示激励视频入口
     */
    @Override
    public void showSignInPrompt() {
        // Needs at least four weights, one for each network index from 0 to 3. With a null or
        // shorter list nothing is picked, and rewardType keeps its previous value, which starts at
        // 200 (no ad).
        if (AppConfig.rewardAdWeights != null && AppConfig.rewardAdWeights.size() >= 4) {
            // The returned index n maps to rewardType 201+n, and -1 maps to 200. Any other return
            // value leaves rewardType unchanged.
            int randomType = DeviceUtil.pickWeightedRandomIndex(AppConfig.rewardAdWeights, 50);
            switch (randomType) {
                case -1:
                    rewardType = 200;
                    break;
                case 0:
                    rewardType = 201;
                    break;
                case 1:
                    rewardType = 202;
                    break;
                case 2:
                    rewardType = 203;
                    break;
                case 3:
                    rewardType = 204;
                    break;
            }

            // This only starts a load; the ad is shown later by navigateToSignedIn, and nothing
            // loads for 200. Each load method calls back into showSignInPrompt when its own weight
            // is -0.001, so picking a disabled network leads to a new pick.
            switch (rewardType) {
                case 201:
                    loadTencentAd();
                    break;
                case 202:
                    loadCsjAd();
                    break;
                case 203:
                    loadBaiduAd();
                    break;
                case 204:
                    loadTuiaAd();
                    break;
            }
        }
    }

    /**
     * 加载推啊广告
     */
    public final void loadTuiaAd() {
        // Index 3 holds this network's weight. -0.001 is the marker written by onFailedToReceiveAd
        // after three failures.
        if (AppConfig.rewardAdWeights != null && AppConfig.rewardAdWeights.size() >= 4) {
            if (AppConfig.rewardAdWeights.get(3) == -0.001) {
                showSignInPrompt();
                return;
            }
        }
        // 事件统计
        EventTracker.getInstance(ChallengeActivity.this).track("1005", "bbw_ad_jlsp",
                System.currentTimeMillis() +"", "tuia", "award", null,
                null, null, AppConfig.tuiaSlotId + "", "load");
        // Each load replaces any earlier FoxCustomerTm, so onDestroy destroys only the latest one.
        mTuiaAd = new FoxCustomerTm(this);
        mTuiaAd.setAdListener(new FoxNsTmListener() {
            @Override
            public void onReceiveAd(String advInfo) {
                Gson gson = new Gson();
                // navigateToSignedIn opens the activity URL of this parsed entity for rewardType
                // 204. Until this callback runs, mTuiaEntity is null or still holds the previous
                // load's value.
                mTuiaEntity = gson.fromJson(advInfo, TuiAEntity.class);
                // 事件统计
                EventTracker.getInstance(ChallengeActivity.this)
                        .track("1005", "bbw_ad_jlsp",
                                System.currentTimeMillis() + "", "tuia", "award",
                                null, null, null,
                                AppConfig.tuiaSlotId + "", "receive");
            }

            @Override
            public void onAdActivityClose(String advInfo) {
            }

            @Override
            public void onFailedToReceiveAd() {
                // 事件统计
                EventTracker.getInstance(ChallengeActivity.this)
                        .track("2114", "noad",
                                System.currentTimeMillis() + "", null, null, null,
                                null, null, AppConfig.tuiaSlotId + "", null);
                // 失败三次后当天不再加载
                AppConfig.tuiaFailCount++;
                // AppConfig.tuiaFailCount is shared, so three failures in total turn this network
                // off: weight 3 becomes -0.001, and today's date is saved under tuiaOffDate.
                if (AppConfig.tuiaFailCount >= 3) {
                    AppConfig.rewardAdWeights.set(3, -0.001);
                    PrefHelper.setStringPref(ChallengeActivity.this, PrefKeys.tuiaOffDate, TimeUtil.getToday());
                }
            }
        });
        if (mTuiaAd != null) {
            mTuiaAd.loadAd(AppConfig.tuiaSlotId);
        }
        // Exposure is reported right after the load request, before any onReceiveAd arrives.
        mTuiaAd.adExposed();
    }

    /**
     * 加载穿山甲广告
     */
    public final void loadCsjAd() {
        // Index 1 holds this network's weight; a -0.001 marker sends the call back to a new pick.
        if (AppConfig.rewardAdWeights != null && AppConfig.rewardAdWeights.size() >= 2) {
            if (AppConfig.rewardAdWeights.get(1) == -0.001) {
                showSignInPrompt();
                return;
            }
        }
        // A second load within 3 s is dropped entirely, including a reload triggered by
        // navigateToSignedIn when no ad is stored.
        if (isLoadAllowed()) {
            // 事件统计
            EventTracker.getInstance(ChallengeActivity.this).track("1005", "bbw_ad_jlsp",
                    System.currentTimeMillis() + "", "csj", "award",
                    null, null, null, AppConfig.csjRewardCodeId, "load");
            try {
                // Initialisation errors are swallowed so the load still goes on; the
                // AdSdkManager.get calls below rely on the SDK being set up.
                AdSdkManager.init(ChallengeActivity.this);
            } catch (Exception e) {
            }
            // 穿山甲广告位配置
            AdSlot adSlot = new AdSlot.Builder()
                    .setCodeId(AppConfig.csjRewardCodeId)
                    .setSupportDeepLink(true)
                    .setAdCount(1)
                    .setImageAcceptedSize(AppConfig.adImageWidth, AppConfig.adImageHeight)
                    .setUserID("")
                    .setOrientation(TTAdConstant.VERTICAL)
                    .build();
            // The ad native is created from the application context, and SDK permissions are
            // requested from this activity before the load starts.
            ttAdNative = AdSdkManager.get().createAdNative(getApplicationContext());
            AdSdkManager.get().requestPermissionIfNecessary(ChallengeActivity.this);
            // 加载广告
            ttAdNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
                @Override
                public void onError(int i, String s) {
                    // 事件统计
                    EventTracker.getInstance(ChallengeActivity.this)
                            .track("2113", "noad",
                                    System.currentTimeMillis() + "", null, null, null,
                                    null, i + "", AppConfig.csjRewardCodeId, s);
                    // 将激励视频设定为当天不再显示广告
                    if ((i == 20001) || (i == 0)) {
                        // Only error codes 20001 and 0 turn this network off for the day, setting
                        // weight 1 to -0.001 and saving today under csjOffDate. Other errors are
                        // only logged, and the next show attempt reloads.
                        AppConfig.rewardAdWeights.set(1, -0.001);
                        PrefHelper.setStringPref(ChallengeActivity.this, PrefKeys.csjOffDate, TimeUtil.getToday());
                    }
                }

                @Override
                public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                    // 事件统计
                    EventTracker.getInstance(ChallengeActivity.this)
                            .track("1005", "bbw_ad_jlsp",
                                    System.currentTimeMillis() + "", "csj", "award",
                                    null, null, null,
                                    AppConfig.csjRewardCodeId, "receive");

                    // The ad is only stored here; its interaction and download listeners are
                    // attached in setCsjAdListeners right before it is shown.
                    ttRewardVideoAd = ad;
                }

                @Override
                public void onRewardVideoCached() {
                }
            });
        }
    }

    /**
     * 穿山甲广告回调
     */
    public final void setCsjAdListeners() {
        // Requires ttRewardVideoAd to be non-null. navigateToSignedIn calls this only after
        // checking that, and before showRewardVideoAd, because the field is set to null right
        // after showing.
        ttRewardVideoAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
            @Override
            public void onAdShow() {
                // Logs at most one show event per second even if the SDK reports the show more
                // than once.
                if (isShowAllowed()) {

                    // 事件统计
                    EventTracker.getInstance(ChallengeActivity.this)
                            .track("1005", "bbw_ad_jlsp",
                                    System.currentTimeMillis() + "", "csj", "award",
                                    null, null, null,
                                    AppConfig.csjRewardCodeId, "show");
                }
            }

            @Override
            public void onAdVideoBarClick() {
                EventTracker.getInstance(ChallengeActivity.this)
                        .track("1005", "bbw_ad_jlsp",
                                System.currentTimeMillis() + "", "csj", "award",
                                null, null, null,
                                AppConfig.csjRewardCodeId, "click");
            }

            @Override
            public void onAdClose() {
                // Closing the ad checks in whether or not the video finished, since
                // onVideoComplete and onRewardVerify do nothing.
                presenter.checkIn();
            }

            @Override
            public void onVideoComplete() {
            }

            @Override
            public void onVideoError() {
            }

            @Override
            public void onRewardVerify(boolean rewardVerify, int rewardAmount,
                                       String rewardName) {
            }

            @Override
            public void onSkippedVideo() {
            }
        });
        // Every download-state callback is empty, so app downloads started from the ad are not
        // tracked here.
        ttRewardVideoAd.setDownloadListener(new TTAppDownloadListener() {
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
            public void onDownloadFinished(long totalBytes, String fileName, String appName) {
            }

            @Override
            public void onInstalled(String fileName, String appName) {
            }
        });
    }

    /**
     * 加载腾讯广告
     */
    public final void loadTencentAd() {
        // Index 0 holds this network's weight; a -0.001 marker sends the call back to a new pick.
        if (AppConfig.rewardAdWeights != null && AppConfig.rewardAdWeights.size() >= 1) {
            if (AppConfig.rewardAdWeights.get(0) == -0.001) {
                showSignInPrompt();
                return;
            }
        }
        // 事件统计
        EventTracker.getInstance(ChallengeActivity.this).track("1005", "bbw_ad_jlsp",
                System.currentTimeMillis() + "", "tencent", "award",
                null, null, null, AppConfig.tencentRewardPosId, "load");
        // 加载激励视频
        rewardVideoAD = new RewardVideoAD(this, AppConfig.tencentRewardPosId, this);
        // Each call builds a new RewardVideoAD with this activity as its listener, so results
        // arrive in onADLoad or onError below. Unlike loadCsjAd, there is no load throttle here.
        rewardVideoAD.loadAD();
    }

    /**
     * 加载百度广告
     */
    public final void loadBaiduAd() {
        // Index 2 holds this network's weight; a -0.001 marker sends the call back to a new pick.
        if (AppConfig.rewardAdWeights != null && AppConfig.rewardAdWeights.size() >= 3) {
            if (AppConfig.rewardAdWeights.get(2) == -0.001) {
                showSignInPrompt();
                return;
            }
        }
        // 重试次数设定为5次
        if (mBaiduReloadCount < 5) {
            // 事件统计
            EventTracker.getInstance(ChallengeActivity.this)
                    .track("1005", "bbw_ad_jlsp",
                            System.currentTimeMillis() + "", "baidu", "award",
                            null, null, null,
                            AppConfig.baiduRewardPlaceId, "load");
            // The counter rises before the load, so five calls in total reach the SDK and the
            // sixth and later go to the else branch. onAdFailed retries through this method after
            // each failure, which is what uses up the count.
            mBaiduReloadCount = mBaiduReloadCount + 1;
            baiduRewardVideoAd = new RewardVideoAd(this, AppConfig.baiduRewardPlaceId, this, true);
            baiduRewardVideoAd.load();
        } else {
            // After five loads the activity switches to rewardType 202 and loads that network. If
            // its weight is already -0.001, rewardType becomes 200 instead and showing reports a
            // load error.
            rewardType = 202;
            if (AppConfig.rewardAdWeights != null && AppConfig.rewardAdWeights.size() >= 2 && AppConfig.rewardAdWeights.get(1) == -0.001) {
                rewardType = 200;
                return;
            }
            loadCsjAd();
        }
    }

    /**
     * 腾讯激励视频-曝光回调
     */
    @Override
    public void onADExpose() {
    }

    /**
     * 腾讯激励视频-点击回调
     */
    @Override
    public void onADClick() {
        EventTracker.getInstance(ChallengeActivity.this).track("1005", "bbw_ad_jlsp",
                System.currentTimeMillis() + "", "tencent", "award",
                null, null, null, AppConfig.tencentRewardPosId, "click");
    }

    /**
     * 腾讯激励视频-关闭回调
     */
    @Override
    public void onADClose() {
        // As with the other networks, completion is credited when the ad closes; onReward is
        // empty.
        presenter.checkIn();
    }

    /**
     * 腾讯激励视频-加载回调
     */
    @Override
    public void onADLoad() {
        // 标记广告加载成功
        tencentLoaded = true;
        // 事件统计
        EventTracker.getInstance(ChallengeActivity.this).track("1005", "bbw_ad_jlsp",
                System.currentTimeMillis() + "", "tencent", "award",
                null, null, null, AppConfig.tencentRewardPosId, "receive");
    }

    /**
     * 腾讯激励视频-展示回调
     */
    @Override
    public void onADShow() {
        EventTracker.getInstance(ChallengeActivity.this).track("1005", "bbw_ad_jlsp",
                System.currentTimeMillis() + "", "tencent", "award",
                null, null, null, AppConfig.tencentRewardPosId, "show");
    }

    /**
     * 腾讯激励视频-奖励回调
     */
    @Override
    public void onReward() {

    }

    /**
     * 腾讯激励视频-缓存回调
     */
    @Override
    public void onVideoCached() {

    }

    /**
     * 腾讯激励视频-播放完成回调
     */
    @Override
    public void onVideoComplete() {

    }

    /**
     * 腾讯激励视频-错误回调
     */
    @Override
    public void onError(AdError adError) {
        // 事件统计
        EventTracker.getInstance(ChallengeActivity.this)
                .track("2111", "noad",
                        System.currentTimeMillis() + "", null, null, null,
                        null, adError.getErrorCode() + "", AppConfig.tencentRewardPosId, adError.getErrorMsg());
        // 将激励视频设定为当天不再显示广告
        if ((adError.getErrorCode() == 6000) || (adError.getErrorCode() == 5004)) {
            // Codes 6000 and 5004 disable index 0 for the rest of the day at once, saving today's
            // date under tencentOffDate.
            AppConfig.rewardAdWeights.set(0, -0.001);
            PrefHelper.setStringPref(ChallengeActivity.this, PrefKeys.tencentOffDate, TimeUtil.getToday());
        }
        // 失败三次后当天不再加载
        if ((adError.getErrorCode() == 3001) || (adError.getErrorCode() == 3003)) {
            // Codes 3001 and 3003 only raise the shared AppConfig.tencentFailCount. Example: two
            // 3003 errors followed by a 3001 bring the count to 3, so weight 0 becomes -0.001.
            // Other codes are only logged.
            AppConfig.tencentFailCount++;
            if (AppConfig.tencentFailCount >= 3) {
                AppConfig.rewardAdWeights.set(0, -0.001);
                PrefHelper.setStringPref(ChallengeActivity.this, PrefKeys.tencentOffDate, TimeUtil.getToday());
            }
        }
    }

    /**
     * 百度激励视频-点击回调
     */
    @Override
    public void onAdClick() {
        EventTracker.getInstance(ChallengeActivity.this).track("1005", "bbw_ad_jlsp",
                System.currentTimeMillis() + "", "baidu", "award",
                null, null, null, AppConfig.baiduRewardPlaceId, "click");
    }

    /**
     * 百度激励视频-关闭回调
     */
    @Override
    public void onAdClose(float v) {
        // The float argument is ignored; closing always checks in.
        presenter.checkIn();
    }

    /**
     * 百度激励视频-失败回调
     */
    @Override
    public void onAdFailed(String s) {
        // 事件统计
        EventTracker.getInstance(ChallengeActivity.this)
                .track("2112", "noad",
                        System.currentTimeMillis() + "", null, null, null,
                        null, s, AppConfig.baiduRewardPlaceId, null);
        // AppConfig.baiduFailCount is shared across loads. From the 15th failure on, each failure
        // sets index 2 to -0.001 again and rewrites baiduOffDate.
        AppConfig.baiduFailCount++;
        if (AppConfig.baiduFailCount >= 15) {
            //百度广告尝试15次之后，当天不再尝试
            AppConfig.rewardAdWeights.set(2, -0.001);
            PrefHelper.setStringPref(ChallengeActivity.this, PrefKeys.baiduOffDate, TimeUtil.getToday());
        }
        // 使用线程重新预加载百度广告
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            // Every failure schedules another loadBaiduAd on the main thread after 1000 ms. Once
            // the weight is -0.001, that call makes a new pick instead of loading; otherwise
            // retries stop when mBaiduReloadCount reaches 5 and the 202 path takes over.
            @Override
            public void run() {
                loadBaiduAd();
            }
        }, 1000);
    }


    /**
     * 百度激励视频-开始播放回调
     */
    @Override
    public void onAdShow() {
        EventTracker.getInstance(ChallengeActivity.this).track(
                "1005", "bbw_ad_jlsp",
                System.currentTimeMillis() + "", "baidu",
                "award", null, null, null,
                AppConfig.baiduRewardPlaceId, "show");
    }

    /**
     * 百度激励视频-播放完成回调
     */
    @Override
    public void playCompletion() {
    }

    /**
     * 百度激励视频-缓存完成回调
     */
    @Override
    public void onVideoDownloadSuccess() {
        // 事件统计
        EventTracker.getInstance(ChallengeActivity.this)
                .track("1005", "bbw_ad_jlsp",
                        System.currentTimeMillis() + "", "baidu", "award",
                        null, null, null,
                        AppConfig.baiduRewardPlaceId, "receive");
    }

    /**
     * 百度激励视频-缓存失败回调
     */
    @Override
    public void onVideoDownloadFailed() {
    }

    @Override
    public void onResume() {
        super.onResume();
        // The 204 path credits the user here rather than in onAdActivityClose, which is empty.
        // navigateToSignedIn sets fromTuia before opening the page, so the first resume afterwards
        // checks in once and clears the flag.
        if (fromTuia) {
            // 从推啊广告页返回后完成任务
            presenter.checkIn();
            fromTuia = false;
        }
    }

    @Override
    public void onDestroy() {
        // The dialog is dismissed before super.onDestroy so the global flag is reset and the
        // dialog window isn't left attached to a finishing activity.
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
            AppConfig.loginDialogShowing = false;
        }
        super.onDestroy();
        // Stops the view model's countdown and frees the latest FoxCustomerTm; the other SDK ad
        // objects are left as they are.
        presenter.cancelCountdown();
        if (mTuiaAd != null) {
            mTuiaAd.destroy();
        }
    }

    /**
     * 跳转广告
     */
    @Override
    public void navigateToSignedIn() {
        // 检测网络连接
        final String networkType = NetworkUtils.getNetworkType(this);
        // With no connection nothing is shown and rewardType stays as it was, so a later tap tries
        // the same network again.
        if (networkType.equals("NONE")) {
            Toast.makeText(this, R.string.net_state_err, Toast.LENGTH_SHORT).show();
            return;
        }
        // 随机跳转对应广告
        switch (rewardType) {
            // Shows the ad for the network picked by the last showSignInPrompt. A missing or
            // unusable ad gives a load-error toast; for 201 and 202 it also starts a new load, so
            // a later tap can succeed.
            case 200:
                Toast.makeText(this, R.string.ad_load_error, Toast.LENGTH_SHORT).show();
                break;
            case 201:
                // Shows only an ad that has loaded, hasn't been shown yet, and won't expire within
                // a second. Example: with expiry at 60000, a tap at 58999 shows it and a tap at
                // 59000 reloads.
                if (tencentLoaded && rewardVideoAD != null) {
                    if (!rewardVideoAD.hasShown()) {
                        long delta = 1000;
                        // 广告未过期时展示
                        if (SystemClock.elapsedRealtime() < (rewardVideoAD.getExpireTimestamp() - delta)) {
                            rewardVideoAD.showAD();
                        } else {
                            Toast.makeText(this, R.string.ad_load_error, Toast.LENGTH_SHORT).show();
                            loadTencentAd();
                        }
                    } else {
                        Toast.makeText(this, R.string.ad_load_error, Toast.LENGTH_SHORT).show();
                        loadTencentAd();
                    }
                } else {
                    Toast.makeText(this, R.string.ad_load_error, Toast.LENGTH_SHORT).show();
                    loadTencentAd();
                }
                break;
            case 202:
                // Null means no ad has loaded yet or the last one was already shown; loadCsjAd may
                // still drop this reload inside its 3 s window.
                if (ttRewardVideoAd == null) {
                    Toast.makeText(this, R.string.ad_load_error, Toast.LENGTH_SHORT).show();
                    loadCsjAd();
                    return;
                }
                setCsjAdListeners();
                ttRewardVideoAd.showRewardVideoAd(ChallengeActivity.this);
                // Cleared after showing so the same TTRewardVideoAd is never shown twice; the next
                // tap reloads.
                ttRewardVideoAd = null;
                break;
            case 203:
                // No reload is started here; loading is retried from onAdFailed instead.
                if (baiduRewardVideoAd != null && baiduRewardVideoAd.isReady()) {
                    baiduRewardVideoAd.show();
                } else {
                    Toast.makeText(this, R.string.ad_load_error, Toast.LENGTH_SHORT).show();
                }
                break;
            case 204:
                // Needs the ad object and a parsed entity with a non-empty activity URL. The click
                // is reported and the page opened, and fromTuia makes onResume check in when the
                // user comes back.
                if (mTuiaAd != null && mTuiaEntity != null && !FoxBaseCommonUtils.isEmpty(mTuiaEntity.getActivityUrl())) {
                    // 事件统计
                    EventTracker.getInstance(ChallengeActivity.this)
                            .track("1005", "bbw_ad_jlsp",
                                    System.currentTimeMillis() + "", "tuia", "award",
                                    null, null, null,
                                    AppConfig.tuiaSlotId + "", "show");
                    mTuiaAd.adClicked();
                    mTuiaAd.openFoxActivity(mTuiaEntity.getActivityUrl());
                    fromTuia = true;
                } else {
                    Toast.makeText(this, R.string.ad_load_error, Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                break;
        }
    }

    /**
     * 打开webView
     */
    @Override
    public void openWebPage(String url, String title, boolean needLogin) {
        // Uses the same lastClickTime as back, so a tap within 1 s of either one is ignored.
        if (isClickAllowed()) {
            if (needLogin) {
                // When login is required, a missing or empty stored userToken leads to the login
                // screen instead of the page.
                String login = PrefHelper.getStringPref(this, PrefKeys.userToken, "");
                if (login == null || "".equals(login)) {
                    navigateToLogin();
                    return;
                }
            }
            final String networkType = NetworkUtils.getNetworkType(this);
            if (networkType.equals("NONE")) {
                Toast.makeText(this, R.string.net_state_err, Toast.LENGTH_SHORT).show();
                return;
            }
            Intent intent = new Intent(this, WebActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("title", title);
            bundle.putString("url", url);
            // The page also needs a connection. The extras passed to WebActivity are title, url
            // and a from value of 3001.
            bundle.putInt("from", 3001);
            intent.putExtras(bundle);
            startActivity(intent);
        }
    }
}
