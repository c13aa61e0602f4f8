package app.ads.nav;

public interface MainActivityView {
    void refresh();

    void showMain(String displayTitle, int originalTotal, String displayRemaining, int originalLeft, int originalPercent, int originalDays);

    void showDetail(String day, String day1, String day2, Boolean bool1, Boolean bool2, Boolean bool3, Boolean bool4);

    void showStatus(String day, String day1);

    void onDestroy();

    void onCreate();

    void onReady();

    void onPause();

    void onResume();

    void onStop();

    void onStart();

    void onExit();

    void onShow();

    void message();
}
