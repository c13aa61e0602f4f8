/*
 * Hosts an activity hub: a two-column grid and a vertical list whose items ThreeMaoViewModel
 * fills, with every tap routed through openAct by the item's name or H5 flag. onCreate registers
 * callbacks on the banner, spot, reward-video and splash ad managers that log show, click and
 * close events tagged with the last started game id held in gameId. It also loads a TuiA ad whose
 * parsed payload openTuiAd later needs. initRecyclerViews must run before anything touches the
 * presenter, because the reward-verify callback and onResume both call it. The login prompt is
 * coordinated with other screens through the shared AppConfig.loginDialogShowing flag.
 */
package com.teldero.wisewalk.view.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.Gson;
import com.lechuan.midunovel.base.util.FoxBaseCommonUtils;
import com.lechuan.midunovel.view.FoxCustomerTm;
import com.lechuan.midunovel.view.FoxNsTmListener;
import com.teldero.wisewalk.R;
import com.teldero.wisewalk.model.entity.ThreeMaoEntity;
import com.teldero.wisewalk.model.entity.TuiAEntity;

import app.config.AppConfig;
import app.databinding2.DetailBindingBase;
import app.net.ApiClient;
import app.net.UserCache;
import app.util.DeviceUtil;
import app.util.EventTracker;
import app.util.PrefHelper;
import app.task.adapter.ThreeMaoAdapter;
import app.task.adapter.ThreeMaoItemAdapter;
import app.viewmodel.ActBannerViewModel;
import app.viewmodel.ActivityItemViewModel;
import app.viewmodel.ThreeMaoViewModel;
import app.ads.nav.CardClickListener;
import app.ads.nav.ItemListener;
import app.ads.nav.SignDialogView;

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

public class ThreeMaoActivity extends BaseActivity implements SignDialogView {
    public Context context;
    /**
     * Data binding for the screen; initRecyclerViews uses it to set up both lists and the
     * presenter.
     */
    public DetailBindingBase binding;
    /**
     * Created in initRecyclerViews and used by onResume and the reward-video verify callback.
     */
    public ThreeMaoViewModel presenter;
    public ThreeMaoItemAdapter gridAdapter;
    public ThreeMaoAdapter listAdapter;
    /**
     * TuiA ad object, created in onCreate and released in onDestroy.
     */
    public FoxCustomerTm tuiAd;
    /**
     * Stays null until onReceiveAd parses a response, so openTuiAd does nothing before then.
     */
    public TuiAEntity tuiAdEntity;
    /**
     * The relogin dialog; onDestroy dismisses it if it is still showing.
     */
    public AlertDialog dialog;
    /**
     * Id of the last game started, attached to every ad event; it stays "" until startGame first
     * fires.
     */
    public String gameId = "";
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        setContentView(R.layout.activity_three_mao);
        binding = DataBindingUtil.setContentView(this , R.layout.activity_three_mao);

        // This must come before the callbacks below and before onResume, because it creates the
        // presenter they call.
        initRecyclerViews();
        // Records that this screen was opened, using the current time in milliseconds as a string.
        EventTracker.getInstance(this).logEvent("1003" , "bbw_rmhd" , System.currentTimeMillis() + "" ,  null , null , null ,  null  , null);
        // Only show, click and close are logged; request and show failures are ignored.
        EvvitraAdBannerManager.init().setLoadAdCallBack(new EvvitraBannerViewListener() {
            @Override
            public void onBannerRequestSuccess(String mediaSceneId, int widthDp, int heightDp) {

            }

            @Override
            public void onBannerRequestFailed(String mediaSceneId, int code, String msg) {

            }

            @Override
            public void onBannerShowSuccess(String mediaSceneId) {
                // The event arguments are the ad type, the current game id, the scene id and the
                // action.
                EventTracker.getInstance(context).logAdEvent("1010" , "bbw_ad_tp" , System.currentTimeMillis() + "" , null , null , null  , "banner" , gameId , mediaSceneId , "show");
            }

            @Override
            public void onBannerShowFailed(String mediaSceneId, int code, String msg) {

            }

            @Override
            public void onBannerClicked(String mediaSceneId) {
                EventTracker.getInstance(context).logAdEvent("1010" , "bbw_ad_tp" , System.currentTimeMillis() + "" , null , null , null  , "banner" , gameId , mediaSceneId , "click");
            }

            @Override
            public void onBannerClose(String mediaSceneId) {
                EventTracker.getInstance(context).logAdEvent("1010" , "bbw_ad_tp" , System.currentTimeMillis() + "" , null , null , null  , "banner" , gameId , mediaSceneId , "close");
            }
        });

