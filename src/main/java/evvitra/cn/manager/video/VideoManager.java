/*
 * Picks and loads a rewarded-video ad for one slot by walking a server-supplied list of network
 * entries, and switches to a nested list when an entry points to one. A load call resets the state
 * and fetches the primary list over HTTP. The callback stores that list and calls getAdData, which
 * maps the entry's network name to a tag, builds the matching wrapper and advances the index. When
 * no wrapper can be built, getAdData moves on to the next entry until isLastRequest reports that
 * no entries are left. One shared instance holds all the state, and isReady, showVideo and the
 * lifecycle methods act on whichever wrapper is current.
 */
package evvitra.cn.manager.video;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import cn.evvitra.tc.EvvitraTcVideoViewUtils;

import java.io.File;
import java.util.List;

import evvitra.cn.ad.EvvitraVideoViewUtils;
import evvitra.cn.base.core.EvvitraBaseADManager;
import evvitra.cn.base.mananger.EvvitraVideoBaseManager;
import evvitra.cn.base.network.util.EvvitraHttpUtil;
import evvitra.cn.base.network.util.EvvitraNetCallBack;
import evvitra.cn.base.utils.FileUtil;
import evvitra.cn.base.utils.RequestListenerUtil;
import evvitra.cn.bd.EvvitraBDVideoViewUtils;
import evvitra.cn.bird.EvvitraBirdVideoViewUtils;
import evvitra.cn.gd.EvvitraGdtVideoViewUtils;
import evvitra.cn.inm.EvvitraIMBVideoViewUtils;
import evvitra.cn.inter.EvvitraMultiManager;
import evvitra.cn.inter.javabean.BaseData;
import evvitra.cn.inter.javabean.MulAdData;
import evvitra.cn.inter.video.EvvitraRewardViewListener;
import evvitra.cn.ks.EvvitraKsVideoViewUtils;
import evvitra.cn.manager.util.PageChecker;
import evvitra.cn.mv.EvvitraMvVideoViewUtils;
import evvitra.cn.sig.EvvitraSigVideoViewUtils;
import evvitra.cn.tt.EvvitraTtVideoViewUtils;

/**
 * Every field is public and shared through the single instance, so a new load call overwrites the
 * slot, listener and indices of any load still in progress.
 */
public class VideoManager extends EvvitraMultiManager {
    public static final String TAG = VideoManager.class.getSimpleName();
    // 广告位ID
    public String adSlotId;
    // 上下文
    public Activity activity;
    // 资源请求监听
    public EvvitraRewardViewListener rewardListener;
    // 广告加载成功时间
    public long loadTime;
    // 视频数据是否被填充好
    public boolean dataReady = false;
    /**
     * Reset to null on each load; isReady and showVideo take the cached-file path only while it is
     * non-null.
     */
    public BaseData baseData;
    /**
     * The network wrapper for the entry now being tried; getAdData destroys the old one before
     * building the next, so at most one is held here.
     */
    public EvvitraVideoBaseManager sdkUtils;

    /**
     * Index of the next primary entry; getAdData reads it and then increments it, so after a try
     * it points one past the entry just used.
     */
    public int primaryIndex = 0;
    /**
     * Same role as primaryIndex for backupList, used only while backupMode is true.
     */
    public int backupIndex = 0;
    public List<MulAdData.DataBean> primaryList;
    public List<MulAdData.DataBean> backupList;
    /**
     * True while entries come from backupList; set when a backup request returns status 0, and
     * cleared when the backup list is absent or runs out.
     */
    public boolean backupMode = false;

    public static VideoManager instance;

    /**
     * Base name of a cached video; showVideo prefixes the evvitra storage directory and appends
     * .mp4.
     */
    public String videoFileName;
    /**
     * The value is -1 until setVideoOrientation is called. It is only passed on to
     * EvvitraVideoViewUtils.
     */
    public int videoOrientation = -1;

    /**
     * Creates the shared manager lazily; onDestroy sets instance to null, so the next call here
     * builds a fresh manager with default fields.
     */
    public static synchronized VideoManager getInstance() {
        if (instance == null) {
            instance = new VideoManager();
        }
        return instance;
    }

    /**
     * Set through setAdScalingModel and handed only to EvvitraVideoViewUtils.
     */
    public int adScalingModel;
    //图片宽高
    public int imageWidth, imageHeight;

