/*
 * Click listener for the right button of the onDelUser popup. It only dismisses the popup held by
 * the owner and sends no request.
 */
package app.viewmodel;

import android.view.View;

import app.viewmodel.AwardDialog.LoginCallback;

public class CloseDismissListener implements View.OnClickListener {
    public final LoginCallback callback;

    public CloseDismissListener(LoginCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View view) {
        this.callback.owner.dialog.dismiss();
    }
}