        // Interstitial (spot) events are logged the same way under the type "spot".
        EvvitraAdSpotManager.init().setLoadAdCallBack(new EvvitraSpotViewListener() {
            @Override
            public void onSpotRequestSuccess(String mediaSceneId, int interstitialOrientation, int widthDp, int heightDp) {

            }

            @Override
            public void onSpotRequestFailed(String mediaSceneId, int code, String msg) {

            }

            @Override
            public void onSpotShowSuccess(String mediaSceneId) {
                EventTracker.getInstance(context).logAdEvent("1010" , "bbw_ad_tp" , System.currentTimeMillis() + "" , null , null , null  , "spot" , gameId , mediaSceneId , "show");
            }

            @Override
            public void onSpotShowFailed(String mediaSceneId, int code, String msg) {

            }

            @Override
            public void onSpotClosed(String mediaSceneId) {
                EventTracker.getInstance(context).logAdEvent("1010" , "bbw_ad_tp" , System.currentTimeMillis() + "" , null , null , null  , "spot" , gameId , mediaSceneId , "close");
            }

            @Override
            public void onSpotClicked(String mediaSceneId) {
                EventTracker.getInstance(context).logAdEvent("1010" , "bbw_ad_tp" , System.currentTimeMillis() + "" , null , null , null  , "spot" , gameId , mediaSceneId , "click");
            }
        });

        // Reward-video events: play start is logged as "show", and close and click are logged as
        // their own actions.
        EvvitraAdRewardVideoManager.init().setLoadAdCallBack(new EvvitraRewardViewListener() {
            @Override
            public void onRewardVideoCached(String mediaSceneId) {

            }

            @Override

            public void onRewardVideoPlayStart(String mediaSceneId) {
                EventTracker.getInstance(context).logAdEvent("1010" , "bbw_ad_tp" , System.currentTimeMillis() + "" , null , null , null  , "video" , gameId , mediaSceneId , "show");
            }

            @Override
            public void onRewardVideoPlayFailed(String mediaSceneId, int code, String msg) {

            }

            @Override
            public void onRewardVideoFinish(String mediaSceneId) {

            }

            @Override
            public void onRewardVideoClosed(String mediaSceneId) {
                EventTracker.getInstance(context).logAdEvent("1010" , "bbw_ad_tp" , System.currentTimeMillis() + "" , null , null , null  , "video" , gameId , mediaSceneId , "close");
            }

            @Override
            public void onRewardVideoClicked(String mediaSceneId) {
                EventTracker.getInstance(context).logAdEvent("1010" , "bbw_ad_tp" , System.currentTimeMillis() + "" , null , null , null  , "video" , gameId , mediaSceneId , "click");
            }

            @Override
            public void onRewardVideoRequestFailed(String mediaSceneId, int code, String msg) {

            }

            @Override
            public void onRewardVideoVerify(String mediaSceneId) {
                // Once the reward is verified, the presenter reloads its status so the screen
                // reflects the reward.
                presenter.loadStatus();
            }


        });
        // Splash callbacks log only show, click and close.
        EvvitraAdSplashManager.init().setLoadAdCallBack(new EvvitraGameSplashViewListener() {
            @Override
            public void onSplashRequestSuccess(String mediaSceneId, int widthDp, int heightDp) {

            }

            @Override
            public void onSplashRequestSuccess(String mediaSceneId, View view) {

            }

            @Override
            public void onSplashRequestFailed(String mediaSceneId, int code, String msg) {

            }

            @Override
            public void onSplashShowFailed(String mediaSceneId, int code, String msg) {

            }

            @Override
            public void onSplashToActivity(String mediaSceneId) {

            }

            @Override
            public void onSplashShowSuccess(String mediaSceneId) {
                EventTracker.getInstance(context).logAdEvent("1010" , "bbw_ad_tp" , System.currentTimeMillis() + "" , null , null , null  , "splash" , gameId , mediaSceneId , "show");
            }

            @Override
            public void onSplashClicked(String mediaSceneId) {
                EventTracker.getInstance(context).logAdEvent("1010" , "bbw_ad_tp" , System.currentTimeMillis() + "" , null , null , null  , "video" , gameId , mediaSceneId , "click");
            }

            @Override
            public void onSplashClosed(String mediaSceneId) {
                EventTracker.getInstance(context).logAdEvent("1010" , "bbw_ad_tp" , System.currentTimeMillis() + "" , null , null , null  , "video" , gameId , mediaSceneId , "close");
            }
        });
        // Keeps gameId current so that ad events raised during a game carry that game's id.
        EvvitraGameManager.getInstance().setEvvitraGamePlayCallback(new EvvitraGamePlayCallback() {
            @Override
            public void startGame(String s) {
                gameId = s;
            }

            @Override
            public void finishGame(String s, long l) {
            }
        });

