package app.ads.nav;

public interface ShowView {
    void back();

    void hide();

    void show();
}
