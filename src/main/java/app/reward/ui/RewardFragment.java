/*
 * Runs a reward home screen: it binds a HomeViewModel to the inflated layout, opens task screens
 * from the target list, and shows rewarded videos from one of four ad SDKs picked by weight.
 * showVideoEntry turns AppConfig.adPlatformStatus into adType and preloads that SDK. playVideoAd
 * and openSignAwardDialog then show the ready ad. The tencentAd, baiduAd and csj close callbacks
 * grant the award through the presenter only if a reward callback set rewardEarned first, while
 * the Tuia path grants on the next onResume. fromTask and awardId are shared by all ad paths and
 * decide which award call and which tracked ids are used. A news feed sits at the bottom of the
 * scroll view, and stayOnPage tells onPause whether to collapse it.
 */
package app.reward.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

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
import com.teldero.wisewalk.model.entity.TargetEntity;
import com.teldero.wisewalk.model.entity.TuiAEntity;
import com.teldero.wisewalk.model.entity.UserEntity;
import com.teldero.wisewalk.view.activity.GetCashActivity;
import com.teldero.wisewalk.view.activity.GetCoinActivity;
import com.teldero.wisewalk.view.activity.LoginActivity;
import com.teldero.wisewalk.view.activity.NewRegRedBagActivity;
import com.teldero.wisewalk.view.activity.NinePanActivity;
import com.teldero.wisewalk.view.activity.SleepRiseActivity;
import com.teldero.wisewalk.view.activity.TopActivity;
import com.teldero.wisewalk.view.activity.TurntableActivity;
import com.teldero.wisewalk.view.activity.WaitVideoActivity;
import com.teldero.wisewalk.view.activity.WebActivity;
import com.teldero.wisewalk.view.components.CustomScrollView;

import app.config.AdSdkManager;
import app.config.AppConfig;
import app.config.PrefKeys;
import app.net.UserCache;
import app.databinding2.MainContentBinding;
import app.util.DeviceInfo;
import app.util.DeviceUtil;
import app.util.EventTracker;
import app.util.NetworkUtils;
import app.util.PrefHelper;
import app.util.TimeUtil;
import app.viewmodel.HomeViewModel;
import app.ads.nav.TargetListView;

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
import evvitra.cn.news.core.EvvitraNewsManager;
import evvitra.cn.news.interfaces.LoadH5OrNativeInterface;
import evvitra.cn.news.interfaces.EvvitraDetailInferface;
import evvitra.cn.news.interfaces.EvvitraIncomeDetailCallBack;
import evvitra.cn.news.interfaces.EvvitraTitleBarCallBack;

public class RewardFragment extends Fragment implements TargetListView, CustomScrollView.OnScrollChangeListener, RewardVideoADListener, RewardVideoAd.RewardVideoAdListener {

    public static String TAG = RewardFragment.class.getSimpleName();

    /**
     * Assigned in onCreate from getActivity and again in onCreateView from the inflated view;
     * every toast, preference and tracking call here reads it.
     */
    public Context context;

    /**
     * Created in onCreateView; the scroll, news and layout methods all dereference it, so they
     * must not run before the view exists.
     */
    public MainContentBinding binding;

    /**
     * Filled by bindUser; openTarget skips the sleep task while it is still null because it reads
     * the user's settings.
     */
    public UserEntity user;

    /**
     * The double-login dialog, kept so onDestroyView can dismiss it and reset
     * AppConfig.loginDialogShowing.
     */
    public AlertDialog dialog;
    // start 广告SDK导入对象
    // 穿山甲
    public TTAdNative csjAdNative;
    /**
     * Set by the csj load callback and cleared right after showRewardVideoAd, so null means no csj
     * ad is ready and each loaded ad is shown at most once.
     */
    public TTRewardVideoAd csjRewardVideoAd;
    // tuia
    public FoxCustomerTm tuiaAd;
    /**
     * Parsed from the JSON received by the Tuia listener; the Tuia branches show nothing unless
     * its activity URL is non-empty.
     */
    public TuiAEntity tuiaEntity;
    // 腾讯 RewardVideoAD
    public RewardVideoAD tencentAd;
    /**
     * Set true by onADLoad and not reset anywhere here, so the show paths also check hasShown and
     * the expiry time before calling showAD.
     */
    public boolean tencentAdReady;
    // 百度
    public RewardVideoAd baiduAd;
    // end 广告SDK导入对象

    // start 资讯sdk导入对象
    public ViewGroup newsContainer;
    /**
     * Kept so that onPause and evvitraInDetail remove the same instance that setupNewsLayout added.
     * A new anonymous listener could not be removed.
     */
    public ViewTreeObserver.OnGlobalLayoutListener layoutListener;
    // end 资讯sdk导入对象

    public long lastClickTime, lastTapTime, lastShowTime, lastLoadTime;
    /**
     * True when openSignAwardDialog opened the ad, so close callbacks call receiveAward; false
     * when playVideoAd opened it, so they call loadVideoAward. It also selects which event code is
     * tracked and whether awardId is sent with it.
     */
    public boolean fromTask;
    /**
     * Makes only the first throttled onResume call presenter.refresh(true); every later one passes
     * false.
     */
    public boolean firstResume = true;
    public HomeViewModel presenter;
    /**
     * Set by showSignAward and openSignAwardDialog; passed to receiveAward and added to task-path
     * tracking events.
     */
    public String awardId;
    /**
     * 200 means no platform; showVideoEntry maps the picked index 0 to 3 onto 201 tencentAd, 202
     * csj, 203 baiduAd and 204 Tuia, and both show paths switch on it.
     */
    public int adType = 200;
    // 为 false 时 onPause 不重置资讯区域
    public boolean stayOnPage = true;
    /**
     * Set when the Tuia activity is opened; onResume treats the return to this fragment as the
     * reward trigger, claims the award and clears the flag.
     */
    public boolean pendingTuiaReward; // 待发放 Tuia 「奖励广告」奖励标识
    /**
     * Replaced by the game callback's startGame and attached to every banner, spot, video and
     * splash event tracked in initData.
     */
    public String scene = "";  //场景
    /**
     * Difference measured by the asynchronous branch of updateLayoutHeight and added back by the
     * next synchronous computation on notched OPPO devices.
     */
    public int oppoOffset = 0;
    /**
     * Counts baiduAd load requests, including successful ones; nothing here resets it, so after
     * five requests loadBaiduAd hands over to csj for the rest of this instance's life.
     */
    public int baiduRetryCount = 0;
    // 激励视频平台回调确认已达到奖励条件
    private boolean rewardEarned;

