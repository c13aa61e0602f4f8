/*
 * Callback contract for an account screen; showUser receives a UserEntity and showLogin takes a
 * single boolean flag.
 */
package app.ads.nav;

import com.teldero.wisewalk.model.entity.UserEntity;

public interface AccountView {
    void handleDoubleLogin();

    void showLogin(boolean throttle);

    void showProfile();

    void showTasks();

    void showUser(UserEntity user);
}
