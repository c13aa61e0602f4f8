/*
 * Declares address-management endpoints for listing, creating, editing and deleting addresses.
 * Every method sends the Sign header. Writes are multipart forms in which each field is its own
 * RequestBody part.
 */
package app.network.api;

import com.teldero.wisewalk.model.entity.AddAddrEntity;
import com.teldero.wisewalk.model.entity.AddrsListEntity;
import com.teldero.wisewalk.model.entity.BaseEntity;
import com.teldero.wisewalk.model.entity.StatusEntity;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

/**
 * editAddress takes the same fields as createAddress plus the id of the address to change.
 * createAddress returns AddAddrEntity, edit and delete return StatusEntity, and the list call is a
 * GET whose only input is the header.
 */
@SuppressWarnings("JavaDoc")
public interface AddressApi {

     /**
      * 管理地址列表接口
      */
     @GET("addr/items")
     Observable<BaseEntity<AddrsListEntity>> getAddressList(@Header("Sign") String token);


     /**
      * 管理地址列表接口 修改及编辑地址接口
      */
     @Multipart
     @POST("addr/edit")
     Observable<BaseEntity<StatusEntity>> editAddress(@Part("name") RequestBody name, @Part("phone") RequestBody phone, @Part("province") RequestBody province,
                                                      @Part("city") RequestBody city, @Part("district") RequestBody district, @Part("address") RequestBody address,
                                                      @Part("is_default") RequestBody is_default, @Part("id") RequestBody id, @Header("Sign") String token);

     /**
      * 管理地址列表接口 删除地址
      */
     @Multipart
     @POST("addr/delete")
     Observable<BaseEntity<StatusEntity>> deleteAddress(@Part("id") RequestBody id, @Header("Sign") String token);


     /**
      * 管理地址列表接口 新建地址接口
      */
     @Multipart
     @POST("addr/new")
     Observable<BaseEntity<AddAddrEntity>> createAddress(@Part("name") RequestBody name, @Part("phone") RequestBody phone, @Part("province") RequestBody province,
                                                         @Part("city") RequestBody city, @Part("district") RequestBody district,
                                                         @Part("address") RequestBody address, @Part("is_default") RequestBody is_default, @Header("Sign") String token);

}