    /**
     * Inflates the layout, sizes the divider, registers this fragment as scroll listener and
     * computes the frame height before initData, because initData binds the presenter to this
     * binding.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.main_content, container, false);
        binding = MainContentBinding.bind(view);
        context = view.getContext();
        // The divider is given the status bar height so the content below it starts under the
        // status bar.
        ViewGroup.LayoutParams layoutParams = binding.divider.getLayoutParams();
        layoutParams.height = AppConfig.statusBarHeight;
        binding.divider.setLayoutParams(layoutParams);
        // Scroll events drive onScrollToEnd and onNotStartAndEnd, which show and hide the news
        // title bar.
        binding.scrollView.setOnScrollChangeListener(this);
        // false selects the synchronous height computation; the offset argument is only read by
        // the asynchronous branch.
        updateLayoutHeight(false, 0);
        initData();
        return view;
    }

    /**
     * Reuses an existing presenter across view recreation and only rebinds it to the new binding,
     * so presenter state survives. It then registers tracking listeners on the banner, spot,
     * reward-video and splash managers and a game callback that records the current scene.
     */
    public final void initData() {
        // 初始化 ViewModel 对象
        if (presenter == null) {
            presenter = new HomeViewModel(this, getActivity(), context, binding);
        } else {
            presenter.bindView(binding);
        }
        // 绑定 ViewModel 对象
        binding.setViewModel(presenter);

        // Only show, click and close are tracked for banners; request results and show failures
        // are ignored.
        EvvitraAdBannerManager.init().setLoadAdCallBack(new EvvitraBannerViewListener() {
            @Override
            public void onBannerRequestSuccess(String posid, int w, int h) {
            }

            @Override
            public void onBannerRequestFailed(String posid, int code, String msg) {
            }

            @Override
            public void onBannerShowSuccess(String posid) {
                // The event carries the current scene, so it is tagged with whatever game last
                // called startGame, or an empty string before any game.
                EventTracker.getInstance(context).trackAdEvent("1010", "bbw_ad_tp", System.currentTimeMillis() + "", null, null, null, "banner", scene, posid, "show");
            }

            @Override
            public void onBannerShowFailed(String posid, int code, String msg) {
            }

            @Override
            public void onBannerClicked(String posid) {
                EventTracker.getInstance(context).trackAdEvent("1010", "bbw_ad_tp", System.currentTimeMillis() + "", null, null, null, "banner", scene, posid, "click");
            }

            @Override
            public void onBannerClose(String posid) {
                EventTracker.getInstance(context).trackAdEvent("1010", "bbw_ad_tp", System.currentTimeMillis() + "", null, null, null, "banner", scene, posid, "close");
            }
        });
        // Spot callbacks track the same three actions as banners; the eCPM reported on request
        // success is not used.
        EvvitraAdSpotManager.init().setLoadAdCallBack(new EvvitraSpotViewListener() {

            @Override
            public void onSpotRequestSuccess(String posid, int w, int h, int eCPM) {
            }

            @Override
            public void onSpotRequestFailed(String posid, int code, String msg) {
            }

            @Override
            public void onSpotShowSuccess(String posid) {
                EventTracker.getInstance(context).trackAdEvent("1010", "bbw_ad_tp", System.currentTimeMillis() + "", null, null, null, "spot", scene, posid, "show");
            }

            @Override
            public void onSpotShowFailed(String posid, int code, String msg) {
            }

            @Override
            public void onSpotClicked(String posid) {
                EventTracker.getInstance(context).trackAdEvent("1010", "bbw_ad_tp", System.currentTimeMillis() + "", null, null, null, "spot", scene, posid, "click");
            }

            @Override
            public void onSpotClosed(String posid) {
                EventTracker.getInstance(context).trackAdEvent("1010", "bbw_ad_tp", System.currentTimeMillis() + "", null, null, null, "spot", scene, posid, "close");
            }
        });

        EvvitraAdRewardVideoManager.init().setLoadAdCallBack(new EvvitraRewardViewListener() {
            @Override
            public void onRewardVideoRequestFailed(String p, int code, String msg) {

            }

            @Override
            public void onRewardVideoCached(String p) {
            }

            @Override
            public void onRewardVideoPlayStart(String p) {
                EventTracker.getInstance(context).trackAdEvent("1010", "bbw_ad_tp", System.currentTimeMillis() + "", null, null, null, "video", scene, p, "show");
            }

            @Override
            public void onRewardVideoPlayFailed(String p, int code, String msg) {
            }

            @Override
            public void onRewardVideoFinish(String p) {
            }

            @Override
            public void onRewardVideoClosed(String p) {
                EventTracker.getInstance(context).trackAdEvent("1010", "bbw_ad_tp", System.currentTimeMillis() + "", null, null, null, "video", scene, p, "close");
            }

            @Override
            public void onRewardVideoClicked(String p) {
                EventTracker.getInstance(context).trackAdEvent("1010", "bbw_ad_tp", System.currentTimeMillis() + "", null, null, null, "video", scene, p, "click");
            }

            @Override
            public void onRewardVideoVerify(String posId) {
                // Verification from this manager refreshes state through presenter.loadStatus, not
                // through the rewardEarned flag used by the other ad SDKs.
                presenter.loadStatus();
            }
        });
        // 开屏广告回调
        EvvitraAdSplashManager.init().setLoadAdCallBack(new EvvitraGameSplashViewListener() {
            @Override
            public void onSplashRequestSuccess(String p, int w, int h) {
            }

            @Override
            public void onSplashRequestSuccess(String posid, View view) {

            }

            @Override
            public void onSplashRequestFailed(String p, int code, String msg) {
            }

            @Override
            public void onSplashShowSuccess(String p) {
                EventTracker.getInstance(context).trackAdEvent("1010", "bbw_ad_tp", System.currentTimeMillis() + "", null, null, null, "splash", scene, p, "show");
            }

            @Override
            public void onSplashShowFailed(String p, int code, String msg) {
            }

            @Override
            public void onSplashClicked(String p) {
                EventTracker.getInstance(context).trackAdEvent("1010", "bbw_ad_tp", System.currentTimeMillis() + "", null, null, null, "video", scene, p, "click");
            }

            @Override
            public void onSplashClosed(String p) {
                EventTracker.getInstance(context).trackAdEvent("1010", "bbw_ad_tp", System.currentTimeMillis() + "", null, null, null, "video", scene, p, "close");
            }

            @Override
            public void onSplashToActivity(String p) {

            }
        });

        // 游戏监听
        EvvitraGameManager.getInstance().setEvvitraGamePlayCallback(new EvvitraGamePlayCallback() {
            @Override
            public void startGame(String s) { //游戏开始
                // Stores the game identifier for later ad events; finishGame leaves scene
                // unchanged.
                scene = s;
            }

            @Override
            public void finishGame(String s, long l) { //游戏结束
            }
        });
    }

    /**
     * Starts the news feed and registers its detail, title bar and income detail callbacks. The
     * callbacks touch binding, which only exists after onCreateView, and they steer the title bar
     * container and the scroll position.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getActivity();
        EvvitraNewsManager.getInstance().startWebOrNetive(context, AppConfig.evvitraNewsPosId, new LoadH5OrNativeInterface() {
            @Override
            public void loadH5OrNative(Fragment fragment) {
                // The fragment supplied by the news SDK is added as a child of this fragment
                // inside R.id.content_froment; loadFail does nothing, so the area stays empty on
                // failure.
                getChildFragmentManager().beginTransaction().add(R.id.content_froment, fragment).commit();
            }

            @Override
            public void loadFail(String s) {

            }
        });
        // 新闻详情显示状态
        EvvitraNewsManager.getInstance().setEvvitraDetailInferface(new EvvitraDetailInferface() {
            @Override
            public void evvitraInDetail(boolean evvitraInDetail) {
                // Any detail state change stops the auto scroll installed by setupNewsLayout; the
                // field is not set to null, so later setupNewsLayout calls take their else branch
                // and do not install it again.
                if (layoutListener != null) {
                    binding.scrollView.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
                }
                // Leaving the detail view scrolls back to the top, hides the title bar and leaves
                // news mode, the same collapse onPause performs.
                if (!evvitraInDetail) {
                    binding.scrollView.scrollTo(0, 0);
                    if (newsContainer != null) {
                        try {
                            newsContainer.setVisibility(View.GONE);
                        } catch (Exception ignored) {
                        }
                    }
                    binding.scrollView.setNowNews(false);
                }
            }
        });
        // 新闻 TitleBar
        EvvitraNewsManager.getInstance().setEvvitraTitleBarCallBack(new EvvitraTitleBarCallBack() {
            @Override
            public void setEvvitraTitleBar(ViewGroup v) {
                // The title bar view is kept and hidden until the user scrolls to the end of the
                // scroll view.
                newsContainer = v;
                newsContainer.setVisibility(View.GONE);
            }
        });
        // 收益详情显示状态
        EvvitraNewsManager.getInstance().setEvvitraIncomeDetailCallBack(new EvvitraIncomeDetailCallBack() {
            @Override
            public void evvitraIncomeDetail(boolean evvitraIncomeDetail) {
                if (evvitraIncomeDetail) {
                    if (newsContainer != null) {
                        newsContainer.setVisibility(View.VISIBLE);
                    }
                    // One-shot listener: it removes itself on the first layout and then posts
                    // fullScroll, so the scroll runs after the now visible container has been
                    // measured.
                    binding.scrollView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            binding.scrollView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                            binding.scrollView.post(new Runnable() {
                                @Override
                                public void run() {
                                    binding.scrollView.fullScroll(View.FOCUS_DOWN);
                                }
                            });
                        }
                    });
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        // Releases the Tuia object with the view and closes an open double-login dialog, resetting
        // the global flag so a later onDoubleLogin can show a dialog again.
        if (tuiaAd != null) tuiaAd.destroy();
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            AppConfig.loginDialogShowing = false;
        }
        super.onDestroyView();
    }

    /**
     * Relies on presenter being set, which onCreateView does through initData.
     */
    public void notifyPresenter(String code) {
        presenter.loginByCode(code);
    }

