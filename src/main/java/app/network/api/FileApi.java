/*
 * Declares a multipart image upload.
 */
package app.network.api;

import com.teldero.wisewalk.model.entity.BaseEntity;
import com.teldero.wisewalk.model.entity.FileEntity;

import io.reactivex.Observable;

import okhttp3.MultipartBody;

import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

@SuppressWarnings("JavaDoc")
public interface FileApi {

    /**
     * 上传图片接口
     */
    @Multipart
    @POST("file/image")
    Observable<BaseEntity<FileEntity>> uploadImage(@Part() MultipartBody.Part file);


}
