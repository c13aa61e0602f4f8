package app.ads.nav;

public interface WalletView {
    void back();

    void refresh();

    void showBalance(int page);

    void showRecord(String status, String title, String time, int itemType);
}