    /**
     * Tries the entry at the current index of the active list. It is re-entered from the response
     * callbacks and from itself whenever a wrapper cannot be built.
     */
    @Override
    public void getAdData() {
        // Failures before any entry is picked use the play-failed callback with codes 19 and 10,
        // while an empty or spent list goes through RequestListenerUtil with code 102.
        if (activity == null) {
            if (rewardListener != null) {
                rewardListener.onRewardVideoPlayFailed(adSlotId, 19, "Context is NUll,检查上下文对象");
            }
            return;
        }
        if (TextUtils.isEmpty(adSlotId)) {
            if (rewardListener != null) {
                rewardListener.onRewardVideoPlayFailed(adSlotId, 10, "广告位ID无效");
            }
            return;
        }
        //当前广告
        MulAdData.DataBean dataBean = null;
        MulAdData.DataBean lastDataBean = null;
        if (backupMode && (backupList == null || backupIndex >= backupList.size())) {
            // An exhausted or absent backup list hands the attempt back to the primary list.
            backupMode = false;
            backupIndex = 0;
        }
        if (backupMode) {
            dataBean = backupList.get(backupIndex);
            // primaryIndex was already advanced past the entry that started the backup request, so
            // primaryIndex - 1 is that parent entry; it goes to the wrappers that take a previous
            // entry.
            lastDataBean = primaryList.get(primaryIndex - 1);
        } else {
            if (primaryList == null || primaryIndex >= primaryList.size()) {
                RequestListenerUtil.setRequestListenerError(adSlotId, 102, "暂无广告", rewardListener);
                return;
            }
            dataBean = primaryList.get(primaryIndex);
        }
        if (dataBean == null) return;

        // Destroying the previous wrapper first ensures that a late callback from an abandoned
        // network cannot act on sdkUtils.
        if (sdkUtils != null) {
            sdkUtils.onDestroy();
            sdkUtils = null;
        }

        int tag;
        String sdkName;
        // Backup entries name their network by sdkid and primary entries by sdkname; a null name
        // would throw in the string switch below.
        if (backupMode) {
            sdkName = dataBean.getSdkid();
        } else {
            sdkName = dataBean.getSdkname();
        }
        // 比较不同sdk,确定加载哪家sdk
        switch (sdkName) {
            case "inmobi":
                tag = 9;
                break;
            case "mammut":
                tag = 0;
                break;
            case "sigmob":
                tag = 7;
                break;
            case "0":
                tag = 2;
                break;
            case "40":
                tag = 5;
                break;
            case "96":
                tag = 8;
                break;
            case "ks":
                tag = 10;
                break;
            case "vl":
                tag = 1;
                break;
            case "145":
                tag = 11;
                break;
            case "163":
                tag = 13;
                break;
            case "171":
                tag = 14;
                break;
            case "173":
                tag = 15;
                break;
            case "csj":
                tag = 6;
                break;
            case "gdt":
                tag = 4;
                break;
            case "baidu":
                tag = 3;
                break;
            case "mintegral":
                tag = 12;
                break;
            default:
                tag = -1;
                break;
        }
        // Tags that share a case build the same wrapper class. For example, an entry named gdt
        // gets tag 4 and builds EvvitraGdtVideoViewUtils with the backup flag and the parent
        // entry.
        switch (tag) {
            case 0:
                // requestBackupAd is asynchronous and its callbacks call getAdData again. This
                // path therefore ends with sdkUtils still null and, because tag is 0, no retry
                // happens below.
                requestBackupAd(dataBean);
                break;
            case 1:
            case 2:
                try {
                    sdkUtils = new EvvitraVideoViewUtils(activity, backupMode, dataBean, videoOrientation, adScalingModel);
                } catch (RuntimeException e) {
                    Log.e(TAG, "EvvitraVideoViewUtils not find:" + e.toString());
                } catch (Throwable e) {
                    Log.e(TAG, "EvvitraViewUtils not find:" + e.toString());
                }
                break;
            case 3:
                try {
                    sdkUtils = new EvvitraBDVideoViewUtils(activity, dataBean);
                } catch (RuntimeException e) {
                    Log.e(TAG, "EvvitraBDVideoViewUtils not find:" + e.toString());
                } catch (Throwable e) {
                    Log.e(TAG, "EvvitraBDVideoViewUtils not find:" + e.toString());
                }
                break;
            case 4:
            case 5:
                try {
                    sdkUtils = new EvvitraGdtVideoViewUtils(activity, backupMode, dataBean, lastDataBean);
                } catch (RuntimeException e) {
                    Log.e(TAG, "EvvitraGdtVideoViewUtils not find:" + e.toString());
                } catch (Throwable e) {
                    Log.e(TAG, "EvvitraGdtVideoViewUtils not find:" + e.toString());
                }
                break;
            case 6:
                try {
                    sdkUtils = new EvvitraTtVideoViewUtils(activity, dataBean);
                } catch (RuntimeException e) {
                    Log.e(TAG, "EvvitraTtVideoViewUtils not find:" + e.toString());
                } catch (Throwable e) {
                    Log.e(TAG, "EvvitraTtVideoViewUtils not find:" + e.toString());
                }
                break;
            case 7:
            case 8:
                try {
                    sdkUtils = new EvvitraSigVideoViewUtils(activity, backupMode, dataBean, lastDataBean);
                } catch (RuntimeException e) {
                    Log.e(TAG, "EvvitraSigVideoViewUtils not find:" + e.toString());
                } catch (Throwable e) {
                    Log.e(TAG, "EvvitraSigVideoViewUtils not find:" + e.toString());
                }
                break;
            case 9:
                try {
                    sdkUtils = new EvvitraIMBVideoViewUtils(activity, dataBean);
                } catch (RuntimeException e) {
                    Log.e(TAG, "EvvitraIMBVideoViewUtils not find:" + e.toString());
                } catch (Throwable e) {
                    Log.e(TAG, "EvvitraIMBVideoViewUtils not find:" + e.toString());
                }
                break;
            case 10:
            case 11:
                //快手
                try {
                    sdkUtils = new EvvitraKsVideoViewUtils(activity, backupMode, dataBean, lastDataBean);
                } catch (RuntimeException e) {
                    Log.e(TAG, "EvvitraKsVideoViewUtils not find:" + e.toString());
                } catch (Throwable e) {
                    Log.e(TAG, "EvvitraKsVideoViewUtils not find:" + e.toString());
                }
                break;
            case 12:
            case 13:
                try {
                    sdkUtils = new EvvitraMvVideoViewUtils(activity, backupMode, dataBean, lastDataBean);
                } catch (RuntimeException e) {
                    Log.e(TAG, "EvvitraMvViewUtils not find:" + e.toString());
                } catch (Throwable e) {
                    Log.e(TAG, "EvvitraMvViewUtils not find:" + e.toString());
                }
                break;
            case 14:
                try {
                    sdkUtils = new EvvitraBirdVideoViewUtils(activity, backupMode, dataBean, lastDataBean);
                } catch (RuntimeException e) {
                    Log.e(TAG, "EvvitraBirdViewUtils not find:" + e.toString());
                } catch (Throwable e) {
                    Log.e(TAG, "EvvitraBirdViewUtils not find:" + e.toString());
                }
                break;
            case 15:
                try {
                    sdkUtils = new EvvitraTcVideoViewUtils(activity, backupMode, dataBean, lastDataBean);
                } catch (RuntimeException e) {
                    Log.e(TAG, "EvvitraTcVideoViewUtils not find:" + e.toString());
                } catch (Throwable e) {
                    Log.e(TAG, "EvvitraTcVideoViewUtils not find:" + e.toString());
                }
                break;
            default:
                // Unknown names get tag -1. An error is reported here and, because -1 is not above
                // 0, no further entry is tried.
                RequestListenerUtil.setRequestListenerError(adSlotId, 102, "暂无广告Sdkid", rewardListener);
                break;
        }

        // The index advances for every outcome, including unknown names and backup requests, so
        // any retry moves on to the following entry.
        if (backupMode) {
            backupIndex++;
        } else {
            primaryIndex++;
        }

        if (sdkUtils != null) {
            sdkUtils.initVideoBaseManager(this, imageWidth, imageHeight, rewardListener);
        } else if (tag > 0) {
            if (!isLastRequest()) {
                getAdData();
            } else {
                RequestListenerUtil.setRequestListenerError(adSlotId, 102, "暂无广告", rewardListener);
            }
        }
    }

