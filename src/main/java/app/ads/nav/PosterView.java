package app.ads.nav;

public interface PosterView {
    void back();

    void refresh();

    void hide();

    void showPoster(String title, String content, String id, String image);
}
