/*
 * Confirm-button handler for the deleted-user dialog; it retries the WeChat login with the same
 * code in CLOSE_REG mode, then dismisses the dialog.
 */
package app.viewmodel;

import android.view.View;

public class CloseRegisterListener implements View.OnClickListener {
    public final WxLoginCallback callback;

    public CloseRegisterListener(WxLoginCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        callback.viewModel.loginWithWxCode(this.callback.code, false, true);
        callback.viewModel.dialog.dismiss();
    }
}
