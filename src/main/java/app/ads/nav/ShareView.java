package app.ads.nav;

public interface ShareView {
    void showShare(String content, String title, String image, int position);

    void refresh();

    void back();

    void onShare();

    void shareContent(String title, String cover, String content, String targetUrl, String shareId, String status, int itemType, int type);
}
