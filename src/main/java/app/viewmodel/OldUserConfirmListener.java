/*
 * Confirm-button handler for the dialog LoginCallback.onOldUser shows. It resends the stored code
 * with regGuest true, so the request carries REG_GUEST, then closes the dialog.
 */
package app.viewmodel;

import android.view.View;

import app.viewmodel.HomeViewModel.LoginCallback;

public class OldUserConfirmListener implements View.OnClickListener {
    private final LoginCallback loginCallback;

    public OldUserConfirmListener(LoginCallback loginCallback) {
        this.loginCallback = loginCallback;
    }

    @Override
    public void onClick(View v) {
        this.loginCallback.homeViewModel.submitWeixinLogin(loginCallback.code, true, false);
        loginCallback.homeViewModel.dialog.dismiss();
    }
}
