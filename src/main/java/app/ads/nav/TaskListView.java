package app.ads.nav;

public interface TaskListView {
    void back();

    void refresh();

    void showError();

    void loadMore();

    void hideLoading();

    void showLoading();

    void onRetry();
}
