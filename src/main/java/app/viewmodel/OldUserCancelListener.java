/*
 * Cancel-button handler for the dialog LoginCallback.onOldUser shows: it closes the view model's
 * dialog and sends no login request.
 */
package app.viewmodel;

import android.view.View;

import app.viewmodel.HomeViewModel.LoginCallback;

public class OldUserCancelListener implements View.OnClickListener {
    private final LoginCallback loginCallback;

    public OldUserCancelListener(LoginCallback loginCallback) {
        this.loginCallback = loginCallback;
    }

    @Override
    public void onClick(View v) {
        loginCallback.homeViewModel.dialog.dismiss();
    }
}
