/*
 * Click handler that only dismisses the presenter's current dialog; LoginCallback attaches it to
 * the old-user dialog's confirm button.
 */
package app.viewmodel;

import android.view.View;

public class DismissOnClickListener implements View.OnClickListener {
    public final LoginCallback callback;

    public DismissOnClickListener(LoginCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View view) {
        callback.presenter.dialog.dismiss();
    }
}
