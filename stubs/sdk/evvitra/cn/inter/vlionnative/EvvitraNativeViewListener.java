// Stand-in for the evvitra ad aggregator's EvvitraNativeViewListener: native ad callbacks.
package evvitra.cn.inter.vlionnative;

public interface EvvitraNativeViewListener<T> {
    void onNativeRequestSuccess(String adId, T data);

    void onNativeRequestFailed(String adId, int code, String msg);

    void onNativeShowSuccess(String adId);

    void onNativeShowFailed(String adId, int code, String msg);

    void onNativeClicked(String adId);

    void onNativeExposure(String adId);
}
