package app.ads.nav;

public interface TaskView {
    void onOpen();

    void onUpdate();

    void onVisible();

    void back();

    void refresh();
}
