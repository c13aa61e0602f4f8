/*
 * Runs a fallback chain for draw ads. loadDrawAd checks the slot id and fetches its list of
 * channel entries. getAdData then walks that list one entry at a time, builds the view adapter
 * that matches each entry, and hands it this manager. A "mammut" entry starts a second fetch,
 * whose entries are walked in extra mode before the walk returns to the main list. beanIndex,
 * extraIndex and extraMode form a shared cursor: getAdData advances it and isLastRequest can
 * rewind it, so both must act on the same object.
 */
package evvitra.cn.manager.draw;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import java.util.List;

import evvitra.cn.base.core.EvvitraBaseADManager;
import evvitra.cn.base.mananger.EvvitraBaseViewManager;
import evvitra.cn.base.network.util.EvvitraHttpUtil;
import evvitra.cn.base.network.util.EvvitraNetCallBack;
import evvitra.cn.base.utils.RequestListenerUtil;
import evvitra.cn.inter.EvvitraMultiManager;
import evvitra.cn.inter.draw.EvvitraDrawViewListener;
import evvitra.cn.inter.javabean.MulAdData;
import evvitra.cn.ks.EvvitraKsViewUtils;
import evvitra.cn.manager.util.PageChecker;
import evvitra.cn.tt.EvvitraTtViewUtils;

/**
 * @describe这个类是：draw管理类
 */
public class DrawManager extends EvvitraMultiManager {
    /**
     * Tag used by Log.e when a channel adapter throws during construction.
     */
    public static final String LOG_TAG = "DrawManager";
    // 单例
    public static DrawManager instance;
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
    // 流程
    public EvvitraBaseViewManager viewManager;
    // 广告请求个数
    public int adCount;
    // 图片素材的宽
    public int imageWidth;
    // 图片素材的高
    public int imageHeight;

    /**
     * Gets the failure reports raised here and is passed on to each adapter; when it is null, the
     * direct onDrawRequestFailed calls are skipped.
     */
    public EvvitraDrawViewListener listener;

    /**
     * 获取单例对象
     */
    public static synchronized DrawManager initDraw() {
        // Each call builds a fresh object and replaces the shared field, so any queues and cursor
        // held by the previous object are no longer reachable through it. The builder methods
        // return this field rather than this.
        instance = new DrawManager();
        return instance;
    }

    /**
     * 初始化设置
     */
    public DrawManager loadDrawAd(Activity activity, String adId, EvvitraDrawViewListener listener) {
        // Both cursors restart, so a reused manager walks its next list from the first entry.
        beanIndex = 0;
        extraIndex = 0;
        this.activity = activity;
        // The caller's id is swapped for whatever checkRule returns; an empty or null result ends
        // the request here.
        this.adId = EvvitraBaseADManager.getInstance().checkRule(adId, EvvitraBaseADManager.HttpMethodType.MA, 15);
        this.listener = listener;
        //广告位无效
        if (TextUtils.isEmpty(this.adId)) {
            if (this.listener != null) {
                // Code 10 reports the id the caller passed, not the rule-checked one.
                this.listener.onDrawRequestFailed(adId, 10, "\u5e7f\u544a\u4f4dID\u65e0\u6548");
            }
            // This returns the static field, which is null after onDestroy.
            return instance;
        }
        // The callback in loadData fills dataBeans and starts getAdData.
        loadData(listener);
        return instance;
    }

    /**
     * 接收图片规格
     */
    public DrawManager setImageAcceptedSize(int width, int height) {
        // These values are only stored; getAdData reads them when it hands an entry to an adapter.
        this.imageWidth = width;
        this.imageHeight = height;
        return instance;
    }

    /**
     * 请求广告的个数，限制在1到3之间
     */
    public DrawManager setAdCount(int adCount) {
        this.adCount = adCount;
        // Clamps the count into 1..3: 0 or -2 become 1, 5 becomes 3, and 2 stays 2. The checks
        // test the parameter, so each override replaces the raw value stored just before.
        if (adCount <= 0) {
            this.adCount = 1;
        }
        if (adCount > 3) {
            this.adCount = 3;
        }
        return instance;
    }

