package app.network.api;

import com.teldero.wisewalk.model.entity.BaseEntity;
import com.teldero.wisewalk.model.entity.GetCashEntity;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

/**
 * 兑换提现接口
 *
 */

@SuppressWarnings("JavaDoc")
public interface CashApi {

    /**
     * 创建兑换提现订单
     */
    @Multipart
    @POST("deal")
    Observable<BaseEntity<GetCashEntity>> createDeal(@Part("id") RequestBody id, @Header("Sign") String token);
}
