/*
 * Click handler that sends the saved WeChat code again with the CLOSE_REG confirmation (second
 * flag true), then closes the page's current dialog.
 */
package app.viewmodel;

import android.view.View;

class CloseRegisterClickListener implements View.OnClickListener {
    private final LoginSubscriber subscriber;

    CloseRegisterClickListener(final LoginSubscriber subscriber) {
        this.subscriber = subscriber;
    }
    @Override
    public void onClick(View v) {
        WxLoginPage.requestWxLogin(subscriber.page, subscriber.code, false, true);
        WxLoginPage.getDialog(subscriber.page).dismiss();
    }
}
