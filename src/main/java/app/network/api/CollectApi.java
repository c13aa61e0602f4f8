/*
 * Declares upload endpoints for collected data, each a multipart POST carrying the Sign header.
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

@SuppressWarnings("JavaDoc")
public interface CollectApi {

    /**
     * 上传收集的数据
     */
    @Multipart
    @POST("collect/data")
    Observable<BaseEntity<StatusEntity>> uploadCollectData(@Part("data") RequestBody data, @Header("Sign") String token);

    /**
     * Posts amount and dt to the collect path, which is separate from collect/data used by
     * uploadCollectData.
     */
    @Multipart
    @POST("collect")
    Observable<BaseEntity<StatusEntity>> collect(@Part("amount") RequestBody amount,@Part("dt") RequestBody dt,@Header("Sign") String token);
}
