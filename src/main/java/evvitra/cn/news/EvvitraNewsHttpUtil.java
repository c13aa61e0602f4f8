/*
 * Builds the news endpoint URLs and turns each GET reply into parsed objects for the caller. Each
 * request method takes a URL from one of the path getters, appends the caller's mediaString and
 * any ids as a query string, and sends it through the shared HttpUtils instance with extra
 * parameters from ParameterUtil.getNewsParameter. Every HttpCallBack here handles the reply the
 * same way. A non-empty body is parsed with Gson and passed to onSuccess, and a parse exception
 * becomes onFail(24, ...). An empty body becomes onFail(16, ...), and transport failures pass
 * through with their own code and message.
 */
package evvitra.cn.news;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import evvitra.cn.base.network.HttpUtils;
import evvitra.cn.base.network.util.HttpCallBack;
import evvitra.cn.base.network.util.EvvitraNetCallBack;
import evvitra.cn.base.utils.AppUtil;
import evvitra.cn.base.utils.ParameterUtil;
import evvitra.cn.news.javabean.EvvitraNewsList;
import evvitra.cn.news.javabean.EvvitraNewsTitle;

/**
 * <p>
 * 请求接口的具体类
 */

public class EvvitraNewsHttpUtil {
    public static final String TAG = "HttpUtils";
    public final static String THREE_URL = "http://a.adserver.example/";
    /**
     * Base path for every news endpoint; each getter below appends one path segment, e.g. NEWS_URL
     * + "list" ends in /bd/news/list.
     */
    public final static String NEWS_URL = "http://api.newsfeed.example/bd/news/";

    /**
     * This no-argument overload only builds the URL; the overload taking a Context performs the
     * request.
     */
    public static String getNewsSpot() {//app_home
        return NEWS_URL + "app_home";
    }

    public static String getNewsList() {//得到新闻列表
        return NEWS_URL + "list";
    }

    public static String getCatList() {//得到标题
        return NEWS_URL + "cat_list";
    }

    public static String getNewsDetail() {//新闻点击后的详情
        return NEWS_URL + "app_detail";
    }

    public static String getNewsHot() {//新闻详情底下的相关新闻
        return NEWS_URL + "relate";
    }

    /**
     * 获取新闻广告配置
     */
    public static <T> void getNewsSpot(Context context, final String mediaString, final Class<T> masterClazz, final EvvitraNetCallBack<T> abstractCallback) {
        // The result also serves as the spot-config request that EvvitraNewsTabFragment uses for
        // its pop-up ad settings.
        String url = getNewsSpot();
        // mediaString is appended as is after '?', so it must already be in query form such as
        // a=1&b=2. An empty locale and a length of 0 go to ParameterUtil here; only the list and
        // related-news requests forward caller values.
        HttpUtils.getInstance().get(context, "", url + "?" + mediaString, ParameterUtil.getNewsParameter(context, "", 0), new HttpCallBack() {

            @Override
            public void onSuccess(String result, String tempSortParam) {
                // A null or empty body is reported as code 16 and is never handed to Gson.
                if (!TextUtils.isEmpty(result)) {
                    try {
                        // Gson fills a new masterClazz instance from the JSON by field name;
                        // malformed JSON or a type mismatch throws into the catch below.
                        T masterEntity = new Gson().fromJson(result, masterClazz);
                        // onSuccess runs inside the try, so an exception thrown by the caller's
                        // own handler is also reported as code 24.
                        abstractCallback.onSuccess(masterEntity);
                    } catch (Exception e) {
                        abstractCallback.onFail(24, "json转换异常");
                        AppUtil.log(TAG, "json转换异常:" + e);
                    }
                } else {
                    if (abstractCallback != null) {
                        abstractCallback.onFail(16, "请求未获取到数据");
                    }
                }
            }

            @Override
            public void onFail(int errCode, String message, String seat_id) {
                if (abstractCallback != null) {
                    abstractCallback.onFail(errCode, message);
                }
            }
        });
    }

    /**
     * 获取新闻标题栏
     */
    public static void getNewsTitle(Context context, final String mediaString, final EvvitraNetCallBack<List<EvvitraNewsTitle>> abstractCallback) {
        String url = getCatList();
        // Same query layout and default parameters as the spot request, against the cat_list path.
        HttpUtils.getInstance().get(context, "", url + "?" + mediaString, ParameterUtil.getNewsParameter(context, "", 0), new HttpCallBack() {

            @Override
            public void onSuccess(String result, String tempSortParam) {
                if (!TextUtils.isEmpty(result)) {
                    try {
                        // The TypeToken keeps the element type that erasure would drop. Without it
                        // Gson would build maps, not EvvitraNewsTitle objects.
                        List<EvvitraNewsTitle> list = new Gson().fromJson(result, new TypeToken<List<EvvitraNewsTitle>>() {
                        }.getType());
                        // The list is delivered exactly as Gson built it; empty-list checks are
                        // left to the caller, as EvvitraNewsTabFragment does.
                        abstractCallback.onSuccess(list);
                    } catch (Exception e) {
                        abstractCallback.onFail(24, "json转换异常");
                        AppUtil.log(TAG, "json转换异常:" + e);
                    }
                } else {
                    if (abstractCallback != null) {
                        abstractCallback.onFail(16, "请求未获取到数据");
                    }
                }
            }

            @Override
            public void onFail(int errCode, String message, String seat_id) {
                if (abstractCallback != null) {
                    abstractCallback.onFail(errCode, message);
                }
            }
        });
    }

