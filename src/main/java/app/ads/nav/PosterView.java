/*
 * Four callbacks; saveRemindSettings receives two times and two statuses, all as strings.
 */
package app.ads.nav;

public interface PosterView {
    void back();

    void saveRemindSettings(String riseTime, String sleepTime, String riseTimeStatus, String sleepTimeStatus);

    void showDoubleLogin();

    void showTokenInvalid();
}
