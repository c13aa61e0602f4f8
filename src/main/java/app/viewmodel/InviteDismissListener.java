/*
 * Click listener for the right button of the onOldUser popup. It closes the popup held by the
 * owner and does not retry the login.
 */
package app.viewmodel;

import android.view.View;

import app.viewmodel.AwardDialog.LoginCallback;

public class InviteDismissListener implements View.OnClickListener {
    public final LoginCallback callback;
    public InviteDismissListener(LoginCallback callback) {
        this.callback = callback;
    }
    @Override
    public void onClick(View view) {
        this.callback.owner.dialog.dismiss();
    }
}