    @Override
    public void bindUser(UserEntity user) {
        this.user = user;
    }

    /**
     * Tracks the tap, sends the user to login when no token is stored, then dispatches by item.
     * isH5 is checked before the type, so an H5 item always opens a web page; roulette, video,
     * sleep and turntable open their screens, and any other type does nothing.
     */
    @Override
    public void openTarget(TargetEntity item) {
        EventTracker.getInstance(context).trackEvent("1001", "bbw_hlz_zyrw", System.currentTimeMillis() + "", null, null, null, item.getType(), null);
        // Both null and the empty default count as logged out; requireLogin(true) applies the
        // one-second click throttle.
        String token = PrefHelper.getStringPref(context, PrefKeys.loginToken, "");
        if (token == null || "".equals(token)) {
            requireLogin(true);
            return;
        }
        if (item.getIsH5()) {
            openWebPage(item.getActUrl(), item.getTitle(), true);
        } else if (item.getType().equals("roulette")) {
            openTurntable();
        } else if (item.getType().equals("video")) {
            // Example: count 3 of total 5 plays a video with count 3; count 5 of 5 only shows the
            // daily-completed toast.
            if (item.getCount() < item.getTotal()) {
                playVideoAd(item.getCount());
            } else {
                Toast.makeText(context, R.string.daily_video_completed, Toast.LENGTH_SHORT).show();
            }
        } else if (item.getType().equals("sleep")) {
            // Skipped until bindUser has run, since the sleep and rise times and statuses come
            // from the user's settings.
            if (user != null) {
                openSleepRise(item.getLogUrl(), user.getSettings().getSnGetup(), user.getSettings().getSnSleep(), user.getSettings().getSnGetupStatus(), user.getSettings().getSnSleepStatus(), item.getCount());
            }
        } else if (item.getType().equals("turntable")) {
            openNinePan();
        }
    }

    /**
     * Reports sleep progress to the presenter under the "sleep" key with the given count.
     */
    public void requestSleepReward(int currentNum) {
        presenter.updateTargetProgress(currentNum, "sleep");
    }

