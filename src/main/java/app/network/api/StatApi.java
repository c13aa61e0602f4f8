package app.network.api;

import com.teldero.wisewalk.model.entity.BaseEntity;
import com.teldero.wisewalk.model.entity.PcEntity;
import com.teldero.wisewalk.model.entity.StatEntity;
import com.teldero.wisewalk.model.entity.StatPkgEntity;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Query;

/**
 * Both stat/pkg and stat/pc take channel as a query parameter. A null channel or version is
 * dropped from the URL rather than sent empty, so the server sees that parameter as absent.
 */
public interface StatApi {
    /**
     * 获取用户的基本数据, stat
     *
     * @param signature String
     * @return Observable
     */
    @GET("stat")
    Observable<BaseEntity<StatEntity>> getStat(@Header("Sign") String signature);

    /**
     * 获取 stat/pkg 数据
     *
     * @param channel   渠道
     * @param signature String
     * @return Observable
     */
    @GET("stat/pkg")
    Observable<BaseEntity<StatPkgEntity>> getPkgStat(@Query("channel") String channel, @Header("Sign") String signature);

    /**
     * 获取 stat/pc 数据
     *
     * @param channel   String
     * @param version   String
     * @param signature String
     * @return Observable
     */
    @GET("stat/pc")
    Observable<BaseEntity<PcEntity>> getPcStat(@Query("channel") String channel, @Query("version") String version, @Header("Sign") String signature);
}
