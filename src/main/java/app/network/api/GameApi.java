/*
 * Declares one PUT call to game/cpl.
 */
package app.network.api;

import com.teldero.wisewalk.model.entity.BaseEntity;
import com.teldero.wisewalk.model.entity.StatusEntity;

import io.reactivex.Observable;

import retrofit2.http.Header;
import retrofit2.http.PUT;

public interface GameApi {

    /**
     * A PUT with no body; the header is its only input.
     */
    @PUT("game/cpl")
    Observable<BaseEntity<StatusEntity>> getStatus(@Header("Sign") String token);
}
