package app.ads.nav;

public interface ShareResultView {
    void back();

    void showShareResult(int i, int count, String totalPrice, int status);

    void refresh();

    void clear();

    void showSuccess();

    void showResult(int target, int length, String targetName, boolean targetParams);
}
