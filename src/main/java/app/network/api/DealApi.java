package app.network.api;

import com.teldero.wisewalk.model.entity.BaseEntity;
import com.teldero.wisewalk.model.entity.CashListEntity;
import com.teldero.wisewalk.model.entity.ThreeMaoEntity;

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
    h.a.l_2<BaseEntity<ThreeMaoEntity>> getDealActivity(@Header("Sign") String token);

    /**
     * 兑换提现列表信息
     */
    @GET("deal/list")
    h.a.l_2<BaseEntity<CashListEntity>> getDealList(@Header("Sign") String token);

}
