package app.ads.nav;

public interface ToastView {
    void show();

    void back();
}
