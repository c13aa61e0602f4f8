// Stand-in for the evvitra ad aggregator's EvvitraDrawViewListener: draw (full-screen feed) ad callbacks.
package evvitra.cn.inter.draw;

public interface EvvitraDrawViewListener {
    void onDrawRequestFailed(String adId, int code, String msg);
}
