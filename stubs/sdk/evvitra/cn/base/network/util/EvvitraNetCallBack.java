// Stand-in for the evvitra SDK's EvvitraNetCallBack: a parsed answer, or why there is none.
package evvitra.cn.base.network.util;

public interface EvvitraNetCallBack<T> {
    void onSuccess(T data);

    void onFail(int code, String msg);
}
