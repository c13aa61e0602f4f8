package app.ads.nav;

public interface CardItem {
    void onCardClick();

    void back();
}
