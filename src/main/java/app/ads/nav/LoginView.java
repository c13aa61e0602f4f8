/*
 * Five callbacks; updateUserInfo delivers an icon, a name, an invite code and three primitive
 * boolean flags, so none of the flags can be null.
 */
package app.ads.nav;

public interface LoginView {
    void back();

    void onDoubleLogin();

    void showCheckIn();

    void toBindPhone();

    void updateUserInfo(String icon, String userName, String inviteCode, boolean phoneBind, boolean wxBind, boolean isGuest);
}
