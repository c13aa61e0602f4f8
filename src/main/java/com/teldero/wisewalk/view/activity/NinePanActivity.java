/*
 * Runs a nine-slot activity screen. onCreate builds two non-scrolling lists and a GameModel
 * presenter bound to the layout, then registers listeners for banner, spot, reward-video and
 * splash ads that log show, click and close events tagged with the current gameId. The presenter
 * calls back through the ShareResultView methods to open reward, rules, login and link screens.
 * Taps in either list end in handleActClick, which routes by the entry's H5 flag and name. A
 * multiplied award goes through GetCoinActivity with request code 801, and the awardId saved
 * beforehand is claimed when it returns RESULT_OK.
 */
package com.teldero.wisewalk.view.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.lechuan.midunovel.base.util.FoxBaseCommonUtils;
import com.lechuan.midunovel.view.FoxCustomerTm;
import com.lechuan.midunovel.view.FoxNsTmListener;
import com.teldero.wisewalk.R;
import com.teldero.wisewalk.model.entity.ThreeMaoEntity;
import com.teldero.wisewalk.model.entity.TuiAEntity;

import app.config.AppConfig;
import app.databinding2.NineLuckPanBinding;
import app.net.ApiClient;
import app.net.UserCache;
import app.task.adapter.ThreeMaoAdapter;
import app.task.adapter.ThreeMaoListAdapter;
import app.util.DeviceUtil;
import app.util.EventTracker;
import app.util.PrefHelper;
import app.viewmodel.ActBannerViewModel;
import app.viewmodel.ActivityItemViewModel;
import app.viewmodel.GameModel;
import app.ads.nav.CardClickListener;
import app.ads.nav.ItemListener;
import app.ads.nav.ShareResultView;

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

public class NinePanActivity extends BaseActivity implements ShareResultView {
    public NineLuckPanBinding binding;
    public GameModel presenter;
    public Context context;
    public ThreeMaoListAdapter topAdapter;
    public ThreeMaoAdapter bottomAdapter;
    /**
     * Starts empty and is replaced only by the game-play callback's startGame, so ad events logged
     * before any game starts carry an empty id, and later events carry the most recent game's id.
     */
    public String gameId = "";
    /**
     * Set by showTimesAward and read back in onActivityResult for request 801; this links the
     * award screen's result to the award that opened it.
     */
    public String awardId;
    public FoxCustomerTm adManager;
    /**
     * Stays null until onReceiveAd parses an ad, and while it is null the "tuia" branch of
     * handleActClick does nothing.
     */
    public TuiAEntity tuiAEntity;
    /**
     * Holds the most recent login dialog so onDestroy can dismiss it and reset the shared showing
     * flag.
     */
    public AlertDialog dialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Stored so the anonymous ad listeners below can pass this activity to EventTracker.
        this.context = this;
        setContentView(R.layout.nine_luck_pan);
        binding = DataBindingUtil.setContentView(this, R.layout.nine_luck_pan);
        // Must run after binding is assigned, because it reads binding's lists and creates the
        // presenter that the reward-video callback later uses.
        initRecyclerViews();

