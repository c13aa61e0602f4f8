package app.ads.nav;

public interface HistoryView {
    void onClear();

    void refresh();

    void back();

    void showEmpty();

    void onLoad();

    void showItem(int shareCount, int maxShareAfterCount, String shareAfterName, boolean joinNum);

    void clear();

    void showRecord(int targetCount, int type, String customerName, String businessName);
}
