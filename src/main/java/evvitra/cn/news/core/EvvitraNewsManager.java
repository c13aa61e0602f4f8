/*
 * Singleton that decides whether the news feed opens as a native tab fragment or as a web
 * fragment, and passes ad, title-bar, detail, timing and income events on to callbacks the host
 * app registers. startWebOrNetive checks its inputs, stores the result listener, builds a query
 * string through EvvitraBaseADManager.checkRule and calls getLoadMethod. getLoadMethod fetches the
 * config over HTTP, parses it into data, sets isXWebview, and then either hands a fragment to the
 * listener or reports loadFail. init should run with the Application to start the X5 web engine.
 * Every forwarding method does nothing when its callback has not been set.
 */
package evvitra.cn.news.core;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tencent.smtt.sdk.QbSdk;

import evvitra.cn.base.core.EvvitraBaseADManager;
import evvitra.cn.base.network.HttpUtils;
import evvitra.cn.base.network.util.HttpCallBack;
import evvitra.cn.base.utils.AppUtil;
import evvitra.cn.inter.javabean.NativeFeedsData;
import evvitra.cn.news.EvvitraNewsTabFragment;
import evvitra.cn.news.EvvitraWebFragment;
import evvitra.cn.news.interfaces.LoadH5OrNativeInterface;
import evvitra.cn.news.interfaces.EvvitraAdBannerCallBack;
import evvitra.cn.news.interfaces.EvvitraAdNativeDetailCallBack;
import evvitra.cn.news.interfaces.EvvitraAdNativeListCallBack;
import evvitra.cn.news.interfaces.EvvitraAdSpotCallBack;
import evvitra.cn.news.interfaces.EvvitraBannerAdCallBack;
import evvitra.cn.news.interfaces.EvvitraDetailInferface;
import evvitra.cn.news.interfaces.EvvitraIncomeDetailCallBack;
import evvitra.cn.news.interfaces.EvvitraNativeAdCallBack;
import evvitra.cn.news.interfaces.EvvitraNewsTimelnferface;
import evvitra.cn.news.interfaces.EvvitraSpotAdCallBack;
import evvitra.cn.news.interfaces.EvvitraTitleBarCallBack;
import evvitra.cn.news.javabean.LoadMethodBean;

public class EvvitraNewsManager {


    /**
     * Created lazily by getInstance; every caller shares this one object and its mutable fields.
     */
    public static EvvitraNewsManager instance;
    public String TAG = EvvitraNewsManager.class.getName();
    /**
     * getLoadMethod overwrites this on every H5 response: true only when the detail field equals
     * "x5", false for any other value including null.
     */
    public boolean isXWebview = true;//默认使用x5内核
    //广告实现
    public EvvitraAdSpotCallBack evvitraAdCallBack;
    public EvvitraAdBannerCallBack evvitraAdBannerCallBack;
    public EvvitraAdNativeDetailCallBack evvitraAdNativeDetailCallBack;
    public EvvitraAdNativeListCallBack evvitraAdNativeListCallBack;

    /**
     * Replaced by each successful response; holds null before the first one and whenever Gson
     * yields null.
     */
    public LoadMethodBean data;

    public LoadMethodBean getData() {
        return data;
    }

    /**
     * 是否可以进入新详情
     */
    public boolean isIntoNewDetail = true;

    /**
     * 详情页面的标题栏
     */
    public EvvitraTitleBarCallBack evvitraTitleBarCallBack;
    /**
     * 是否在详情页
     */
    public EvvitraDetailInferface evvitraDetailInferface;
    /**
     * 开始到完成的时间
     */
    public EvvitraNewsTimelnferface evvitraNewsTimelnferface;
    /**
     * 是否有收益
     */
    public EvvitraIncomeDetailCallBack evvitraIncomeDetailCallBack;


