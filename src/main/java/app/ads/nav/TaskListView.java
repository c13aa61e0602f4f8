/*
 * Seven no-argument navigation callbacks; none of them passes data to the implementer.
 */
package app.ads.nav;

public interface TaskListView {
    void back();

    void confirmLogout();

    void handleDoubleLogin();

    void openBindPhone();

    void openRecharge();

    void openRecords();

    void openVerify();
}
