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
 * 邀请码接口
 */
@SuppressWarnings("JavaDoc")
public interface InviteApi {

     /**
      * 填写邀请码
      */
     @Multipart
     @POST("invite")
     Observable<BaseEntity<StatusEntity>> submitInviteCode(@Part("code") RequestBody code, @Header("Sign") String token);
}
