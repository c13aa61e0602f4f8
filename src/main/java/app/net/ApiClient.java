/*
 * Holds one lazily built Retrofit instance and hands out a cached proxy for each API interface.
 * The first create call runs initServices, which reads the saved token and builds an OkHttp client
 * whose interceptor adds that token to each request. It also sets up converters that return String
 * bodies raw and parse everything else with Gson, plus RxJava2 call adapters. Proxies are kept in
 * a map keyed by interface and are dropped whenever initServices runs again, so the next request
 * for an interface builds it on the new Retrofit. The token is a static field shared by the
 * interceptor and loadToken.
 */
package app.net;

import android.content.Context;

import com.teldero.wisewalk.application.WisewalkApplication;

import app.config.PrefKeys;
import app.network.api.AdApi;
import app.network.api.AddressApi;
import app.network.api.AwardApi;
import app.network.api.BindApi;
import app.network.api.CashApi;
import app.network.api.ClientApi;
import app.network.api.CollectApi;
import app.network.api.DealApi;
import app.network.api.FileApi;
import app.network.api.GameApi;
import app.network.api.InviteApi;
import app.network.api.MessageApi;
import app.network.api.OrderApi;
import app.network.api.PureApi;
import app.network.api.SettingApi;
import app.network.api.StatApi;
import app.network.api.TaskApi;
import app.network.api.TodoActivityApi;
import app.network.api.TodoListApi;
import app.network.api.UserApi;
import app.util.PrefHelper;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit services over app.network.api. The base URL comes from the setting
 * "wisewalk.api"; every request carries the signed-in user's token in the "Token" header.
 */
public class ApiClient {

    /**
     * Read once at class load; every page URL below is concatenated from it at that moment, so
     * changing the property later alters none of them.
     */
    public static final String baseUrl = System.getProperty("wisewalk.api", "http://127.0.0.1:8910/");

    /** Appended as key=signKey by RequestSigner.sign before the MD5. */
    public static String signKey = System.getProperty("wisewalk.signKey", "wisewalk-local-sign");

    public static String inviteFriendsUrl = baseUrl + "page/invite-friends";
    /**
     * Callers append the invite code; for example, code ABC gives baseUrl +
     * "page/invite?code=ABC".
     */
    public static String inviteSiteUrl = baseUrl + "page/invite?code=";
    public static String userAgreementUrl = baseUrl + "page/user-agreement";
    public static String userAgreementAssetUrl = baseUrl + "page/user-agreement";
    public static String privacyClauseUrl = baseUrl + "page/privacy-clause";
    public static String privacyClauseAssetUrl = baseUrl + "page/privacy-clause";
    public static String cancellationAgreementUrl = baseUrl + "page/cancellation-agreement";
    public static String taskManualUrl = baseUrl + "page/task-manual";
    /**
     * Ends with ? so the caller can append query parameters directly.
     */
    public static String taskShareUrl = baseUrl + "page/task-share?";

    /**
     * null means not read yet; an empty string means read with no one signed in, and it is not
     * read again until loadToken is called.
     */
    private static String token;
    private static Retrofit retrofit;
    /**
     * Guarded by the class lock, since create and initServices are both static synchronized.
     */
    private static final Map<Class<?>, Object> services = new HashMap<>();

    public static synchronized void initServices() {
        loadToken();
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(15, TimeUnit.SECONDS)
                .addInterceptor(new Interceptor() {
                    @Override
                    public okhttp3.Response intercept(Chain chain) throws IOException {
                        Request request = chain.request();
                        // Covers an initServices that ran before the application context existed:
                        // the first request then reads the token itself.
                        if (token == null) {
                            loadToken();
                        }
                        // An empty token sends no header at all rather than an empty one.
                        if (token != null && !token.equals("")) {
                            request = request.newBuilder().header("Token", token).build();
                        }
                        return chain.proceed(request);
                    }
                })
                .build();
        retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addConverterFactory(new Converter.Factory() {
                    // Call<String> answers (ad trackers) take the body as it is.
                    @Override
                    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
                        // Returning null lets Retrofit try the next factory, so only String
                        // answers bypass the Gson converter registered after this one; the order
                        // of the two factories matters.
                        if (type != String.class) {
                            return null;
                        }
                        return new Converter<ResponseBody, String>() {
                            @Override
                            public String convert(ResponseBody value) throws IOException {
                                return value.string();
                            }
                        };
                    }
                })
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
        // Drops the proxies built on the previous Retrofit so that create builds new ones on this
        // client.
        services.clear();
    }

    /**
     * Reads the token that PrefHelper.saveLoginState has just stored. Before the application
     * context is set it leaves the token unread, and the first request reads it.
     */
    public static void loadToken() {
        Context context = WisewalkApplication.getAppContext();
        // Falls back to the empty string when nothing is stored, which stops the interceptor from
        // retrying the read.
        token = context == null ? null : PrefHelper.getStringPref(context, PrefKeys.ACCESS_TOKEN, "");
    }

    @SuppressWarnings("unchecked")
    private static synchronized <T> T create(Class<T> api) {
        // The first service request builds the client, so no explicit initServices call is needed
        // at startup.
        if (retrofit == null) {
            initServices();
        }
        Object service = services.get(api);
        // Each interface is built once per initServices, and the same proxy is returned after
        // that.
        if (service == null) {
            service = retrofit.create(api);
            services.put(api, service);
        }
        return (T) service;
    }

    /**
     * Each getter returns the shared proxy for the interface in its return type.
     */
    public static AdApi getConfigService() {
        return create(AdApi.class);
    }

    public static UserApi getUserService() {
        return create(UserApi.class);
    }

    public static AwardApi getCommonService() {
        return create(AwardApi.class);
    }

    public static SettingApi getRankService() {
        return create(SettingApi.class);
    }

    public static TaskApi getInviteService() {
        return create(TaskApi.class);
    }

    public static TodoListApi getTaskService() {
        return create(TodoListApi.class);
    }

    public static ClientApi getAccountService() {
        return create(ClientApi.class);
    }

    public static TodoActivityApi getOrderService() {
        return create(TodoActivityApi.class);
    }

    public static StatApi getRedeemService() {
        return create(StatApi.class);
    }

    public static GameApi getWdService() {
        return create(GameApi.class);
    }

    public static BindApi getSportService() {
        return create(BindApi.class);
    }

    public static OrderApi getNoticeService() {
        return create(OrderApi.class);
    }

    public static AddressApi getBannerService() {
        return create(AddressApi.class);
    }

    public static CollectApi getWalkService() {
        return create(CollectApi.class);
    }

    public static MessageApi getCoinService() {
        return create(MessageApi.class);
    }

    public static DealApi getShareService() {
        return create(DealApi.class);
    }

    public static CashApi getGiftService() {
        return create(CashApi.class);
    }

    public static InviteApi getMessageService() {
        return create(InviteApi.class);
    }

    public static PureApi getSettingService() {
        return create(PureApi.class);
    }

    public static FileApi getWalletService() {
        return create(FileApi.class);
    }
}