    /**
     * 获取新闻列表数据
     */

    public static void getNewsList(Context context, final String mediaString, String locale, int rqlenth, final EvvitraNetCallBack<List<EvvitraNewsList>> abstractCallback) {
        String url = getNewsList();
        // locale and rqlenth are forwarded to ParameterUtil.getNewsParameter, where the other
        // requests pass an empty string and 0.
        HttpUtils.getInstance().get(context, "", url + "?" + mediaString, ParameterUtil.getNewsParameter(context, locale, rqlenth), new HttpCallBack() {

            @Override
            public void onSuccess(String result, String tempSortParam) {
                if (!TextUtils.isEmpty(result)) {
                    try {
                        // Same TypeToken pattern as the title request, here for EvvitraNewsList
                        // items.
                        List<EvvitraNewsList> list = new Gson().fromJson(result, new TypeToken<List<EvvitraNewsList>>() {
                        }.getType());
                        abstractCallback.onSuccess(list);
                    } catch (Exception e) {
                        abstractCallback.onFail(24, "json转换异常");
                        AppUtil.log(TAG, "json转换异常:" + e);
                    }
                } else {
                    if (abstractCallback != null) {
                        abstractCallback.onFail(16, "请求未获取到数据");
                    }
                }
            }

            @Override
            public void onFail(int errCode, String message, String seat_id) {
                if (abstractCallback != null) {
                    abstractCallback.onFail(errCode, message);
                }
            }
        });
    }

    /**
     * 下面是获取详情里相关的新闻数据
     */
    public static void getNewsHot(Context context, final String mediaString, String locale, final String id, final String urlhot, int rqlenth, final
    EvvitraNetCallBack<List<EvvitraNewsList>> abstractCallback) {

        // Logs a fixed label in place of mediaString, followed by the news id.
        AppUtil.log(TAG, "mediaString:" + "intiLoadData" + "     newsid:" + id);

        String url = getNewsHot();
        // newsid and ext follow mediaString, so mediaString must not end with '&'. For example, id
        // 123 and urlhot x give relate?<mediaString>&newsid=123&ext=x, with both values
        // concatenated unencoded.
        HttpUtils.getInstance().get(context, "", url + "?" + mediaString + "&newsid=" + id + "&ext=" + urlhot, ParameterUtil.getNewsParameter(context, locale, rqlenth), new HttpCallBack() {

            @Override
            public void onSuccess(String result, String tempSortParam) {
                if (!TextUtils.isEmpty(result)) {
                    try {
                        // Related news parses into the same EvvitraNewsList type as the main list,
                        // so one list adapter can show both.
                        List<EvvitraNewsList> list = new Gson().fromJson(result, new TypeToken<List<EvvitraNewsList>>() {
                        }.getType());
                        abstractCallback.onSuccess(list);
                    } catch (Exception e) {
                        abstractCallback.onFail(24, "json转换异常");
                        AppUtil.log(TAG, "json转换异常:" + e);
                    }
                } else {
                    if (abstractCallback != null) {
                        abstractCallback.onFail(16, "请求未获取到数据");
                    }
                }
            }

            @Override
            public void onFail(int errCode, String message, String seat_id) {
                if (abstractCallback != null) {
                    abstractCallback.onFail(errCode, message);
                }
            }
        });
    }

    /**
     * 获取新闻详情
     * id = sid,
     * urlString = newsid
     */
    public static <T> void getNewsDetail(Context context, final String mediaString, final String id, String urlString, final Class<T>
            masterClazz, final EvvitraNetCallBack<T> abstractCallback) {
        String url = getNewsDetail();
        // Unlike the other requests, sid and newsid come first and mediaString last. For example,
        // id s1 and urlString n2 give app_detail?sid=s1&newsid=n2&<mediaString>.
        HttpUtils.getInstance().get(context, "", url + "?sid=" + id + "&newsid=" + urlString + "&" + mediaString, ParameterUtil.getNewsParameter(context, "", 0), new HttpCallBack() {

            @Override
            public void onSuccess(String result, String tempSortParam) {
                // The full raw body is logged before any empty check or parsing.
                AppUtil.log(TAG, "getNewsDetail:" + result);
                if (!TextUtils.isEmpty(result)) {
                    try {
                        T masterEntity = new Gson().fromJson(result, masterClazz);
                        abstractCallback.onSuccess(masterEntity);
                    } catch (Exception e) {
                        abstractCallback.onFail(24, "json转换异常");
                        AppUtil.log(TAG, "json转换异常:" + e);
                    }
                } else {
                    if (abstractCallback != null) {
                        abstractCallback.onFail(16, "请求未获取到数据");
                    }
                }
            }

            @Override
            public void onFail(int errCode, String message, String seat_id) {
                if (abstractCallback != null) {
                    abstractCallback.onFail(errCode, message);
                }
            }
        });
    }

}
