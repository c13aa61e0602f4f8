/*
 * Cancel-button handler for the dialog LoginCallback.onDelUser shows: it closes the view model's
 * dialog and sends no login request.
 */
package app.viewmodel;

import android.view.View;

import app.viewmodel.HomeViewModel.LoginCallback;

public class DelUserCancelListener implements View.OnClickListener {
    private final LoginCallback loginCallback;

    public DelUserCancelListener(LoginCallback loginCallback) {
        this.loginCallback = loginCallback;
    }

    @Override
    public void onClick(View v) {
        loginCallback.homeViewModel.dialog.dismiss();
    }
}
