package app.ads.nav;

public interface TimerView {
    void refresh();

    void start();

    void setTime(int time);

    void stop();

    void back();

    void reset();
}