        // Of the banner callbacks, only show, click and close are logged; request and show
        // failures are ignored.
        EvvitraAdBannerManager.init().setLoadAdCallBack(new EvvitraBannerViewListener() {
            @Override
            public void onBannerRequestFailed(String adId, int code, String message) {

            }

            @Override
            public void onBannerRequestSuccess(String adId, int ecpm, int network) {

            }

            @Override
            public void onBannerShowFailed(String adId, int code, String message) {

            }

            @Override
            public void onBannerShowSuccess(String adId) {
                // Each ad event records the wall-clock time in milliseconds as a string, the ad
                // kind, the gameId at the moment of the event and the SDK's adId, then the action.
                EventTracker.getInstance(context).logAdEvent("1010", "bbw_ad_tp", "" + System.currentTimeMillis(), null, null, null, "banner", gameId, adId, "show");
            }

            @Override
            public void onBannerClicked(String adId) {
                EventTracker.getInstance(context).logAdEvent("1010", "bbw_ad_tp", "" + System.currentTimeMillis(), null, null, null, "banner", gameId, adId, "click");
            }

            @Override
            public void onBannerClose(String adId) {
                EventTracker.getInstance(context).logAdEvent("1010", "bbw_ad_tp", "" + System.currentTimeMillis(), null, null, null, "banner", gameId, adId, "close");
            }
        });
        EvvitraAdSpotManager.init().setLoadAdCallBack(new EvvitraSpotViewListener() {
            @Override
            public void onSpotRequestSuccess(String adId, int ecpm, int network, int showRate) {

            }

            @Override
            public void onSpotRequestFailed(String adId, int code, String message) {

            }

            @Override
            public void onSpotShowFailed(String adId, int code, String message) {

            }

            @Override
            public void onSpotShowSuccess(String adId) {
                EventTracker.getInstance(context).logAdEvent("1010", "bbw_ad_tp", "" + System.currentTimeMillis(), null, null, null, "spot", gameId, adId, "show");
            }

            @Override
            public void onSpotClicked(String adId) {
                EventTracker.getInstance(context).logAdEvent("1010", "bbw_ad_tp", "" + System.currentTimeMillis(), null, null, null, "spot", gameId, adId, "click");
            }

            @Override
            public void onSpotClosed(String adId) {
                EventTracker.getInstance(context).logAdEvent("1010", "bbw_ad_tp", "" + System.currentTimeMillis(), null, null, null, "spot", gameId, adId, "close");
            }
        });

        // Reward-video show, click and close are logged like the other ad kinds; caching, failure
        // and finish are ignored.
        EvvitraAdRewardVideoManager.init().setLoadAdCallBack(new EvvitraRewardViewListener() {
            @Override
            public void onRewardVideoRequestFailed(String adId, int code, String message) {

            }

            @Override
            public void onRewardVideoCached(String s) {

            }

            @Override
            public void onRewardVideoPlayStart(String adId) {
                EventTracker.getInstance(context).logAdEvent("1010", "bbw_ad_tp", "" + System.currentTimeMillis(), null, null, null, "video", gameId, adId, "show");
            }

            @Override
            public void onRewardVideoPlayFailed(String s, int i, String s1) {

            }

            @Override
            public void onRewardVideoClicked(String adId) {
                EventTracker.getInstance(context).logAdEvent("1010", "bbw_ad_tp", "" + System.currentTimeMillis(), null, null, null, "video", gameId, adId, "click");
            }

            @Override
            public void onRewardVideoClosed(String adId) {
                EventTracker.getInstance(context).logAdEvent("1010", "bbw_ad_tp", "" + System.currentTimeMillis(), null, null, null, "video", gameId, adId, "close");
            }

            @Override
            public void onRewardVideoFinish(String s) {

            }

            // Verification is the only ad callback here that changes screen state: it asks the
            // presenter to reload its status after a watched video is verified.
            @Override
            public void onRewardVideoVerify(String s) {
                presenter.loadStatus();
            }

        });

        EvvitraAdSplashManager.init().setLoadAdCallBack(new EvvitraGameSplashViewListener() {

            @Override
            public void onSplashRequestSuccess(String adId, int width, int height) {

            }

            @Override
            public void onSplashRequestFailed(String adId, int code, String message) {

            }

            @Override
            public void onSplashShowSuccess(String adId) {
                EventTracker.getInstance(context).logAdEvent("1010", "bbw_ad_tp", "" + System.currentTimeMillis(), null, null, null, "splash", gameId, adId, "show");
            }

            @Override
            public void onSplashRequestSuccess(String adId, View view) {

            }

            @Override
            public void onSplashShowFailed(String adId, int code, String message) {

            }

            @Override
            public void onSplashClosed(String adId) {
                EventTracker.getInstance(context).logAdEvent("1010", "bbw_ad_tp", "" + System.currentTimeMillis(), null, null, null, "video", gameId, adId, "close");
            }

            @Override
            public void onSplashClicked(String adId) {
                EventTracker.getInstance(context).logAdEvent("1010", "bbw_ad_tp", "" + System.currentTimeMillis(), null, null, null, "video", gameId, adId, "click");
            }

            @Override
            public void onSplashToActivity(String adId) {

            }
        });

