package app.ads.nav;

public interface ClickHandler {
    void onAccept();
    void onCancel();
}
