/*
 * Runs a fallback chain for native feed ads. showNativeView or showNativeScene sets the slot id
 * and listener, loadAdList fetches the slot's channel entries, and getAdData builds a view adapter
 * for one entry at a time. Each adapter receives this manager, the image size and both listeners.
 * A "mammut" entry fetches a second list that is walked in extra mode, and isLastRequest switches
 * back to the main list when that list runs out. beanIndex, extraIndex and extraMode form the
 * shared cursor that getAdData advances and isLastRequest can rewind.
 */
package evvitra.cn.manager.natives;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import java.util.List;

import evvitra.cn.ad.EvvitraViewUtils;
import evvitra.cn.base.core.EvvitraBaseADManager;
import evvitra.cn.base.mananger.EvvitraBaseViewManager;
import evvitra.cn.base.network.util.EvvitraHttpUtil;
import evvitra.cn.base.network.util.EvvitraNetCallBack;
import evvitra.cn.base.utils.RequestListenerUtil;
import evvitra.cn.bd.EvvitraBDViewUtils;
import evvitra.cn.bird.EvvitraBirdViewUtils;
import evvitra.cn.gd.EvvitraGdtViewUtils;
import evvitra.cn.inm.EvvitraIMBViewUtils;
import evvitra.cn.inter.EvvitraMultiManager;
import evvitra.cn.inter.javabean.MulAdData;
import evvitra.cn.inter.javabean.NativeFeedsData;
import evvitra.cn.inter.vlionnative.NativeAdStatusChangeListener;
import evvitra.cn.inter.vlionnative.EvvitraNativeViewListener;
import evvitra.cn.ks.EvvitraKsViewUtils;
import evvitra.cn.manager.util.PageChecker;
import evvitra.cn.mv.EvvitraMvViewUtils;
import evvitra.cn.tt.EvvitraTtViewUtils;

public class NativeManager extends EvvitraMultiManager {
    /**
     * Tag used by Log.e when an adapter constructor throws.
     */
    public static final String LOG_TAG = "NativeManager";
    // 单例
    public static NativeManager instance;
    // 数据源
    public List<MulAdData.DataBean> dataBeans;
    // 二次数据源
    public List<MulAdData.DataBean> extraBeans;
    // 广告数据索引
    public int beanIndex = 0;
    // 二次广告数据索引
    public int extraIndex = 0;
    // 是否处于二次模式，普通模式下为false
    public boolean extraMode = false;
    // 广告位
    public String adId;
    // 上下文对象
    public Activity activity;
    // 流程,当前管理者
    public EvvitraBaseViewManager viewManager;
    /**
     * Gets the failure reports raised here and is handed to each adapter; when it is null, the
     * direct callbacks in this class are skipped.
     */
    public EvvitraNativeViewListener<NativeFeedsData> nativeListener;
    /**
     * Only stored and passed on in the getBaseNative call; nothing in this class calls it.
     */
    public NativeAdStatusChangeListener statusListener;
    // 图片素材的宽
    public int imageWidth;
    // 图片素材的高
    public int imageHeight;

    /**
     * 获取单例对象
     */
    public static synchronized NativeManager initNative() {
        // Each call makes a new object and replaces the static field. The builder methods return
        // that field rather than this, so after a later initNative they return the newer object,
        // and after onDestroy they return null.
        instance = new NativeManager();
        return instance;
    }

    /**
     * 接收图片规格
     */
    public NativeManager setImageAcceptedSize(int width, int height) {
        // Read only at the getBaseNative hand-off, so this must be set before an entry is handed
        // over for the size to apply.
        this.imageWidth = width;
        this.imageHeight = height;
        return instance;
    }


    /**
     * 设置这个广告的状态监听
     */
    public NativeManager setNativeAdStatusChangeListener(NativeAdStatusChangeListener statusListener) {
        // Takes effect only for adapters built after this call, since getAdData reads the field at
        // each hand-off.
        this.statusListener = statusListener;
        return instance;
    }

