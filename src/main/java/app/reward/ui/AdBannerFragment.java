/*
 * Shows one ad in the home screen's ad slot, and is also the view that the home presenter calls to
 * open other screens. onCreateView binds the layout and sets up ProfileViewModel. It then turns a
 * weighted index into adMode and runs the matching loader. Each loader reports load, receive,
 * show, click and close events through EventTracker and places its ad in binding.adContainer.
 * Failures go into static AppConfig counters and dated preferences, so a source that keeps failing
 * today moves to a fallback slot or has its weight set to -0.001. onDestroyView and onDestroy
 * release the ad objects of the active mode. isClickAllowed and isResumeAllowed throttle several
 * navigation methods and user refreshes.
 */
package app.reward.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.baidu.mobads.AdView;
import com.baidu.mobads.AdViewListener;
import com.bumptech.glide.Glide;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.iflytek.voiceads.IFLYBannerAd;
import com.iflytek.voiceads.IFLYNativeAd;
import com.iflytek.voiceads.IFLYVideoAd;
import com.iflytek.voiceads.config.AdError;
import com.iflytek.voiceads.conn.NativeDataRef;
import com.iflytek.voiceads.conn.VideoDataRef;
import com.iflytek.voiceads.listener.IFLYAdListener;
import com.iflytek.voiceads.listener.IFLYNativeListener;
import com.iflytek.voiceads.listener.IFLYVideoListener;
import com.lechuan.midunovel.base.util.FoxBaseCommonUtils;
import com.lechuan.midunovel.view.FoxListener;
import com.lechuan.midunovel.view.feed.IFoxTempletInfoFeedAd;
import com.lechuan.midunovel.view.holder.FoxNativeAdHelper;
import com.lechuan.midunovel.view.holder.FoxTempletInfoFeedHolder;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.teldero.wisewalk.R;
import com.teldero.wisewalk.application.WisewalkApplication;
import com.teldero.wisewalk.model.entity.AdErrorEntity;
import com.teldero.wisewalk.view.activity.BodyActivity;
import com.teldero.wisewalk.view.activity.FeedBackActivity;
import com.teldero.wisewalk.view.activity.GetCashActivity;
import com.teldero.wisewalk.view.activity.InputInviteActivity;
import com.teldero.wisewalk.view.activity.LoginActivity;
import com.teldero.wisewalk.view.activity.MessageListActivity;
import com.teldero.wisewalk.view.activity.MyHighTaskActivity;
import com.teldero.wisewalk.view.activity.NewRegRedBagActivity;
import com.teldero.wisewalk.view.activity.OrderListActivity;
import com.teldero.wisewalk.view.activity.SettingActivity;
import com.teldero.wisewalk.view.activity.TopActivity;
import com.teldero.wisewalk.view.activity.WebActivity;

import app.config.AdSdkManager;
import app.config.AppConfig;
import app.config.PrefKeys;
import app.databinding2.HomeBinding2;
import app.db.AdErrorDao;
import app.net.ApiClient;
import app.net.UserCache;
import app.util.DeviceUtil;
import app.util.EventTracker;
import app.util.NetworkUtils;
import app.util.PrefHelper;
import app.util.TimeUtil;
import app.viewmodel.ProfileViewModel;
import app.ads.nav.MainActivityView;

import java.util.List;

import org.json.JSONObject;

/**
 * Implements MainActivityView so ProfileViewModel can call back into it. It also acts as the
 * Tencent express-ad listener, because loadTencentBanner passes this as the listener of
 * NativeExpressAD, so onNoAD and onADLoaded arrive here.
 */
public class AdBannerFragment extends Fragment implements MainActivityView, NativeExpressAD.NativeExpressADListener {

    private static String TAG = AdBannerFragment.class.getSimpleName();

    /**
     * Decides whether onResume asks the presenter for a first refresh (second argument true) or a
     * later one. It is cleared only when a resume passes isResumeAllowed.
     */
    private boolean firstResume = true;

    /**
     * Created once in initData and kept when the view is recreated; only its binding is swapped.
     */
    private ProfileViewModel presenter;
    private Context context;
    private HomeBinding2 binding;
    /**
     * The session-expired dialog built in showDoubleLogin. onDestroyView dismisses it and clears
     * AppConfig.settingsDialogShowing so a later view can show it again.
     */
    private AlertDialog dialog;

    /**
     * Stores per-slot, per-day miss counts for the csj slots. onCreateView reads them to skip a
     * slot, and onDestroyView writes them.
     */
    private AdErrorDao adErrorStore;

    /**
     * 100 matches no case in either switch. It stays 100 when the weighted draw returns an index
     * outside 0 to 5, and then no ad is loaded in the main switch.
     */
    private int adMode = 100;

    /**
     * Whichever csj express ad was last received by either csj loader. onDestroy destroys it.
     */
    private TTNativeExpressAd csjAd;
    private NativeExpressAD tencentAd;
    private NativeExpressADView tencentAdView;
    private IFLYBannerAd iflyBannerAd;
    private IFLYNativeAd iflyNativeAd;
    private NativeDataRef iflyNativeData;
    /**
     * Set by loadIflyVideo and read inside its own listener callbacks. onDestroyView releases it
     * and sets it to null only in mode 105.
     */
    public IFLYVideoAd iflyVideoAd;
    private VideoDataRef iflyVideoData;
    /**
     * The SDK video view placed inside the video_banner mask. Every click overlay passes it to
     * iflyVideoData.onClick.
     */
    private ViewGroup videoContainer;

    //穿山甲广告
    private TTAdNative csjBannerAdNative;
    private TTAdNative csjFeedAdNative;

    /**
     * The csj slot chosen in onCreateView, either the banner slot or the feed slot. The loaders,
     * the event reports and the miss count in onDestroyView all use it, so it must be set before
     * loadCsjBanner or loadCsjFeed runs.
     */
    private String codeId;
    /**
     * Kept only so onDestroyView can destroy the info-feed holder in mode 104.
     */
    private FoxTempletInfoFeedHolder tuiaHolder;

    /**
     * Uptime in milliseconds of the last click that isClickAllowed accepted. It starts at 0, so
     * the first click passes once uptime exceeds one second.
     */
    private long lastClickTime;
    /**
     * Uptime of the last onResume check. It is updated on every call, whether the resume was
     * allowed or not.
     */
    private long lastResumeTime;

    /**
     * Set to false just before a csj load starts. It goes back to true on onAdShow or
     * onRenderFail. If it is still false when the view is destroyed, the load counts as a miss for
     * today.
     */
    private Boolean needRecordError = true;
    private boolean skipRender = false;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The binding and context must exist before initData and the loaders run, because all of
        // them write into binding views.
        View view = inflater.inflate(R.layout.home, container, false);
        binding = HomeBinding2.bind(view);
        context = view.getContext();

        // Opened before the ad switch, because mode 102 queries it right away to decide whether
        // the csj slot may load.
        adErrorStore = new AdErrorDao(this.context);
        // Sizes the header view to the status bar height. The margin call below pulls marginView
        // up by the same height.
        ViewGroup.LayoutParams headerLp = binding.headerView.getLayoutParams();
        headerLp.height = AppConfig.statusBarHeight;
        binding.headerView.setLayoutParams(headerLp);

        DeviceUtil.setViewMargins(binding.marginView, 0, 0, -AppConfig.statusBarHeight, 0);

        // Must run before the switch, because mode 106 calls presenter.loadAdBanner and would find
        // presenter null on a fresh fragment.
        initData();

        // The returned index picks the ad source. The same index positions in
        // AppConfig.adPriorityWeights are the ones each failure handler later sets to -0.001. For
        // example, Baidu failures write index 2, which maps to mode 103.
        int adResult = DeviceUtil.pickWeightedRandomIndex(AppConfig.adPriorityWeights, 51);

        // Maps index 0 to 5 onto modes 101 to 106, in order. Any other index leaves adMode at 100.
        switch (adResult) {
            case 0:
                adMode = 101;
                break;
            case 1:
                adMode = 102;
                break;
            case 2:
                adMode = 103;
                break;
            case 3:
                adMode = 104;
                break;
            case 4:
                adMode = 105;
                break;
            case 5:
                adMode = 106;
                break;
            default:
                break;
        }

