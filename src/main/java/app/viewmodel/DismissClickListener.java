/*
 * Click handler that only dismisses the dialog held by the subscriber's page; the pending login
 * ends without another request.
 */
package app.viewmodel;

import android.view.View;

class DismissClickListener implements View.OnClickListener {
    private final LoginSubscriber subscriber;

    DismissClickListener(final LoginSubscriber subscriber) {
        this.subscriber = subscriber;
    }

    @Override
    public void onClick(View v) {
        WxLoginPage.getDialog(subscriber.page).dismiss();
    }
}