        // finishGame does nothing, so gameId keeps the last started game's id after that game
        // ends.
        EvvitraGameManager.getInstance().setEvvitraGamePlayCallback(new EvvitraGamePlayCallback() {
            @Override
            public void startGame(String string) {
                gameId = string;
            }

            @Override
            public void finishGame(String string, long time) {
            }

        });


        // The custom ad manager is tied to this activity, and onDestroy releases it.
        adManager = new FoxCustomerTm(this);
        adManager.setAdListener(new FoxNsTmListener() {

            @Override
            public void onReceiveAd(String jsonObject) {
                // Each received ad's JSON replaces the previously parsed entity.
                Gson gson = new Gson();
                tuiAEntity = gson.fromJson(jsonObject, TuiAEntity.class);
            }

            @Override
            public void onFailedToReceiveAd() {

            }

            @Override
            public void onAdActivityClose(String s) {

            }
        });

        // The request goes out once per onCreate with the configured slot id; the result arrives
        // asynchronously through onReceiveAd.
        if (adManager != null) {
            /**展示广告的时候，第一次进入页面请求广告数据，切换页面之后再次返回不在请求数据**/
            adManager.loadAd(AppConfig.tuiaAdSlotId);
        }
    }

    /**
     * Sets up a three-column grid on top and a vertical linear list below, neither of which
     * scrolls by itself. Both adapters send taps to handleActClick, and then the presenter is
     * created with both adapters and the binding.
     */
    public final void initRecyclerViews() {
        topAdapter = new ThreeMaoListAdapter(new CardClickListener() {
            @Override
            public void onCardClick(View v, ActivityItemViewModel item) {
                handleActClick(item.getActivity());
            }
        });
        // Stable ids let RecyclerView keep item views matched across data changes, which requires
        // the adapter to give each item a consistent id.
        topAdapter.setHasStableIds(true);
        binding.topList.setLayoutManager(new GridLayoutManager(this, 3));
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        // This replaces the plain grid manager set just above; the last manager set is the one
        // used.
        binding.topList.setLayoutManager(layoutManager);
        binding.topList.setAdapter(topAdapter);

        bottomAdapter = new ThreeMaoAdapter(new ItemListener() {

            @Override
            public void onItemClick(View v, ActBannerViewModel banner) {
                ThreeMaoEntity.ActEntity act = banner.getAct();

                handleActClick(act);
            }
        });
        bottomAdapter.setHasStableIds(true);
        binding.bottomList.setLayoutManager(new LinearLayoutManager(this));
        LinearLayoutManager layoutManager1 = new LinearLayoutManager(this, RecyclerView.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        binding.bottomList.setLayoutManager(layoutManager1);
        binding.bottomList.setAdapter(bottomAdapter);

        // The presenter receives this activity, the binding and both adapters; setGameModel
        // exposes it to the layout's binding expressions.
        presenter = new GameModel(this, this, binding, topAdapter, bottomAdapter);
        binding.setGameModel(presenter);
    }


    /**
     * Logs the event, then returns to TopActivity on the home tab. With FLAG_ACTIVITY_CLEAR_TOP,
     * an existing TopActivity in the task is brought forward and activities above it are cleared,
     * and this screen also finishes itself.
     */
    @Override
    public void showRules() {
        EventTracker.getInstance(this).logEvent("1003_4", "bbw_rmhd", "" + System.currentTimeMillis(), null, null, null, null, null);
        Intent intent = new Intent(this, TopActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("go_tab", "home_tab");
        startActivity(intent);
        finish();
    }

    /**
     * A zero award opens nothing. Otherwise the reward screen opens with status 2001, an empty
     * button label and isByCount passed as "double". It is started without a result request, so no
     * claim follows from it.
     */
    @Override
    public void showAward(int award, int balance, String orderId, boolean isByCount) {
        if (award == 0) {
            return;
        }
        Intent intent = new Intent(this, GetCoinActivity.class);
        Bundle args = new Bundle();
        args.putString("award_id", orderId);
        args.putInt("award", award);
        args.putInt("balance", balance);
        args.putString("btn_show", "");
        args.putInt("btn_status", 2001);
        args.putString("tt_video_code", AppConfig.ttVideoCode);
        args.putString("tencent_video_code", AppConfig.tencentVideoCode);
        args.putString("baidu_video_code", AppConfig.baiduVideoCode);
        args.putBoolean("limit", false);
        args.putBoolean("sign", false);
        args.putBoolean("double", isByCount);
        intent.putExtras(args);
        startActivity(intent);
    }

    /**
     * A zero award opens nothing. The button label shows only the extra coins from multiplying:
     * for award 50 and multiple 3 it shows (3 - 1) * 50 = 100 between the two string resources.
     * Starting it for request 801 is what lets onActivityResult claim the award.
     */
    @Override
    public void showTimesAward(int award, int balance, String awardId1, int multiple) {
        if (award == 0) {
            return;
        }
        awardId = awardId1;
        Intent intent = new Intent(this, GetCoinActivity.class);
        Bundle args = new Bundle();
        args.putString("award_id", awardId);
        args.putInt("award", award);
        args.putInt("balance", balance);
        args.putString("btn_show", getResources().getString(R.string.advertise_double ) + (multiple - 1) * award + getResources().getString(R.string.coin));
        args.putInt("btn_status", 2002);
        args.putString("tt_video_code", AppConfig.ttVideoCode);
        args.putString("tencent_video_code", AppConfig.tencentVideoCode);
        args.putString("baidu_video_code", AppConfig.baiduVideoCode);
        args.putBoolean("limit", false);
        args.putBoolean("sign", false);
        args.putBoolean("double", false);
        // The multiple is passed as a string, not an int, under "times".
        args.putString("times",multiple+"");//倍数
        intent.putExtras(args);
        startActivityForResult(intent, 801);
    }

    @Override
    public void back() {
        finish();
    }

    @Override
    public void openLink() {
        Intent intent = new Intent(this, SecretGiftActivity.class);
        startActivity(intent);
    }

    /**
     * Used by handleActClick for H5 entries and for the invite entry, always with the fixed "from"
     * value 3001.
     */
    public void openWebPage(String url, String title) {
        Intent intent = new Intent(this, WebActivity.class);
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("url", url);
        args.putInt("from", 3001);
        intent.putExtras(args);
        startActivity(intent);
    }

    /**
     * AppConfig.loginDialogShowing is a static flag, also checked by OrderDetailActivity, so only
     * one login dialog opens at a time across screens. The dialog cannot be cancelled, so only its
     * two buttons, or destroying this screen, clear the flag.
     */
    @Override
    public void handleDoubleLogin() {
        if (AppConfig.loginDialogShowing) {
            return;
        }

        // show() is called before setContentView, because AlertDialog installs its own layout when
        // first shown and would otherwise replace the inflated view.
        dialog = new AlertDialog.Builder(this, R.style.DialogStyle).create();
        View v = LayoutInflater.from(this).inflate(R.layout.dialog_top_login, null);
        TextView tips = (TextView) v.findViewById(R.id.dialog_tips);
        tips.setText(R.string.login_tip);
        Button back = (Button) v.findViewById(R.id.dialog_back);
        Button login = (Button) v.findViewById(R.id.dialog_login);

        dialog.show();
        dialog.setCancelable(false);
        dialog.setContentView(v);

        // Back leaves the user logged out: the saved login state is overwritten and the cached
        // user and activity are cleared, while this screen stays open.
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                AppConfig.loginDialogShowing = false;

                PrefHelper.saveLoginState(NinePanActivity.this, "", true, false);
                UserCache.getInstance(NinePanActivity.this).setUser(null);
                UserCache.getInstance(NinePanActivity.this).setActivity(null);
            }
        });

        // Login opens LoginActivity first and then dismisses the dialog, clearing the shared flag
        // so another screen may show it again.
        login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(NinePanActivity.this, LoginActivity.class);
                startActivity(intent);
                dialog.dismiss();
                AppConfig.loginDialogShowing = false;
            }
        });

        // The width is 320dp converted to pixels and the height wraps the content; the window
        // exists only once show() has run, which is why this comes after it.
        dialog.getWindow().setLayout(DeviceUtil.dpToPx(NinePanActivity.this, 320), WindowManager.LayoutParams.WRAP_CONTENT);

        AppConfig.loginDialogShowing = true;
    }

    /**
     * H5 entries open their URL in WebActivity with the entry's name as title. Other entries are
     * matched against fixed names, and an unknown name opens nothing. The "tuia", "clg" and
     * "sleep" checks below run after either branch, whatever the H5 flag is, so one entry can
     * trigger both an H5 page and one of those screens.
     */
    public void handleActClick(ThreeMaoEntity.ActEntity act) {
        if (act.getIsH5()) {
            openWebPage(act.getActUrl(), act.getName());
        } else {
            // getName is called unguarded here and below, so a null name throws
            // NullPointerException.
            if (act.getName().equals("task_earn")) {
                Intent intent = new Intent(this, TopActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("go_tab", "task_tab");
                startActivity(intent);
            } else if (act.getName().equals("read_earn")) {
                Intent intent = new Intent(this, TopActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("go_tab", "recreation_tab");
                intent.putExtra("read", true);
                startActivity(intent);
            } else if (act.getName().equals("game_v2")) {
                // The scene id is set on the game manager before the game screen starts.
                EvvitraGameManager.getInstance().setMediaSceneID(AppConfig.evvitraSceneId);
                Intent intent = new Intent(this, EvvitraRewardFragmentActivity.class);
                startActivity(intent);
            } else if (act.getName().equals("roulette")) {
                Intent intent = new Intent(this, TurntableActivity.class);
                startActivity(intent);
            } else if (act.getName().equals("invite")) {
                openWebPage(ApiClient.inviteFriendsUrl, getResources().getString(R.string.invitefriends_suggest_title));
            } else if (act.getName().equals("wd_act_1")) {
                Intent intent = new Intent(this, ThreeMaoActivity.class);
                startActivity(intent);
            } else if (act.getName().equals("exchange_rebate")) {//返利
                Intent intent = new Intent(this, WelfareActivity.class);
                startActivity(intent);
            }
        }

        if (act.getName().equals("tuia")) {
            // Opens the ad landing page only when an ad has been received and its URL is
            // non-empty; the click is reported to the manager before the page opens.
            if (adManager != null && tuiAEntity != null && !FoxBaseCommonUtils.isEmpty(tuiAEntity.getActivityUrl())) {
                //打开广告落地页
                adManager.adClicked();
                adManager.openFoxActivity(tuiAEntity.getActivityUrl());
            }
        }
        if (act.getName().equals("clg")) {

            Intent intent = new Intent(this, ChallengeActivity.class);
            startActivity(intent);

        }

        if (act.getName().equals("sleep")) {

            Intent intent = new Intent(NinePanActivity.this,SleepRiseActivity.class);
            Bundle args = new Bundle();
            // The entry's log URL is the only data passed to the sleep screen.
            args.putString("log_url", act.getLogUrl());
            intent.putExtras(args);
            startActivity(intent);

        }
    }


    /**
     * Dismissing an open login dialog here also resets the shared flag, which would otherwise
     * block login dialogs on other screens; the ad manager is released as well.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            AppConfig.loginDialogShowing = false;
        }
        if (adManager != null) {
            adManager.destroy();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 801 is handled: RESULT_OK claims the awardId saved by showTimesAward, and
        // any other result leaves the award unclaimed.
        switch (requestCode) {
            case 801:
                if (resultCode == Activity.RESULT_OK) {
                    presenter.claimAward(awardId);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // While the rules panel is visible, back closes it through the presenter instead of
        // leaving the screen.
        if (binding.leftPanel.getVisibility() == View.VISIBLE) {
            presenter.dismissRules();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * These static helpers take the activity explicitly; the setters assign the field and return
     * the new value.
     */
    public static String getGameId(NinePanActivity activity) {
        return activity.gameId;
    }

    public static Context getContext(NinePanActivity activity) {
        return activity.context;
    }

    public static String setGameId(NinePanActivity activity, String gameId) {
        activity.gameId = gameId;
        return activity.gameId;
    }

    public static GameModel getPresenter(NinePanActivity activity) {
        return activity.presenter;
    }

    public static TuiAEntity setTuiAEntity(NinePanActivity activity, TuiAEntity tuiAEntity1) {
        activity.tuiAEntity = tuiAEntity1;
        return activity.tuiAEntity;
    }

    public static AlertDialog getDialog(NinePanActivity activity) {
        return activity.dialog;
    }
}
