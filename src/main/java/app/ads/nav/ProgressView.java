package app.ads.nav;

public interface ProgressView {
    void showStatus(int target, int length, String targetName, String text);

    void showProgress(int currentViewCount, int maxCurrentViewCount, String text, boolean loading);

    void back();

    void hideProgress();
}
