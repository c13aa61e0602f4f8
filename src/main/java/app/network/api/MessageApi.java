package app.network.api;

import com.teldero.wisewalk.model.entity.BaseEntity;
import com.teldero.wisewalk.model.entity.MsgListEntity;
import com.teldero.wisewalk.model.entity.StatusEntity;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.PUT;
import retrofit2.http.Query;

/**
 * 消息中心接口
 *
 */

@SuppressWarnings("JavaDoc")
public interface MessageApi {

    /**
     * 消息列表
     */
    @GET("msg")
    Observable<BaseEntity<MsgListEntity>> getMessages(@Query("page_no") int page, @Query("page_size") int pageSize, @Header("Sign") String token);


    /**
     * 标记全部已读
     */

    @PUT("msg/all")
    Observable<BaseEntity<StatusEntity>> markAllRead(@Header("Sign") String token);
}
