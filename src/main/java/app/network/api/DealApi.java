package app.network.api;

import com.teldero.wisewalk.model.entity.BaseEntity;
import com.teldero.wisewalk.model.entity.CashListEntity;
import com.teldero.wisewalk.model.entity.ThreeMaoEntity;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Header;

/**
 * 兑换提现接口
 *
 */

@SuppressWarnings("JavaDoc")
public interface DealApi {

    /**
     * 兑换提现活动信息
     */
    @GET("deal/act")
    Observable<BaseEntity<ThreeMaoEntity>> getDealActivity(@Header("Sign") String token);

    /**
     * 兑换提现列表信息
     */
    @GET("deal/list")
    Observable<BaseEntity<CashListEntity>> getDealList(@Header("Sign") String token);

}