    /**
     * 请求广告位配置
     */
    private void loadData(final EvvitraDrawViewListener listener) {
        // Fetches the slot's channel list under the app id held by EvvitraBaseADManager; a
        // transport failure goes to the listener through RequestListenerUtil.
        EvvitraHttpUtil.loadMulAd(this.activity, false, this.adId, EvvitraBaseADManager.getInstance().getAppId(), 15, MulAdData.class, new EvvitraNetCallBack() {
            @Override
            public void onSuccess(Object o) {
                handleData((MulAdData) o);
            }

            @Override
            public void onFail(int code, String msg) {
                RequestListenerUtil.setRequestListenerError(adId, code, msg, listener);
            }

            // Status 0 stores the list and starts the chain, and status 1 or 2 reports code 20 or
            // 21. Any other status uses the status as both code and message, so status 7 gives
            // code 7 and message "7". A null response reports nothing.
            public void handleData(MulAdData mulAdData) {
                if (mulAdData != null) {
                    switch (mulAdData.getStatus()) {
                        case 0:
                            //当有数据的时候下载显示
                            dataBeans = mulAdData.getData();
                            getAdData();
                            break;
                        case 1:
                            if (listener != null) {
                                listener.onDrawRequestFailed(adId, 20, "\u6ca1\u6709\u914d\u7f6e\u53d1\u9001\u5217\u8868");
                            }
                            break;
                        case 2:
                            if (listener != null) {
                                listener.onDrawRequestFailed(adId, 21, "\u53c2\u6570\u68c0\u67e5\u4e0d\u901a\u8fc7\uff0c\u6216\u5e7f\u544a\u4f4d\u4e0d\u662fSDK\u5bf9\u63a5");
                            }
                            break;
                        default:
                            int code = mulAdData == null ? 102 : mulAdData.getStatus();
                            String msg = mulAdData == null ? "\u6682\u65e0\u5e7f\u544a" : "" + mulAdData.getStatus();
                            RequestListenerUtil.setRequestListenerError(adId, code, "" + msg, listener);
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
        // Checks the context, then the slot id (codes 19 and 10). It then takes the next entry
        // from the active queue, builds its adapter, advances the cursor, and either hands over or
        // falls through to the following entry.
        if (activity == null) {
            if (listener != null) {
                listener.onDrawRequestFailed(adId, 19, "Context is NUll,\u68c0\u67e5\u4e0a\u4e0b\u6587\u5bf9\u8c61");
            }
            return;
        }
        if (TextUtils.isEmpty(adId)) {
            if (listener != null) {
                listener.onDrawRequestFailed(adId, 10, "\u5e7f\u544a\u4f4dID\u65e0\u6548");
            }
            return;
        }
        MulAdData.DataBean dataBean = null;
        MulAdData.DataBean extraBean = null;
        // In extra mode the entry comes from extraBeans, and the normal entry just before
        // beanIndex goes along with it; an exhausted extra queue returns without any report.
        if (extraMode) {
            if (extraBeans == null || extraIndex >= extraBeans.size()) {
                return;
            }
            dataBean = extraBeans.get(extraIndex);
            extraBean = dataBeans.get(beanIndex - 1);
        } else {
            // Running past the end of dataBeans also returns silently; the end is reported only on
            // the channelFailed path below.
            if (dataBeans == null || beanIndex >= dataBeans.size()) {
                return;
            }
            dataBean = dataBeans.get(beanIndex);
        }
        if (dataBean != null) {
            if (viewManager != null) {
                // At most one adapter is live: the previous one is destroyed before a new entry is
                // tried.
                viewManager.onDestroy();
                viewManager = null;
            }
            String identification = "";
            boolean channelFailed = false;
            // Secondary entries match on sdkid and primary ones on sdkname. A null identifier
            // would make the string switch throw NullPointerException.
            if (extraMode) {
                identification = dataBean.getSdkid();// 二次请求时使用SDKID判断
            } else {
                identification = dataBean.getSdkname();//一次配置请求,获取渠道标识
            }
            //初始化广告对象
            switch (identification) {
                case "ks":
                case "145":
                    try {
                        viewManager = new EvvitraKsViewUtils(activity, false, dataBean, extraBean);
                    } catch (RuntimeException e) {
                        Log.e(LOG_TAG, "EvvitraKsViewUtils not find:" + e.toString());
                        channelFailed = true;
                    } catch (Throwable e) {
                        Log.e(LOG_TAG, "EvvitraKsViewUtils not find:" + e.toString());
                        channelFailed = true;
                    }
                    break;
                case "csj"://头条的
                    try {
                        viewManager = new EvvitraTtViewUtils(activity, dataBean);
                    } catch (RuntimeException e) {
                        Log.e(LOG_TAG, "EvvitraTtViewUtils not find:" + e.toString());
                        channelFailed = true;
                    } catch (Throwable e) {
                        Log.e(LOG_TAG, "EvvitraTtViewUtils not find:" + e.toString());
                        channelFailed = true;
                    }
                    break;
                case "mammut":
                    // 请求二次配置
                    loadSecondaryAd(dataBean);
                    break;
                default:
                    //广告位没有配置对应广告信息
                    RequestListenerUtil.setRequestListenerError(adId, 102, "\u6682\u65e0\u5e7f\u544aSdkid", listener);
                    break;
            }
            // The cursor advances before the hand-off, so any later getAdData call, from the
            // fallback below or the secondary callback, reads the following entry.
            if (extraMode) {
                extraIndex++;
            } else {
                beanIndex++;
            }
            if (viewManager != null) {
                // Passes this manager, the stored image size, the count from setAdCount, and the
                // listener.
                viewManager.getBaseDraw(this, imageWidth, imageHeight, adCount, listener);
            } else if (channelFailed) {
                // isLastRequest can turn extra mode off and zero extraIndex, so the recursive call
                // may continue in dataBeans.
                if (isLastRequest()) {
                    RequestListenerUtil.setRequestListenerError(adId, 102, "\u6682\u65e0\u5e7f\u544a", listener);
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
    public static String getAdId(DrawManager drawManager) {
        return drawManager.adId;
    }

    /**
     * Changing extraMode, extraBeans or dataBeans through these helpers changes which queue and
     * entry the next getAdData call reads.
     */
    public static boolean setExtraMode(DrawManager drawManager, boolean extraMode) {
        drawManager.extraMode = extraMode;
        return drawManager.extraMode;
    }

    public static List setExtraBeans(DrawManager drawManager, List extraBeans) {
        drawManager.extraBeans = extraBeans;
        return drawManager.extraBeans;
    }

    public static List setDataBeans(DrawManager drawManager, List dataBeans) {
        drawManager.dataBeans = dataBeans;
        return drawManager.dataBeans;
    }

    /**
     * 请求二次广告位配置
     */
    private void loadSecondaryAd(MulAdData.DataBean dataBean) {
        // Both slotid and appid are needed; without them, code 10 is reported and nothing carries
        // the chain on.
        if (dataBean != null && !TextUtils.isEmpty(dataBean.getSlotid()) && !TextUtils.isEmpty(dataBean.getAppid())) {
            String slotId = dataBean.getSlotid();
            String appId = dataBean.getAppid();
            // Every outcome calls getAdData again. Only status 0 installs the new list and turns
            // on extra mode; any other status, a null body or a transport failure carries on with
            // the current queue.
            EvvitraHttpUtil.loadMulAd(activity, true, slotId, appId, 15, MulAdData.class, new EvvitraNetCallBack() {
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
            if (listener != null) {
                listener.onDrawRequestFailed(adId, 10, "\u5e7f\u544a\u4f4dID\u65e0\u6548");
            }
        }
    }


    /**
     * 释放所有资源
     */
    public void onDestroy() {
        // Destroys the live adapter, empties both lists and clears the static field; the cursor
        // indices and extraMode keep their values.
        if (viewManager != null) {
            viewManager.onDestroy();
            viewManager = null;
        }
        if (dataBeans != null) {
            dataBeans.clear();
            dataBeans = null;
        }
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
        // Each flag comes from PageChecker.isLastIndex. Outside extra mode, the normal flag is the
        // answer. In extra mode, if the extra queue is done and the normal one is not, extra mode
        // turns off, extraIndex becomes 0 and false is returned. If both are done, the result is
        // true; if extra is not done, it is false. Because of this side effect, the call belongs
        // just before moving on.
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
