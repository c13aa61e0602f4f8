/*
 * Declares the award endpoints: exchanging steps, receiving and fetching rewards, listing awards
 * and the two new-user rewards. Every method sends the Sign header. POST calls are multipart, and
 * the ns argument of exchangeSteps goes out as the ts part.
 */
package app.network.api;

import com.teldero.wisewalk.model.entity.AwardItemEntity;
import com.teldero.wisewalk.model.entity.BaseEntity;
import com.teldero.wisewalk.model.entity.GetAwardEntity;
import com.teldero.wisewalk.model.entity.GetAwardNewRpEntity;
import com.teldero.wisewalk.model.entity.StepExchangeEntity;

import io.reactivex.Observable;

import java.util.ArrayList;

import okhttp3.RequestBody;

import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

/**
 * Several calls share GetAwardEntity as their response, so a change to that entity affects all of
 * them.
 */
@SuppressWarnings("JavaDoc")
public interface AwardApi {

     /**
      * 兑换步数奖励
      */
     @Multipart
     @POST("award/exchange")
     Observable<BaseEntity<StepExchangeEntity>> exchangeSteps(@Part("ts") RequestBody ns, @Header("Sign") String token);

     /**
      * 领取奖励
      */
     @Multipart
     @POST("award/rcv")
     Observable<BaseEntity<GetAwardEntity>> receiveAward(@Part("id") RequestBody id, @Part("name") RequestBody name, @Header("Sign") String token);

     /**
      * This is the only endpoint here whose payload is a list; it is a GET, so the header is its
      * only input.
      */
     @GET("award/rl")
     Observable<BaseEntity<ArrayList<AwardItemEntity>>> getAwardList(@Header("Sign") String token);

     /**
      * 获取奖励
      */
     @Multipart
     @POST("award/gr")
     Observable<BaseEntity<GetAwardEntity>> getGiftReward(@Part("id") RequestBody id, @Part("index") RequestBody index, @Header("Sign") String token);

     /**
      * Posts only the id, unlike receiveAward and getGiftReward, which also send name or index.
      */
     @Multipart
     @POST("award/times")
     Observable<BaseEntity<GetAwardEntity>> getAward(@Part("id") RequestBody id, @Header("Sign") String token);

     /**
      * 新手奖励
      */
     @GET("award/new-rp")
     Observable<BaseEntity<GetAwardNewRpEntity>> getNewUserReward(@Header("Sign") String token);

     /**
      * 新手注册奖励
      */
     @GET("award/new-reg-rp")
     Observable<BaseEntity<GetAwardEntity>> getNewRegisterReward(@Header("Sign") String token);
}
