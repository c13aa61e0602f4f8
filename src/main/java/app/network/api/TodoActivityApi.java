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

import h.a.l_2;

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
     * @return l_2
     */
    @Multipart
    @POST("todo/sign-in")
    l_2<BaseEntity<GetAwardEntity>> signIn(@Part("t") RequestBody type,
                                         @Part("v") RequestBody version,
                                         @Header("Sign") String signature);


    /**
     * 获取签到记录
     * @param type       String
     * @param version    Integer
     * @param signature  String
     * @return l_2
     */
    @GET("todo/sign-in-log")
    l_2<BaseEntity<SignInLogEntity>> getSignInLog(@Query("t") String type,
                                                  @Query("v") int version,
                                                  @Header("Sign") String signature);

    /**
     * 上报视频
     * @param signature   String
     * @return            l_2
     */
    @PUT("todo/video")
    l_2<BaseEntity<VideoEntity>> reportVideo(@Header("Sign") String signature);

    /**
     * 分享
     * @param signature  String
     * @return           l_2
     */
    @PUT("todo/share")
    l_2<BaseEntity<StatusEntity>> shareTodo(@Header("Sign") String signature);


    /**************************转盘活动**********************************/

    /**
     * 获取转盘奖品列表
     * @param signature  String
     * @return           l_2
     */
    @GET("todo/roulette")
    l_2<BaseEntity<RouletteListEntity>> getRouletteList(@Header("Sign") String signature);


    /**
     * 获取转盘记录
     * @param signature  String
     * @return           l_2
     */
    @GET("todo/rtr")
    l_2<BaseEntity<RouletteRtrEntity>> getRouletteRecord(@Header("Sign") String signature);


    /**
     * 玩转盘
     * @param signature  String
     * @return           l_2
     */
    @PUT("todo/rta")
    l_2<BaseEntity<RouletteRtaEntity>> drawRoulette(@Header("Sign") String signature);


    /**************************clg活动********************************************************/

    /**
     * 申请 clg
     * @param address    RequestBody
     * @param signature  String
     * @return           l_2
     */
    @Multipart
    @POST("todo/clg-apl")
    l_2<BaseEntity<StatusEntity>> applyClg(@Part("ts") RequestBody address,
                                           @Header("Sign") String signature);

    /**
     * 获取 clg
     * @param signature  String
     * @return           l_2
     */
    @GET("todo/clg")
    l_2<BaseEntity<ClgEntity>> getClg(@Header("Sign") String signature);
}