    public int getAdScalingModel() {
        return adScalingModel;
    }

    /**
     * 加载广告
     */
    public void getEvviTraVideoScene(Activity activity, String slotId, EvvitraRewardViewListener rewardViewListener) {
        // Unlike getEvviTraVideoView, this passes the slot id through checkRule with type 14
        // first. The checked id drives the request, while the raw slotId only appears in the
        // invalid-id callback. All retry state is reset, so a new load starts at the first primary
        // entry.
        this.rewardListener = rewardViewListener;
        this.activity = activity;
        this.adSlotId = EvvitraBaseADManager.getInstance().checkRule(slotId, EvvitraBaseADManager.HttpMethodType.MA, 14);
        dataReady = false;
        backupMode = false;
        primaryIndex = 0;
        backupIndex = 0;
        loadTime = 0;
        baseData = null;
        videoFileName = "";
        requestAdList(slotId);
    }

    /**
     * 加载广告
     */
    public void getEvviTraVideoView(Activity activity, String adSlotId, EvvitraRewardViewListener rewardViewListener) {
        // Uses the slot id as given and resets the same state as getEvviTraVideoScene. Any old
        // wrapper stays in sdkUtils until getAdData replaces it.
        this.rewardListener = rewardViewListener;
        this.activity = activity;
        this.adSlotId = adSlotId;
        dataReady = false;
        backupMode = false;
        primaryIndex = 0;
        backupIndex = 0;
        loadTime = 0;
        baseData = null;
        videoFileName = "";
        requestAdList(adSlotId);
    }

