// Stand-in for the evvitra ad aggregator's EvvitraBaseView: the life cycle of a shown ad view.
package evvitra.cn.inter.banner;

public interface EvvitraBaseView {
    void onDestroy();

    void onPause();

    void onResume();
}
