/*
 * Handles the response to a WeChat login request for a presenter, and keeps the authorization code
 * so a dialog button can resend it. On success it stores the token, clears cached user data, marks
 * WeChat as bound and reloads the profile. For old or deleted accounts it shows a non-cancelable
 * dialog. That dialog's buttons either dismiss it or resend the login through requestWeChatLogin
 * with a confirmation flag.
 */
package app.viewmodel;

import android.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.teldero.wisewalk.R;
import com.teldero.wisewalk.model.entity.BaseEntity;
import com.teldero.wisewalk.model.entity.TokenEntity;

import app.net.UserCache;
import app.util.DeviceUtil;
import app.util.PrefHelper;
import app.sleep.observer.ResultObserver;

public class LoginCallback extends ResultObserver<TokenEntity> {
    public final WeChatLoginPresenter presenter;
    /**
     * Authorization code of the original request; the dialog listeners pass it back to
     * requestWeChatLogin so the retry uses the same code.
     */
    public final String code;

    public LoginCallback(WeChatLoginPresenter presenter, String code) {
        this.presenter = presenter;
        this.code = code;
    }

    @Override
    public void onSuccess(BaseEntity<TokenEntity> tokenEntityBaseEntity) {
        TokenEntity tokenEntity = tokenEntityBaseEntity.getData();
        String accessToken = tokenEntity.getToken();
        // Persists the returned token as the login state before the push ID upload and the profile
        // fetch are started.
        PrefHelper.saveLoginState(presenter.context, accessToken, false, false);
        presenter.fetchPushId();
        // Clears the cached user and activity so nothing from the previous account remains;
        // fetchUserInfo below refills the user.
        UserCache.getInstance(presenter.context.getApplicationContext()).setUser(null);
        UserCache.getInstance(presenter.context.getApplicationContext()).setActivity(null);
        presenter.wechatBound = true;
        presenter.wechatBindText.set(presenter.context.getResources().getString(R.string.bound));
        presenter.guest = false;
        presenter.fetchUserInfo();
    }

    @Override
    public void onDoubleLogin() {
        presenter.view.onDoubleLogin();
    }

    @Override
    public void onOldUser() {
        // Here the confirm button only dismisses, and the cancel button resends the login with
        // REG_GUEST; setCancelable(false) leaves these buttons as the only way to close the
        // dialog.
        presenter.dialog = new AlertDialog.Builder(presenter.context, R.style.GraceDialog).create();
        View view = LayoutInflater.from(presenter.context).inflate(R.layout.view_info_end, null);
        TextView textView = view.findViewById(R.id.tv_info_end_str);
        textView.setText(R.string.tip_wechat);
        Button btnRegister = view.findViewById(R.id.btn_confirm);
        Button btnClose = view.findViewById(R.id.btn_cancel);
        presenter.dialog.show();
        presenter.dialog.setCancelable(false);
        // The custom view and the 320 dp width are applied after show(), since AlertDialog
        // installs its own layout when first shown and would replace an earlier content view.
        presenter.dialog.setContentView(view);
        btnRegister.setOnClickListener(new DismissOnClickListener(this));
        btnClose.setOnClickListener(new RegisterGuestClickListener(this));
        presenter.dialog.getWindow().setLayout(DeviceUtil.dpToPx(presenter.context, 320.0F), LinearLayout.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onDelUser() {
        presenter.dialog = new AlertDialog.Builder(presenter.context, R.style.GraceDialog).create();
        View view = LayoutInflater.from(presenter.context).inflate(R.layout.view_info_end, null);
        TextView textView = (TextView) view.findViewById(R.id.tv_info_end_str);
        textView.setText(R.string.tip_wechat_register);
        Button btnRegister = (Button) view.findViewById(R.id.btn_confirm);
        Button btnClose = (Button) view.findViewById(R.id.btn_cancel);
        presenter.dialog.show();
        presenter.dialog.setCancelable(false);
        presenter.dialog.setContentView(view);
        // Here the confirm button only dismisses, while the cancel button resends the login with
        // CLOSE_REG.
        btnRegister.setOnClickListener(new CloseDialogClickListener(this));
        btnClose.setOnClickListener(new CloseRegisterClickListener(this));
        presenter.dialog.getWindow().setLayout(DeviceUtil.dpToPx(presenter.context, 320.0F), LinearLayout.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onError(String message, int code) {
        Toast.makeText(presenter.context, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onErrorToken() {
    }

    // 以 CLOSE_REG 重新发起登录并关闭对话框
    public static class CloseRegisterClickListener implements View.OnClickListener {
        public final LoginCallback callback;

        public CloseRegisterClickListener(LoginCallback callback) {
            this.callback = callback;
        }

        @Override
        public void onClick(View view) {
            callback.presenter.requestWeChatLogin(callback.code, false, true);
            callback.presenter.dialog.dismiss();
        }
    }
}