    /**
     * 单个数据请求
     */
    public NativeManager showNativeView(Activity activity, String adId, EvvitraNativeViewListener<NativeFeedsData> nativeListener) {
        // All three cursor fields are reset, so a reused manager starts at the first entry in
        // normal mode.
        beanIndex = 0;
        extraIndex = 0;
        extraMode = false;
        this.activity = activity;
        this.nativeListener = nativeListener;
        // Unlike showNativeScene, this uses the id exactly as given, without a rule check.
        this.adId = adId;
        //广告位无效
        if (TextUtils.isEmpty(this.adId)) {
            if (this.nativeListener != null) {
                this.nativeListener.onNativeRequestFailed(adId, 10, "\u5e7f\u544a\u4f4dID\u65e0\u6548");
            }
            return instance;
        }
        loadAdList();
        return instance;
    }


    /**
     * 单个数据请求，广告位需通过规则校验
     */
    public NativeManager showNativeScene(Activity activity, String adId, EvvitraNativeViewListener<NativeFeedsData> nativeListener) {
        beanIndex = 0;
        extraIndex = 0;
        extraMode = false;
        this.activity = activity;
        this.nativeListener = nativeListener;
        // The rule-checked result replaces the caller's id; an empty or null result ends the
        // request, and code 10 reports the original id.
        this.adId = EvvitraBaseADManager.getInstance().checkRule(adId, EvvitraBaseADManager.HttpMethodType.MA, 3);
        //广告位无效
        if (TextUtils.isEmpty(this.adId)) {
            if (this.nativeListener != null) {
                this.nativeListener.onNativeRequestFailed(adId, 10, "\u5e7f\u544a\u4f4dID\u65e0\u6548");
            }
            return instance;
        }
        loadAdList();
        return instance;
    }

    /**
     * 广告列表
     */
    private void loadAdList() {
        // Transport failures go through RequestListenerUtil, while status 1 and 2 below call
        // onNativeShowFailed rather than onNativeRequestFailed.
        EvvitraHttpUtil.loadMulAd(this.activity, false, this.adId, EvvitraBaseADManager.getInstance().getAppId(), 3, MulAdData.class, new EvvitraNetCallBack() {
            @Override
            public void onSuccess(Object o) {
                handleData((MulAdData) o);
            }

            @Override
            public void onFail(int code, String msg) {
                RequestListenerUtil.setRequestListenerError(adId, code, msg, nativeListener);
            }

            // Status 0 stores the list and starts getAdData. Any status other than 0, 1 or 2 is
            // reported with the status as code and as text, so status 5 gives code 5 and message
            // "5". A null response is ignored.
            public void handleData(MulAdData mulAdData) {
                if (mulAdData != null) {
                    switch (mulAdData.getStatus()) {
                        case 0:
                            //存储后台数据
                            dataBeans = mulAdData.getData();
                            getAdData();
                            break;
                        case 1:
                            if (nativeListener != null) {
                                nativeListener.onNativeShowFailed(adId, 20, "\u6ca1\u6709\u914d\u7f6e\u53d1\u9001\u5217\u8868");
                            }
                            break;
                        case 2:
                            if (nativeListener != null) {
                                nativeListener.onNativeShowFailed(adId, 21, "\u53c2\u6570\u68c0\u67e5\u4e0d\u901a\u8fc7\uff0c\u6216\u5e7f\u544a\u4f4d\u4e0d\u662fSDK\u5bf9\u63a5");
                            }
                            break;
                        default:
                            int code = mulAdData == null ? 102 : mulAdData.getStatus();
                            String msg = mulAdData == null ? "\u6682\u65e0\u5e7f\u544a" : "" + mulAdData.getStatus();
                            RequestListenerUtil.setRequestListenerError(adId, code, "" + msg, nativeListener);
                            break;
                    }
                }
            }
        });
    }

