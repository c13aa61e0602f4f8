package app.viewmodel;

import android.view.View;

// 以 CLOSE_REG 重新发起登录并关闭对话框
public class CloseRegisterClickListener implements View.OnClickListener {
    public final LoginCallback callback;

    public CloseRegisterClickListener(LoginCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View view) {
        // The response is posted to the main thread after this handler returns, so the dismiss
        // still closes the dialog that was clicked.
        callback.presenter.requestWeChatLogin(callback.code, false, true);
        callback.presenter.dialog.dismiss();
    }
}
