package app.ads.nav;

public interface RetryView {
    void refresh();

    void back();
}
