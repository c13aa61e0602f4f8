package app.network.api;

import com.teldero.wisewalk.model.entity.BaseEntity;
import com.teldero.wisewalk.model.entity.ClgEntity;
import com.teldero.wisewalk.model.entity.GetAwardEntity;
import com.teldero.wisewalk.model.entity.RouletteListEntity;
import com.teldero.wisewalk.model.entity.RouletteRtaEntity;
import com.teldero.wisewalk.model.entity.RouletteRtrEntity;
import com.teldero.wisewalk.model.entity.SignInLogEntity;
import com.teldero.wisewalk.model.entity.StatusEntity;
import com.teldero.wisewalk.model.entity.VideoEntity;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Query;

/**
 * signIn and getSignInLog use the same t and v names, once as multipart parts and once as query
 * parameters; in the log request v is a primitive int and is always sent. reportVideo, shareTodo
 * and drawRoulette are PUTs with no parameters, so Retrofit sends an empty body and only the Sign
 * header accompanies the request. applyClg sends its argument under the part name "ts" whatever
 * the parameter is called. Each method needs its own Sign value from the caller.
 */
public interface TodoActivityApi {

    /**
     * 签到
     * @param type       RequestBody
     * @param version    RequestBody
     * @param signature  String
     * @return Observable
     */
    @Multipart
    @POST("todo/sign-in")
    Observable<BaseEntity<GetAwardEntity>> signIn(@Part("t") RequestBody type,
                                         @Part("v") RequestBody version,
                                         @Header("Sign") String signature);


    /**
     * 获取签到记录
     * @param type       String
     * @param version    Integer
     * @param signature  String
     * @return Observable
     */
    @GET("todo/sign-in-log")
    Observable<BaseEntity<SignInLogEntity>> getSignInLog(@Query("t") String type,
                                                  @Query("v") int version,
                                                  @Header("Sign") String signature);

    /**
     * 上报视频
     * @param signature   String
     * @return Observable
     */
    @PUT("todo/video")
    Observable<BaseEntity<VideoEntity>> reportVideo(@Header("Sign") String signature);

    /**
     * 分享
     * @param signature  String
     * @return Observable
     */
    @PUT("todo/share")
    Observable<BaseEntity<StatusEntity>> shareTodo(@Header("Sign") String signature);


    /**************************转盘活动**********************************/

    /**
     * 获取转盘奖品列表
     * @param signature  String
     * @return Observable
     */
    @GET("todo/roulette")
    Observable<BaseEntity<RouletteListEntity>> getRouletteList(@Header("Sign") String signature);


    /**
     * 获取转盘记录
     * @param signature  String
     * @return Observable
     */
    @GET("todo/rtr")
    Observable<BaseEntity<RouletteRtrEntity>> getRouletteRecord(@Header("Sign") String signature);


    /**
     * 玩转盘
     * @param signature  String
     * @return Observable
     */
    @PUT("todo/rta")
    Observable<BaseEntity<RouletteRtaEntity>> drawRoulette(@Header("Sign") String signature);


    /**************************clg活动********************************************************/

    /**
     * 申请 clg
     * @param address    RequestBody
     * @param signature  String
     * @return Observable
     */
    @Multipart
    @POST("todo/clg-apl")
    Observable<BaseEntity<StatusEntity>> applyClg(@Part("ts") RequestBody address,
                                           @Header("Sign") String signature);

    /**
     * 获取 clg
     * @param signature  String
     * @return Observable
     */
    @GET("todo/clg")
    Observable<BaseEntity<ClgEntity>> getClg(@Header("Sign") String signature);
}
