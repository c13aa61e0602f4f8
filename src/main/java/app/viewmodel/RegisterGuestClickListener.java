/*
 * Click handler that resends the WeChat login with the callback's saved code and the REG_GUEST
 * confirmation, then dismisses the presenter's dialog.
 */
package app.viewmodel;

import android.view.View;

public class RegisterGuestClickListener implements View.OnClickListener {
    public final LoginCallback callback;

    public RegisterGuestClickListener(LoginCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View view) {
        callback.presenter.requestWeChatLogin(callback.code, true, false);
        callback.presenter.dialog.dismiss();
    }
}
