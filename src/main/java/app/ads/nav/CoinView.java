package app.ads.nav;

public interface CoinView {
    void refresh();

    void show();

    void back();

    void hide();

    void showCoin(String coinCount, String coinAmount, boolean visible);

    void onCoin();
}