    /**
     * 单例
     */
    public static synchronized EvvitraNewsManager getInstance() {
        // getInstance is synchronized, so two threads calling it first cannot build two managers.
        if (instance == null) {
            instance = new EvvitraNewsManager();
        }
        return instance;
    }


    /**
     * 根据数据返回的判断H5还是Native
     */
    public void getLoadMethod(Context context, String paramsmap) {

        // paramsmap is appended as-is after "?", so it must already be a finished query string,
        // such as the one checkRule returns.
        String url = "http://api.newsfeed.example/bd/news/rt/?" + paramsmap;
        // The callbacks run later and read loadH5OrNativeInterface at that moment, so a newer
        // startWebOrNetive call redirects the result of an earlier request to the new listener.
        HttpUtils.getInstance().get(url, null, true, new HttpCallBack() {
            @Override
            public void onFail(int code, String responseMsg, String rawMsg) {
                AppUtil.log(TAG, "数据异常");
                // The server's responseMsg is appended to the fixed failure text so the listener
                // can tell HTTP failures apart.
                loadH5OrNativeInterface.loadFail("数据异常"+responseMsg);
            }

            @Override
            public void onSuccess(String response, String rawContent) {
                AppUtil.log(TAG, response);
                // An empty body takes the same loadFail path as a body with no usable data.
                if (!TextUtils.isEmpty(response)) {
                    try {
                        Gson gson = new Gson();
                        // 使用 TypeToken 解析出 Java 对象
                        data = gson.fromJson(response, new TypeToken<LoadMethodBean>() {
                        }.getType());
                        // Both the outer bean and its inner data object must be present; either
                        // one missing reports loadFail.
                        if (data != null && data.getData() != null) {
                            // Only the exact string "native" selects the native tab, which
                            // receives the same paramsmap; any other home value, including null,
                            // takes the H5 branch.
                            if ("native".equals(data.getData().getHome())) {
                                //native类型

                                loadH5OrNativeInterface.loadH5OrNative(EvvitraNewsTabFragment.getInstance(paramsmap));

                            } else {
                                //h5
                                if ("x5".equals(data.getData().getDetail())) {
                                    isXWebview = true;
                                } else {
                                    isXWebview = false;
                                }

                                // isXWebview is set first so the web fragment sees the engine
                                // choice. Its URL is /bd/news/home on the host named in the
                                // response, with the same query string appended.
                                loadH5OrNativeInterface.loadH5OrNative(EvvitraNewsManager.getInstance().getEvvitraWebFragment("http://" + data.getData().getHost() + "/bd/news/home?" + paramsmap));


                            }

                        } else {
                            AppUtil.log(TAG, "数据异常");
                            loadH5OrNativeInterface.loadFail("数据异常");//拉取失败
                        }

                    } catch (Exception e) {
                        // Malformed JSON makes Gson throw; it is caught here so the listener gets
                        // loadFail with the exception text instead of the app crashing.
                        AppUtil.log(TAG, "json转换异常:" + e);
                        loadH5OrNativeInterface.loadFail("json转换异常" + e);//拉取失败

                    }

                } else {
                    AppUtil.log(TAG, "数据异常");
                    loadH5OrNativeInterface.loadFail("数据异常");//拉取失败
                }

            }
        });


    }

    public EvvitraAdBannerCallBack getEvvitraAdBannerCallBack() {
        return evvitraAdBannerCallBack;
    }

    public void setEvvitraAdBannerCallBack(EvvitraAdBannerCallBack evvitraAdBannerCallBack) {
        this.evvitraAdBannerCallBack = evvitraAdBannerCallBack;
    }

    public EvvitraAdSpotCallBack getEvvitraAdCallBack() {
        return evvitraAdCallBack;
    }

    public void setEvvitraAdCallBack(EvvitraAdSpotCallBack evvitraAdCallBack) {
        this.evvitraAdCallBack = evvitraAdCallBack;
    }

