package app.network.api;

import com.teldero.wisewalk.model.entity.BaseEntity;
import com.teldero.wisewalk.model.entity.StatusEntity;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

/**
 * Retrofit generates the implementation. Every call here is a multipart POST, so each field
 * travels as a named part whose content type comes from its RequestBody. The Sign header is
 * computed by the caller for each request, and a null signature leaves the header out. Paths have
 * no leading slash, so they resolve under the base URL's path.
 */
public interface SettingApi {
    /**
     * 更新用户设置 setting/sn
     *
     * @param name      RequestBody
     * @param value     RequestBody
     * @param status    RequestBody
     * @param signature String
     * @return Observable
     */
    @Multipart
    @POST("setting/sn")
    Observable<BaseEntity<StatusEntity>> updateSetting(
            @Part("name") RequestBody name,
            @Part("value") RequestBody value,
            @Part("status") RequestBody status,
            @Header("Sign") String signature);

    /**
     * 更新用户健身设置
     *
     * @param sex       RequestBody
     * @param age       RequestBody
     * @param zodiac    RequestBody
     * @param height    RequestBody
     * @param weight    RequestBody
     * @param target    RequestBody
     * @param signature String
     * @return Observable
     */
    @Multipart
    @POST("setting/fitness")
    Observable<BaseEntity<StatusEntity>> updateFitnessSetting(
            @Part("sex") RequestBody sex,
            @Part("age") RequestBody age,
            @Part("zodiac") RequestBody zodiac,
            @Part("height") RequestBody height,
            @Part("weight") RequestBody weight,
            @Part("target") RequestBody target,
            @Header("Sign") String signature);


    /**
     * 更新 setting/mob 设置
     *
     * @param id        RequestBody
     * @param signature String
     * @return Observable
     */
    @Multipart
    @POST("setting/mob")
    Observable<BaseEntity<StatusEntity>> bindPushId(@Part("id") RequestBody id,
                                                   @Header("Sign") String signature);

}
