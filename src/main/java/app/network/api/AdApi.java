/*
 * Declares Retrofit endpoints for fetching an ad and for reporting to an arbitrary URL. Both
 * request methods call the relative path b and send every value as a query parameter; they differ
 * only in the imei and imeimd5 parameters. The Observable results come from the RxJava adapter and
 * send the request on subscription, while reportUrl returns a Call that the caller must execute or
 * enqueue.
 */
package app.network.api;

import com.teldero.wisewalk.model.entity.SSPEntity;

import io.reactivex.Observable;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.http.Url;

@SuppressWarnings("JavaDoc")
public interface AdApi {

    /**
     * 广告获取
     */
    @GET("b")
    Observable<SSPEntity>requestAd(@Query("pid") String pid,@Query("apitype") String apitype,@Query("size") String size
            ,@Query("secure") String secure,@Query("detected_language") String language
            ,@Query("os") String os,@Query("model") String model,@Query("osv") String osv
            ,@Query("brand") String brand,@Query("appid") String appid
            ,@Query("appname") String appname,@Query("appver") String appver,@Query("isapp") String isapp
            ,@Query("width") String width,@Query("height") String height
            ,@Query("mac") String mac,@Query("dpid") String dpid,@Query("oaid") String oaid
            ,@Query("connectiontype") String connectiontype,@Query("devicetype") String devicetype
            ,@Query("lat") String lat,@Query("lng") String lng,@Query("carrier") String carrier
            ,@Query("rid") String rid,@Query("ip") String ip
            ,@Query("ua") String ua
    );
    /**
     * Takes the same parameters as requestAd, with imei and imeimd5 placed after mac. Retrofit
     * leaves out any query parameter whose value is null, so passing null drops that field from
     * the URL.
     */
    @GET("b")
    Observable<SSPEntity>requestAdWithImei(@Query("pid") String pid,@Query("apitype") String apitype,@Query("size") String size
            ,@Query("secure") String secure,@Query("detected_language") String language
            ,@Query("os") String os,@Query("model") String model,@Query("osv") String osv
            ,@Query("brand") String brand,@Query("appid") String appid
            ,@Query("appname") String appname,@Query("appver") String appver,@Query("isapp") String isapp
            ,@Query("width") String width,@Query("height") String height
            ,@Query("mac") String mac, @Query("imei") String imei,@Query("imeimd5") String imeimd5,@Query("dpid") String dpid,@Query("oaid") String oaid
            ,@Query("connectiontype") String connectiontype,@Query("devicetype") String devicetype
            ,@Query("lat") String lat,@Query("lng") String lng,@Query("carrier") String carrier
            ,@Query("rid") String rid,@Query("ip") String ip
            ,@Query("ua") String ua
    );

    @GET
    Call<String>reportUrl(@Url String url);

}