    public EvvitraAdNativeDetailCallBack getEvvitraAdNativeDetailCallBack() {
        return evvitraAdNativeDetailCallBack;
    }

    public void setEvvitraAdNativeDetailCallBack(EvvitraAdNativeDetailCallBack evvitraAdNativeDetailCallBack) {
        this.evvitraAdNativeDetailCallBack = evvitraAdNativeDetailCallBack;
    }

    public EvvitraAdNativeListCallBack getEvvitraAdNativeListCallBack() {
        return evvitraAdNativeListCallBack;
    }

    public void setEvvitraAdNativeListCallBack(EvvitraAdNativeListCallBack evvitraAdNativeListCallBack) {
        this.evvitraAdNativeListCallBack = evvitraAdNativeListCallBack;
    }

    public void setEvvitraTitleBarCallBack(EvvitraTitleBarCallBack evvitraTitleBarCallBack) {
        this.evvitraTitleBarCallBack = evvitraTitleBarCallBack;
    }

    public boolean isXWebview() {
        return isXWebview;
    }

    /**
     * Builds a new fragment on every call and sets its URL before returning it.
     */
    public EvvitraWebFragment getEvvitraWebFragment(String url) {
        EvvitraWebFragment fragment = EvvitraWebFragment.initFragment();
        fragment.setWebUrl(url);
        return fragment;
    }


    /**
     * Set by startWebOrNetive and read by the getLoadMethod callbacks; there is no other setter.
     */
    public LoadH5OrNativeInterface loadH5OrNativeInterface;

    public void setEvvitraIncomeDetailCallBack(EvvitraIncomeDetailCallBack evvitraIncomeDetailCallBack) {
        this.evvitraIncomeDetailCallBack = evvitraIncomeDetailCallBack;
    }

    public void setXWebview(boolean XWebview) {
        isXWebview = XWebview;
    }

    /**
     * Entry point. The checks run in order (listener, context, aid, rule result), and each failure
     * returns after a single loadFail.
     */
    public void startWebOrNetive(Context context, String aid, LoadH5OrNativeInterface loadH5OrNativeInterface) {


        // Assigned before the null check, so passing a null listener also clears the stored one
        // and returns without any callback.
        this.loadH5OrNativeInterface = loadH5OrNativeInterface;



        if(this.loadH5OrNativeInterface ==null){
            return;
        }
        if (context == null) {
            loadH5OrNativeInterface.loadFail("context is null");
            return;
        }


        if (aid == null) {
            loadH5OrNativeInterface.loadFail("scene is null");
            return;
        }


        // A null result ends the flow with loadFail; a non-null one becomes the query string used
        // for both the config request and the fragment URLs.
        String paramsmap = EvvitraBaseADManager.getInstance().checkRule(aid, EvvitraBaseADManager.HttpMethodType.Hi, 21);

        if (paramsmap == null) {
            loadH5OrNativeInterface.loadFail("mediaString is null");
            return;
        }

        // The context is passed on, but getLoadMethod does not use it.
        getLoadMethod(context, paramsmap);

    }


    /**
     * Takes the Application, despite the parameter name; with null it only logs and skips X5
     * setup.
     */
    public void init(Application activity) {
        if (activity == null) {
            Log.e(TAG, "activity is null");
            return;
        }

        // Catches Throwable so that missing X5 classes or engine errors are logged instead of
        // stopping the app at startup.
        try {
            //x5内核初始化接口
            QbSdk.initX5Environment(activity, new QbSdk.PreInitCallback() {
                @Override
                public void onCoreInitFinished() {
                    Log.e(TAG, " onCoreInitFinished");
                }

                @Override
                public void onViewInitFinished(boolean b) {
                    Log.e(TAG, " onViewInitFinished is " + b);
                }
            });
        } catch (Throwable e) {
            Log.e(TAG, "EvvitraNewsManager init failed:" + e.getLocalizedMessage());
        }

    }


