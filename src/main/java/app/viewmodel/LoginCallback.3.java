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
import app.sleep.observer.ResultObserver;
import app.util.DeviceUtil;
import app.util.PrefHelper;

/**
 * Handles the WeChat login result. It keeps the view model and code so the confirm dialogs can
 * resubmit the same code.
 */
public class LoginCallback extends ResultObserver<BaseEntity<TokenEntity>> {

    public final HomeViewModel homeViewModel;
    public final String code;

    public LoginCallback(HomeViewModel homeViewModel, String code) {
        this.homeViewModel = homeViewModel;
        this.code = code;
    }


    @Override
    public void onSuccess(BaseEntity<TokenEntity> entity) {
        TokenEntity token = entity.getData();
        // The token must be stored before refresh, which reads it to take the logged-in path.
        PrefHelper.saveLoginState(homeViewModel.context, token.getToken(), false, true);
        //获取推送ID
        homeViewModel.fetchPushRegistrationId();
        // Cleared so the refresh loads the new account through loadUser.
        UserCache.getInstance(homeViewModel.context.getApplicationContext()).setUser(null);
        UserCache.getInstance(homeViewModel.context.getApplicationContext()).setActivity(null);
        homeViewModel.refresh(false);
    }

    @Override
    public void onError(String message, int code) {
        Toast.makeText(homeViewModel.context, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onErrorToken() {

    }

    @Override
    public void onDoubleLogin() {

    }

    @Override
    public void onOldUser() {
        // Non-cancelable dialog, so the user must pick a button. It is kept on the view model so
        // the button listeners can dismiss it.
        homeViewModel.dialog = new AlertDialog.Builder(homeViewModel.context, R.style.AlertDialogStyle).create();
        LayoutInflater li = LayoutInflater.from(homeViewModel.context);
        View layout = li.inflate(R.layout.dialog_double_button_layout, null);
        TextView dialogText = (TextView)layout.findViewById(R.id.textDialogInput);
        dialogText.setText(R.string.reg_old_user_confirm);
        Button cancelBtn = (Button)layout.findViewById(R.id.btnCancel);
        Button confirmBtn = (Button)layout.findViewById(R.id.btnOk);
        homeViewModel.dialog.show();
        homeViewModel.dialog.setCancelable(false);
        // Content is set after show(), replacing the dialog's default content view.
        homeViewModel.dialog.setContentView(layout);
        cancelBtn.setOnClickListener(new OldUserCancelListener(this));
        confirmBtn.setOnClickListener(new OldUserConfirmListener(this));
        // Width is fixed at 320dp; height wraps the content.
        homeViewModel.dialog.getWindow().setLayout(DeviceUtil.dpToPx(homeViewModel.context, 320), ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onDelUser() {
        homeViewModel.dialog = new AlertDialog.Builder(homeViewModel.context, R.style.AlertDialogStyle).create();
        LayoutInflater li = LayoutInflater.from(homeViewModel.context);
        View layout = li.inflate(R.layout.dialog_double_button_layout, null);
        TextView dialogText = (TextView)layout.findViewById(R.id.textDialogInput);
        dialogText.setText(R.string.reg_del_user_confirm);
        Button cancelBtn = (Button)layout.findViewById(R.id.btnCancel);
        Button confirmBtn = (Button)layout.findViewById(R.id.btnOk);
        homeViewModel.dialog.show();
        homeViewModel.dialog.setCancelable(false);
        homeViewModel.dialog.setContentView(layout);
        cancelBtn.setOnClickListener(new DelUserCancelListener(this));
        confirmBtn.setOnClickListener(new DelUserConfirmListener(this));
        homeViewModel.dialog.getWindow().setLayout(DeviceUtil.dpToPx(homeViewModel.context, 320), ViewGroup.LayoutParams.WRAP_CONTENT);
    }
}
