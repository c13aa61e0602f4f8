/*
 * Declares two multipart calls to the same bind path, each sending the Sign header.
 */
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
 * bindWithCode sends the same value part as bindValue plus a code part; the server receives them
 * on one path.
 */
@SuppressWarnings("JavaDoc")
public interface BindApi {

    /**
     * 绑定接口
     */
    @Multipart
    @POST("bind")
    Observable<BaseEntity<StatusEntity>> bindValue(@Part("value") RequestBody value, @Header("Sign") String token);


    /**
     * 绑定接口 code验证码
     */
    @Multipart
    @POST("bind")
    Observable<BaseEntity<StatusEntity>> bindWithCode(@Part("value") RequestBody value, @Part("code") RequestBody code, @Header("Sign") String token);

}
