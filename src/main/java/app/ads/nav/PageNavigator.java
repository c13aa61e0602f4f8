package app.ads.nav;

public interface PageNavigator {
    void close();
    void back();
    void reload();
}
