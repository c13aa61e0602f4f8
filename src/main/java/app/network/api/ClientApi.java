package app.network.api;

import com.teldero.wisewalk.model.entity.BaseEntity;
import com.teldero.wisewalk.model.entity.ClientEntity;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

/**
 * client接口
 *
 */

@SuppressWarnings("JavaDoc")
public interface ClientApi {

    /**
     * 初始化
     */
    @Multipart
    @POST("client/init")
    Observable<BaseEntity<ClientEntity>> registerDevice(@Part("data") RequestBody data, @Header("Sign") String token);
}
