package app.ads.nav;

public interface SignView {
    void refresh();

    void showSign(String targetName, String text, String target, int itemCount);

    void back();
}
