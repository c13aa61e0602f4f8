package app.ads.nav;

public interface TargetView {
    void onTarget();

    void back();

    void onTargetClick();
}
