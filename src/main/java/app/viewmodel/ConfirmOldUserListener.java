/*
 * Confirm-button handler for the old-user dialog; it retries the WeChat login with the same code
 * in REG_GUEST mode, then dismisses the dialog.
 */
package app.viewmodel;

import android.view.View;

public class ConfirmOldUserListener implements View.OnClickListener {
    public final WxLoginCallback callback;

    public ConfirmOldUserListener(WxLoginCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        callback.viewModel.loginWithWxCode(this.callback.code, true, false);
        callback.viewModel.dialog.dismiss();
    }
}
