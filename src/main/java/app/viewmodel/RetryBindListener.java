/*
 * Click listener for the left button of the onOldUser popup. It resends the stored WeChat code
 * with REG_GUEST, then dismisses the popup.
 */
package app.viewmodel;

import android.view.View;

import app.viewmodel.AwardDialog.LoginCallback;

public class RetryBindListener implements View.OnClickListener {
    public final LoginCallback callback;
    public RetryBindListener(LoginCallback callback) {
        this.callback = callback;
    }
    @Override
    public void onClick(View view) {
        // Retry the login, this time registering as a guest
        this.callback.owner.loginWithWechat(this.callback.code, true, false);
        this.callback.owner.dialog.dismiss();
    }
}
