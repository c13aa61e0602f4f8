package app.ads.nav;

public interface TabView {
    void selectThird();

    void selectSecond();

    void reset();

    void selectFirst();
}