    public EvvitraRewardViewListener getVideoViewListener() {
        return rewardListener;
    }

    /**
     * Reports whether no entry is left to try. In backup mode, a spent backup list with primary
     * entries left switches back to primary mode and resets backupIndex, so this call can change
     * state and the caller then continues on the primary list.
     */
    @Override
    public boolean isLastRequest() {
        boolean isPrimaryLastRequest = PageChecker.isExhausted(primaryList, primaryIndex);
        boolean isBackupLastRequest = PageChecker.isExhausted(backupList, backupIndex);
        if (backupMode) {
            if (!isBackupLastRequest) return false;
            if (isPrimaryLastRequest) return true;
            backupMode = false;
            backupIndex = 0;
            return false;
        } else {
            return isPrimaryLastRequest;
        }
    }

    /**
     * Without a wrapper, cached data counts as ready only if it is filled in and no older than 15
     * minutes (15 * 60 * 1000 = 900000 ms). Expired data deletes the "evvitra" storage directory on
     * a background thread and reports not ready.
     */
    public boolean isReady() {
        // A current wrapper decides readiness itself; the cached-data check below applies only
        // when there is no wrapper.
        if (sdkUtils != null) {
            return sdkUtils.isReady();
        } else {
            if (baseData != null && dataReady) {
                //保存过期时间15分钟
                boolean isNotExpired = System.currentTimeMillis() - loadTime <= 15 * 60 * 1000;
                if (isNotExpired) {
                    return true;
                } else {
                    // dataReady and loadTime are left unchanged, so every later call with the same
                    // expired data starts another deletion thread.
                    new Thread() {
                        @Override
                        public void run() {
                            super.run();
                            FileUtil.delAllFile(FileUtil.getExternalStorageDirctory(activity, "evvitra"));
                        }
                    }.start();
                }
            }
        }
        return false;
    }

    /**
     * 展示广告
     */
    public void showVideo() {
        // With a wrapper, showing is handed to it; otherwise the cached file path is built only
        // when the cached data passes isReady and a file name is set.
        if (sdkUtils != null) {
            sdkUtils.onShow();
        } else if (baseData != null && isReady() && !TextUtils.isEmpty(videoFileName)) {
            String videoPath = FileUtil.getExternalStorageDirctory(activity, "evvitra") + videoFileName + ".mp4";
            File file = new File(videoPath);
            if (!file.exists()) {
            }
        }
    }

    /**
     * onPause and onResume pass the event to the current wrapper and do nothing when there is
     * none.
     */
    public void onPause() {
        if (sdkUtils != null) {
            sdkUtils.onPause();
        }
    }

    public void onResume() {
        if (sdkUtils != null) {
            sdkUtils.onResume();
        }
    }

    /**
     * Destroys the wrapper, empties the entry lists taken from the responses and drops the
     * listener and the singleton. The activity and sdkUtils fields stay set on this object, and a
     * later getInstance call returns a new manager.
     */
    public void onDestroy() {
        if (sdkUtils != null) {
            sdkUtils.onDestroy();
        }
        if (primaryList != null) {
            primaryList.clear();
            primaryList = null;
        }
        if (backupList != null) {
            backupList.clear();
            backupList = null;
        }
        if (rewardListener != null) {
            rewardListener = null;
        }

        instance = null;

    }

    /**
     * 设置视频播放比例
     *
     * @param scale
     */
    public void setAdScalingModel(int scale) {
        // Read when getAdData builds an EvvitraVideoViewUtils wrapper, so it takes effect only if
        // it is set before that happens.
        adScalingModel = scale;
    }

    /**
     * 图片宽高
     *
     * @param width
     * @param height
     */
    public void setImageAcceptedSize(int width, int height) {
        // Both values go to initVideoBaseManager for each wrapper built after this call.
        this.imageWidth = width;
        this.imageHeight = height;
    }