    /**
     * 获取广告数据
     */
    @Override
    public void getAdData() {
        // Chooses the next entry, swaps in the matching adapter, advances the cursor, then either
        // hands over or tries the following entry. A missing context gives code 19 and an empty
        // slot id gives code 10, both through onNativeShowFailed.
        if (activity == null) {
            if (nativeListener != null) {
                nativeListener.onNativeShowFailed(adId, 19, "Context is NUll,\u68c0\u67e5\u4e0a\u4e0b\u6587\u5bf9\u8c61");
            }
            return;
        }
        if (TextUtils.isEmpty(adId)) {
            if (nativeListener != null) {
                nativeListener.onNativeShowFailed(adId, 10, "\u5e7f\u544a\u4f4dID\u65e0\u6548");
            }
            return;
        }
        //取下一条广告请求
        MulAdData.DataBean dataBean = null;
        MulAdData.DataBean extraBean = null;
        if (extraMode) {
            // Extra mode also needs dataBeans, because the entry just before beanIndex is passed
            // with each secondary entry; any gap returns with no report.
            if (extraBeans == null || dataBeans == null || extraIndex >= extraBeans.size()) {
                // 为空或超出索引范围 停止执行
                return;
            }
            //二次请求时下标
            dataBean = extraBeans.get(extraIndex);
            extraBean = dataBeans.get(beanIndex - 1);
        } else {
            // An exhausted main queue returns silently; the end is reported only from the fallback
            // branch below.
            if (dataBeans == null || beanIndex >= dataBeans.size()) {
                // 为空或超出索引范围 停止执行
                return;
            }
            //一次时使用
            dataBean = dataBeans.get(beanIndex);
        }
        if (dataBean != null) {
            if (viewManager != null) {
                // The previous adapter is destroyed before a new one is chosen, so at most one is
                // live per manager.
                viewManager.onDestroy();
                viewManager = null;
            }
            String identification = "";
            boolean unknownChannel = false;
            // Secondary entries match on sdkid and primary ones on sdkname, so several cases
            // accept both a name and a numeric string. A null identifier would make the switch
            // throw NullPointerException.
            if (extraMode) {
                identification = dataBean.getSdkid();// 二次请求时使用SDKID判断
            } else {
                identification = dataBean.getSdkname();//一次配置请求,获取渠道标识
            }
            //初始化广告对象
            switch (identification) {
                case "vl":
                case "0":
                    try {
                        // Some adapters also receive extraMode and the paired entry;
                        // EvvitraBDViewUtils, EvvitraTtViewUtils and EvvitraIMBViewUtils get only
                        // the context and the entry.
                        viewManager = new EvvitraViewUtils(activity, extraMode, dataBean, extraBean, 4097);
                    } catch (RuntimeException e) {
                        Log.e(LOG_TAG, "EvvitraViewUtils not find:" + e.toString());
                    } catch (Throwable e) {
                        Log.e(LOG_TAG, "EvvitraViewUtils not find:" + e.toString());
                    }
                    break;
                case "baidu":
                    try {
                        viewManager = new EvvitraBDViewUtils(activity, dataBean);
                    } catch (RuntimeException e) {
                        Log.e(LOG_TAG, "EvvitraBDViewUtils not find:" + e.toString());
                    } catch (Throwable e) {
                        Log.e(LOG_TAG, "EvvitraBDViewUtils not find:" + e.toString());
                    }
                    break;
                case "gdt":
                case "40":
                    try {
                        viewManager = new EvvitraGdtViewUtils(activity, extraMode, dataBean, extraBean);
                    } catch (RuntimeException e) {
                        Log.e(LOG_TAG, "EvvitraGdtViewUtils not find:" + e.toString());
                    } catch (Throwable e) {
                        // Throwable also covers Errors such as NoClassDefFoundError. viewManager
                        // then stays null, so the next entry is tried, or the failure is reported
                        // when none is left.
                        Log.e(LOG_TAG, "EvvitraGdtViewUtils not find:" + e.toString());
                    }
                    break;
                case "csj":
                    try {
                        viewManager = new EvvitraTtViewUtils(activity, dataBean);
                    } catch (RuntimeException e) {
                        Log.e(LOG_TAG, "EvvitraTtViewUtils not find:" + e.toString());
                    } catch (Throwable e) {
                        Log.e(LOG_TAG, "EvvitraTtViewUtils not find:" + e.toString());
                    }
                    break;
                case "inmobi":
                    try {
                        viewManager = new EvvitraIMBViewUtils(activity, dataBean);
                    } catch (RuntimeException e) {
                        Log.e(LOG_TAG, "EvvitraIMBViewUtils not find:" + e.toString());
                    } catch (Throwable e) {
                        Log.e(LOG_TAG, "EvvitraIMBViewUtils not find:" + e.toString());
                    }
                    break;
                case "ks":
                case "145":
                    try {
                        viewManager = new EvvitraKsViewUtils(activity, extraMode, dataBean, extraBean);
                    } catch (RuntimeException e) {
                        Log.e(LOG_TAG, "EvvitraKsViewUtils not find:" + e.toString());
                    } catch (Throwable e) {
                        Log.e(LOG_TAG, "EvvitraKsViewUtils not find:" + e.toString());
                    }
                    break;
                case "mammut":
                    // 请求二次配置
                    loadSecondaryAd(dataBean);
                    break;
                case "mintegral":
                case "163":
                    try {
                        viewManager = new EvvitraMvViewUtils(activity, extraMode, dataBean, extraBean);
                    } catch (RuntimeException e) {
                        Log.e(LOG_TAG, "EvvitraMvViewUtils not find:" + e.toString());
                    } catch (Throwable e) {
                        Log.e(LOG_TAG, "EvvitraMvViewUtils not find:" + e.toString());
                    }
                    break;
                case "171":
                    try {
                        viewManager = new EvvitraBirdViewUtils(activity, extraMode, dataBean, extraBean);
                    } catch (RuntimeException e) {
                        Log.e(LOG_TAG, "EvvitraBirdViewUtils not find:" + e.toString());
                    } catch (Throwable e) {
                        Log.e(LOG_TAG, "EvvitraBirdViewUtils not find:" + e.toString());
                    }
                    break;
                default:
                    //广告位没有配置对应广告信息
                    unknownChannel = true;
                    RequestListenerUtil.setRequestListenerError(adId, 102, "\u6682\u65e0\u5e7f\u544aSdkid", nativeListener);
                    break;
            }
            // The index advances before the hand-off, so a later getAdData call, from the fallback
            // or the secondary callback, reads the following entry.
            if (extraMode) {
                extraIndex++;
            } else {
                beanIndex++;
            }
            if (viewManager != null) {
                // Passes this manager, so fallback drives this object's own chain.
                viewManager.getBaseNative(this, imageWidth, imageHeight, nativeListener, statusListener);
            } else if (!unknownChannel && !"mammut".equals(identification)) {
                // The channel adapter could not be created, so move on or report the end.
                if (isLastRequest()) {
                    // Code 102 is sent once nothing is left; otherwise the recursion tries the
                    // next entry, possibly in dataBeans after isLastRequest has left extra mode.
                    RequestListenerUtil.setRequestListenerError(adId, 102, "\u6682\u65e0\u5e7f\u544a", nativeListener);
                } else {
                    getAdData();
                }
            }
        }
    }

