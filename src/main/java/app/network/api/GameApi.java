package app.network.api;

import com.teldero.wisewalk.model.entity.BaseEntity;
import com.teldero.wisewalk.model.entity.StatusEntity;

import retrofit2.http.Header;
import retrofit2.http.PUT;

public interface GameApi {

    /**
     * PUT with no body. Only the Sign header identifies the caller.
     */
    @PUT("game/cpl")
    h.a.l_2<BaseEntity<StatusEntity>> completeGame(@Header("Sign") String token);
}
