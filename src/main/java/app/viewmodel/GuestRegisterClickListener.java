/*
 * Click handler that retries login with the same WeChat code and the REG_GUEST confirmation (first
 * flag true), then dismisses the page's dialog.
 */
package app.viewmodel;

import android.view.View;

class GuestRegisterClickListener implements View.OnClickListener {

    private final LoginSubscriber subscriber;

    GuestRegisterClickListener(final LoginSubscriber subscriber) {
        this.subscriber = subscriber;
    }

    @Override
    public void onClick(View v) {
        WxLoginPage.requestWxLogin(subscriber.page, subscriber.code, true, false);
        WxLoginPage.getDialog(subscriber.page).dismiss();
    }

}