    /**
     * adSpot 拉取
     */
    public void loadAdSpot(Activity activity, String aid, EvvitraSpotAdCallBack adSpotCallBack) {
        // With no spot callback registered, adSpotCallBack is never invoked, so the caller gets no
        // success or failure signal.
        if (evvitraAdCallBack != null) {
            evvitraAdCallBack.onloadAd(activity, aid, adSpotCallBack);
        }
    }

    /**
     * banner 拉取
     */
    public void loadAdBanner(Activity activity, ViewGroup container, String aid, EvvitraBannerAdCallBack bannerAdCallBack) {

        // Same pattern for banners: the container and listener go unchanged to the host
        // implementation.
        if (evvitraAdBannerCallBack != null) {
            evvitraAdBannerCallBack.onloadAd(activity, container, aid, bannerAdCallBack);
        }

    }

    /**
     * 详情 native拉取
     */
    public void loadAdNativeDetail(ViewGroup container, String aid, EvvitraNativeAdCallBack nativeAdCallBack) {
        // The detail native ad renders into the given container through the host callback.
        if (evvitraAdNativeDetailCallBack != null) {
            evvitraAdNativeDetailCallBack.onloadAd(container, aid, nativeAdCallBack);
        }
    }

    /**
     * list native拉取
     */
    public void loadAdNativeList(NativeFeedsData data, String aid, EvvitraNativeAdCallBack nativeAdCallBack) {
        // List native ads receive the feed item data instead of a container.
        if (evvitraAdNativeListCallBack != null) {
            evvitraAdNativeListCallBack.onloadAd(data, aid, nativeAdCallBack);
        }
    }

    /**
     * Lets the host fill the detail page's title bar; otherwise the view is left untouched.
     */
    public void setEvvitraTitleBar(ViewGroup view) {
        if (evvitraTitleBarCallBack != null) {
            evvitraTitleBarCallBack.setEvvitraTitleBar(view);
        }
    }

    public void setEvvitraDetailInferface(EvvitraDetailInferface evvitraDetailInferface) {
        this.evvitraDetailInferface = evvitraDetailInferface;
    }

    /**
     * Reports entering or leaving a detail page to the host; dropped when no listener is set.
     */
    public void setEvvitraInDetailFlag(boolean flag) {
        if (evvitraDetailInferface != null) {
            evvitraDetailInferface.evvitraInDetail(flag);
        }
    }

    public void setEvvitraNewsTimelnferface(EvvitraNewsTimelnferface evvitraNewsTimelnferface) {
        this.evvitraNewsTimelnferface = evvitraNewsTimelnferface;
    }

    /**
     * start, end and failFlag pass through unchanged; this class neither stores nor compares them.
     */
    public void setEvvitraStartNews(long start) {
        if (evvitraNewsTimelnferface != null) {
            evvitraNewsTimelnferface.startNews(start);
        }
    }

    public void setEvvitraFinishNews(long end) {
        if (evvitraNewsTimelnferface != null) {
            evvitraNewsTimelnferface.finishNews(end);
        }
    }

    public void setEvvitraFailNews(long failFlag) {
        if (evvitraNewsTimelnferface != null) {
            evvitraNewsTimelnferface.failNews(failFlag);
        }
    }

    /**
     * Tells the host whether the current detail page earns income; dropped when no listener is
     * set.
     */
    public void setEvvitraInComeDetail(boolean isIncome) {
        if (evvitraIncomeDetailCallBack != null) {
            evvitraIncomeDetailCallBack.evvitraIncomeDetail(isIncome);
        }
    }

    /**
     * Defaults to true; this class only stores and returns the flag and never checks it itself.
     */
    public boolean isIntoNewDetail() {
        return isIntoNewDetail;
    }

    public void setIntoNewDetail(boolean intoNewDetail) {
        isIntoNewDetail = intoNewDetail;
    }
}
