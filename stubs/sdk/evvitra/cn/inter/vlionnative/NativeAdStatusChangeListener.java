// Stand-in for the evvitra ad aggregator's NativeAdStatusChangeListener: status changes of a native ad (none are sent).
package evvitra.cn.inter.vlionnative;

public interface NativeAdStatusChangeListener {
}
