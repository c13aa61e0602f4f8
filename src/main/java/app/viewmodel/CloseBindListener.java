/*
 * Click listener for the left button of the popup shown in onDelUser. It retries the stored WeChat
 * code with CLOSE_REG, then dismisses the popup.
 */
package app.viewmodel;

import android.view.View;

import app.viewmodel.AwardDialog.LoginCallback;

public class CloseBindListener implements View.OnClickListener {
    public final LoginCallback callback;
    public CloseBindListener(LoginCallback callback) {
        this.callback = callback;
    }
    @Override
    public void onClick(View view) {
        // Retry the login with the "CLOSE_REG" confirmation
        this.callback.owner.loginWithWechat(this.callback.code, false, true);
        this.callback.owner.dialog.dismiss();
    }
}
