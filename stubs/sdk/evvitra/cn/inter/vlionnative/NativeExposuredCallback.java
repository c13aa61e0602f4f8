// Stand-in for the evvitra ad aggregator's NativeExposuredCallback: told when a native ad is seen.
package evvitra.cn.inter.vlionnative;

public interface NativeExposuredCallback {
    void onNativeExposured();
}
