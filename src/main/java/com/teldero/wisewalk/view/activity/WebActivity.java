/*
 * Shows a web page in a data-bound WebView and serves as the MainView for a WxLoginPage presenter,
 * which calls back here to open other screens, show reward screens, play rewarded videos or share
 * the page to WeChat. onCreate reads url, title and from from the intent extras and picks a set of
 * video codes from from. It then builds the presenter, starts the FoxCustomerTm ad load, and
 * attaches listeners to the Evvitra ad and game managers that report ad events tagged with the
 * latest game sceneId. Child screens report back through onActivityResult by request code, and
 * several outcomes reach the page as javascript: URLs that call page functions. The video listener
 * and onResume share rewardCompleted and pendingReward, and static AppConfig fields carry
 * counters, flags and a pending value across screens.
 */
package com.teldero.wisewalk.view.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;

import com.google.gson.Gson;
import com.lechuan.midunovel.base.util.FoxBaseCommonUtils;
import com.lechuan.midunovel.view.FoxCustomerTm;
import com.lechuan.midunovel.view.FoxNsTmListener;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.teldero.wisewalk.R;
import com.teldero.wisewalk.model.entity.ThreeMaoEntity;
import com.teldero.wisewalk.model.entity.TuiAEntity;
import com.teldero.wisewalk.view.activity.green.GreenAwardActivity;

import app.config.AppConfig;
import app.config.PrefKeys;
import app.net.ApiClient;
import app.net.RewardVideoListener;
import app.net.RewardVideoManager2;
import app.net.UserCache;
import app.main.core.databinding.WebActivityBinding;
import app.viewmodel.WxLoginPage;
import app.ads.nav.MainView;
import app.util.DeviceUtil;
import app.util.EventTracker;
import app.util.NetworkUtils;
import app.util.PrefHelper;
import app.util.TimeUtil;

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
 * Implements MainView so that the presenter built in initPresenter can call back into this screen.
 * Most fields are public and are filled in onCreate or by ad callbacks.
 */
public class WebActivity extends BaseActivity implements MainView {

    /**
     * Assigned in onCreate before initPresenter, because the presenter is built with this binding
     * and binding.setPresenter needs it.
     */
    public WebActivityBinding binding;
    /**
     * Built with the no-argument constructor in onCreate, which runs on the main thread, so posted
     * runnables run on that thread. The reward and dialog methods post their startActivity calls
     * here.
     */
    public Handler handler;
    public Context context;
    public WxLoginPage presenter;

    /**
     * url, title and from stay null, null and 0 when the intent has no extras.
     */
    public String url;
    public String title;
    public int from;
    /**
     * These three codes are set only when extras exist. With no extras they stay null.
     */
    public String ttVideoCode;
    public String tencentVideoCode;
    public String baiduVideoCode;
    /**
     * Saved by showRewardWithAd so that a RESULT_OK for request 601 can pass the same id to
     * presenter.fetchAward.
     */
    public String awardId;