    /**
     * 声明当前视频的方向
     *
     * @param videoOrientation
     */
    public void setVideoOrientation(int videoOrientation) {
        // Takes effect for wrappers built after this call; a wrapper that already exists keeps the
        // value it was given.
        this.videoOrientation = videoOrientation;
    }

    /**
     * 请求广告列表
     */
    private void requestAdList(String slotId) {
        // Checks the field, which the load methods have already set, so an empty checked id
        // reports request-failed with code 10 and no network call is made.
        if (TextUtils.isEmpty(this.adSlotId)) {
            if (rewardListener != null) {
                rewardListener.onRewardVideoRequestFailed(slotId, 10, "广告位ID无效");
            }
        } else {
            // Requests the primary list for this slot with the app id and ad type 14, passing
            // false where requestBackupAd passes true.
            EvvitraHttpUtil.loadMulAd(activity, false,
                    adSlotId,
                    EvvitraBaseADManager.getInstance().getAppId(),
                    14, MulAdData.class, new EvvitraNetCallBack() {

                        @Override
                        public void onSuccess(Object mulAdData) {
                            handleResponse((MulAdData) mulAdData);
                        }

                        @Override
                        public void onFail(int code, String msg) {
                            RequestListenerUtil.setRequestListenerError(adSlotId, code, msg, rewardListener);
                        }

                        // Status 0 stores the list and starts trying entries. Statuses 1 and 2
                        // report play-failed with codes 20 and 21. Any other status is reported
                        // with the status as both code and message; for example, status 5 gives
                        // code 5 and message "5". A null response reports nothing.
                        public void handleResponse(MulAdData mulAdData) {
                            if (mulAdData != null) {
                                switch (mulAdData.getStatus()) {
                                    case 0:
                                        primaryList = mulAdData.getData();
                                        getAdData();
                                        break;
                                    case 1:
                                        if (rewardListener != null) {
                                            rewardListener.onRewardVideoPlayFailed(
                                                    adSlotId, 20, "没有配置发送列表");
                                        }
                                        break;
                                    case 2:
                                        if (rewardListener != null) {
                                            rewardListener.onRewardVideoPlayFailed(
                                                    adSlotId, 21,
                                                    "参数检查不通过，或广告位不是SDK对接");
                                        }
                                        break;
                                    default:
                                        int toastCode;
                                        String toastMsg;
                                        if (mulAdData != null) {
                                            toastCode = mulAdData.getStatus();
                                            toastMsg = mulAdData.getStatus() + "";
                                        } else {
                                            toastCode = 102;
                                            toastMsg = "暂无广告";
                                        }
                                        RequestListenerUtil.setRequestListenerError(
                                                adSlotId, toastCode, toastMsg + "", rewardListener);
                                        break;
                                }
                            }
                        }
                    });
        }
    }

    /**
     * Fetches a nested entry list for a tag-0 entry, using that entry's own slot and app id with
     * ad type 0.
     */
    private void requestBackupAd(MulAdData.DataBean dataBean) {
        if (dataBean != null && !TextUtils.isEmpty(dataBean.getSlotid()) && !TextUtils.isEmpty(dataBean.getAppid())) {
            EvvitraHttpUtil.loadMulAd(activity, true,
                    dataBean.getSlotid(),
                    dataBean.getAppid(),
                    0, MulAdData.class, new EvvitraNetCallBack() {

                        @Override
                        public void onSuccess(Object mulAdData) {
                            handleResponse((MulAdData) mulAdData);
                        }

                        // A failed backup request resumes the primary walk, because primaryIndex
                        // was already advanced past the entry that led here.
                        @Override
                        public void onFail(int code, String msg) {
                            getAdData();
                        }

                        public void handleResponse(MulAdData mulAdData) {
                            if (mulAdData != null) {
                                // Only status 0 switches to backup mode. The new list is read from
                                // the current backupIndex, which the backup-exhausted paths reset
                                // to 0; any other result goes back to the primary list.
                                if (mulAdData.getStatus() == 0) {
                                    backupList = mulAdData.getData();
                                    backupMode = true;
                                    getAdData();
                                } else {
                                    getAdData();
                                }
                            } else {
                                getAdData();
                            }
                        }
                    });
        } else {
            // Without a slot id or an app id the load ends with request-failed code 10, and no
            // later entry is tried.
            if (rewardListener != null) {
                rewardListener.onRewardVideoRequestFailed(adSlotId, 10, "广告位ID无效");
            }
        }
    }
}
