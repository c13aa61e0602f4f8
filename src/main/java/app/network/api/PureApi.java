/*
 * Declares one GET call to pure/ss.
 */
package app.network.api;

import com.teldero.wisewalk.model.entity.BaseEntity;
import com.teldero.wisewalk.model.entity.PureEntity;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Header;

@SuppressWarnings("JavaDoc")
public interface PureApi {
     /**
      * Sends only the Sign header and reads a PureEntity payload.
      */
     @GET("pure/ss")
     Observable<BaseEntity<PureEntity>> getPureInfo(@Header("Sign") String token);
}
