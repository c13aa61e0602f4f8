/*
 * Receives the result of a WeChat-code login started by WxLoginPage.loginWithWxCode and turns each
 * server outcome into page updates. Success saves the token, registers the push id, clears the
 * cached user and activity, and hands the token to the web page through a JavaScript callback. The
 * old-user and deleted-user outcomes build a non-cancelable hint dialog whose confirm button sends
 * the same code again with a confirmation value, while the other outcomes only reset state. Each
 * of these handlers clears bindingMode and hides the loading indicator, so no response leaves the
 * spinner showing.
 */
package app.viewmodel;

import android.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.teldero.wisewalk.R;
import com.teldero.wisewalk.model.entity.BaseEntity;
import com.teldero.wisewalk.model.entity.TokenEntity;

import app.net.UserCache;
import app.util.DeviceUtil;
import app.util.PrefHelper;
import app.sleep.observer.ResultObserver;

class LoginSubscriber extends ResultObserver<TokenEntity> {

    /**
     * Page whose dialog, handler, web binding and loading field these handlers update; the click
     * listeners reach it through this field.
     */
    final WxLoginPage page;
    /**
     * The WeChat authorization code of this attempt, kept so a dialog button can send it again
     * with a confirmation value.
     */
    final String code;

    LoginSubscriber(WxLoginPage page, String code) {
        this.page = page;
        this.code = code;
    }


    @Override
    public void onSuccess(BaseEntity baseEntity) {
        // The cast relies on the response data being a TokenEntity, the type this observer is
        // declared for.
        final TokenEntity entity = (TokenEntity) baseEntity.getData();
        // Saves the returned token through PrefHelper before the cache is cleared and the page is
        // notified; the two false flags are passed as they stand.
        PrefHelper.saveLoginState(WxLoginPage.getContext(page), entity.getToken(), false, false);
        WxLoginPage.triggerPushRegistration(page);
        // Both cached objects are set to null so nothing from the previous login stays in
        // UserCache once the token has changed.
        UserCache.getInstance(WxLoginPage.getContext(page).getApplicationContext()).setUser(null);
        UserCache.getInstance(WxLoginPage.getContext(page).getApplicationContext()).setActivity(null);

        WxLoginPage.setBindingMode(page,false);
        // The JavaScript call is posted to the page's Handler instead of running inline; the token
        // is placed between single quotes inside the script text.
        WxLoginPage.getHandler(page).post(new Runnable() {
            @Override
            public void run() {
                WxLoginPage.getWebBinding(page).webView.loadUrl("javascript:callback_loginSuccess('" + entity.getToken() + "')");
            }
        });
        page.loadingVisible.set(View.GONE);
    }

    @Override
    public void onOldUser() {
        // A new dialog replaces whatever the page held, so the click listeners, which read it back
        // through getDialog, dismiss this one.
        WxLoginPage.setDialog(page, new AlertDialog.Builder(WxLoginPage.getContext(page), R.style.AccountDialog).create());
        View dialogContent = LayoutInflater.from(WxLoginPage.getContext(page)).inflate(R.layout.dialog_account_hint, null);
        ((TextView) dialogContent.findViewById(R.id.tv_hint)).setText(R.string.mobpush_login_failed_account_hint);
        Button btnCancel = (Button) dialogContent.findViewById(R.id.btn_cancel);
        Button btnConfirm = (Button) dialogContent.findViewById(R.id.btn_confirm);
        // The dialog is shown first and its content replaced afterwards, so the inflated hint
        // layout takes the place of the default AlertDialog layout.
        WxLoginPage.getDialog(page).show();
        // Not cancelable, so the user has to press one of the two buttons to close it.
        WxLoginPage.getDialog(page).setCancelable(false);
        WxLoginPage.getDialog(page).setContentView(dialogContent);

        // Cancel only dismisses; confirm retries the same code as a guest registration, reaching
        // loginWithWxCode with isFirstWxLogin true.
        btnCancel.setOnClickListener(new DismissClickListener(this));
        btnConfirm.setOnClickListener(new GuestRegisterClickListener(this));
        // The window is fixed at 320 dp wide, converted to pixels for this device, and is as tall
        // as its content.
        WxLoginPage.getDialog(page).getWindow().setLayout(DeviceUtil.dpToPx(WxLoginPage.getContext(page), 320.0F), ViewGroup.LayoutParams.WRAP_CONTENT);
        WxLoginPage.setBindingMode(page,false);
        page.loadingVisible.set(View.GONE);
    }

    @Override
    public void onDelUser() {
        // Same dialog as onOldUser with a different hint text; here confirm retries with
        // isFirstLogin true, which sends the CLOSE_REG confirmation.
        WxLoginPage.setDialog(page, new AlertDialog.Builder(WxLoginPage.getContext(page), R.style.AccountDialog).create());

        View dialogContent = LayoutInflater.from(WxLoginPage.getContext(page)).inflate(R.layout.dialog_account_hint, null);
        ((TextView) dialogContent.findViewById(R.id.tv_hint)).setText(R.string.mobpush_del_user_no_account_hint);
        Button btnCancel = (Button) dialogContent.findViewById(R.id.btn_cancel);
        Button btnConfirm = (Button) dialogContent.findViewById(R.id.btn_confirm);
        WxLoginPage.getDialog(page).show();
        WxLoginPage.getDialog(page).setCancelable(false);
        WxLoginPage.getDialog(page).setContentView(dialogContent);

        btnCancel.setOnClickListener(new CancelClickListener(this));
        btnConfirm.setOnClickListener(new CloseRegisterClickListener(this));
        WxLoginPage.getDialog(page).getWindow().setLayout(DeviceUtil.dpToPx(WxLoginPage.getContext(page), 320.0F), ViewGroup.LayoutParams.WRAP_CONTENT);
        WxLoginPage.setBindingMode(page,false);
        page.loadingVisible.set(View.GONE);
    }

    @Override
    public void onErrorToken() {
        // Token errors and double logins show nothing here; they only reset the binding flag and
        // hide the loading indicator.
        WxLoginPage.setBindingMode(page,false);
        page.loadingVisible.set(View.GONE);
    }

    @Override
    public void onDoubleLogin() {
        WxLoginPage.setBindingMode(page,false);
        page.loadingVisible.set(View.GONE);
    }

    @Override
    public void onError(String errorMsg, int errorNum) {
        // The server's error message is shown as a short toast before the loading state is reset.
        Toast.makeText(WxLoginPage.getContext(page), errorMsg, Toast.LENGTH_SHORT).show();
        WxLoginPage.setBindingMode(page,false);
        page.loadingVisible.set(View.GONE);
    }

}
