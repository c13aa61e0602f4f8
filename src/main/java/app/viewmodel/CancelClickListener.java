/*
 * Click handler that closes the dialog currently stored on the subscriber's login page, without
 * sending any further login request.
 */
package app.viewmodel;

import android.view.View;

class CancelClickListener implements View.OnClickListener {

    private final LoginSubscriber subscriber;

    CancelClickListener(final LoginSubscriber subscriber){
        this.subscriber = subscriber;
    }
    @Override
    public void onClick(View v) {
        WxLoginPage.getDialog(subscriber.page).dismiss();
    }
}