        tuiAd = new FoxCustomerTm(this);
        tuiAd.setAdListener(new FoxNsTmListener() {
            @Override
            public void onReceiveAd(String data) {
                Gson gson = new Gson();
                // The raw JSON payload is parsed into TuiAEntity, whose activity URL openTuiAd
                // needs.
                tuiAdEntity = gson.fromJson(data, TuiAEntity.class);
            }

            @Override
            public void onFailedToReceiveAd() {

            }

            @Override
            public void onAdActivityClose(String data) {

            }
        });
        if(tuiAd != null){
            // Requests an ad for the configured slot; the result comes back through onReceiveAd or
            // onFailedToReceiveAd above.
            tuiAd.loadAd(AppConfig.tuiaSlotId);
        }

    }


    @Override
    public void openSign() {
        EventTracker.getInstance(context).logEvent("1003_4" , "bbw_rmhd" , System.currentTimeMillis() + "" , null , null , null ,  null  , null);
        Intent intent = new Intent(this, TopActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("go_tab" , "home_tab");
        startActivity(intent);
        finish();
    }


    @Override
    public void openInvite() {
        Intent intent = new Intent(this, GetCashActivity.class);
        // Request code 101 is matched in onActivityResult to send the user on after cashing out.
        startActivityForResult(intent , 101);
    }

    @Override
    public void back() {
        finish();
    }
    /**
     * Sets up the two lists and then the presenter, which receives both adapters so it can fill
     * them.
     */
    public final void initRecyclerViews() {
        gridAdapter = new ThreeMaoItemAdapter(new CardClickListener() {
            @Override
            public void onCardClick(View view, ActivityItemViewModel viewModel) {
                openAct(viewModel.getActivity());
            }
        });
        // Stable ids let RecyclerView match items across data changes by getItemId.
        gridAdapter.setHasStableIds(true);
        binding.gridList.setLayoutManager(new GridLayoutManager(this, 2));
        // The override turns off the grid's own vertical scrolling. The two-column grid layout
        // manager replaces the one set on the line above.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 2, GridLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        binding.gridList.setLayoutManager(layoutManager);
        binding.gridList.setAdapter(gridAdapter);

        listAdapter = new ThreeMaoAdapter(new ItemListener() {
            @Override
            public void onItemClick(View v, ActBannerViewModel viewModel) {
                openAct(viewModel.getAct());
            }
        });
        listAdapter.setHasStableIds(true);
        binding.actList.setLayoutManager(new LinearLayoutManager(this));
        // The list's own vertical scrolling is turned off in the same way as the grid's.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        binding.actList.setLayoutManager(linearLayoutManager);
        binding.actList.setAdapter(listAdapter);

        presenter = new ThreeMaoViewModel(this, this, binding, gridAdapter, listAdapter);
        binding.setPresenter(presenter);
    }
    public void openWebPage(String url, String title) {
        Intent intent = new Intent(this, WebActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("url", url);
        bundle.putInt("from", 3001);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    public void openAct(ThreeMaoEntity.ActEntity entity) {
        if (entity.getIsH5()) {
            openWebPage(entity.getActUrl(), entity.getName());
        } else if(entity.getName().equals("task_earn")){
            Intent intent = new Intent(context, TopActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("go_tab" , "task_tab");
            startActivity(intent);
        } else if(entity.getName().equals("read_earn")){
            Intent intent = new Intent(context, TopActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("go_tab" , "recreation_tab");
            intent.putExtra("read" , true);
            startActivity(intent);
        } else if(entity.getName().equals("game_v2")){
            // The media scene id is set before the reward screen starts, so the fragment that
            // screen adds is configured with it.
            EvvitraGameManager.getInstance().setMediaSceneID(AppConfig.gameMediaSceneId);
            startActivity(new Intent(this, EvvitraRewardFragmentActivity.class));
        } else if(entity.getName().equals("roulette")){
            startActivity(new Intent(context, TurntableActivity.class));
        } else if(entity.getName().equals("invite")){
            openWebPage(ApiClient.inviteFriendsUrl , context.getResources().getString(R.string.invite_friends_title));
        } else if(entity.getName().equals("tuia")){
            openTuiAd();
        } else if(entity.getName().equals("turntable")){
            openTurntable();
        } else if(entity.getName().equals("wd_act_1")){
            // Opens a new instance of this same screen.
            startActivity(new Intent(this , ThreeMaoActivity.class));
        } else if(entity.getName().equals("exchange_rebate")){
            startActivity(new Intent(this , WelfareActivity.class));
        } else if(entity.getName().equals("clg")){
            startActivity(new Intent(this , ChallengeActivity.class));
        } else if(entity.getName().equals("sleep")){
            // Passes the entity's log URL to the sleep screen under the key "log_url".
            Intent intent = new Intent(this , SleepRiseActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("log_url" , entity.getLogUrl());
            intent.putExtras(bundle);
            startActivity(intent);
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from the request started in openInvite sends the user to the
        // recreation tab and closes this screen.
        if(requestCode == 101 && resultCode == RESULT_OK){
            Intent intent = new Intent(this, TopActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("go_tab" , "recreation_tab");
            startActivity(intent);
            finish();
        }
    }

    @Override
    public void onDestroy() {
        // Dismissing the dialog also clears the shared flag; otherwise it would stay true and
        // block the login prompt on other screens.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            AppConfig.loginDialogShowing = false;
        }
        if(tuiAd != null){
            tuiAd.destroy();
        }
        super.onDestroy();
    }

    public void openTuiAd(){
        // All three checks must pass: the ad object exists, a payload has been parsed and its
        // activity URL is non-empty. The click is reported before the ad page opens.
        if(tuiAd != null && tuiAdEntity != null && !FoxBaseCommonUtils.isEmpty(tuiAdEntity.getActivityUrl())){
            tuiAd.adClicked();
            tuiAd.openFoxActivity(tuiAdEntity.getActivityUrl());
        }
    }
    @Override
    public void showAct(ThreeMaoEntity.ActEntity actEntity) {
        // Ad exposure is reported only when the shown activity is the "tuia" entry.
        if(actEntity.getName().equals("tuia")){
            if(tuiAd != null){
                tuiAd.adExposed();
            }
        }
    }
    @Override
    public void showDoubleLogin() {
        // The shared flag keeps the prompt from being shown twice at once
        if(!AppConfig.loginDialogShowing){
            dialog = new AlertDialog.Builder(this , R.style.TransparentDialog).create();
            View v = LayoutInflater.from(this).inflate(R.layout.dialog_common , null);
            TextView logout_title = v.findViewById(R.id.txt_dialog_content);
            logout_title.setText(R.string.login_invalid_relogin);
            Button cancelBtn = v.findViewById(R.id.dialog_button_cancel);
            Button ensureBtn = v.findViewById(R.id.dialog_button_confirm);
            // The custom layout is set after show() because AlertDialog builds its own content
            // when first shown, which would replace a view set earlier.
            dialog.show();
            dialog.setCancelable(false);
            dialog.setContentView(v);
            cancelBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    AppConfig.loginDialogShowing = false;
                    // Cancel logs the user out locally by clearing the saved login state and the
                    // cached user and activity.
                    PrefHelper.saveLoginState(ThreeMaoActivity.this, "", true , false);
                    UserCache.getInstance(ThreeMaoActivity.this).setUser(null);
                    UserCache.getInstance(ThreeMaoActivity.this).setActivity(null);
                }
            });
            ensureBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Confirm opens the login screen and leaves the stored login state untouched.
                    Intent intent = new Intent(ThreeMaoActivity.this, LoginActivity.class);
                    startActivity(intent);
                    dialog.dismiss();
                    AppConfig.loginDialogShowing = false;
                }
            });
            // Fixes the dialog's width at 320dp converted to pixels, with the height wrapping the
            // content.
            dialog.getWindow().setLayout(DeviceUtil.dpToPx(this , 320.0F) , ViewGroup.LayoutParams.WRAP_CONTENT);
            AppConfig.loginDialogShowing = true;
        }
    }
    @Override
    public void onResume() {
        super.onResume();
        // The data is reloaded every time the screen comes to the front, so it is refreshed after
        // returning from any screen opened here.
        presenter.loadEntity();
    }

    public void openTurntable(){
        startActivity(new Intent(this, NinePanActivity.class));
    }
}
