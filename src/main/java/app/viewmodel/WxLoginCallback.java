/*
 * Receives the reply to a WeChat-code login made by WxLoginViewModel and acts on each outcome.
 * Success saves the token and hands off to the navigator. Old-user and deleted-user replies show a
 * dialog whose confirm button retries the same code in another mode and whose cancel button just
 * closes it. Every outcome clears the view model's loggingIn flag, and every outcome except
 * success hides the progress indicator. The dialog is stored on the view model so that the button
 * listeners, which hold this callback, can dismiss it.
 */
package app.viewmodel;

import android.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import app.net.UserCache;
import app.util.DeviceUtil;
import app.util.PrefHelper;
import app.sleep.observer.ResultObserver;

import com.teldero.wisewalk.R;
import com.teldero.wisewalk.model.entity.BaseEntity;
import com.teldero.wisewalk.model.entity.TokenEntity;

public class WxLoginCallback extends ResultObserver<TokenEntity> {
    public final WxLoginViewModel viewModel;
    /**
     * The WeChat code for this attempt; the confirm listeners resend it when the user agrees.
     */
    public final String code;

    public WxLoginCallback(WxLoginViewModel viewModel, String code) {
        super();
        this.viewModel = viewModel;
        this.code = code;
    }

    @Override
    public void onDelUser() {
        viewModel.dialog = new AlertDialog.Builder(viewModel.context, R.style.CustomDialog).create();
        View vs = LayoutInflater.from(viewModel.context).inflate(R.layout.layout_dialog_view, null);
        TextView message = vs.findViewById(R.id.message);
        message.setText(R.string.msg_deleted_user);
        Button cancel = vs.findViewById(R.id.btn_cancel);
        Button confirm = vs.findViewById(R.id.btn_confirm);

        // The custom view is set after show(), because AlertDialog installs its own layout when it
        // is first shown and would replace a view set earlier.
        viewModel.dialog.show();
        // Back presses and outside touches do not close the dialog, so the user has to pick a
        // button.
        viewModel.dialog.setCancelable(false);
        viewModel.dialog.setContentView(vs);
        // Cancel only closes the dialog, while confirm retries in CLOSE_REG mode through
        // CloseRegisterListener.
        cancel.setOnClickListener(new DismissDialogListener(this));
        confirm.setOnClickListener(new CloseRegisterListener(this));
        Window dialogWindow = viewModel.dialog.getWindow();
        // Width is 320 dp converted to pixels.
        dialogWindow.setLayout(DeviceUtil.dpToPx(viewModel.context, 320), ViewGroup.LayoutParams.WRAP_CONTENT);

        viewModel.loggingIn = false;
        viewModel.progressVisibility.set(View.GONE);
    }

    @Override
    public void onDoubleLogin() {
        viewModel.loggingIn = false;
        viewModel.progressVisibility.set(View.GONE);
    }

    @Override
    public void onOldUser() {

        viewModel.dialog = new AlertDialog.Builder(viewModel.context, R.style.CustomDialog).create();
        View vs = LayoutInflater.from(viewModel.context).inflate(R.layout.layout_dialog_view, null);
        TextView message = vs.findViewById(R.id.message);
        message.setText(R.string.msg_old_user);
        Button cancel = vs.findViewById(R.id.btn_cancel);
        Button confirm = vs.findViewById(R.id.btn_confirm);

        viewModel.dialog.show();
        viewModel.dialog.setCancelable(false);
        viewModel.dialog.setContentView(vs);
        // Cancel only closes the dialog, while confirm retries in REG_GUEST mode through
        // ConfirmOldUserListener.
        cancel.setOnClickListener(new DismissOldUserListener(this));
        confirm.setOnClickListener(new ConfirmOldUserListener(this));
        Window dialogWindow = viewModel.dialog.getWindow();
        dialogWindow.setLayout(DeviceUtil.dpToPx(viewModel.context, 320), ViewGroup.LayoutParams.WRAP_CONTENT);

        viewModel.loggingIn = false;
        viewModel.progressVisibility.set(View.GONE);
    }

    @Override
    public void onSuccess(BaseEntity<TokenEntity> obj) {

        TokenEntity entity = obj.getData();
        // The token is stored before push registration starts its own request, so that request is
        // made after the token is saved.
        PrefHelper.saveLoginState(viewModel.context, entity.getToken(), false, false);

        viewModel.initPushRegistration();

        // The cached user and activity are cleared so values from an earlier session are not
        // reused after the new login.
        UserCache.getInstance(viewModel.context.getApplicationContext()).setUser(null);
        UserCache.getInstance(viewModel.context.getApplicationContext()).setActivity(null);

        viewModel.loggingIn = false;

        viewModel.navigator.onLoginSuccess();
    }

    @Override
    public void onError(String errorMessage, int errorCode) {
        Toast.makeText(viewModel.context, errorMessage, Toast.LENGTH_SHORT).show();

        viewModel.loggingIn = false;
        viewModel.progressVisibility.set(View.GONE);
    }

    @Override
    public void onErrorToken() {
        viewModel.loggingIn = false;
        viewModel.progressVisibility.set(View.GONE);
    }
}
