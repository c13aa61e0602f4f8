package app.network.api;

import com.teldero.wisewalk.model.entity.BaseEntity;
import com.teldero.wisewalk.model.entity.StatusEntity;
import com.teldero.wisewalk.model.entity.TokenEntity;
import com.teldero.wisewalk.model.entity.UserEntity;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

/**
 * user/login is shared by login and loginWithConfirm; the only difference on the wire is the extra
 * confirm part. getUserInfo and deleteUser also share the path user and differ only by HTTP method, so
 * changing the annotation on one turns a read into a DELETE or the reverse.
 */
public interface UserApi {
    /**
     * 获取验证码
     * @param phone 手机号码
     * @param signature String
     * @return Observable
     */
    @Multipart
    @POST("sms")
    Observable<BaseEntity<StatusEntity>> sendSms(@Part("phone") RequestBody phone,
                                         @Header("Sign") String signature);

    /**
     * 登录
     * @param phone 手机号码
     * @param smsCode 验证码
     * @param signature String
     *
     * @return Observable
     *
     */
    @Multipart
    @POST("user/login")
    Observable<BaseEntity<TokenEntity>> login(@Part("phone") RequestBody phone,
                                       @Part("code") RequestBody smsCode,
                                       @Header("Sign") String signature);

    /**
     * 带确认的登录
     * @param phone     手机号码
     * @param code      验证码
     * @param type      RequestBody
     * @param signature String
     *
     * @return Observable
     *
     */
    @Multipart
    @POST("user/login")
    Observable<BaseEntity<TokenEntity>> loginWithConfirm(@Part("phone") RequestBody phone,
                                                  @Part("code") RequestBody code,
                                                  @Part("confirm") RequestBody type,
                                                  @Header("Sign") String signature);

    /**
     * Posts to user/tpl with a confirm part and returns the same TokenEntity wrapper as login.
     */
    @Multipart
    @POST("user/tpl")
    Observable<BaseEntity<TokenEntity>> bindThirdParty(@Part("tp") RequestBody tp,
            @Part("code") RequestBody code, @Part("confirm") RequestBody confirm,
            @Header("Sign") String signature);

    /**
     * Same path as bindThirdParty without the confirm part. Passing a null confirm to
     * bindThirdParty drops that part too, so both methods can then send identical requests.
     */
    @Multipart
    @POST("user/tpl")
    Observable<BaseEntity<TokenEntity>> bindThirdPartyCode(@Part("tp") RequestBody tp,
            @Part("code") RequestBody code, @Header("Sign") String signature);

    /**
     * 退出登录
     * @param timestamp RequestBody
     * @param signature String
     * @return Observable
     */
    @Multipart
    @POST("user/logout")
    Observable<BaseEntity<StatusEntity>> logout(@Part("ts") RequestBody timestamp,
                                         @Header("Sign") String signature);

    /**
     * 获取用户基本信息
     * @param signature String
     * @return Observable
     */
    @GET("user")
    Observable<BaseEntity<UserEntity>> getUserInfo(@Header("Sign") String signature);

    /**
     * 注销用户信息
     * @param signature String
     * @return Observable
     */
    @DELETE("user")
    Observable<BaseEntity<StatusEntity>> deleteUser(@Header("Sign") String signature);

}