        switch (adMode) {
            case 101:
                loadTencentBanner();
                break;
            case 102:
                // The csj path is skipped with no network, leaving the container empty.
                // needRecordError then stays true, so no miss is recorded.
                if (!NetworkUtils.getNetworkType(this.context).equals("NONE")) {

                    String date = TimeUtil.getToday();

                    // When the csj feed slot failed earlier today (loadCsjFeed stores that date),
                    // this path uses the banner slot instead. Otherwise it starts with the feed
                    // slot.
                    if (PrefHelper.getStringPref(this.context,
                            PrefKeys.csjBannerFailDate, "").equals(date)) {
                        codeId = AppConfig.csjBannerSlotId;

                        AdErrorEntity entity = adErrorStore.query(codeId, date);

                        // A slot with three or more recorded misses today is not requested again.
                        // Example: count 2 loads, and if the ad never shows, onDestroyView raises
                        // the count to 3, so the next view skips the slot.
                        if (entity == null || entity.getCount() < 3) {
                            needRecordError = false;
                            loadCsjBanner();
                        }

                        // The mark icon is set even when the load is skipped because the miss
                        // count is at its limit.
                        binding.iconView.setImageResource(R.drawable.ad_mark_custom);
                    } else {
                        codeId = AppConfig.csjFeedSlotId;

                        AdErrorEntity entity = adErrorStore.query(codeId, date);

                        if (entity == null || entity.getCount() < 3) {
                            needRecordError = false;
                            loadCsjFeed();
                        }

                        // Only the feed path paints the container white; the csj dislike handler
                        // turns it transparent again.
                        binding.adContainer.setBackgroundColor(Color.WHITE);
                        binding.iconView.setImageResource(R.drawable.ad_mark_custom);
                    }


                }
                break;
            case 103:
                // The last two arguments of loadBaiduBanner are a 20:3 width-to-height ratio
                // applied to the banner size.
                binding.iconView.setImageResource(R.drawable.ad_mark_plain);
                loadBaiduBanner(binding.adContainer, AppConfig.baiduBannerSlotId, 20, 3);
                break;
            case 104:
                // After the info-feed path has failed today, the streamer banner is used instead.
                // Each path shows its own mark icon.
                if (PrefHelper.getStringPref(this.context, PrefKeys.tuiaInfoFailDate, "").equals(TimeUtil.getToday())) {
                    binding.iconView.setImageResource(R.drawable.ad_mark_custom);
                    loadTuiaBanner();
                } else {
                    binding.iconView.setImageResource(R.drawable.ad_mark_tuia);
                    loadTuiaInfoFeed();
                }
                break;
            case 105:
                // Mode 105 tries video first, then native, then the banner. It moves past a format
                // only when that format's failure date stored in preferences equals today.
                String date = TimeUtil.getToday();
                String iflyNativeDate = PrefHelper.getStringPref(this.context, PrefKeys.iflyNativeFailDate, "");
                String iflyVideoDate = PrefHelper.getStringPref(this.context, PrefKeys.iflyVideoFailDate, "");

                if (iflyVideoDate.equals("") || !iflyVideoDate.equals(date)) {
                    binding.iconView.setImageResource(R.drawable.ad_mark_plain);
                    loadIflyVideo(true);
                } else if (iflyNativeDate.equals("") || !iflyNativeDate.equals(date)) {
                    loadIflyNative(true);
                } else {
                    binding.iconView.setImageResource(R.drawable.ad_mark_plain);
                    loadIflyBanner(true);
                }

                break;
            case 106:
                // With no break, this falls through to default, which does nothing.
                presenter.loadAdBanner();
            default:
                break;
        }

        // In every mode except 105, the enabled formats below are also loaded with display false.
        // They load and report events without being added to adContainer, and their failure
        // handlers can still record today's failure dates.
        if (adMode != 105) {
            if (AppConfig.enableVideoAd) {
                loadIflyVideo(false);
            }
            if (AppConfig.enableNativeAd) {
                loadIflyNative(false);
            }
            if (AppConfig.enableBannerAd) {
                loadIflyBanner(false);
            }
        }

