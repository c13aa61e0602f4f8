package app.ads.nav;

public interface RankView {
    void back();

    void onError();

    void onLoad();
}
