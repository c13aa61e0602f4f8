// Stand-in for the evvitra SDK's HttpCallBack: the body of a finished GET, or why it failed.
package evvitra.cn.base.network.util;

public interface HttpCallBack {
    void onSuccess(String body, String url);

    void onFail(int code, String message, String url);
}
