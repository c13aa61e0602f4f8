// Stand-in for the evvitra ad aggregator's EvvitraContentViewListener: content ad callbacks (none are sent).
package evvitra.cn.inter.content;

public interface EvvitraContentViewListener {
}
