/*
 * Actions a profile screen asks its host to perform, including submitting the edited profile
 * fields.
 */
package app.main.core.ui.nav.listener;

public interface ProfileActionListener {
    void goBack();

    void openAvatarEditor();

    void showLogin();

    void submitProfile(String icon, String watch, String inviteCode, Boolean bindMobile, Boolean bindWX, Boolean isGuest, Boolean hasPushed);
}
