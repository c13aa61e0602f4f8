/*
 * Cancel-button handler for the deleted-user dialog; it only dismisses the dialog stored on the
 * callback's view model.
 */
package app.viewmodel;

import android.view.View;

public class DismissDialogListener implements View.OnClickListener {
    public final WxLoginCallback callback;

    public DismissDialogListener(WxLoginCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        this.callback.viewModel.dialog.dismiss();
    }
}