    /**
     * Static helpers that read or overwrite a field of the given manager and return the stored
     * value.
     */
    public static String getAdId(NativeManager nativeManager) {
        return nativeManager.adId;
    }

    /**
     * Replacing extraMode or either list through these helpers changes which entry the next
     * getAdData call picks.
     */
    public static boolean setExtraMode(NativeManager nativeManager, boolean extraMode) {
        nativeManager.extraMode = extraMode;
        return nativeManager.extraMode;
    }

    public static List setExtraBeans(NativeManager nativeManager, List extraBeans) {
        nativeManager.extraBeans = extraBeans;
        return nativeManager.extraBeans;
    }

    public static List setDataBeans(NativeManager nativeManager, List dataBeans) {
        nativeManager.dataBeans = dataBeans;
        return nativeManager.dataBeans;
    }

    /**
     * Returns null once onDestroy has run, because onDestroy drops the listener.
     */
    public static EvvitraNativeViewListener getNativeListener(NativeManager nativeManager) {
        return nativeManager.nativeListener;
    }

    /**
     * 请求二次广告位配置
     */
    private void loadSecondaryAd(MulAdData.DataBean dataBean) {
        // Both slotid and appid are required; otherwise onNativeRequestFailed gets code 10 and
        // nothing carries the chain on.
        if (dataBean != null && !TextUtils.isEmpty(dataBean.getSlotid()) && !TextUtils.isEmpty(dataBean.getAppid())) {
            String slotId = dataBean.getSlotid();
            String appId = dataBean.getAppid();
            // Every outcome re-enters getAdData. Status 0 installs the new list and turns on extra
            // mode; other statuses, a null body or a transport failure carry on with the current
            // queue.
            EvvitraHttpUtil.loadMulAd(activity, true, slotId, appId, 0, MulAdData.class, new EvvitraNetCallBack() {
                @Override
                public void onSuccess(Object o) {
                    handleData((MulAdData) o);
                }

                public void handleData(MulAdData mulAdData) {
                    if (mulAdData != null) {
                        switch (mulAdData.getStatus()) {
                            case 0:
                                //当有数据的时候下载显示
                                extraBeans = mulAdData.getData();
                                extraMode = true;
                                getAdData();
                                break;
                            case 1:
                            default:
                                getAdData();
                                break;
                        }
                    } else {
                        getAdData();
                    }
                }


                @Override
                public void onFail(int code, String msg) {
                    getAdData();
                }
            });
        } else {
            //没有配置广告位
            if (nativeListener != null) {
                nativeListener.onNativeRequestFailed(adId, 10, "\u5e7f\u544a\u4f4dID\u65e0\u6548");
            }
        }
    }