    /**
     * Does nothing while AppConfig.loginDialogShowing is set; otherwise builds a non-cancelable
     * confirm dialog. Confirm clears the saved login state and the cached user and activity;
     * cancel opens login without the throttle.
     */
    @Override
    public void onDoubleLogin() {
        if (!AppConfig.loginDialogShowing) {
            dialog = new AlertDialog.Builder(context, R.style.CustomDialog).create();
            View dialogView = LayoutInflater.from(context).inflate(R.layout.pop_choose, null);
            TextView textView = dialogView.findViewById(R.id.txt_title);
            textView.setText(R.string.logout_confirm);
            Button confirm = dialogView.findViewById(R.id.btn_confirm);
            Button cancel = dialogView.findViewById(R.id.btn_cancel);
            // show runs before setContentView and setLayout, so the dialog window exists when the
            // custom view and width are applied.
            dialog.show();
            dialog.setCancelable(false);
            dialog.setContentView(dialogView);
            confirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    AppConfig.loginDialogShowing = false;
                    // 清除用户登录信息
                    PrefHelper.saveLoginState(context, "", true, false);
                    UserCache.getInstance(context.getApplicationContext()).setUser(null);
                    UserCache.getInstance(context.getApplicationContext()).setActivity(null);
                }
            });
            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    requireLogin(false);
                    dialog.dismiss();
                    AppConfig.loginDialogShowing = false;
                }
            });
            // Width is fixed at 320 dp converted to pixels, height wraps the content.
            dialog.getWindow().setLayout(DeviceUtil.dpToPx(context, 320f), ViewGroup.LayoutParams.WRAP_CONTENT);
            // Set only after the dialog is built; each button and onDestroyView clear it again.
            AppConfig.loginDialogShowing = true;
        }

    }

    /**
     * checkTime false always opens login; true opens it only when the one-second click throttle
     * allows. stayOnPage is cleared so the following onPause keeps the news area.
     */
    @Override
    public void requireLogin(boolean checkTime) {
        // Equivalent to !checkTime || canTriggerClick(); with false the throttle is not consulted
        // and lastClickTime is not restamped.
        if (!checkTime || checkTime && canTriggerClick()) {
            stayOnPage = false;
            Intent intent = new Intent(getActivity(), LoginActivity.class);
            getActivity().startActivity(intent);
        }
    }

    /**
     * Tracks a separate event when the title equals the agreement page title, even if the throttle
     * or the offline check then stops the open. The bundle carries title, url and from 3002.
     */
    @Override
    public void openWebPage(String url, String title, boolean checkTime) {
        if (title.equals(context.getResources().getString(R.string.agreement_text_page_title))) {
            EventTracker.getInstance(context).trackEvent("1001", "bbw_hlz_rhzq", System.currentTimeMillis() + "", null, null, null, null, null);
        }
        if (!checkTime || checkTime && canTriggerClick()) {
            // Offline returns before stayOnPage is cleared, so the next onPause still collapses
            // the news area.
            if (NetworkUtils.getNetworkType(context).equals("NONE")) {
                Toast.makeText(context, R.string.neterror, Toast.LENGTH_SHORT).show();
                return;
            }
            stayOnPage = false;
            Intent intent = new Intent(getActivity(), WebActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("title", title);
            bundle.putString("url", url);
            bundle.putInt("from", 3002);
            intent.putExtras(bundle);
            getActivity().startActivity(intent);
        }
    }

    /**
     * Started for result 101 from the fragment itself, so the result is routed to this fragment,
     * unlike the activity-level startActivityForResult calls below.
     */
    @Override
    public void openProfile() {
        stayOnPage = false;
        Intent intent = new Intent(getActivity(), GetCashActivity.class);
        startActivityForResult(intent, 101);
    }

    /**
     * Sends message 3005 to TopActivity's handler; if the host is not a TopActivity the cast fails
     * and the exception is swallowed.
     */
    @Override
    public void onLoggedIn() {
        try {
            new TopActivity.TopActivityHandler((TopActivity) getActivity()).sendEmptyMessage(3005);
        } catch (Exception ignored) {
        }
    }

    /**
     * Opens GetCoinActivity with the award, balance, the three ad codes and showVideoAd,
     * showSignDay and canDouble passed as limit, sign and double, with btn_status 2001 and no
     * button text.
     */
    @Override
    public void showVideoAward(int coin, int balance, boolean showVideoAd, boolean showSignDay, String awardId, boolean canDouble) {
        stayOnPage = false;
        // stayOnPage is already false here, so even when coin is 0 and nothing opens the next
        // onPause skips its collapse.
        if (coin == 0) return;
        Intent intent = new Intent(getActivity(), GetCoinActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("award_id", awardId);
        bundle.putInt("award", coin);
        bundle.putInt("balance", balance);
        bundle.putString("btn_show", "");
        bundle.putInt("btn_status", 2001);
        bundle.putString("tt_video_code", AppConfig.ttVideoCode);
        bundle.putString("tencent_video_code", AppConfig.tencentVideoCode);
        bundle.putString("baidu_video_code", AppConfig.baiduVideoCode);
        bundle.putBoolean("limit", showVideoAd);
        bundle.putBoolean("sign", showSignDay);
        bundle.putBoolean("double", canDouble);
        intent.putExtras(bundle);
        getActivity().startActivity(intent);
    }

    /**
     * Same screen as showVideoAward but with the multiple button label, btn_status 2002, limit and
     * double false, canDouble passed as sign and message as times. awardId is stored so
     * notifyAwardGranted or a later task ad can claim it.
     */
    @Override
    public void showSignAward(int coin, int balance, String awardId, boolean canDouble, String message) {
        stayOnPage = false;
        if (coin == 0) return;
        this.awardId = awardId;
        Intent intent = new Intent(getActivity(), GetCoinActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("award_id", awardId);
        bundle.putInt("award", coin);
        bundle.putInt("balance", balance);
        bundle.putString("btn_show", getResources().getString(R.string.multiple));
        bundle.putInt("btn_status", 2002);
        bundle.putString("tt_video_code", AppConfig.ttVideoCode);
        bundle.putString("tencent_video_code", AppConfig.tencentVideoCode);
        bundle.putString("baidu_video_code", AppConfig.baiduVideoCode);
        bundle.putBoolean("limit", false);
        bundle.putBoolean("sign", canDouble);
        bundle.putBoolean("double", false);
        bundle.putString("times", message);
        intent.putExtras(bundle);
        // Started for result 401 on the host activity, so the result goes to the activity, not to
        // this fragment.
        getActivity().startActivityForResult(intent, 401);
    }

    /**
     * Opens the new-user red bag screen without throttle and records today's date through
     * PrefHelper.saveToday.
     */
    @Override
    public void showNewBagGuide() {
        stayOnPage = false;
        Intent intent = new Intent(getActivity(), NewRegRedBagActivity.class);
        getActivity().startActivity(intent);
        PrefHelper.saveToday(context);
    }

    /**
     * One-second click throttle; a rejected tap does nothing.
     */
    public void openTurntable() {
        if (canTriggerClick()) {
            stayOnPage = false;
            Intent intent = new Intent(getActivity(), TurntableActivity.class);
            getActivity().startActivity(intent);
        }
    }

    /**
     * Unlike the other launchers it is neither throttled nor clears stayOnPage, so the next
     * onPause collapses the news area.
     */
    public void openNinePan() {
        startActivity(new Intent(getActivity(), NinePanActivity.class));
    }

    /**
     * Throttled launcher passing the log URL, rise and sleep times and statuses, and the count
     * under key c; started for result 503 on the host activity.
     */
    public void openSleepRise(String logUrl, String riseTime, String sleepTime, String riseTimeStatus, String sleepTimeStatus, int count) {
        if (canTriggerClick()) {
            stayOnPage = false;
            Intent intent = new Intent(getActivity(), SleepRiseActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("log_url", logUrl);
            bundle.putString("rise_time", riseTime);
            bundle.putString("sleep_time", sleepTime);
            bundle.putString("rise_time_status", riseTimeStatus);
            bundle.putString("sleep_time_status", sleepTimeStatus);
            bundle.putInt("c", count);
            intent.putExtras(bundle);
            getActivity().startActivityForResult(intent, 503);
        }
    }

    /**
     * Throttled and offline-checked. If a recent wait-video timestamp exists and count is not 0,
     * the wait screen opens instead. Otherwise fromTask is cleared, so a close callback calls
     * loadVideoAward, and the ad for the current adType is shown.
     */
    public void playVideoAd(int count) {
        if (canTriggerClick()) {
			if (NetworkUtils.getNetworkType(context).equals("NONE")) {
				Toast.makeText(context, R.string.neterror, Toast.LENGTH_SHORT).show();
				return;
			}
            // A stored value of 0 means no wait time was saved and always lets the ad play.
            long timestamp = PrefHelper.getLongPref(context, PrefKeys.lastWaitVideoTime, 0);
            long minutes = TimeUtil.getMinutesBetween(timestamp, System.currentTimeMillis());
            // Example: stamp 2 minutes old with count 1 opens WaitVideoActivity; with count 0, or
            // a stamp 3 or more minutes old, the ad path runs.
            if (timestamp != 0 && minutes < 3 && count != 0) {
                stayOnPage = false;
                Intent intent = new Intent(getActivity(), WaitVideoActivity.class);
                getActivity().startActivity(intent);
            } else {
                fromTask = false;
                switch (adType) {
                    case 200:
                        Toast.makeText(context, R.string.video_ad_loadfailed, Toast.LENGTH_SHORT).show();
                        break;
                    case 201:
                        if (tencentAdReady && tencentAd != null) {
                            // The tencentAd ad is shown only once and only while elapsedRealtime
                            // is at least one second before its expire timestamp.
                            if (!tencentAd.hasShown() && SystemClock.elapsedRealtime() < (tencentAd.getExpireTimestamp() - 1000)) {
                                tencentAd.showAD();
                            } else {
                                Toast.makeText(context, R.string.video_ad_loadfailed, Toast.LENGTH_SHORT).show();
                                loadTencentAd();
                            }
                        } else {
                            Toast.makeText(context, R.string.video_ad_loadfailed, Toast.LENGTH_SHORT).show();
                            loadTencentAd();
                        }
                        break;
                    case 202:
                        if (csjRewardVideoAd != null) {
                            // The interaction listener must be attached before showing; the field
                            // is then cleared so the same ad cannot be shown twice and refreshUi
                            // loads a new one.
                            setCsjInteractionListener();
                            csjRewardVideoAd.showRewardVideoAd(getActivity());
                            csjRewardVideoAd = null;
                        } else {
                            Toast.makeText(context, R.string.video_ad_loadfailed, Toast.LENGTH_SHORT).show();
                            loadCsjAd();
                        }
                        break;
                    case 203:
                        // A missing baiduAd ad only toasts here; reloading is left to refreshUi
                        // and the retry in onAdFailed.
                        if (baiduAd != null && baiduAd.isReady()) {
                            baiduAd.show();
                        } else {
                            Toast.makeText(context, R.string.video_ad_loadfailed, Toast.LENGTH_SHORT).show();
                        }
                        break;
                    case 204:
                        // The Tuia path has no reward callback: exposure and click are reported,
                        // its activity opens, and pendingTuiaReward lets onResume grant the award
                        // when the user returns.
                        if (tuiaAd != null && tuiaEntity != null && !FoxBaseCommonUtils.isEmpty(tuiaEntity.getActivityUrl())) {
                            EventTracker.getInstance(context).trackAdEvent("1002", "bbw_ad_jlsp", System.currentTimeMillis() + "", "tuia", "award", null, null, null, AppConfig.tuiaPlacementId + "", "show");
                            tuiaAd.adExposed();
                            tuiaAd.adClicked();
                            tuiaAd.openFoxActivity(tuiaEntity.getActivityUrl());
                            pendingTuiaReward = true;
                        } else {
                            Toast.makeText(context, R.string.video_ad_loadfailed, Toast.LENGTH_SHORT).show();
                        }
                        break;
                    default:
                        break;
                }
            }
        }
    }

    /**
     * Needs at least four platform weights, otherwise adType keeps its value. Index 0 to 3 maps to
     * adType 201 to 204 and -1 to 200; any other index leaves adType unchanged. The load methods
     * call back into this method when their platform carries the -0.001 marker, so a disabled pick
     * is replaced by a new pick.
     */
    @Override
    public void showVideoEntry() {
        if (AppConfig.adPlatformStatus == null || AppConfig.adPlatformStatus.size() < 4) {
            return;
        }
        int random = DeviceUtil.pickWeightedRandomIndex(AppConfig.adPlatformStatus, 50);
        if (random != -1) {
            switch (random) {
                case 0:
                    adType = 201;
                    break;
                case 1:
                    adType = 202;
                    break;
                case 2:
                    adType = 203;
                    break;
                case 3:
                    adType = 204;
                    break;
            }
        } else {
            adType = 200;
        }
        // The chosen SDK is loaded at once so an ad can be ready when playVideoAd or
        // openSignAwardDialog runs.
        switch (adType) {
            case 200:
                break;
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
            default:
                break;
        }
    }

    /**
     * Called from onResume; reloads the current platform only when its ad is missing or not ready.
     */
    @Override
    public void refreshUi() {
        switch (adType) {
            case 200:
                break;
            case 201:
                // The tencentAd ad is created here directly rather than through loadTencentAd, so
                // neither the disabled-marker check nor the load event applies.
                if (tencentAd == null) {
                    tencentAd = new RewardVideoAD(context, AppConfig.tencentVideoCode, this);
                    tencentAd.loadAD();
                }
                break;
            case 202:
                if (csjRewardVideoAd == null) {
                    loadCsjAd();
                }
                break;
            case 203:
                // A present but unready baiduAd ad also triggers a reload, and each reload counts
                // toward the five-request cap.
                if (baiduAd == null || !baiduAd.isReady()) {
                    loadBaiduAd();
                }
                break;
            case 204:
                if (tuiaAd == null || tuiaEntity == null || FoxBaseCommonUtils.isEmpty(tuiaEntity.getActivityUrl())) {
                    loadTuiaAd();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Shows the current platform's ad like playVideoAd, but without the throttle or wait screen.
     * awardId and fromTask are set first, so whichever close callback fires claims that award with
     * receiveAward; fromTask stays true even when the offline check then returns.
     */
    @Override
    public void openSignAwardDialog(String awardId) {
        this.awardId = awardId;
        fromTask = true;
        if (NetworkUtils.getNetworkType(context).equals("NONE")) {
            Toast.makeText(context, R.string.neterror, Toast.LENGTH_SHORT).show();
            return;
        }
        switch (adType) {
            case 200:
                Toast.makeText(context, R.string.video_ad_loadfailed, Toast.LENGTH_SHORT).show();
                break;
            case 201:
                if (tencentAdReady && tencentAd != null) {
                    if (!tencentAd.hasShown() && SystemClock.elapsedRealtime() < (tencentAd.getExpireTimestamp() - 1000)) {
                        tencentAd.showAD();
                    } else {
                        Toast.makeText(context, R.string.video_ad_loadfailed, Toast.LENGTH_SHORT).show();
                        loadTencentAd();
                    }
                } else {
                    Toast.makeText(context, R.string.video_ad_loadfailed, Toast.LENGTH_SHORT).show();
                    loadTencentAd();
                }
                break;
            case 202:
                if (csjRewardVideoAd != null) {
                    setCsjInteractionListener();
                    csjRewardVideoAd.showRewardVideoAd(getActivity());
                    csjRewardVideoAd = null;
                } else {
                    Toast.makeText(context, R.string.video_ad_loadfailed, Toast.LENGTH_SHORT).show();
                    loadCsjAd();
                }
                break;
            case 203:
                if (baiduAd != null && baiduAd.isReady()) {
                    baiduAd.show();
                } else {
                    Toast.makeText(context, R.string.video_ad_loadfailed, Toast.LENGTH_SHORT).show();
                }
                break;
            case 204:
                if (tuiaAd != null && tuiaEntity != null && !FoxBaseCommonUtils.isEmpty(tuiaEntity.getActivityUrl())) {
                    // The task-path Tuia show event is tracked with awardId.
                    EventTracker.getInstance(context).trackAdEvent("1001", "bbw_ad_jlsp", System.currentTimeMillis() + "", "tuia", "award", null, null, awardId, AppConfig.tuiaPlacementId + "", "show");
                    tuiaAd.adExposed();
                    tuiaAd.adClicked();
                    tuiaAd.openFoxActivity(tuiaEntity.getActivityUrl());
                    pendingTuiaReward = true;
                } else {
                    Toast.makeText(context, R.string.video_ad_loadfailed, Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                break;
        }
    }

    /**
     * canTapAd limits refreshUi and presenter.refresh to once per second. The Tuia reward is
     * checked on every resume: returning from its activity re-picks a platform and claims the
     * award for the path that opened it.
     */
    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, outside the one-second throttle.
        presenter.startEntryAnimation();
        if (canTapAd()) {
            refreshUi();
            if (firstResume) {
                presenter.refresh(true);
                firstResume = false;
            } else {
                presenter.refresh(false);
            }
        }
        if (pendingTuiaReward) {
            showVideoEntry();
            if (fromTask) {
                presenter.receiveAward(awardId, true);
            } else {
                if (presenter != null) {
                    presenter.loadVideoAward();
                }
            }
            pendingTuiaReward = false;
        }
    }

    /**
     * Always stops the auto scroll from setupNewsLayout. With stayOnPage true the scroll returns
     * to the top and the news title bar is hidden; after a launcher cleared the flag the state is
     * kept and the flag is restored for the next pause.
     */
    @Override
    public void onPause() {
        if (layoutListener != null) {
            binding.scrollView.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
        }
        if (stayOnPage) {
            binding.scrollView.scrollTo(0, 0);
            if (newsContainer != null) {
                try {
                    newsContainer.setVisibility(View.GONE);
                } catch (Exception ignored) {
                }
            }
            binding.scrollView.setNowNews(false);
        } else {
            stayOnPage = true;
        }
        super.onPause();
    }

    @Override
    public void onScrollToStart() {

    }

    @Override
    public void onScrollToEnd() {
        if (newsContainer != null) {
            try {
                // The title bar appears 100 ms later and the view scrolls to the bottom, while
                // news mode is set right away below.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        newsContainer.setVisibility(View.VISIBLE);
                        binding.scrollView.fullScroll(View.FOCUS_DOWN);
                    }
                }, 100);
            } catch (Exception ignored) {
            }
        }
        binding.scrollView.setNowNews(true);
    }

    /**
     * Any position between top and end hides the title bar and leaves news mode; reaching the top
     * does nothing.
     */
    @Override
    public void onNotStartAndEnd() {
        if (newsContainer != null) {
            try {
                newsContainer.setVisibility(View.GONE);
            } catch (Exception ignored) {
            }
        }
        binding.scrollView.setNowNews(false);
    }

    public void setupNewsLayout() {
        // The first call installs a listener that scrolls to the bottom after every layout, until
        // onPause or evvitraInDetail removes it. Later calls show the title bar the same way
        // onScrollToEnd does.
        if (layoutListener == null) {
            layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    binding.scrollView.post(new Runnable() {
                        @Override
                        public void run() {
                            binding.scrollView.fullScroll(View.FOCUS_DOWN);
                        }
                    });
                }
            };
            // Removal in onPause or evvitraInDetail does not null the field, so only the first
            // call ever installs the listener.
            binding.scrollView.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
        } else {
            if (newsContainer != null) {
                try {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            newsContainer.setVisibility(View.VISIBLE);
                            binding.scrollView.fullScroll(View.FOCUS_DOWN);
                        }
                    }, 100);
                } catch (Exception ignored) {
                }
            }
            binding.scrollView.setNowNews(true);
        }
    }

    /**
     * Clears tuiaAd before the disabled check, so when Tuia is disabled the field stays null and
     * showVideoEntry picks again. Otherwise it tracks a load, creates the Tuia object and requests
     * the placement; failures are counted in AppConfig, so they add up across loads.
     */
    public final void loadTuiaAd() {
        tuiaAd = null;
        // Tuia 已被标记停用（-0.001）时改选其他平台
        if (AppConfig.adPlatformStatus != null && AppConfig.adPlatformStatus.size() >= 4 && AppConfig.adPlatformStatus.get(3) == -0.001) {
            showVideoEntry();
            return;
        }

        if (fromTask) {
            EventTracker.getInstance(context).trackAdEvent("1001", "bbw_ad_jlsp", System.currentTimeMillis() + "", "tuia", "award", null, null, awardId, AppConfig.tuiaPlacementId + "", "load");
        } else {
            EventTracker.getInstance(context).trackAdEvent("1002", "bbw_ad_jlsp", System.currentTimeMillis() + "", "tuia", "award", null, null, null, AppConfig.tuiaPlacementId + "", "load");
        }

        tuiaAd = new FoxCustomerTm(context);
        tuiaAd.setAdListener(new FoxNsTmListener() {
            @Override
            public void onFailedToReceiveAd() {
                EventTracker.getInstance(context).trackAdEvent("2114", "noad", System.currentTimeMillis() + "", null, null, null, null, null, null, null);
                AppConfig.tuiaFailCount++;
                if (AppConfig.tuiaFailCount >= 3) {
                    // Example: the third failure since start sets index 3 to -0.001 and saves
                    // today under tuiaFailTime; adType stays 204 until showVideoEntry runs again.
                    AppConfig.adPlatformStatus.set(3, -0.001);
                    PrefHelper.setStringPref(context, PrefKeys.tuiaFailTime, TimeUtil.getToday());
                }
            }

            @Override
            public void onReceiveAd(String s) {
                Gson gson = new Gson();
                // The received JSON becomes tuiaEntity, whose activity URL the show paths open.
                tuiaEntity = gson.fromJson(s, TuiAEntity.class);
                if (fromTask) {
                    EventTracker.getInstance(context).trackAdEvent("1001", "bbw_ad_jlsp", System.currentTimeMillis() + "", "tuia", "award", null, null, awardId, AppConfig.tuiaPlacementId + "", "receive");
                } else {
                    EventTracker.getInstance(context).trackAdEvent("1002", "bbw_ad_jlsp", System.currentTimeMillis() + "", "tuia", "award", null, null, null, AppConfig.tuiaPlacementId + "", "receive");
                }
            }

            @Override
            public void onAdActivityClose(String s) {

            }
        });
        if (tuiaAd != null) {
            tuiaAd.loadAd(AppConfig.tuiaPlacementId);
        }
    }

    /**
     * Checks the disabled marker at index 1 and tracks a load event before the three-second
     * canRequestCsj throttle, so a throttled call still records a load. Error codes 20001 and 0
     * disable csj at once; a loaded ad is stored for the next show.
     */
    public final void loadCsjAd() {
        if (AppConfig.adPlatformStatus != null && AppConfig.adPlatformStatus.size() >= 2 && AppConfig.adPlatformStatus.get(1) == -0.001) {
            showVideoEntry();
            return;
        }

        if (fromTask) {
            EventTracker.getInstance(context).trackAdEvent("1001", "bbw_ad_jlsp", System.currentTimeMillis() + "", "csj", "award", null, null, awardId, AppConfig.ttVideoCode, "load");
        } else {
            EventTracker.getInstance(context).trackAdEvent("1002", "bbw_ad_jlsp", System.currentTimeMillis() + "", "csj", "award", null, null, null, AppConfig.ttVideoCode, "load");
        }

        if (!canRequestCsj()) {
            return;
        }

        try {
            AdSdkManager.init(context);
        } catch (Exception ignored) {
        }
        // Requests one vertical ad sized to the screen, with deep links allowed and an empty user
        // id.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(AppConfig.ttVideoCode)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setImageAcceptedSize(AppConfig.screenWidth, AppConfig.screenHeight)
                .setUserID("")
                .setOrientation(TTAdConstant.VERTICAL)
                .build();
        csjAdNative = AdSdkManager.get().createAdNative(getActivity().getApplicationContext());
        AdSdkManager.get().requestPermissionIfNecessary(getActivity());
        csjAdNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                EventTracker.getInstance(context).trackAdEvent("2113", "noad", System.currentTimeMillis() + "", null, null, null, null, code + "", AppConfig.ttVideoCode, message);
                if (code == 20001 || code == 0) {
                    AppConfig.adPlatformStatus.set(1, -0.001);
                    PrefHelper.setStringPref(context, PrefKeys.csjFailTime, TimeUtil.getToday());
                }
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                if (fromTask) {
                    EventTracker.getInstance(context).trackAdEvent("1001", "bbw_ad_jlsp", System.currentTimeMillis() + "", "csj", "award", null, null, awardId, AppConfig.ttVideoCode, "receive");
                } else {
                    EventTracker.getInstance(context).trackAdEvent("1002", "bbw_ad_jlsp", System.currentTimeMillis() + "", "csj", "award", null, null, null, AppConfig.ttVideoCode, "receive");
                }
                // Stored until a show path attaches the listener, shows it and clears the field.
                csjRewardVideoAd = ad;
            }

            @Override
            public void onRewardVideoCached() {
            }
        });
    }

    /**
     * Each call replaces tencentAd with a new instance reporting to this fragment, so the listener
     * methods below serve whichever instance is current.
     */
    public final void loadTencentAd() {
        if (AppConfig.adPlatformStatus != null && AppConfig.adPlatformStatus.size() >= 1 && AppConfig.adPlatformStatus.get(0) == -0.001) {
            showVideoEntry();
            return;
        }

        if (fromTask) {
            EventTracker.getInstance(context).trackAdEvent("1001", "bbw_ad_jlsp", System.currentTimeMillis() + "", "tencent", "award", null, null, awardId, AppConfig.tencentVideoCode, "load");
        } else {
            EventTracker.getInstance(context).trackAdEvent("1002", "bbw_ad_jlsp", System.currentTimeMillis() + "", "tencent", "award", null, null, null, AppConfig.tencentVideoCode, "load");
        }

        tencentAd = new RewardVideoAD(context, AppConfig.tencentVideoCode, this);
        tencentAd.loadAD();
    }

    /**
     * Makes at most five requests per instance, counting successes. Example: the first load plus
     * four retries after failures use counts 0 to 4; the fifth failure's retry finds 5 and
     * switches adType to 202 and loads csj, or sets 200 when csj is disabled.
     */
    public final void loadBaiduAd() {
        if (AppConfig.adPlatformStatus != null && AppConfig.adPlatformStatus.size() >= 3 && AppConfig.adPlatformStatus.get(2) == -0.001) {
            showVideoEntry();
            return;
        }

        if (baiduRetryCount < 5) {
            if (fromTask) {
                EventTracker.getInstance(context).trackAdEvent("1001", "bbw_ad_jlsp", System.currentTimeMillis() + "", "baidu", "award", null, null, awardId, AppConfig.baiduVideoCode, "load");
            } else {
                EventTracker.getInstance(context).trackAdEvent("1002", "bbw_ad_jlsp", System.currentTimeMillis() + "", "baidu", "award", null, null, null, AppConfig.baiduVideoCode, "load");
            }
            baiduRetryCount++;
            baiduAd = new RewardVideoAd(getActivity(), AppConfig.baiduVideoCode, this, true);
            baiduAd.load();
        } else {
            adType = 202;
            if (AppConfig.adPlatformStatus != null && AppConfig.adPlatformStatus.size() >= 2 && AppConfig.adPlatformStatus.get(1) == -0.001) {
                adType = 200;
                return;
            }
            loadCsjAd();
        }
    }

    /**
     * Synchronous mode sets the frame height to screen height minus the status bar (unless
     * notched), minus 44 dp and 20 dp, with brand corrections. Example: screen 2340, status bar
     * 80, no notch, density 3 gives 2340 - 80 - 132 - 60 = 2068. Asynchronous mode only adjusts
     * notched OPPO devices by offset.
     */
    public void updateLayoutHeight(boolean asyncCall, int offset) {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) binding.frame.getLayoutParams();
        if (!asyncCall) {
            layoutParams.height = AppConfig.screenHeight - (DeviceUtil.hasNotch(getActivity()) ? 0 : AppConfig.statusBarHeight) - DeviceUtil.dpToPx(context, 44f) - DeviceUtil.dpToPx(context, 20f);
            // For a notched OPPO brand the status bar is always subtracted and the stored
            // oppoOffset added back.
            if (DeviceInfo.getBrand().equalsIgnoreCase("OPPO") && DeviceUtil.hasNotch(getActivity())) {
                layoutParams.height = AppConfig.screenHeight - AppConfig.statusBarHeight - DeviceUtil.dpToPx(context, 44f) - DeviceUtil.dpToPx(context, 20f) + oppoOffset;
            }
            // vivo and xiaomi brands with a nav bar offset of 0 gain the height of a shown nav
            // bar.
            if (DeviceUtil.getNavBarOffset(getActivity()) == 0 && (DeviceInfo.getBrand().equalsIgnoreCase("vivo") || DeviceInfo.getBrand().equalsIgnoreCase("xiaomi"))) {
                layoutParams.height += DeviceUtil.getNavBarHeightIfShown(getActivity());
            }
            // On API 28 and up, a xiaomi brand reported as notched but without a display cutout
            // loses the status bar height once more.
            if (Build.VERSION.SDK_INT >= 28 && DeviceInfo.getBrand().equalsIgnoreCase("xiaomi") && DeviceUtil.getDisplayCutout(getActivity()) == null && DeviceUtil.hasNotch(getActivity())) {
                layoutParams.height -= AppConfig.statusBarHeight;
            }
            binding.frame.setLayoutParams(layoutParams);
        } else {
            if (DeviceInfo.getBrand().equalsIgnoreCase("OPPO") && DeviceUtil.hasNotch(getActivity())) {
                layoutParams.height += offset;
                // Example: base 2068 plus offset 40 gives height 2108 and oppoOffset 40, which the
                // next synchronous pass adds back.
                oppoOffset = layoutParams.height - (AppConfig.screenHeight - AppConfig.statusBarHeight - DeviceUtil.dpToPx(context, 44f) - DeviceUtil.dpToPx(context, 20f));
                // A resize while the title bar is showing resets to the top and leaves news mode,
                // as onPause does.
                if (newsContainer != null && newsContainer.getVisibility() == View.VISIBLE) {
                    binding.scrollView.scrollTo(0, 0);
                    if (newsContainer != null) {
                        try {
                            newsContainer.setVisibility(View.GONE);
                        } catch (Exception ignored) {
                        }
                    }
                    binding.scrollView.setNowNews(false);
                }
            }
        }
    }

    /**
     * Lets callers decide whether the next onPause collapses the news area.
     */
    public void setStayOnPage(boolean stayOnPage) {
        this.stayOnPage = stayOnPage;
    }

    /**
     * Claims the last awardId stored by showSignAward or openSignAwardDialog as a task award.
     */
    public void notifyAwardGranted() {
        presenter.receiveAward(awardId, true);
    }

    @Override
    public void onADClick() {
        if (fromTask) {
            EventTracker.getInstance(context).trackAdEvent("1001", "bbw_ad_jlsp", System.currentTimeMillis() + "", "tencent", "award", null, null, awardId, AppConfig.tencentVideoCode, "click");
        } else {
            EventTracker.getInstance(context).trackAdEvent("1002", "bbw_ad_jlsp", System.currentTimeMillis() + "", "tencent", "award", null, null, null, AppConfig.tencentVideoCode, "click");
        }
    }

    @Override
    public void onADExpose() {
    }

    /**
     * Clears the tencentAd ad and re-picks a platform before checking the reward, so the next ad
     * starts loading even when no reward was earned; without a prior onReward or playCompletion
     * the close grants nothing.
     */
    @Override
    public void onADClose() {
        tencentAd = null;
        showVideoEntry();
        if (!consumeRewardEarned()) {
            return;
        }
        if (fromTask) {
            presenter.receiveAward(awardId, true);
        } else {
            if (presenter != null) {
                presenter.loadVideoAward();
            }
        }
    }

    @Override
    public void onADLoad() {
        if (fromTask) {
            EventTracker.getInstance(context).trackAdEvent("1001", "bbw_ad_jlsp", System.currentTimeMillis() + "", "tencent", "award", null, null, awardId, AppConfig.tencentVideoCode, "receive");
        } else {
            EventTracker.getInstance(context).trackAdEvent("1002", "bbw_ad_jlsp", System.currentTimeMillis() + "", "tencent", "award", null, null, null, AppConfig.tencentVideoCode, "receive");
        }
        // Marks the ad ready; the show paths still check hasShown and expiry before showing.
        tencentAdReady = true;
    }

    @Override
    public void onVideoCached() {
    }

    /**
     * canShowAd is shared with the baiduAd and csj show callbacks, so show events within one
     * second of each other are tracked once.
     */
    @Override
    public void onADShow() {
        if (canShowAd()) {
            if (fromTask) {
                EventTracker.getInstance(context).trackAdEvent("1001", "bbw_ad_jlsp", System.currentTimeMillis() + "", "tencent", "award", null, null, awardId, AppConfig.tencentVideoCode, "show");
            } else {
                EventTracker.getInstance(context).trackAdEvent("1002", "bbw_ad_jlsp", System.currentTimeMillis() + "", "tencent", "award", null, null, null, AppConfig.tencentVideoCode, "show");
            }
        }
    }

    /**
     * Sets the shared flag that the next close callback consumes.
     */
    @Override
    public void onReward() {
        rewardEarned = true;
    }

    /**
     * Completion alone also sets the shared flag, so a finished video is claimed at onAdClose.
     */
    @Override
    public void playCompletion() {
        rewardEarned = true;
    }

    /**
     * Every error is tracked with its code and message before the disable rules run.
     */
    @Override
    public void onError(AdError error) {
        EventTracker.getInstance(context).trackAdEvent("2111", "noad", System.currentTimeMillis() + "", null, null, null, null, error.getErrorCode() + "", AppConfig.tencentVideoCode, error.getErrorMsg());
        // These two codes disable tencentAd at once and save today under tencentFailTime.
        if (error.getErrorCode() == 6000 || error.getErrorCode() == 5004) {
            AppConfig.adPlatformStatus.set(0, -0.001);
            PrefHelper.setStringPref(context, PrefKeys.tencentFailTime, TimeUtil.getToday());
        }
        // These two codes count in AppConfig; example: the third such error since start sets index
        // 0 to -0.001. Other codes are only tracked.
        if (error.getErrorCode() == 3001 || error.getErrorCode() == 3003) {
            AppConfig.tencentFailCount++;
            if (AppConfig.tencentFailCount >= 3) {
                AppConfig.adPlatformStatus.set(0, -0.001);
                PrefHelper.setStringPref(context, PrefKeys.tencentFailTime, TimeUtil.getToday());
            }
        }
    }

    @Override
    public void onAdShow() {
        if (canShowAd()) {
            if (fromTask) {
                EventTracker.getInstance(context).trackAdEvent("1001", "bbw_ad_jlsp", System.currentTimeMillis() + "", "baidu", "award", null, null, awardId, AppConfig.baiduVideoCode, "show");
            } else {
                EventTracker.getInstance(context).trackAdEvent("1002", "bbw_ad_jlsp", System.currentTimeMillis() + "", "baidu", "award", null, null, null, AppConfig.baiduVideoCode, "show");
            }
        }
    }

    @Override
    public void onAdClick() {
        if (fromTask) {
            EventTracker.getInstance(context).trackAdEvent("1001", "bbw_ad_jlsp", System.currentTimeMillis() + "", "baidu", "award", null, null, awardId, AppConfig.baiduVideoCode, "click");
        } else {
            EventTracker.getInstance(context).trackAdEvent("1002", "bbw_ad_jlsp", System.currentTimeMillis() + "", "baidu", "award", null, null, null, AppConfig.baiduVideoCode, "click");
        }
    }

    /**
     * Same claim rule as onADClose: clear the ad, re-pick, then grant only if a reward signal
     * arrived; v is not read.
     */
    @Override
    public void onAdClose(float v) {
        baiduAd = null;
        showVideoEntry();
        if (!consumeRewardEarned()) {
            return;
        }
        if (fromTask) {
            presenter.receiveAward(awardId, true);
        } else {
            if (presenter != null) {
                presenter.loadVideoAward();
            }
        }
    }

    /**
     * Failures count in AppConfig; the fifteenth marks index 2 disabled and saves today under
     * baiduFailTime. Every failure schedules another loadBaiduAd one second later on the main
     * looper.
     */
    @Override
    public void onAdFailed(String s) {
        EventTracker.getInstance(getActivity()).trackAdEvent("2112", "noad", System.currentTimeMillis() + "", null, null, null, null, s, AppConfig.baiduVideoCode, null);
        AppConfig.baiduFailCount++;
        if (AppConfig.baiduFailCount >= 15) {
            AppConfig.adPlatformStatus.set(2, -0.001);
            PrefHelper.setStringPref(getActivity(), PrefKeys.baiduFailTime, TimeUtil.getToday());
        }
        // 一秒后重新请求百度广告
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                // The retry stops once the fragment is detached; otherwise loadBaiduAd ends the
                // chain by re-picking when disabled or by switching to csj after five requests.
                if (getActivity() == null) {
                    return;
                }
                loadBaiduAd();
            }
        }, 1000);
    }

    /**
     * Tracked as the receive event with the baiduAd video code.
     */
    @Override
    public void onVideoDownloadSuccess() {
        if (fromTask) {
            EventTracker.getInstance(context).trackAdEvent("1001", "bbw_ad_jlsp", System.currentTimeMillis() + "", "csj", "award", null, null, awardId, AppConfig.baiduVideoCode, "receive");
        } else {
            EventTracker.getInstance(context).trackAdEvent("1002", "bbw_ad_jlsp", System.currentTimeMillis() + "", "csj", "award", null, null, null, AppConfig.baiduVideoCode, "receive");
        }
    }

    @Override
    public void onVideoDownloadFailed() {
    }

    @Override
    public void onVideoComplete() {
    }

    /**
     * Must run while csjRewardVideoAd is non-null, which both show paths check just before calling
     * it. Shows and clicks are tracked, a verified reward sets the shared flag, and close re-picks
     * a platform and claims only when verified; download events are ignored.
     */
    public final void setCsjInteractionListener() {
        csjRewardVideoAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {

            @Override
            public void onAdShow() {
                if (canShowAd()) {
                    if (fromTask) {
                        EventTracker.getInstance(context).trackAdEvent("1001", "bbw_ad_jlsp", System.currentTimeMillis() + "", "csj", "award", null, null, awardId, AppConfig.ttVideoCode, "show");
                    } else {
                        EventTracker.getInstance(context).trackAdEvent("1002", "bbw_ad_jlsp", System.currentTimeMillis() + "", "csj", "award", null, null, null, AppConfig.ttVideoCode, "show");
                    }
                }
            }

            @Override
            public void onAdVideoBarClick() {
                if (fromTask) {
                    EventTracker.getInstance(context).trackAdEvent("1001", "bbw_ad_jlsp", System.currentTimeMillis() + "", "csj", "award", null, null, awardId, AppConfig.ttVideoCode, "click");
                } else {
                    EventTracker.getInstance(context).trackAdEvent("1002", "bbw_ad_jlsp", System.currentTimeMillis() + "", "csj", "award", null, null, null, AppConfig.ttVideoCode, "click");
                }
            }

            @Override
            public void onAdClose() {
                // The ad field was already cleared at show time, so only the re-pick and the
                // reward claim are needed here.
                showVideoEntry();
                if (!consumeRewardEarned()) {
                    return;
                }
                if (fromTask) {
                    presenter.receiveAward(awardId, true);
                } else {
                    if (presenter != null) {
                        presenter.loadVideoAward();
                    }
                }
            }

            @Override
            public void onVideoError() {

            }

            @Override
            public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName) {
                // Only a verified reward counts; the amount and name are not used.
                if (rewardVerify) {
                    rewardEarned = true;
                }
            }

            @Override
            public void onSkippedVideo() {
            }

            @Override
            public void onVideoComplete() {
            }
        });
        csjRewardVideoAd.setDownloadListener(new TTAppDownloadListener() {

            @Override
            public void onIdle() {
            }

            @Override
            public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
            }

            @Override
            public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
            }

            @Override
            public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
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
     * One-second debounce on uptimeMillis that restamps only when it accepts. Example: accepted at
     * 5000 ms; 5800 and 6000 are rejected without restamping; 6001 is accepted.
     */
    public boolean canTriggerClick() {
        if (lastClickTime < SystemClock.uptimeMillis() - 1000) {
            lastClickTime = SystemClock.uptimeMillis();
            return true;
        }
        return false;
    }

    /**
     * Separate one-second window for onResume refreshes, so button taps and resumes do not block
     * each other; any exception yields false.
     */
    public boolean canTapAd() {
        try {
            if (lastTapTime < SystemClock.uptimeMillis() - 1000) {
                lastTapTime = SystemClock.uptimeMillis();
                return true;
            }
            return false;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * One-second window shared by the three ad show callbacks.
     */
    public boolean canShowAd() {
        if (lastShowTime < SystemClock.uptimeMillis() - 1000) {
            lastShowTime = SystemClock.uptimeMillis();
            return true;
        }
        return false;
    }

    /**
     * Three-second window for csj requests. Example: accepted at 10000 ms, refused up to 13000 ms,
     * accepted again at 13001 ms.
     */
    public boolean canRequestCsj() {
        if (lastLoadTime < SystemClock.uptimeMillis() - 3000) {
            lastLoadTime = SystemClock.uptimeMillis();
            return true;
        }
        return false;
    }

    /**
     * Read-and-clear, so one reward signal pays out at most one award and a close with no signal
     * pays nothing.
     */
    private boolean consumeRewardEarned() {
        boolean earned = rewardEarned;
        rewardEarned = false;
        return earned;
    }
}