        return view;
    }

    /**
     * Requests a single Tencent express ad; the result arrives in onADLoaded or onNoAD on this
     * fragment.
     */
    private void loadTencentBanner() {
        EventTracker.with(this.context).report("1003", "bbw_ad_tp",
                System.currentTimeMillis() + "", "tencent",
                "banner", null, null, null,
                AppConfig.tencentBannerSlotId, "load");
        // NativeExpressAD is given the Activity rather than the fragment context, and the width
        // comes from buildTencentAdSize.
        tencentAd = new NativeExpressAD(this.getActivity(),
                buildTencentAdSize(), AppConfig.tencentBannerSlotId, this); // 传入Activity
        tencentAd.loadAD(1);
    }

    /**
     * Releases the resources tied to the current view before calling super. Cleanup depends on
     * adMode, so the modes that hold no view-scoped objects (101, 103, 106) do nothing here.
     */
    @Override
    public void onDestroyView() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            AppConfig.settingsDialogShowing = false;
        }
        // Mode 105 falls through to default after its cleanup. The Tencent and csj ad objects are
        // destroyed in onDestroy instead.
        switch (adMode) {
            case 101:
                break;
            case 102:
                // needRecordError is still false only if no csj ad was shown and no render failure
                // happened since the load. Such a load counts as one miss for this slot and day: a
                // new row starts at 1, and an existing row is incremented and updated.
                if (!needRecordError) {
                    String date = TimeUtil.getToday();
                    AdErrorEntity entity = adErrorStore.query(codeId, date);
                    if (entity == null) {
                        entity = new AdErrorEntity();
                        entity.setAdId(codeId);
                        entity.setCurDate(date);
                        entity.setCount(1);
                        adErrorStore.insert(entity);
                    } else {
                        entity.setCount(entity.getCount() + 1);
                        adErrorStore.update(entity);
                    }
                }
                // Empties the container in mode 102, whether or not a miss was recorded.
                binding.adContainer.removeAllViews();
                break;
            case 103:
                break;
            case 104:
                // The streamer view is destroyed whichever tuia path ran; the holder exists only
                // if the info-feed path ran.
                if (binding.tuiaStreamerView != null) {
                    binding.tuiaStreamerView.destroy();
                }
                if (tuiaHolder != null) {
                    tuiaHolder.destroy();
                }
                break;
            case 105:
                // Each ifly object is nulled after release, so a late callback that checks for
                // null skips the released object. The native ad has no cleanup here.
                if (iflyBannerAd != null) {
                    iflyBannerAd.destroy();
                    iflyBannerAd = null;
                }
                if (iflyVideoAd != null) {
                    iflyVideoAd.release();
                    videoContainer = null;
                    iflyVideoAd = null;
                }
            default:
                break;
        }

        super.onDestroyView();
    }

    /**
     * Destroys the csj and Tencent ad objects when the fragment itself ends, not when only its
     * view does.
     */
    @Override
    public void onDestroy() {
        if (csjAd != null) {
            csjAd.destroy();
        }

        if (tencentAdView != null) {
            tencentAdView.destroy();
        }

        super.onDestroy();
    }

    /**
     * Reuses an existing presenter across view recreation and hands it the new binding, then binds
     * the presenter into the layout.
     */
    private void initData() {
        if (presenter == null) {
            presenter = new ProfileViewModel(this, this.context, binding);
        } else {
            presenter.attachBinding(binding);
        }
        binding.setPresenter(presenter);
    }

    /**
     * Returns the Tencent ad size in dp, with height left to the SDK.
     */
    private ADSize buildTencentAdSize() {
        int padding = 32;
        // The screen width in px is converted to dp and 32 is subtracted. Example: if pxToDp turns
        // 1080 px into 360, the requested width is 328.
        int expectWidth = (int) DeviceUtil.pxToDp(getActivity(), AppConfig.screenWidth) - padding;
        // 高度自适应
        return new ADSize(expectWidth, ADSize.AUTO_HEIGHT);
    }

    /**
     * Adds a Baidu banner to container at full screen width minus 32 dp, with its height set by
     * the w:h ratio. Events are reported from the listener.
     */
    private void loadBaiduBanner(FrameLayout container, String slotID, int w, int h) {
        EventTracker.with(this.context).report("1003", "bbw_ad_tp",
                System.currentTimeMillis() + "", "baidu",
                "banner", null, null, null,
                AppConfig.baiduBannerSlotId, "load");
        AdView adView = new AdView(this.context, slotID);
        adView.setListener(new AdViewListener() {
            @Override
            public void onAdSwitch() {

            }

            @Override
            public void onAdShow(JSONObject info) {
                EventTracker.with(AdBannerFragment.this.context).report("1003", "bbw_ad_tp",
                        System.currentTimeMillis() + "", "baidu",
                        "banner", null, null, null,
                        AppConfig.baiduBannerSlotId, "show");
            }

            @Override
            public void onAdReady(AdView adView) {
                EventTracker.with(AdBannerFragment.this.context).report("1003", "bbw_ad_tp",
                        System.currentTimeMillis() + "", "baidu",
                        "banner", null, null, null,
                        AppConfig.baiduBannerSlotId, "receive");
            }

            @Override
            public void onAdFailed(String reason) {
                // Failures are reported with an event code, the reason text and the slot id, in a
                // layout different from the other events.
                EventTracker.with(AdBannerFragment.this.context).report("1112", "noad",
                        System.currentTimeMillis() + "", null,
                        null, null, null, reason,
                        AppConfig.baiduBannerSlotId, null);

                // AppConfig.baiduFailCount is static, so failures add up across fragment instances
                // for as long as the process lives. From the third failure on, every further
                // failure rewrites the weight and today's failure date.
                AppConfig.baiduFailCount++;

                if (AppConfig.baiduFailCount >= 3) {
                    AppConfig.adPriorityWeights.set(2, -0.001);
                    AppConfig.adPriorityWeightsBackup.set(2, -0.001);
                    PrefHelper.setStringPref(AdBannerFragment.this.context,
                            PrefKeys.baiduFailDate, TimeUtil.getToday());
                }
            }

            @Override
            public void onAdClick(JSONObject info) {
                EventTracker.with(AdBannerFragment.this.context).report("1003", "bbw_ad_tp",
                        System.currentTimeMillis() + "", "baidu",
                        "banner", null, null, null,
                        AppConfig.baiduBannerSlotId, "click");
            }

            @Override
            public void onAdClose(JSONObject jsonObject) {
                EventTracker.with(AdBannerFragment.this.context).report("1003", "bbw_ad_tp",
                        System.currentTimeMillis() + "", "baidu",
                        "banner", null, null, null,
                        AppConfig.baiduBannerSlotId, "close");
            }
        });

        // Reads the real display width from the WindowManager rather than AppConfig.screenWidth.
        DisplayMetrics dm = new DisplayMetrics();

        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);

        wm.getDefaultDisplay().getMetrics(dm);

        // Integer math, multiplying before dividing. Example: widthPixels 1080 with 32 dp = 96 px
        // gives width 984 and height 984 * 3 / 20 = 147.
        int baiduAdWidth = dm.widthPixels - DeviceUtil.dpToPx(this.context, 32);
        int baiduAdHeight = baiduAdWidth * h / w;
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(baiduAdWidth, baiduAdHeight);
        params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        // The ad view is added without clearing the container first, and with RelativeLayout
        // params even though the target is a FrameLayout.
        container.addView(adView, params);
    }

    /**
     * Creates the ifly banner and starts its load. iflyBannerListener shows it on receipt and
     * records failures.
     */
    private void loadIflyBanner(boolean display) {
        EventTracker.with(this.context).report("1003", "bbw_ad_tp",
                System.currentTimeMillis() + "", "ifly",
                "banner", null, null, null,
                AppConfig.iflyBannerSlotId + "", "load");
        iflyBannerAd = IFLYBannerAd.createBannerAd(this.context, AppConfig.iflyBannerSlotId);
        iflyBannerAd.setParameter("oaid", WisewalkApplication.getOaid()); //设置oaid
        // With display false, the banner still loads and iflyBannerListener still calls showAd,
        // but the view is never put into adContainer.
        if (display) {
            binding.adContainer.removeAllViews();
            binding.adContainer.addView(iflyBannerAd);
        }
        iflyBannerAd.loadAd(iflyBannerListener);
    }

    /**
     * Loads one ifly native ad. With display true, the listener builds the native_banner card,
     * fills it, swaps it into adContainer and reports exposure and clicks.
     */
    private void loadIflyNative(boolean display) {
        EventTracker.with(this.context).report("1003", "bbw_ad_tp",
                System.currentTimeMillis() + "", "ifly",
                "banner", null, null, null,
                AppConfig.iflyNativeSlotId + "", "load");
        iflyNativeAd = new IFLYNativeAd(this.context, AppConfig.iflyNativeSlotId, new IFLYNativeListener() {
            @Override
            public void onAdFailed(AdError adError) {
                EventTracker.with(AdBannerFragment.this.context).report("1115", "noad",
                        System.currentTimeMillis() + "", null,
                        null, null, null, adError.getErrorCode() + "",
                        AppConfig.iflyNativeSlotId, adError.getErrorDescription());

                // Only error codes 70203 and 70204 record a failure date; other errors are
                // reported and otherwise ignored.
                if (adError.getErrorCode() == 70204
                        || adError.getErrorCode() == 70203) {

                    String iflyBannerDate = PrefHelper.getStringPref(AdBannerFragment.this.context,
                            PrefKeys.iflyBannerFailDate, "");
                    String iflyVideoDate = PrefHelper.getStringPref(AdBannerFragment.this.context,
                            PrefKeys.iflyVideoFailDate, "");

                    // The ifly weight (index 4) is set only when this is the third format to fail
                    // today. The banner and video dates must already equal today, and native's own
                    // date is written afterwards.
                    if (iflyBannerDate.equals(TimeUtil.getToday())
                            && iflyVideoDate.equals(TimeUtil.getToday())) {
                        AppConfig.adPriorityWeights.set(4, -0.001);
                        AppConfig.adPriorityWeightsBackup.set(4, -0.001);
                    }

                    PrefHelper.setStringPref(AdBannerFragment.this.context,
                            PrefKeys.iflyNativeFailDate, TimeUtil.getToday());

                }
            }

            @Override
            public void onConfirm() {

            }

            @Override
            public void onCancel() {

            }

            @Override
            public void onAdLoaded(NativeDataRef nativeDataRef) {
                EventTracker.with(AdBannerFragment.this.context).report("1003", "bbw_ad_tp",
                        System.currentTimeMillis() + "", "ifly",
                        "banner", null, null, null,
                        AppConfig.iflyNativeSlotId + "", "receive");
                // Kept in a field so the click listener below can report the click through the
                // same data object.
                iflyNativeData = nativeDataRef;
                if (display) {
                    View view = LayoutInflater.from(AdBannerFragment.this.context).inflate(R.layout.native_banner, null);
                    // The image is loaded only when the URL is non-empty; title, description and
                    // source mark are set unconditionally.
                    if (!TextUtils.isEmpty(iflyNativeData.getImgUrl()))
                        Glide.with(AdBannerFragment.this.context).load(iflyNativeData.getImgUrl()).into((ImageView) view.findViewById(R.id.bannerIv));
                    ((TextView) view.findViewById(R.id.titleTv)).setText(iflyNativeData.getTitle());
                    ((TextView) view.findViewById(R.id.descTv)).setText(iflyNativeData.getDesc());
                    ((TextView) view.findViewById(R.id.sourceTv)).setText(iflyNativeData.getAdSourceMark());
                    binding.adContainer.removeAllViews();
                    binding.adContainer.addView(view);
                    // onExposure is given the image view; a "show" event is reported only when it
                    // returns true.
                    if (iflyNativeData.onExposure(view.findViewById(R.id.bannerIv))) {
                        EventTracker.with(AdBannerFragment.this.context).report("1003", "bbw_ad_tp",
                                System.currentTimeMillis() + "", "ifly",
                                "banner", null, null, null,
                                AppConfig.iflyNativeSlotId + "", "show");
                    }
                    // The whole card is clickable; the click goes first to the SDK, then to
                    // EventTracker.
                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            iflyNativeData.onClick(v);
                            EventTracker.with(AdBannerFragment.this.context).report("1003", "bbw_ad_tp",
                                    System.currentTimeMillis() + "", "ifly",
                                    "banner", null, null, null,
                                    AppConfig.iflyNativeSlotId + "", "click");
                        }
                    });
                }
            }
        });
        // The oaid parameter is set after the listener is attached but before loadAd, so it goes
        // out with the request.
        iflyNativeAd.setParameter("oaid", WisewalkApplication.getOaid());//设置oaid
        iflyNativeAd.loadAd();
    }

    /**
     * Loads an ifly video ad. onAdLoaded starts caching, and only onVideoCached builds the view,
     * so the ad appears only after the video is cached and only when display is true.
     */
    private void loadIflyVideo(boolean display) {
        EventTracker.with(this.context).report("1003", "bbw_ad_tp",
                System.currentTimeMillis() + "", "ifly",
                "banner", null, null, null,
                AppConfig.iflyVideoSlotId + "", "load");
        iflyVideoAd = new IFLYVideoAd(this.context, AppConfig.iflyVideoSlotId, 0, new IFLYVideoListener() {
            @Override
            public void onConfirm() {

            }

            @Override
            public void onCancel() {

            }

            @Override
            public void onAdClick() {
                // Relies on onAdLoaded having set iflyVideoData and on onVideoCached having set
                // videoContainer.
                iflyVideoData.onClick(videoContainer);
                EventTracker.with(AdBannerFragment.this.context).report("1003", "bbw_ad_tp",
                        System.currentTimeMillis() + "", "ifly",
                        "banner", null, null, null,
                        AppConfig.iflyVideoSlotId + "", "click");
            }

            @Override
            public void onAdLoaded(VideoDataRef videoDataRef) {
                EventTracker.with(AdBannerFragment.this.context).report("1003", "bbw_ad_tp",
                        System.currentTimeMillis() + "", "ifly",
                        "banner", null, null, null,
                        AppConfig.iflyVideoSlotId + "", "receive");
                iflyVideoData = videoDataRef;
                // Caching triggers onVideoCached, which is where the ad is displayed.
                iflyVideoAd.cacheVideo();//缓存广告
            }

            @Override
            public void onVideoCached() {
                // With display false the cached video is never shown.
                if (display) {
                    RelativeLayout layout = (RelativeLayout) getLayoutInflater().inflate(R.layout.video_banner, null);

                    RelativeLayout uifMask = (RelativeLayout) layout.findViewById(R.id.videoUifMask);
                    // The null check covers the case where onDestroyView released the ad before
                    // the cache finished. The layout is still swapped into the container below in
                    // that case.
                    if (iflyVideoAd != null) {
                        videoContainer = iflyVideoAd.getVideoView();
                        // The video height from the ad data sets the view height; all overlay
                        // sizes below are derived from it.
                        videoContainer.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, iflyVideoData.getHeight()));
                        iflyVideoAd.showAd();

                        uifMask.addView(videoContainer);

                        // Four clickable overlays are placed over the video inside uifMask. They
                        // leave an uncovered band 36 dp tall and 36 dp wide around the centre,
                        // plus strips along the bottom. Example, with height 600 px and 1 dp = 3
                        // px: mid covers y 0 to 246, bottom covers y 354 to 513.
                        RelativeLayout midLayout = new RelativeLayout(AdBannerFragment.this.context);
                        midLayout.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                                iflyVideoData.getHeight() / 2 - DeviceUtil.dpToPx(AdBannerFragment.this.context, 18)));
                        uifMask.addView(midLayout);
                        RelativeLayout bottomLayout = new RelativeLayout(AdBannerFragment.this.context);
                        // Bottom overlay: top margin height/2 + 18 dp, height height/2 - 47 dp, so
                        // it ends 29 dp above the video's bottom edge.
                        RelativeLayout.LayoutParams bottomParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                                iflyVideoData.getHeight() / 2 - DeviceUtil.dpToPx(AdBannerFragment.this.context, 47));
                        bottomParams.setMargins(0, iflyVideoData.getHeight() / 2 + DeviceUtil.dpToPx(AdBannerFragment.this.context, 18), 0, 0);
                        bottomLayout.setLayoutParams(bottomParams);
                        uifMask.addView(bottomLayout);

                        // Side overlays are each half of (screen width - 32 dp) minus 18 dp wide
                        // and (height - 28 dp) tall. Example: width 1080 px with 32 dp = 96 px
                        // gives 984 / 2 - 54 = 438 px.
                        RelativeLayout leftLayout = new RelativeLayout(AdBannerFragment.this.context);
                        leftLayout.setLayoutParams(new RelativeLayout.LayoutParams((AppConfig.screenWidth - DeviceUtil.dpToPx(AdBannerFragment.this.context, 32)) / 2 - DeviceUtil.dpToPx(AdBannerFragment.this.context, 18),
                                iflyVideoData.getHeight() - DeviceUtil.dpToPx(AdBannerFragment.this.context, 28)));
                        uifMask.addView(leftLayout);

                        RelativeLayout rightLayout = new RelativeLayout(AdBannerFragment.this.context);
                        RelativeLayout.LayoutParams rightParams = new RelativeLayout.LayoutParams((AppConfig.screenWidth - DeviceUtil.dpToPx(AdBannerFragment.this.context, 32)) / 2 - DeviceUtil.dpToPx(AdBannerFragment.this.context, 18),
                                iflyVideoData.getHeight() - DeviceUtil.dpToPx(AdBannerFragment.this.context, 28));
                        // Only the right overlay has a rule. The left one stays at the default
                        // top-left position.
                        rightParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
                        rightLayout.setLayoutParams(rightParams);
                        uifMask.addView(rightLayout);

                        // Each of the four overlays forwards the click to the SDK with
                        // videoContainer and reports one "click" event.
                        midLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                iflyVideoData.onClick(videoContainer);
                                EventTracker.with(AdBannerFragment.this.context).report("1003", "bbw_ad_tp",
                                        System.currentTimeMillis() + "", "ifly",
                                        "banner", null, null, null,
                                        AppConfig.iflyVideoSlotId + "", "click");
                            }
                        });
                        bottomLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                iflyVideoData.onClick(videoContainer);
                                EventTracker.with(AdBannerFragment.this.context).report("1003", "bbw_ad_tp",
                                        System.currentTimeMillis() + "", "ifly",
                                        "banner", null, null, null,
                                        AppConfig.iflyVideoSlotId + "", "click");
                            }
                        });
                        leftLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                iflyVideoData.onClick(videoContainer);
                                EventTracker.with(AdBannerFragment.this.context).report("1003", "bbw_ad_tp",
                                        System.currentTimeMillis() + "", "ifly",
                                        "banner", null, null, null,
                                        AppConfig.iflyVideoSlotId + "", "click");
                            }
                        });
                        rightLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                iflyVideoData.onClick(videoContainer);
                                EventTracker.with(AdBannerFragment.this.context).report("1003", "bbw_ad_tp",
                                        System.currentTimeMillis() + "", "ifly",
                                        "banner", null, null, null,
                                        AppConfig.iflyVideoSlotId + "", "click");
                            }
                        });
                    }

                    // Replaces whatever adContainer held with the video layout.
                    binding.adContainer.removeAllViews();
                    binding.adContainer.addView(layout);

                    // Exceptions from onExposure are swallowed, so play still starts below. A
                    // "show" event is reported only when onExposure returns true.
                    try {
                        if (iflyVideoData.onExposure(videoContainer)) {
                            EventTracker.with(AdBannerFragment.this.context).report("1003", "bbw_ad_tp",
                                    System.currentTimeMillis() + "", "ifly",
                                    "banner", null, null, null,
                                    AppConfig.iflyVideoSlotId + "", "show");
                        }
                    } catch (Exception e) {

                    }

                    // Checked again because the ad can be released between the earlier check and
                    // this point.
                    if (iflyVideoAd != null) {
                        iflyVideoAd.startPlay();//开始播放
                    }
                }
            }

            @Override
            public void onAdFailed(AdError adError) {
                EventTracker.with(AdBannerFragment.this.context).report("1115", "noad",
                        System.currentTimeMillis() + "", null,
                        null, null, null, adError.getErrorCode() + "",
                        AppConfig.iflyVideoSlotId, adError.getErrorDescription());

                // The same three-format rule as the native listener. Weight index 4 is set only
                // when native and banner already failed today, and then video's own date is
                // stored.
                if (adError.getErrorCode() == 70204
                        || adError.getErrorCode() == 70203) {

                    String iflyNativeDate = PrefHelper.getStringPref(AdBannerFragment.this.context,
                            PrefKeys.iflyNativeFailDate, "");
                    String iflyBannerDate = PrefHelper.getStringPref(AdBannerFragment.this.context,
                            PrefKeys.iflyBannerFailDate, "");

                    if (iflyNativeDate.equals(TimeUtil.getToday())
                            && iflyBannerDate.equals(TimeUtil.getToday())) {
                        AppConfig.adPriorityWeights.set(4, -0.001);
                        AppConfig.adPriorityWeightsBackup.set(4, -0.001);
                    }

                    PrefHelper.setStringPref(AdBannerFragment.this.context,
                            PrefKeys.iflyVideoFailDate, TimeUtil.getToday());

                }
            }

            @Override
            public void onAdPlayError() {

            }

            @Override
            public void onVideoStart() {

            }

            @Override
            public void onVideoComplete() {

            }

            @Override
            public void onVideoReplay() {

            }
        });
        // As with native, the oaid is set before loadAd.
        iflyVideoAd.setParameter("oaid", WisewalkApplication.getOaid());
        iflyVideoAd.loadAd();
    }

    /**
     * Loads one csj banner express ad into the banner slot in codeId. Its listener renders the
     * result, and bindCsjAdInteraction puts the rendered view into adContainer.
     */
    private void loadCsjBanner() {
        EventTracker.with(this.context).report("1003", "bbw_ad_tp",
                System.currentTimeMillis() + "", "csj",
                "banner", null, null, null,
                codeId, "load");
        // SDK init failures are swallowed, so the load is attempted regardless.
        try {
            AdSdkManager.init(this.context);
        } catch (Exception e) {

        }

        // Sizes are in dp. Example: if 1080 px is 360 dp, width = 360 - 32 = 328. The height is
        // (int)(pxToDp of 723 px, about 241) - 21.44, giving 219.
        AdSlot slot = new AdSlot.Builder()
                .setCodeId(codeId)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(DeviceUtil.pxToDp(this.getActivity(),
                        AppConfig.screenWidth) - 32,
                        (int) (DeviceUtil.pxToDp(this.getActivity(),
                                (int) (AppConfig.screenWidth * 0.67)) - 21.44))
                .setImageAcceptedSize(640, 320)
                .build();

        // Unlike loadCsjFeed, the permission request here uses the Activity rather than the
        // fragment context.
        csjBannerAdNative = AdSdkManager.get().createAdNative(this.getActivity());

        AdSdkManager.get().requestPermissionIfNecessary(this.getActivity());

        csjBannerAdNative.loadBannerExpressAd(slot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int i, String s) {
                EventTracker.with(AdBannerFragment.this.context).report("1113", "noad",
                        System.currentTimeMillis() + "", null,
                        null, null, null, i + "",
                        codeId, s);

                // Only error codes 20001 and 0 mark a failure. If the feed slot already failed
                // today, weight index 1 is set, and today is stored under csjBannerRetryDate, the
                // key loadCsjFeed checks.
                if (i == 20001 || i == 0){
                    String date = PrefHelper.getStringPref(AdBannerFragment.this.context,
                            PrefKeys.csjBannerFailDate, "");
                    if (date.equals(TimeUtil.getToday())){
                        AppConfig.adPriorityWeights.set(1, -0.001);
                        AppConfig.adPriorityWeightsBackup.set(1, -0.001);
                    }
                    PrefHelper.setStringPref(AdBannerFragment.this.context,
                            PrefKeys.csjBannerRetryDate, TimeUtil.getToday());
                }
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {

                // An empty or null result returns silently, leaving needRecordError false so
                // onDestroyView counts a miss.
                if (list == null || list.size() == 0) {
                    return;
                }

                EventTracker.with(AdBannerFragment.this.context).report("1003", "bbw_ad_tp",
                        System.currentTimeMillis() + "", "csj",
                        "banner", null, null, null,
                        codeId, "receive");

                // Only the first ad is used. The interaction listener must be bound before render,
                // because the rendered view is added in onRenderSuccess.
                csjAd = list.get(0);
                // The slide interval is given in milliseconds: 30 seconds.
                csjAd.setSlideIntervalTime(30 * 1000);
                bindCsjAdInteraction(csjAd);
                csjAd.render();
            }
        });
    }

    /**
     * Loads one csj native express ad from the feed slot. Unlike the banner loader, it clears
     * adContainer before the request and again on error.
     */
    private void loadCsjFeed() {
        EventTracker.with(this.context).report("1003", "bbw_ad_tp",
                System.currentTimeMillis() + "", "csj",
                "banner", null, null, null,
                codeId, "load");
        try {
            AdSdkManager.init(this.context);
        } catch (Exception e) {

        }

        csjFeedAdNative = AdSdkManager.get().createAdNative(this.getActivity());

        AdSdkManager.get().requestPermissionIfNecessary(this.context);

        binding.adContainer.removeAllViews();

        // Height 0 with a width of the screen dp minus 32, so only the width is fixed. No image
        // size is set here.
        AdSlot slot = new AdSlot.Builder()
                .setCodeId(codeId)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(DeviceUtil.pxToDp(this.getActivity(),
                        AppConfig.screenWidth) - 32, 0)
                .build();

        csjFeedAdNative.loadNativeExpressAd(slot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int i, String s) {
                binding.adContainer.removeAllViews();
                EventTracker.with(AdBannerFragment.this.context).report("1113", "noad",
                        System.currentTimeMillis() + "", null,
                        null, null, null, i + "",
                        codeId, s);

                // Mirror of the banner loader's rule. The weight is set when csjBannerRetryDate is
                // already today, and then today goes under csjBannerFailDate. On the next view,
                // onCreateView sees that date and picks the banner slot.
                if (i == 20001 || i == 0){
                    String date = PrefHelper.getStringPref(AdBannerFragment.this.context,
                            PrefKeys.csjBannerRetryDate, "");
                    if (date.equals(TimeUtil.getToday())){
                        AppConfig.adPriorityWeights.set(1, -0.001);
                        AppConfig.adPriorityWeightsBackup.set(1, -0.001);
                    }
                    PrefHelper.setStringPref(AdBannerFragment.this.context,
                            PrefKeys.csjBannerFailDate, TimeUtil.getToday());
                }

            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {

                // An empty result is ignored without a report; as with the banner, the miss is
                // then counted in onDestroyView.
                if (list == null || list.size() == 0) {
                    return;
                }

                EventTracker.with(AdBannerFragment.this.context).report("1003", "bbw_ad_tp",
                        System.currentTimeMillis() + "", "csj",
                        "banner", null, null, null,
                        codeId, "receive");
                csjAd = list.get(0);
                bindCsjAdInteraction(csjAd);
                csjAd.render();
            }
        });
    }

    /**
     * Loads the tuia streamer banner into binding.tuiaStreamerView, a view already in the layout,
     * so nothing is added to adContainer.
     */
    private void loadTuiaBanner() {
        EventTracker.with(this.context).report("1003", "bbw_ad_tp",
                System.currentTimeMillis() + "", "tuia",
                "banner", null, null, null,
                AppConfig.tuiaBannerSlotId + "", "load");
        binding.tuiaStreamerView.setAdListener(new FoxListener() {
            @Override
            public void onLoadFailed() {
                EventTracker.with(AdBannerFragment.this.context).report("1114", "noad",
                        System.currentTimeMillis() + "", null,
                        null, null, null, null,
                        AppConfig.tuiaBannerSlotId + "", null);

                // The static tuiaFailCount is shared with onFailedToReceiveAd below, so either
                // callback moves toward the limit of three. When reached, weight index 3 is set
                // only if the info-feed path also failed today, and today is stored as
                // tuiaFailDate.
                AppConfig.tuiaFailCount++;

                if (AppConfig.tuiaFailCount >= 3) {
                    String date = PrefHelper.getStringPref(AdBannerFragment.this.context,
                            PrefKeys.tuiaInfoFailDate, "");
                    if (date.equals(TimeUtil.getToday())){
                        AppConfig.adPriorityWeights.set(3, -0.001);
                        AppConfig.adPriorityWeightsBackup.set(3, -0.001);
                    }
                    PrefHelper.setStringPref(AdBannerFragment.this.context, PrefKeys.tuiaFailDate, TimeUtil.getToday());
                }
            }

            @Override
            public void onReceiveAd() {
                EventTracker.with(AdBannerFragment.this.context).report("1003", "bbw_ad_tp",
                        System.currentTimeMillis() + "", "tuia",
                        "banner", null, null, null,
                        AppConfig.tuiaBannerSlotId + "", "receive");
            }

            // Same counting and weight rule as onLoadFailed.
            @Override
            public void onFailedToReceiveAd() {
                EventTracker.with(AdBannerFragment.this.context).report("1114", "noad",
                        System.currentTimeMillis() + "", null,
                        null, null, null, null,
                        AppConfig.tuiaBannerSlotId + "", null);

                AppConfig.tuiaFailCount++;

                if (AppConfig.tuiaFailCount >= 3) {
                    String date = PrefHelper.getStringPref(AdBannerFragment.this.context,
                            PrefKeys.tuiaInfoFailDate, "");
                    if (date.equals(TimeUtil.getToday())){
                        AppConfig.adPriorityWeights.set(3, -0.001);
                        AppConfig.adPriorityWeightsBackup.set(3, -0.001);
                    }
                    PrefHelper.setStringPref(AdBannerFragment.this.context, PrefKeys.tuiaFailDate, TimeUtil.getToday());
                }

            }

            @Override
            public void onAdExposure() {
                // Hides the mark icon once the streamer ad is exposed.
                binding.iconView.setVisibility(View.INVISIBLE);
                EventTracker.with(AdBannerFragment.this.context).report("1003", "bbw_ad_tp",
                        System.currentTimeMillis() + "", "tuia",
                        "banner", null, null, null,
                        AppConfig.tuiaBannerSlotId + "", "show");
            }

            @Override
            public void onAdActivityClose(String s) {

            }

            @Override
            public void onAdClick() {
                EventTracker.with(AdBannerFragment.this.context).report("1003", "bbw_ad_tp",
                        System.currentTimeMillis() + "", "tuia",
                        "banner", null, null, null,
                        AppConfig.tuiaBannerSlotId + "", "click");
            }

            @Override
            public void onCloseClick() {
                EventTracker.with(AdBannerFragment.this.context).report("1003", "bbw_ad_tp",
                        System.currentTimeMillis() + "", "tuia",
                        "banner", null, null, null,
                        AppConfig.tuiaBannerSlotId + "", "close");
            }
        });

        binding.tuiaStreamerView.loadAd(AppConfig.tuiaBannerSlotId);
    }

    /**
     * Loads a tuia templated info-feed ad for the Activity. infoAdSuccess moves the first returned
     * view into adContainer.
     */
    private void loadTuiaInfoFeed() {
        EventTracker.with(this.context).report("1003", "bbw_ad_tp",
                System.currentTimeMillis() + "", "tuia",
                "banner", null, null, null,
                AppConfig.tuiaInfoSlotId + "", "load");
        // The holder is kept so onDestroyView can destroy it.
        tuiaHolder = FoxNativeAdHelper.getFoxTempletInfoFeedHolder();
        tuiaHolder.setConfigInfo(AppConfig.tuiaInfoConfigKey, AppConfig.tuiaInfoConfigValue);
        //加载广告
        tuiaHolder.loadInfoAd(this.getActivity(), AppConfig.tuiaInfoSlotId, new FoxTempletInfoFeedHolder.LoadInfoAdListener() {
            // Load failures reported here are not counted; only an empty success list and onError
            // move tuiaInfoFailCount.
            @Override
            public void onLoadFailed() {

            }

            @Override
            public void onReceiveAd() {
                EventTracker.with(AdBannerFragment.this.context).report("1003", "bbw_ad_tp",
                        System.currentTimeMillis() + "", "tuia",
                        "banner", null, null, null,
                        AppConfig.tuiaInfoSlotId + "", "receive");
            }

            @Override
            public void onFailedToReceiveAd() {

            }

            @Override
            public void onAdExposure() {
                EventTracker.with(AdBannerFragment.this.context).report("1003", "bbw_ad_tp",
                        System.currentTimeMillis() + "", "tuia",
                        "banner", null, null, null,
                        AppConfig.tuiaInfoSlotId + "", "show");
            }

            @Override
            public void onAdActivityClose(String s) {

            }

            @Override
            public void onAdClick() {
                EventTracker.with(AdBannerFragment.this.context).report("1003", "bbw_ad_tp",
                        System.currentTimeMillis() + "", "tuia",
                        "banner", null, null, null,
                        AppConfig.tuiaInfoSlotId + "", "click");
            }

            @Override
            public void onCloseClick() {
                EventTracker.with(AdBannerFragment.this.context).report("1003", "bbw_ad_tp",
                        System.currentTimeMillis() + "", "tuia",
                        "banner", null, null, null,
                        AppConfig.tuiaInfoSlotId + "", "close");
            }

            @Override
            public void infoAdSuccess(List<IFoxTempletInfoFeedAd> list) {
                // An empty list counts as a failure. After three such failures or onError calls,
                // tuiaInfoFailDate is set to today, which switches later views to the streamer
                // banner. Weight index 3 is also set if the streamer already failed today.
                if (FoxBaseCommonUtils.isEmpty(list)) {
                    EventTracker.with(AdBannerFragment.this.context).report("1114", "noad",
                            System.currentTimeMillis() + "", null,
                            null, null, null, null,
                            AppConfig.tuiaInfoSlotId + "", null);

                    AppConfig.tuiaInfoFailCount++;

                    if (AppConfig.tuiaInfoFailCount >= 3) {
                        String date = PrefHelper.getStringPref(AdBannerFragment.this.context,
                                PrefKeys.tuiaFailDate, "");
                        if (date.equals(TimeUtil.getToday())){
                            AppConfig.adPriorityWeights.set(3, -0.001);
                            AppConfig.adPriorityWeightsBackup.set(3, -0.001);
                        }
                        PrefHelper.setStringPref(AdBannerFragment.this.context, PrefKeys.tuiaInfoFailDate, TimeUtil.getToday());
                    }

                } else {
                    try {
                        binding.adContainer.setBackgroundColor(Color.WHITE);
                        // The ad view is first removed from any existing parent, since a view
                        // cannot be added to a second parent. Any exception while moving it is
                        // swallowed, leaving the container as it was.
                        if (list.get(0).getView().getParent() instanceof ViewGroup) {
                            ((ViewGroup) list.get(0).getView().getParent()).removeView(list.get(0).getView());
                        }
                        binding.adContainer.removeAllViews();
                        binding.adContainer.addView(list.get(0).getView());
                    } catch (Exception e) {

                    }

                }
            }

            // Counted together with empty results toward the same limit of three.
            @Override
            public void onError(String s) {
                EventTracker.with(AdBannerFragment.this.context).report("1114", "noad",
                        System.currentTimeMillis() + "", null,
                        null, null, null, null,
                        AppConfig.tuiaInfoSlotId + "", s);

                AppConfig.tuiaInfoFailCount++;

                if (AppConfig.tuiaInfoFailCount >= 3) {
                    String date = PrefHelper.getStringPref(AdBannerFragment.this.context,
                            PrefKeys.tuiaFailDate, "");
                    if (date.equals(TimeUtil.getToday())){
                        AppConfig.adPriorityWeights.set(3, -0.001);
                        AppConfig.adPriorityWeightsBackup.set(3, -0.001);
                    }
                    PrefHelper.setStringPref(AdBannerFragment.this.context, PrefKeys.tuiaInfoFailDate, TimeUtil.getToday());
                }
            }
        });
    }

    /**
     * Listener shared by every ifly banner load. It shows the banner on receipt and applies the
     * three-format failure rule for the banner.
     */
    private IFLYAdListener iflyBannerListener = new IFLYAdListener() {
        @Override
        public void onConfirm() {

        }

        @Override
        public void onCancel() {

        }

        @Override
        public void onAdReceive() {
            EventTracker.with(AdBannerFragment.this.context).report("1003", "bbw_ad_tp",
                    System.currentTimeMillis() + "", "ifly",
                    "banner", null, null, null,
                    AppConfig.iflyBannerSlotId + "", "receive");
            // showAd is called even when the banner was loaded with display false and never added
            // to adContainer.
            iflyBannerAd.showAd();
        }

        @Override
        public void onAdFailed(AdError adError) {
            EventTracker.with(AdBannerFragment.this.context).report("1115", "noad",
                    System.currentTimeMillis() + "", null,
                    null, null, null, adError.getErrorCode() + "",
                    AppConfig.iflyBannerSlotId, adError.getErrorDescription());

            // Weight index 4 is set only when native and video already failed today; then the
            // banner's own failure date is stored.
            if (adError.getErrorCode() == 70204
                    || adError.getErrorCode() == 70203) {

                String iflyNativeDate = PrefHelper.getStringPref(AdBannerFragment.this.context,
                        PrefKeys.iflyNativeFailDate, "");
                String iflyVideoDate = PrefHelper.getStringPref(AdBannerFragment.this.context,
                        PrefKeys.iflyVideoFailDate, "");

                if (iflyNativeDate.equals(TimeUtil.getToday())
                        && iflyVideoDate.equals(TimeUtil.getToday())) {
                    AppConfig.adPriorityWeights.set(4, -0.001);
                    AppConfig.adPriorityWeightsBackup.set(4, -0.001);
                }

                PrefHelper.setStringPref(AdBannerFragment.this.context,
                        PrefKeys.iflyBannerFailDate, TimeUtil.getToday());

            }
        }

        @Override
        public void onAdExposure() {
            EventTracker.with(AdBannerFragment.this.context).report("1003", "bbw_ad_tp",
                    System.currentTimeMillis() + "", "ifly",
                    "banner", null, null, null,
                    AppConfig.iflyBannerSlotId + "", "show");
        }

        @Override
        public void onAdClose() {
            EventTracker.with(AdBannerFragment.this.context).report("1003", "bbw_ad_tp",
                    System.currentTimeMillis() + "", "ifly",
                    "banner", null, null, null,
                    AppConfig.iflyBannerSlotId + "", "close");
        }

        @Override
        public void onAdClick() {
            EventTracker.with(AdBannerFragment.this.context).report("1003", "bbw_ad_tp",
                    System.currentTimeMillis() + "", "ifly",
                    "banner", null, null, null,
                    AppConfig.iflyBannerSlotId + "", "click");
        }
    };


    /**
     * Refreshes the user through the presenter on each resume, unless the previous resume check
     * came less than one second earlier.
     */
    @Override
    public void onResume() {
        super.onResume();
        if(isResumeAllowed()) {
            // The first allowed resume passes true as the second argument; later ones pass false.
            if (firstResume) {
                presenter.refreshUser(false, true);
                firstResume = false;
            } else {
                presenter.refreshUser(false, false);
            }
        }
    }

    /**
     * Shows the session-expired dialog at most once at a time. The static
     * AppConfig.settingsDialogShowing flag blocks a second dialog while one is open.
     */
    @Override
    public void showDoubleLogin() {
        if (!AppConfig.settingsDialogShowing) {
            dialog = new AlertDialog.Builder(this.context, R.style.CustomAlertDialog).create();
            View promptView = LayoutInflater.from(this.context).inflate(R.layout.def_dialog, null);
            ((TextView) promptView.findViewById(R.id.msg_text)).setText(R.string.session_exp);
            Button confirmButton = (Button) promptView.findViewById(R.id.confirm_btn);
            Button cancelButton = (Button) promptView.findViewById(R.id.cancel_btn);
            // The content view is set after show() because AlertDialog installs its own layout
            // when first shown, which would replace a view set earlier. The window size is
            // likewise set after showing.
            dialog.show();
            dialog.setCancelable(false);
            dialog.setContentView(promptView);
            confirmButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The confirm button clears the saved login state and the cached user and
                    // activity, without opening the login screen.
                    dialog.dismiss();
                    AppConfig.settingsDialogShowing = false;
                    PrefHelper.saveLoginState(AdBannerFragment.this.context, "",
                            true, false);
                    UserCache.getInstance(AdBannerFragment.this.context.getApplicationContext()).setUser(null);
                    UserCache.getInstance(AdBannerFragment.this.context.getApplicationContext()).setActivity(null);
                }
            });
            // The cancel button opens the login screen, subject to the click throttle, and then
            // dismisses the dialog.
            cancelButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    openLogin();
                    dialog.dismiss();
                    AppConfig.settingsDialogShowing = false;
                }
            });
            // Fixes the dialog width at 320 dp and wraps its height.
            dialog.getWindow().setLayout(DeviceUtil.dpToPx(this.context, 320), ViewGroup.LayoutParams.WRAP_CONTENT);
            // Set only after the dialog is shown; each button and onDestroyView clear it.
            AppConfig.settingsDialogShowing = true;
        }
    }

    /**
     * Opens the withdraw screen through the Activity with request code 101, so the result goes to
     * the Activity rather than to this fragment.
     */
    @Override
    public void openWithdrawPage() {
        if(isClickAllowed()){
            Intent intent = new Intent(this.getActivity(), GetCashActivity.class);
            this.getActivity().startActivityForResult(intent, 101);
        }
    }

    /**
     * Throttled by isClickAllowed. The dialog's cancel button also calls this, so it is ignored if
     * another click was accepted within the last second.
     */
    @Override
    public void openLogin() {
        if(isClickAllowed()){
            Intent intent = new Intent(this.getActivity(), LoginActivity.class);
            this.getActivity().startActivity(intent);
        }
    }

    @Override
    public void openRecharge() {
        if(isClickAllowed()){
            Intent intent = new Intent(this.getActivity(), InputInviteActivity.class);
            this.getActivity().startActivity(intent);
        }
    }

    /**
     * Passes the body profile values to BodyActivity under the keys sex, age, star, height, weight
     * and foot_target.
     */
    @Override
    public void openCoupon(String sex,
                             int age, String star, int height,
                             int weight, int footTarget) {
        if(isClickAllowed()){
            Intent intent = new Intent(this.getActivity(), BodyActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("sex", sex);
            bundle.putInt("age", age);
            bundle.putString("star", star);
            bundle.putInt("height", height);
            bundle.putInt("weight", weight);
            bundle.putInt("foot_target", footTarget);
            intent.putExtras(bundle);
            this.getActivity().startActivity(intent);
        }
    }

    /**
     * Passes the profile and binding flags to SettingActivity. The Boolean arguments are unboxed
     * by putBoolean, so a null one would throw. The result comes back through the Activity with
     * request code 206.
     */
    @Override
    public void openTransfer(String iconUrl, String name, String inviteCode, Boolean hasPhone, Boolean hasWx, Boolean isGuest, Boolean push) {
        if(isClickAllowed()){
            Intent intent = new Intent(this.getActivity(), SettingActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("icon", iconUrl);
            bundle.putString("userName", name);
            bundle.putString("inviteCode", inviteCode);
            bundle.putBoolean("phoneBind", hasPhone);
            bundle.putBoolean("wxBind", hasWx);
            bundle.putBoolean("isGuest", isGuest);
            bundle.putBoolean("has_push", push);
            intent.putExtras(bundle);
            this.getActivity().startActivityForResult(intent, 206);
        }
    }

    /**
     * Unlike most openers, openNotice, openTask and message skip the click throttle.
     */
    @Override
    public void openNotice() {
        Intent intent = new Intent(this.getActivity(), FeedBackActivity.class);
        this.getActivity().startActivity(intent);
    }

    @Override
    public void openOrder() {
        if(isClickAllowed()){
            Intent orderIntent = new Intent(this.getActivity(), OrderListActivity.class);
            this.getActivity().startActivity(orderIntent);
        }
    }

    /**
     * The result returns to the Activity with request code 6666.
     */
    @Override
    public void openTask() {
        Intent intent = new Intent(getActivity(), MyHighTaskActivity.class);
        getActivity().startActivityForResult(intent, 6666);
    }

    /**
     * Throttled first, then blocked with a toast when there is no network. The page gets the title
     * and url, with from set to 3003.
     */
    @Override
    public void openWebPage(String url, String title) {
        if(isClickAllowed()) {
            if (NetworkUtils.getNetworkType(context).equals("NONE")) {
                Toast.makeText(context, R.string.network_lost, Toast.LENGTH_SHORT).show();
            } else {
                Intent intent = new Intent(this.getActivity(), WebActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("title", title);
                bundle.putString("url", url);
                bundle.putInt("from", 3003);
                intent.putExtras(bundle);

                this.getActivity().startActivity(intent);
            }
        }
    }

    /**
     * Tells the host TopActivity, through a new handler, to handle message 3005. Any exception,
     * such as the host not being a TopActivity, is swallowed.
     */
    @Override
    public void onAccountChanged() {
        try {
            TopActivity.TopActivityHandler handler = new TopActivity.TopActivityHandler((TopActivity) this.getActivity());
            handler.sendEmptyMessage(3005);
        } catch (Exception e) {

        }
    }

    /**
     * Goes through openWebPage, so the throttle and the network check apply to it too.
     */
    @Override
    public void openAbout() {
        openWebPage(ApiClient.inviteFriendsUrl, context.getResources().getString(R.string.help_title));
    }

    @Override
    public void message() {
        Intent intent = new Intent(this.getActivity(), MessageListActivity.class);
        this.getActivity().startActivity(intent);
    }

    /**
     * Opens the red-bag screen with no throttle, then stores today through PrefHelper.saveToday.
     */
    @Override
    public void showBindPrompt() {
        Intent redBagIntent = new Intent(this.getActivity(), NewRegRedBagActivity.class);
        this.getActivity().startActivity(redBagIntent);

        PrefHelper.saveToday(this.context);
    }

    /**
     * Tencent load failure. Codes 6000 and 5004 set weight index 0 and today's failure date at
     * once. Only the live list is changed here, not adPriorityWeightsBackup.
     */
    @Override
    public void onNoAD(com.qq.e.comm.util.AdError error) {
        EventTracker.with(this.context).report("1111", "noad",
                System.currentTimeMillis() + "", null,
                null, null, null, error.getErrorCode() + "",
                AppConfig.tencentBannerSlotId, error.getErrorMsg());

        if (error.getErrorCode() == 6000 || error.getErrorCode() == 5004) {
            AppConfig.adPriorityWeights.set(0, -0.001);
            PrefHelper.setStringPref(this.context, PrefKeys.tencentFailDate, TimeUtil.getToday());
        }

        // Codes 3001 and 3003 add to the static tencentErrorCount. From the third one on, each
        // further one sets the weight and date again.
        if (error.getErrorCode() == 3001 || error.getErrorCode() == 3003) {
            AppConfig.tencentErrorCount++;

            if (AppConfig.tencentErrorCount >= 3) {
                AppConfig.adPriorityWeights.set(0, -0.001);
                PrefHelper.setStringPref(this.context, PrefKeys.tencentFailDate, TimeUtil.getToday());
            }
        }
    }

    /**
     * Only the first view is used. Any earlier Tencent view is destroyed before the new one is
     * rendered and put into the emptied container.
     */
    @Override
    public void onADLoaded(List<NativeExpressADView> list) {
        EventTracker.with(this.context).report("1003", "bbw_ad_tp",
                System.currentTimeMillis() + "", "tencent",
                "banner", null, null, null,
                AppConfig.tencentBannerSlotId, "receive");
        if (tencentAdView != null) {
            tencentAdView.destroy();
        }
        tencentAdView = list.get(0);

        tencentAdView.render();
        if (binding.adContainer.getChildCount()>0){
            binding.adContainer.removeAllViews();
        }

        binding.adContainer.addView(tencentAdView);
    }

    @Override
    public void onRenderSuccess(NativeExpressADView nativeExpressADView) {

    }

    @Override
    public void onADExposure(NativeExpressADView nativeExpressADView) {
        EventTracker.with(this.context).report("1003", "bbw_ad_tp",
                System.currentTimeMillis() + "", "tencent",
                "banner", null, null, null,
                AppConfig.tencentBannerSlotId, "show");
    }

    @Override
    public void onADClicked(NativeExpressADView nativeExpressADView) {
        EventTracker.with(this.context).report("1003", "bbw_ad_tp",
                System.currentTimeMillis() + "", "tencent",
                "banner", null, null, null,
                AppConfig.tencentBannerSlotId, "click");
    }

    @Override
    public void onRenderFail(NativeExpressADView nativeExpressADView) {

    }

    @Override
    public void onADClosed(NativeExpressADView nativeExpressADView) {
        EventTracker.with(this.context).report("1003", "bbw_ad_tp",
                System.currentTimeMillis() + "", "tencent",
                "banner", null, null, null,
                AppConfig.tencentBannerSlotId, "close");
    }

    @Override
    public void onADLeftApplication(NativeExpressADView nativeExpressADView) {

    }

    @Override
    public void onADOpenOverlay(NativeExpressADView nativeExpressADView) {

    }

    @Override
    public void onADCloseOverlay(NativeExpressADView nativeExpressADView) {

    }

    /**
     * Wires the csj express ad's callbacks. onAdShow and onRenderFail mark the load as not a miss,
     * and onRenderSuccess places the rendered view, replacing the container's contents.
     */
    private void bindCsjAdInteraction(TTNativeExpressAd ad) {
        ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
            @Override
            public void onAdClicked(View view, int i) {
                EventTracker.with(AdBannerFragment.this.context).report("1003", "bbw_ad_tp",
                        System.currentTimeMillis() + "", "csj",
                        "banner", null, null, null,
                        codeId, "click");
            }

            @Override
            public void onAdShow(View view, int i) {
                EventTracker.with(AdBannerFragment.this.context).report("1003", "bbw_ad_tp",
                        System.currentTimeMillis() + "", "csj",
                        "banner", null, null, null,
                        codeId, "show");
                // Clearing the miss flag here keeps onDestroyView from counting this load against
                // the slot.
                needRecordError = true;
            }

            // A render failure also sets the flag back, so it is not counted as a miss either.
            @Override
            public void onRenderFail(View view, String s, int i) {
                //渲染失败
                needRecordError = true;
            }

            // The rendered view replaces the container's contents while skipRender is false.
            @Override
            public void onRenderSuccess(View view, float width, float height) {
                //渲染成功
                if (!skipRender){
                    binding.adContainer.removeAllViews();
                    binding.adContainer.addView(view);
                }
            }
        });
        bindCsjDislike(ad);
        if (ad.getInteractionType() != 4) {
            return;
        }
    }

    /**
     * Binds the dislike dialog to the Activity. Choosing a reason reports "close" and empties the
     * container.
     */
    private void bindCsjDislike(TTNativeExpressAd ad) {
        ad.setDislikeCallback(this.getActivity(), new TTAdDislike.DislikeInteractionCallback() {
            @Override
            public void onSelected(int position, String value) {
                //用户选择不喜欢原因后，移除广告展示
                EventTracker.with(AdBannerFragment.this.context).report("1003", "bbw_ad_tp",
                        System.currentTimeMillis() + "", "csj",
                        "banner", null, null, null,
                        codeId, "close");
                // Clearing the background undoes the white that the feed path and the tuia info
                // feed set on the container.
                binding.adContainer.removeAllViews();
                binding.adContainer.setBackgroundColor(Color.TRANSPARENT);
            }

            @Override
            public void onCancel() {

            }

            @Override
            public void onRefuse() {

            }
        });
    }

    /**
     * Accepts a click only if the last accepted one was more than 1000 ms ago, and records the
     * time only on acceptance. Example: accepted at 5000, then 5800 is refused (5000 is not below
     * 4800), then 6100 is accepted. Returns false if anything throws.
     */
    public boolean isClickAllowed() {
        try {
            boolean result = true;
            if (lastClickTime < SystemClock.uptimeMillis() - 1000) {
                lastClickTime = SystemClock.uptimeMillis();
            } else {
                result = false;
            }

            return result;
        } catch (Exception e) {
            return false;
        }
    }

    public boolean isResumeAllowed() {
        try {
            boolean result = true;
            // Refuses if the previous call was within the last 1000 ms. The time is stored on
            // every call, so a rapid series keeps being refused. Example: 5000 allowed, 5600
            // refused, 6500 refused (5600 >= 5500), 7600 allowed.
            if (lastResumeTime >= SystemClock.uptimeMillis() - 1000) {
                result = false;
            }
            lastResumeTime = SystemClock.uptimeMillis();

            return result;
        } catch (Exception e) {
            return false;
        }
    }

}
