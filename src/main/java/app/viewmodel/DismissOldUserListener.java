/*
 * Cancel-button handler for the old-user dialog; it only dismisses the dialog and leaves the login
 * state unchanged.
 */
package app.viewmodel;

import android.view.View;

public class DismissOldUserListener implements View.OnClickListener {
    public final WxLoginCallback callback;

    public DismissOldUserListener(WxLoginCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        this.callback.viewModel.dialog.dismiss();
    }
}
