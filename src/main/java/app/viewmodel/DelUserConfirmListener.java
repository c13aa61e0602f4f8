/*
 * Confirm-button handler for the dialog LoginCallback.onDelUser shows. It resends the callback's
 * stored code with closeReg true, so the request carries CLOSE_REG, then closes the dialog.
 */
package app.viewmodel;

import android.view.View;

import app.viewmodel.HomeViewModel.LoginCallback;

public class DelUserConfirmListener implements View.OnClickListener {
    private final LoginCallback loginCallback;

    public DelUserConfirmListener(LoginCallback loginCallback) {
        this.loginCallback = loginCallback;
    }

    @Override
    public void onClick(View v) {
        this.loginCallback.homeViewModel.submitWeixinLogin(loginCallback.code, false, true);
        loginCallback.homeViewModel.dialog.dismiss();
    }
}
