/*
 * Callbacks a device registration flow gives its screen: login needed, and registration finished.
 */
package app.ui.nav.view;

public interface DeviceRegisterView {
    void onLogin();

    void onRegisterFinished();
}