    /**
     * 释放所有资源
     */
    public void onDestroy() {
        // Destroys the adapter, drops the listener, empties both lists and clears the static
        // field; the cursor indices and extraMode keep their values.
        if (viewManager != null) {
            viewManager.onDestroy();
            viewManager = null;
        }
        if (nativeListener != null) {
            nativeListener = null;
        }
        if (dataBeans != null) {
            dataBeans.clear();
            dataBeans = null;
        }
        if (extraBeans != null) {
            extraBeans.clear();
            extraBeans = null;
        }
        //清理所有广告
        if (dataBeans != null) {
            dataBeans.clear();
            dataBeans = null;
        }
        //清理所有二次请求广告
        if (extraBeans != null) {
            extraBeans.clear();
            extraBeans = null;
        }
        if (instance != null) {
            instance = null;
        }
    }

    /**
     * 判断是否是最后一次请求索引
     *
     * @return true：最后一次 false：否
     */
    @Override
    public boolean isLastRequest() {
        // Each flag comes from PageChecker.isLastIndex. Outside extra mode, the normal flag is
        // returned. Example: in extra mode, with the extra queue done and dataBeans not, extraMode
        // becomes false, extraIndex becomes 0 and false is returned, so getAdData resumes at
        // dataBeans[beanIndex]. With both done, the result is true; while extra is still running,
        // it is false.
        boolean normal = PageChecker.isLastIndex(dataBeans, beanIndex);
        boolean extra = PageChecker.isLastIndex(extraBeans, extraIndex);
        if (extraMode) {
            if (extra) {
                if (!normal) {
                    // 重置二次模式，继续请求普通队列
                    extraMode = false;
                    extraIndex = 0; // 二次索引清零
                } else {
                    // 两个队列都已请求完
                    return true;
                }
            }
        } else {
            // 不是二次模式，返回普通队列的结果
            return normal;
        }
        return false;
    }
}
