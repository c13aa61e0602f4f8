package app.network.api;

import com.teldero.wisewalk.model.entity.BaseEntity;
import com.teldero.wisewalk.model.entity.GoodListEntity;
import com.teldero.wisewalk.model.entity.OrderListEntity;
import com.teldero.wisewalk.model.entity.OrderLogEntity;
import com.teldero.wisewalk.model.entity.OrderPayEntity;
import com.teldero.wisewalk.model.entity.OrderPlaceEntity;
import com.teldero.wisewalk.model.entity.ProductDetailEntity;
import com.teldero.wisewalk.model.entity.StatusEntity;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

/**
 * 订单接口
 *
 */
@SuppressWarnings("JavaDoc")
public interface OrderApi {

     /**
      * 商品列表
      */
     @GET("order/products")
     Observable<BaseEntity<GoodListEntity>> getProducts(@Query("page_no") int page, @Query("page_size") int pageSize, @Header("Sign") String token);

     /**
      * 商品详情
      */
     @GET("order/product")
     Observable<BaseEntity<ProductDetailEntity>> getProductDetail(@Query("id") String id, @Header("Sign") String token);

     /**
      * 订单支付
      */
     @Multipart
     @POST("order/pay")
     Observable<BaseEntity<OrderPayEntity>> payOrder(@Part("sn") RequestBody sn, @Part("method") RequestBody method,
                                                     @Part("discount") RequestBody discount, @Part("addr_id") RequestBody addr_id, @Header("Sign") String token);

     /**
      * 下单接口
      */
     @Multipart
     @POST("order/place")
     Observable<BaseEntity<OrderPlaceEntity>> placeOrder(@Part("product_id") RequestBody id, @Header("Sign") String token);

     /**
      * 订单已支付
      */
     @Multipart
     @POST("order/payed")
     Observable<BaseEntity<StatusEntity>> markOrderPaid(@Part("sn") RequestBody sn, @Header("Sign") String token);

     /**
      * 订单列表接口
      */
     @GET("order/items")
     Observable<BaseEntity<OrderListEntity>> getOrders(@Query("page_no") int page, @Query("page_size") int pageSize, @Header("Sign") String token);


     /**
      * 确认收货接口
      */
     @Multipart
     @POST("order/confirm")
     Observable<BaseEntity<StatusEntity>> confirmOrder(@Part("order_id") RequestBody order_id, @Header("Sign") String token);

     /**
      * 订单日志接口
      */
     @GET("order/log")
     Observable<BaseEntity<OrderLogEntity>> getOrderLog(@Header("Sign") String token);
}
