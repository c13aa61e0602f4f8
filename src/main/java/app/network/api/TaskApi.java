package app.network.api;

import com.teldero.wisewalk.model.entity.BaseEntity;
import com.teldero.wisewalk.model.entity.StatusEntity;
import com.teldero.wisewalk.model.entity.TaskApplyEntity;
import com.teldero.wisewalk.model.entity.TaskDetailEntity;
import com.teldero.wisewalk.model.entity.TaskEntity;
import com.teldero.wisewalk.model.entity.TaskItemsEntity;
import com.teldero.wisewalk.model.entity.TaskRcvEntity;
import com.teldero.wisewalk.model.entity.TaskTypeEntity;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

/**
 * Task ids go out as a multipart part named "id" for apply, rcv and submit, but as a String query
 * parameter for task/detail. submitTask and submitTaskProof both post to task/submit. The proof
 * variant sends no step_info part, and Retrofit skips any part whose value is null, so the server
 * tells the two apart only by which parts arrive. In getTaskItems, tid, page_no and page_size are
 * primitive ints and are always sent, while a null sk or st is left off the query string.
 */
public interface TaskApi {
    /**
     * 获取任务类型
     *
     * @param signature String
     * @return Observable
     */
    @GET("task/type")
    Observable<BaseEntity<TaskTypeEntity>> getTaskTypes(@Header("Sign") String signature);

    /**
     * 获取任务列表
     *
     * @param stat      String
     * @param signature String
     * @return Observable
     */
    @GET("task/list")
    Observable<BaseEntity<TaskEntity>> getTaskList(@Query("stat") String stat, @Header("Sign") String signature);

    /**
     * 申领任务
     *
     * @param jobId     RequestBody
     * @param signature String
     * @return Observable
     */
    @Multipart
    @POST("task/apply")
    Observable<BaseEntity<TaskApplyEntity>> applyTask(@Part("id") RequestBody jobId, @Header("Sign") String signature);

    /**
     * 获取任务信息
     *
     * @param tid          Integer
     * @param searchKey    String
     * @param searchType   String
     * @param page_no      Integer
     * @param page_size    Integer
     * @param signature    String
     * @return Observable
     */
    @GET("task/items")
    Observable<BaseEntity<TaskItemsEntity>> getTaskItems(@Query("tid") int tid,
                                                  @Query("sk") String searchKey,
                                                  @Query("st") String searchType,
                                                  @Query("page_no") int page_no,
                                                  @Query("page_size") int page_size,
                                                  @Header("Sign") String signature);


    /**
     * 提交任务
     *
     * @param jobId     RequestBody
     * @param signature String
     * @return Observable
     */
    @Multipart
    @POST("task/submit")
    Observable<BaseEntity<StatusEntity>> submitTask(@Part("id") RequestBody jobId, @Part("step_info") RequestBody step_info, @Part("img_urls") RequestBody img_urls, @Part("operate") RequestBody operate, @Header("Sign") String signature);

    /**
     * 任务复申领
     *
     * @param jobId     RequestBody
     * @param signature String
     * @return Observable
     */
    @Multipart
    @POST("task/rcv")
    Observable<BaseEntity<TaskRcvEntity>> receiveTask(@Part("id") RequestBody jobId, @Header("Sign") String signature);

    /**
     * 获取任务详情
     *
     * @param jobId     String
     * @param signature String
     * @return Observable
     */
    @GET("task/detail")
    Observable<BaseEntity<TaskDetailEntity>> getTaskDetail(@Query("id") String jobId, @Header("Sign") String signature);

    /**
     * 提交任务凭证
     *
     * @param jobId     RequestBody
     * @param signature String
     * @return Observable
     */
    @Multipart
    @POST("task/submit")
    Observable<BaseEntity<StatusEntity>> submitTaskProof(@Part("id") RequestBody jobId, @Part("img_urls") RequestBody img_urls, @Part("operate") RequestBody operate, @Header("Sign") String signature);
}
