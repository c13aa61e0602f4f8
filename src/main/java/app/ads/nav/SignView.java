/*
 * Three callbacks; openMessage passes a title, content, a date string and a numeric id.
 */
package app.ads.nav;

public interface SignView {
    void back();

    void handleDoubleLogin();

    void openMessage(String title, String content, String date, int id);
}
