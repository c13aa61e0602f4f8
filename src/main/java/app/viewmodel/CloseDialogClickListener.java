/*
 * Click handler that only dismisses the dialog the login callback's presenter currently holds,
 * sending no request.
 */
package app.viewmodel;

import android.view.View;

// 用户手动关闭对话框
public class CloseDialogClickListener implements View.OnClickListener {
    public final LoginCallback callback;

    public CloseDialogClickListener(LoginCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View view) {
        callback.presenter.dialog.dismiss();
    }
}
