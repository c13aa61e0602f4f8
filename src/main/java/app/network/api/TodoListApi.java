package app.network.api;

import com.teldero.wisewalk.model.entity.BaseEntity;
import com.teldero.wisewalk.model.entity.GetAwardEntity;
import com.teldero.wisewalk.model.entity.TodoEntity;
import com.teldero.wisewalk.model.entity.TtaEntity;
import com.teldero.wisewalk.model.entity.TtlEntity;
import com.teldero.wisewalk.model.entity.WdActEntity;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.PUT;
import retrofit2.http.Query;

public interface TodoListApi {
    /**
     * 获取待办事项列表
     * @param date       String
     * @param signature  String
     * @return Observable
     */
    @GET("todo/list")
    Observable<BaseEntity<TodoEntity>> getTodoList(@Query("m") String date,
                                            @Header("Sign") String signature);


    /**
     * 领取奖励 todo/rcv-op-award
     * @param signature   String
     * @return Observable
     */
    @GET("todo/rcv-op-award")
    Observable<BaseEntity<GetAwardEntity>> receiveAward(@Header("Sign") String signature);


    /**
     * 累计奖励 todo/cum-op-award
     * @param signature   String
     * @return Observable
     */
    @PUT("todo/cum-op-award")
    Observable<BaseEntity<GetAwardEntity>> operateCumAward(@Header("Sign") String signature);

    /**
     * 获取 wd-act 活动状态
     * @param signature   String
     * @return Observable
     */
    @GET("todo/wd-act")
    Observable<BaseEntity<WdActEntity>> getWdAct(@Header("Sign") String signature);


    /**
     * 获取 tta 数据
     * @param signature   String
     * @return Observable
     */
    @GET("todo/tta")
    Observable<BaseEntity<TtaEntity>> getTta(@Header("Sign") String signature);


    /**
     * 获取 ttl 数据
     * @param signature   String
     * @return Observable
     */
    @GET("todo/ttl")
    Observable<BaseEntity<TtlEntity>> getTtl(@Header("Sign") String signature);
}