    /**
     * Set true by onRewardGranted whether or not the reward succeeded, and reset to false when a
     * "tuia" action opens its page. onResume acts only when this and pendingReward are both true.
     */
    public boolean rewardCompleted = false;
    /**
     * Holds the isSuccess value of the last onRewardGranted. onResume clears it after use, and
     * onAdClosed clears it so the same reward is not handled twice.
     */
    public boolean pendingReward;
    public IWXAPI wxApi;
    /**
     * Created and registered only on the first share made while WeChat is installed. The null
     * check keeps a second share from registering another receiver.
     */
    private BroadcastReceiver wxReceiver;
    /**
     * Non-null only when loadTuiaAd takes its loading branch, so every use checks for null.
     */
    public FoxCustomerTm customerTm;
    public TuiAEntity tuiAEntity;
    /**
     * Starts empty and is replaced by each game start callback. Every ad report sends its current
     * value.
     */
    public String sceneId = "";
    /**
     * Kept so that onDestroy can dismiss it and clear the shared showing flag.
     */
    public AlertDialog loginDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        setContentView(R.layout.activity_webview);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_webview);

        // With no extras every field below keeps its default value, and initPresenter then
        // receives a null title and url.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            url = bundle.getString("url");
            title = bundle.getString("title");
            // getInt returns 0 for a missing key, which falls to the default code set. For
            // example, from 3001 (the value openWebPage always sends) selects the Web codes, 3002
            // selects the WebAlt codes, and any other value selects the plain codes.
            from = bundle.getInt("from");
            if (from == 3001) {
                ttVideoCode = AppConfig.ttVideoCodeWeb;
                tencentVideoCode = AppConfig.tencentVideoCodeWeb;
                baiduVideoCode = AppConfig.baiduVideoCodeWeb;
            } else if (from == 3002) {
                ttVideoCode = AppConfig.ttVideoCodeWebAlt;
                tencentVideoCode = AppConfig.tencentVideoCodeWebAlt;
                baiduVideoCode = AppConfig.baiduVideoCodeWebAlt;
            } else {
                ttVideoCode = AppConfig.ttVideoCode;
                tencentVideoCode = AppConfig.tencentVideoCode;
                baiduVideoCode = AppConfig.baiduVideoCode;
            }

        }
        // The order matters. The handler must exist before any presenter callback posts to it, and
        // initPresenter must run after url and title are read because it passes them to the
        // presenter.
        handler = new Handler();
        initPresenter();
        // Starts the FoxCustomerTm load, or preloads a rewarded video instead when the tuia slot
        // is marked off.
        loadTuiaAd();

        //横幅广告
        EvvitraAdBannerManager.init().setLoadAdCallBack(new EvvitraBannerViewListener() {
            @Override
            public void onBannerRequestSuccess(String s, int i, int i1) {
            }

            @Override
            public void onBannerRequestFailed(String s, int i, String s1) {
            }

            @Override
            public void onBannerShowSuccess(String s) {
                // Every report in these listeners sends the event code, the type, the current time
                // in milliseconds as a string, three nulls, the ad kind, sceneId, the string the
                // SDK passes, and the action. Request and failure callbacks report nothing.
                EventTracker.getInstance(context)
                        .report("1010", "bbw_ad_tp", System.currentTimeMillis() + "", null,
                                null, null, "banner", sceneId, s, "show");
            }

            @Override
            public void onBannerShowFailed(String s, int i, String s1) {
            }

            @Override
            public void onBannerClicked(String s) {
                EventTracker.getInstance(context)
                        .report("1010", "bbw_ad_tp", System.currentTimeMillis() + "", null,
                                null, null, "banner", sceneId, s, "click");
            }

            @Override
            public void onBannerClose(String s) {
                EventTracker.getInstance(context)
                        .report("1010", "bbw_ad_tp", System.currentTimeMillis() + "", null,
                                null, null, "banner", sceneId, s, "close");
            }
        });
        //插屏广告
        EvvitraAdSpotManager.init().setLoadAdCallBack(new EvvitraSpotViewListener() {
            @Override
            public void onSpotRequestSuccess(String s, int i, int i1, int i2) {
            }

            @Override
            public void onSpotRequestFailed(String s, int i, String s1) {
            }

            // Spot ads report the same three actions as banners, with "spot" as the kind.
            @Override
            public void onSpotShowSuccess(String s) {
                EventTracker.getInstance(context)
                        .report("1010", "bbw_ad_tp", System.currentTimeMillis() + "", null,
                                null, null, "spot", sceneId, s, "show");
            }

            @Override
            public void onSpotShowFailed(String s, int i, String s1) {
            }

            @Override
            public void onSpotClicked(String s) {
                EventTracker.getInstance(context)
                        .report("1010", "bbw_ad_tp", System.currentTimeMillis() + "", null,
                                null, null, "spot", sceneId, s, "click");
            }

            @Override
            public void onSpotClosed(String s) {
                EventTracker.getInstance(context)
                        .report("1010", "bbw_ad_tp", System.currentTimeMillis() + "", null,
                                null, null, "spot", sceneId, s, "close");
            }
        });

        //激励视频广告
        EvvitraAdRewardVideoManager.init().setLoadAdCallBack(new EvvitraRewardViewListener() {
            @Override
            public void onRewardVideoRequestFailed(String s, int i, String s1) {

            }

            @Override
            public void onRewardVideoPlayStart(String s) {
                EventTracker.getInstance(context)
                        .report("1010", "bbw_ad_tp", System.currentTimeMillis() + "", null,
                                null, null, "video", sceneId, s, "show");

            }

            @Override
            public void onRewardVideoPlayFailed(String s, int i, String s1) {
            }

            // This is the only reward-video callback that reaches the presenter. The others only
            // report or do nothing.
            @Override
            public void onRewardVideoVerify(String s) {
                // Verification asks the presenter to query status. It does not touch
                // rewardCompleted or pendingReward, which only the RewardVideoManager2 listener
                // changes.
                presenter.queryStatus();
            }

            @Override
            public void onRewardVideoCached(String s) {

            }

            @Override
            public void onRewardVideoFinish(String s) {

            }

            @Override
            public void onRewardVideoClicked(String s) {
                EventTracker.getInstance(context)
                        .report("1010", "bbw_ad_tp", System.currentTimeMillis() + "", null,
                                null, null, "video", sceneId, s, "click");

            }

            @Override
            public void onRewardVideoClosed(String s) {
                EventTracker.getInstance(context)
                        .report("1010", "bbw_ad_tp", System.currentTimeMillis() + "", null,
                                null, null, "video", sceneId, s, "close");

            }
        });
        //开屏广告
        EvvitraAdSplashManager.init().setLoadAdCallBack(new EvvitraGameSplashViewListener() {
            @Override
            public void onSplashRequestSuccess(String s, int i, int i1) {

            }

            @Override
            public void onSplashRequestFailed(String s, int i, String s1) {

            }

            @Override
            public void onSplashToActivity(String s) {

            }

            @Override
            public void onSplashShowSuccess(String s) {
                EventTracker.getInstance(context)
                        .report("1010", "bbw_ad_tp", System.currentTimeMillis() + "", null,
                                null, null, "splash", sceneId, s, "show");


            }

            // This second overload, which receives the splash View, does nothing here.
            @Override
            public void onSplashRequestSuccess(String s, View view) {
            }

            @Override
            public void onSplashShowFailed(String s, int i, String s1) {
            }

            // The click and close reports for splash ads send "video" as the ad kind.
            @Override
            public void onSplashClicked(String s) {
                EventTracker.getInstance(context)
                        .report("1010", "bbw_ad_tp", System.currentTimeMillis() + "", null,
                                null, null, "video", sceneId, s, "click");

            }

            @Override
            public void onSplashClosed(String s) {
                EventTracker.getInstance(context)
                        .report("1010", "bbw_ad_tp", System.currentTimeMillis() + "", null,
                                null, null, "video", sceneId, s, "close");

            }
        });
        //游戏开始/结束的回调
        EvvitraGameManager.getInstance().setEvvitraGamePlayCallback(new EvvitraGamePlayCallback() {
            // Each game start overwrites sceneId, so later ad reports carry the newest game's
            // string until the next start.
            @Override
            public void startGame(String s) {
                sceneId = s;
            }

            // Finishing a game leaves sceneId unchanged.
            @Override
            public void finishGame(String s, long l) {

            }
        });
    }

    @Override
    public void onBackPressed() {
        // Sends the hardware back key through back(), so web history is used before the screen
        // closes.
        back();
    }

    /**
     * Must run after the extras are read, since the presenter receives title and url from the
     * fields at call time.
     */
    public final void initPresenter() {
        presenter = new WxLoginPage(this, this, title, url, binding);
        binding.setPresenter(presenter);
    }

    @Override
    public void shareWebPage(String url, String title, String description, Bitmap bm) {
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);

        if (DeviceUtil.isWeChatInstalled(WebActivity.this, wxApi)) {
            wxApi.registerApp("YOUR_WECHAT_APP_ID");
            if (wxReceiver == null) {
                // The receiver registers the app again whenever the refresh broadcast arrives, so
                // the registration holds across WeChat refreshes.
                wxReceiver = new BroadcastReceiver() {

                    @Override
                    public void onReceive(Context context, Intent intent) {
                        wxApi.registerApp("YOUR_WECHAT_APP_ID");
                    }
                };
                registerReceiver(wxReceiver, new IntentFilter("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP"));
            }

            WXWebpageObject webpage = new WXWebpageObject();
            webpage.webpageUrl = url;
            WXMediaMessage msg = new WXMediaMessage(webpage);
            msg.title = title;
            msg.description = description;

            // A null bitmap falls back to the launcher icon, so the message always has a
            // thumbnail.
            if (bm == null) {
                bm = BitmapFactory.decodeResource(getResources(), R.drawable.ic_launcher);
            }
            // The thumbnail is sent as bytes from DeviceUtil.bitmapToSquareJpeg, not as the
            // Bitmap.
            msg.thumbData = DeviceUtil.bitmapToSquareJpeg(bm, true);
            SendMessageToWX.Req req = new SendMessageToWX.Req();
            // Gives the request a tag made of the type and the current milliseconds. For example,
            // "webpage" at 123456 ms gives "webpage123456".
            req.transaction = buildTransactionId("webpage");
            req.message = msg;
            // WXSceneSession sends the page to a chat session rather than a timeline.
            req.scene = SendMessageToWX.Req.WXSceneSession;
            wxApi.sendReq(req);
        } else {
            Toast.makeText(WebActivity.this, R.string.need_install_wx, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * A null type yields only the millisecond count, such as "123456". Otherwise the type is
     * prefixed.
     */
    public final String buildTransactionId(String type) {
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : (type + System.currentTimeMillis());
    }

    @Override
    public void onResume() {
        super.onResume();
        // The WebView is resumed first, so the javascript callback below runs on an active page.
        binding.webView.onResume();
        // pendingValue is static and shared. It is cleared once handed to the presenter, so a later
        // resume of any screen does not submit the same code again.
        if (AppConfig.pendingValue != null && AppConfig.pendingValue.length() > 0) {
            presenter.handleWxCode(AppConfig.pendingValue);
            AppConfig.pendingValue = null;
        }
        // Only a granted and completed reward reaches the page. For example, onRewardGranted(true)
        // sets both flags, so the next resume preloads another video and calls
        // callback_BURewardedVideo once. onRewardGranted(false) leaves pendingReward false, so
        // nothing happens. Either way the flag is cleared, so a second resume does nothing.
        if (pendingReward) {
            if (rewardCompleted) {
                showRewardedVideo();
                binding.webView.loadUrl("javascript:callback_BURewardedVideo()");
            }
            pendingReward = false;
        }
    }

    @Override
    public void onPause() {
        // The WebView is paused before super.onPause, the reverse of the order in onResume.
        binding.webView.onPause();
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // Clears the static flag along with the dialog, so that showDoubleLogin on another screen
        // can show the dialog again.
        if (loginDialog != null && loginDialog.isShowing()) {
            loginDialog.dismiss();
            AppConfig.loginDialogShowing = false;
        }
        // The WebView is detached from its parent before destroy. Any exception is ignored so that
        // customerTm.destroy and super.onDestroy still run.
        try {
            ViewParent parent = binding.webView.getParent();
            if (parent != null && parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(binding.webView);
            }
            binding.webView.destroy();
        } catch (Exception e) {
        }
        if (customerTm != null) {
            customerTm.destroy();
        }
        super.onDestroy();
    }

    /**
     * Can be reached from the presenter through MainView as well as from onBackPressed.
     * runOnUiThread keeps the WebView calls on the main thread in both cases.
     */
    @Override
    public void back() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Steps back through web history first. Only when there is none does it finish and
                // tear down the WebView, which onDestroy then tries again inside its own try
                // block.
                if (binding.webView.canGoBack()) {
                    binding.webView.goBack();
                } else {
                    finish();
                    try {
                        ViewParent parent = binding.webView.getParent();
                        if (parent != null && parent instanceof ViewGroup) {
                            ((ViewGroup) parent).removeView(binding.webView);
                        }
                        binding.webView.destroy();
                    } catch (Exception e) {
                    }
                }
            }
        });
    }

    @Override
    public void openAct(ThreeMaoEntity.ActEntity actEntity) {
        // actEntity.getName() must not be null, because equals is called on it. The first chain picks a
        // new page or a destination screen. The chain starting at "tuia" is separate, so those
        // values run even when getIsH5() is true.
        if (actEntity.getIsH5()) { //是否新开网页
            openWebPage(actEntity.getActUrl(), actEntity.getName());
        } else if (actEntity.getName().equals("task_earn")) {
            Intent intent = new Intent(this, TopActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("go_tab", "task_tab");
            startActivity(intent);
        } else if (actEntity.getName().equals("read_earn")) {
            Intent intent = new Intent(this, TopActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("go_tab", "recreation_tab");
            intent.putExtra("read", true);
            startActivity(intent);
        } else if (actEntity.getName().equals("game_v2")) {
            // The media scene id is set on the game manager before its screen opens, so the game
            // starts with the configured id.
            EvvitraGameManager.getInstance().setMediaSceneID(AppConfig.mediaSceneId);
            startActivity(new Intent(this, EvvitraRewardFragmentActivity.class));
        } else if (actEntity.getName().equals("roulette")) {
            startActivity(new Intent(this, TurntableActivity.class));
        } else if (actEntity.getName().equals("invite")) {
            openWebPage(ApiClient.inviteFriendsUrl, getResources().getString(R.string.invite_title));
        } else if (actEntity.getName().equals("wd_act_1")) {
            startActivity(new Intent(this, ThreeMaoActivity.class));
        } else if (actEntity.getName().equals("exchange_rebate")) {
            startActivity(new Intent(this, WelfareActivity.class));
        }
        if (actEntity.getName().equals("tuia")) { //奖励广告
            // This runs only after onReceiveAd has parsed an entity whose getActivityUrl() is non-empty. Until
            // then a "tuia" action does nothing.
            if (customerTm != null && tuiAEntity != null && !FoxBaseCommonUtils.isEmpty(tuiAEntity.getActivityUrl())) {
                // Clearing rewardCompleted here keeps onResume from treating the ad page's return
                // as a finished video.
                rewardCompleted = false;
                customerTm.adExposed();
                customerTm.adClicked();
                customerTm.openFoxActivity(tuiAEntity.getActivityUrl());
            }
        } else if (actEntity.getName().equals("turntable")) { //九宫格
            startActivity(new Intent(this, NinePanActivity.class));
        } else if (actEntity.getName().equals("clg")) {  //挑战有奖
            startActivity(new Intent(this, ChallengeActivity.class));
        } else if (actEntity.getName().equals("sleep")) {
            Intent intent = new Intent(this, SleepRiseActivity.class);
            Bundle bundle = new Bundle();
            // The action's log URL is passed through unchanged under "log_url".
            bundle.putString("log_url", actEntity.getLogUrl());
            intent.putExtras(bundle);
            startActivity(intent);
        }
    }

    /**
     * Starts a new instance of this same activity on top of the current one, always with from
     * 3001, so the new page uses the Web video codes and back returns here.
     */
    public void openWebPage(String url, String title) {
        Intent intent = new Intent(this, WebActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("url", url);
        bundle.putInt("from", 3001);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * 加载激励视频
     */
    @Override
    public void showRewardedVideo() {
        // When dispatchLoad returns false, the method returns without setting a listener.
        if (!RewardVideoManager2.getInstance(getApplicationContext()).dispatchLoad()) {
            return;
        }
        // The listener is set on the application-wide RewardVideoManager2 instance, and its
        // callbacks write to this activity's fields.
        RewardVideoManager2.getInstance(getApplicationContext()).setListener(new RewardVideoListener() {
            @Override
            public void onRewardGranted(boolean isSuccess) {
                // Marks the video completed even when isSuccess is false. Only pendingReward
                // records the outcome.
                rewardCompleted = true;
                if (customerTm != null) {
                    customerTm.adExposed();
                }
                pendingReward = isSuccess;
            }

            @Override
            public void onAdClosed() {
                // Closing the ad prepares the next one and notifies the page right away. It clears
                // pendingReward so that onResume does not notify the page for the same reward.
                pendingReward = false;
                // Loads the next video before notifying the page, so a new ad is ready for the
                // next request.
                showRewardedVideo();
                binding.webView.loadUrl("javascript:callback_BURewardedVideo()");
            }
        });
    }

    @Override
    public void showInviteReward(int award, int adTotal, String fuId) {
        // Posted to the handler so the screen starts from the main thread. An award of 0 shows
        // nothing.
        handler.post(() -> {
            if (award == 0) {
                return;
            }

            // Uses the default AppConfig video codes, not the set chosen from from in onCreate.
            // Status 2001 with an empty button label and "fudai" set to true separate this screen
            // from showAwardDialog.
            Intent intent = new Intent(this, GetCoinActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("award_id", fuId);
            bundle.putInt("award", award);
            bundle.putInt("balance", adTotal);
            bundle.putString("btn_show", "");
            bundle.putInt("btn_status", 2001);
            bundle.putString("tt_video_code", AppConfig.ttVideoCode);
            bundle.putString("tencent_video_code", AppConfig.tencentVideoCode);
            bundle.putString("baidu_video_code", AppConfig.baiduVideoCode);
            bundle.putBoolean("limit", false);
            bundle.putBoolean("sign", false);
            bundle.putBoolean("double", false);
            bundle.putBoolean("fudai", true);
            intent.putExtras(bundle);

            startActivity(intent);
        });
    }

    @Override
    public void bindPhone() {
        Intent intent = new Intent(this, LoginMobileActivity.class);
        Bundle bundle = new Bundle();
        bundle.putBoolean("show_bind", true);
        bundle.putBoolean("go_bind", true);
        intent.putExtras(bundle);
        // Request 802. RESULT_OK makes onActivityResult call callback_bindPhoneSuccess on the
        // page.
        startActivityForResult(intent, 802);
    }

    @Override
    public void showWithdrawal() {
        Intent intent = new Intent(this, GetCashActivity.class);
        // Request 101. RESULT_OK sends the user to the recreation tab and closes this screen.
        startActivityForResult(intent, 101);
    }

    @Override
    public void showAwardDialog(int award, int adTotal, String fuId, boolean isClick) {
        handler.post(() -> {
            if (award == 0) {
                return;
            }

            Intent intent = new Intent(this, GetCoinActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("award_id", fuId);
            bundle.putInt("award", award);
            bundle.putInt("balance", adTotal);
            bundle.putString("btn_show", "");
            bundle.putInt("btn_status", 2001);
            bundle.putString("tt_video_code", AppConfig.ttVideoCode);
            bundle.putString("tencent_video_code", AppConfig.tencentVideoCode);
            bundle.putString("baidu_video_code", AppConfig.baiduVideoCode);
            bundle.putBoolean("limit", false);
            bundle.putBoolean("sign", false);
            bundle.putBoolean("double", isClick);
            intent.putExtras(bundle);

            startActivity(intent);
        });
    }

    @Override
    public void showRewardWithAd(int award, int historyAll, String fuId, String sign, String doubleTimes) {
        handler.post(() -> {
            if (award == 0) {
                return;
            }
            // Stored before the screen starts, because the 601 result arrives later and needs this
            // id.
            awardId = fuId;

            Intent intent = new Intent(this, GetCoinActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("award_id", fuId);
            bundle.putInt("award", award);
            bundle.putInt("balance", historyAll);
            bundle.putString("btn_show", getResources().getString(R.string.go_on));
            // Status 2002 with the "go on" label, started with request 601. RESULT_OK then has the
            // presenter fetch the award for awardId.
            bundle.putInt("btn_status", 2002);
            bundle.putString("tt_video_code", AppConfig.ttVideoCode);
            bundle.putString("tencent_video_code", AppConfig.tencentVideoCode);
            bundle.putString("baidu_video_code", AppConfig.baiduVideoCode);
            bundle.putBoolean("limit", false);
            bundle.putBoolean("sign", false);
            bundle.putString("from_string", sign);
            bundle.putBoolean("double", false);
            bundle.putString("times", doubleTimes);
            intent.putExtras(bundle);

            startActivityForResult(intent, 601);
        });
    }

    @Override
    public void showInviteFriends() {
        Intent intent = new Intent(this, InviteShareActivity.class);
        startActivity(intent);
    }

    @Override
    public void showWithdrawalEvent() {
        Intent intent = new Intent(this, ThreeMaoActivity.class);
        startActivity(intent);
    }

    @Override
    public void showWelfare() {
        Intent intent = new Intent(this, WelfareActivity.class);
        startActivity(intent);
    }

    @Override
    public void showReviewModeReward() {
        Intent intent = new Intent(this, GreenAwardActivity.class);
        startActivity(intent);
    }

    @Override
    public void showWinning() {
        Intent intent = new Intent(this, CongratulationPrizeActivity.class);
        // Request 602. RESULT_OK makes the page run callback_getInviteAward.
        startActivityForResult(intent, 602);
    }

    @Override
    public void showDoubleCard(String times) {
        handler.post(() -> {
            Intent intent = new Intent(this, DoubleCardActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("times", times);
            intent.putExtras(bundle);
            startActivity(intent);
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Maps each request code to its follow-up. For example, a RESULT_OK for 601 calls
        // fetchAward(awardId), and the same result for 802 posts callback_bindPhoneSuccess to the
        // page. Any other code or result does nothing.
        switch (requestCode) {
            case 601:
                if (resultCode == RESULT_OK) {
                    presenter.fetchAward(awardId);
                }
                break;
            case 101:
                if (resultCode == RESULT_OK) {
                    Intent intent = new Intent(this, TopActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.putExtra("go_tab", "recreation_tab");

                    startActivity(intent);
                    // Closes this screen after starting TopActivity with CLEAR_TOP, so the user
                    // lands on the recreation tab.
                    finish();
                }
                break;
            case 602:
                if (resultCode == RESULT_OK) {
                    binding.webView.loadUrl("javascript:callback_getInviteAward()");
                }
                break;
            case 802:
                if (resultCode == RESULT_OK) {
                    // Posted rather than called directly, so the page call runs after
                    // onActivityResult returns.
                    handler.post(() -> binding.webView.loadUrl("javascript:callback_bindPhoneSuccess()"));
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void showDoubleLogin() {
        // The static flag blocks a second dialog even when another screen already shows one. It is
        // cleared when either button is pressed or when onDestroy dismisses the dialog.
        if (!AppConfig.loginDialogShowing) {
            loginDialog = new AlertDialog.Builder(this, R.style.no_title_dialog).create();
            View view = LayoutInflater.from(this).inflate(R.layout.login_page_dialog, null);
            TextView tvMsg = (TextView) view.findViewById(R.id.dialog_content);
            tvMsg.setText(R.string.mq_login_hint);
            Button cancel = (Button) view.findViewById(R.id.cancel_btn);
            Button ok = (Button) view.findViewById(R.id.ok_btn);
            // The dialog is shown before setContentView and before the window layout is set. The
            // custom view then replaces the default content, and the width of 320 dp applies to
            // the shown window.
            loginDialog.show();

            loginDialog.setCancelable(false);//禁用返回取消对话
            loginDialog.setContentView(view);
            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    loginDialog.dismiss();
                    AppConfig.loginDialogShowing = false;
                    // Cancel logs the user out locally. It saves an empty login state and clears
                    // the cached user and activity.
                    PrefHelper.saveLoginState(WebActivity.this, "", true, false);
                    UserCache.getInstance(WebActivity.this).setUser(null);
                    UserCache.getInstance(WebActivity.this).setActivity(null);
                }
            });
            ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(WebActivity.this, LoginActivity.class);
                    startActivity(intent);
                    loginDialog.dismiss();
                    AppConfig.loginDialogShowing = false;
                }
            });
            loginDialog.getWindow().setLayout(DeviceUtil.dpToPx(this, 320.0F), WindowManager.LayoutParams.WRAP_CONTENT);
            AppConfig.loginDialogShowing = true;
        }
    }

    @Override
    public void readRewardedVideo() {
        // When AppConfig.rewardAdDisabled is set, a read request does nothing at all, not even a
        // toast.
        if (!AppConfig.rewardAdDisabled) {
            handler.post(() -> {
                // A network type of "NONE" shows a toast. Otherwise the preloaded video is shown
                // from this activity.
                if (NetworkUtils.getNetworkType(this).equals("NONE")) {
                    Toast.makeText(this, R.string.network_not_connected, Toast.LENGTH_SHORT).show();
                } else {
                    RewardVideoManager2.getInstance(getApplicationContext()).showAd(this);
                }
            });
        }
    }

    @Override
    public void showRecreation() {
        Intent intent = new Intent(this, TopActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // CLEAR_TOP returns to TopActivity on the home tab, and finish closes this screen.
        intent.putExtra("go_tab", "home_tab");
        startActivity(intent);
        finish();
    }

    @Override
    public void loadMore() {
        // Returns RESULT_OK to whichever screen started this one with a request code, then closes.
        setResult(Activity.RESULT_OK);
        finish();
    }

    public final void loadTuiaAd() {
        // Loads the FoxCustomerTm ad unless adRatios has at least 4 entries and the fourth is
        // -0.001. In that case a rewarded video is preloaded instead. A null or short list always
        // loads.
        if (AppConfig.adRatios == null || AppConfig.adRatios.size() < 4 || AppConfig.adRatios.get(3) != -0.001) {
            EventTracker.getInstance(this)
                    .report("1004", "bbw_ad_jlsp", System.currentTimeMillis() + "",
                            "tuia", "award", null, null, null, AppConfig.tuiaSlotId + "",
                            "load");
            customerTm = new FoxCustomerTm(this);
            customerTm.setAdListener(new FoxNsTmListener() {
                @Override
                public void onReceiveAd(final String s) {
                    Gson gson = new Gson();
                    // Each received ad replaces tuiAEntity. Its getActivityUrl() is what the "tuia" action
                    // opens.
                    tuiAEntity = gson.fromJson(s, TuiAEntity.class);

                    EventTracker.getInstance(WebActivity.this)
                            .report("1004", "bbw_ad_jlsp", System.currentTimeMillis() + "", "tuia",
                                    "award", null, null, null, AppConfig.tuiaSlotId + "", "receive");
                }

                @Override
                public void onFailedToReceiveAd() {
                    EventTracker.getInstance(WebActivity.this)
                            .report("2114", "noad", System.currentTimeMillis() + "", null, null, null,
                                    null, null, AppConfig.tuiaSlotId + "", null);
                    // The fail counter is static, so failures add up across screens. On the third,
                    // the fourth ratio is set to -0.001 and today's date is saved, and later calls
                    // to loadTuiaAd take the video branch. If adRatios is null or too short, set
                    // throws, the date is not saved, and the exception is ignored.
                    AppConfig.tuiaFailCount++;
                    if (AppConfig.tuiaFailCount >= 3) {
                        try {
                            AppConfig.adRatios.set(3, -0.001);
                            PrefHelper.setStringPref(WebActivity.this, PrefKeys.tuiaDisabledDate, TimeUtil.getToday());
                        } catch (Exception e) {

                        }
                    }
                }

                @Override
                public void onAdActivityClose(String s) {
                }

            });
            // The load uses the slot id from AppConfig, the same id sent in the load and receive
            // reports.
            customerTm.loadAd(AppConfig.tuiaSlotId);
        } else {
            showRewardedVideo();
        }
    }
}
