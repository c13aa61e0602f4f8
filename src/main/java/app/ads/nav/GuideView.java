package app.ads.nav;

public interface GuideView {
    void refresh();

    void onNext();

    void back();
}
