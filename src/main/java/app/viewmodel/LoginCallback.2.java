package app.viewmodel;

import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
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

/**
 * Handles the WeChat login result for owner. code is kept so the old-user and deleted-user dialogs
 * can retry with the same auth code.
 */
public class LoginCallback extends ResultObserver<BaseEntity<TokenEntity>> {

    public final AwardDialog owner;
    public final String code;
    public LoginCallback(AwardDialog owner, String code) {
        this.owner = owner;
        this.code = code;
    }
    @Override
    public void onSuccess(BaseEntity<TokenEntity> value) {
        TokenEntity params = value.getData();
        // Saves the token and clears the cached user and activity. It then claims the WeChat
        // award, which moves the panel to step 1 on success.
        PrefHelper.saveLoginState(owner.context, params.getToken(), false, false);
        this.owner.registerPush();
        UserCache.getInstance(this.owner.context.getApplicationContext()).setUser(null);
        UserCache.getInstance(this.owner.context.getApplicationContext()).setActivity(null);
        this.owner.submitWechatAward();
        this.owner.visibility.set(View.GONE);
    }
    @Override
    public void onError(String msg, int errorCode) {
        Toast.makeText(owner.context, msg, Toast.LENGTH_SHORT).show();
        this.owner.visibility.set(View.GONE);
    }
    @Override
    public void onDoubleLogin() {
        this.owner.visibility.set(View.GONE);
    }
    @Override
    public void onOldUser() {
        // The left button retries as a guest registration, and the right one only closes the
        // dialog. owner.dialog is replaced so the listeners dismiss this dialog.
        this.owner.dialog = new android.app.AlertDialog.Builder(owner.context, R.style.Dialog).create();
        View contentView = LayoutInflater.from(owner.context).inflate(R.layout.dialog_text_two_button, null);
        TextView details = (TextView) contentView.findViewById(R.id.goalText);
        details.setText(R.string.sc_invite_wechat_away_old_dialog_title);
        Button commitButton = (Button) contentView.findViewById(R.id.right_button);
        Button nowButton = (Button) contentView.findViewById(R.id.left_button);
        this.owner.dialog.show();
        this.owner.dialog.setCancelable(false);
        this.owner.dialog.setContentView(contentView);
        commitButton.setOnClickListener(new InviteDismissListener(this));
        nowButton.setOnClickListener(new RetryBindListener(this));
        this.owner.dialog.getWindow().setLayout(DeviceUtil.dpToPx(owner.context, 320), WindowManager.LayoutParams.WRAP_CONTENT);
        this.owner.visibility.set(View.GONE);
    }

    @Override
    public void onDelUser() {
        // Same layout as onOldUser, but the left button retries with the CLOSE_REG confirmation.
        this.owner.dialog = new android.app.AlertDialog.Builder(owner.context, R.style.Dialog).create();
        View contentView = LayoutInflater.from(owner.context).inflate(R.layout.dialog_text_two_button, null);
        TextView details = (TextView) contentView.findViewById(R.id.goalText);
        details.setText(R.string.sc_invited_wechat_away_invalid);
        Button commitButton = (Button) contentView.findViewById(R.id.right_button);
        Button nowButton = (Button) contentView.findViewById(R.id.left_button);
        this.owner.dialog.show();
        this.owner.dialog.setCancelable(false);
        this.owner.dialog.setContentView(contentView);
        commitButton.setOnClickListener(new CloseDismissListener(this));
        nowButton.setOnClickListener(new CloseBindListener(this));
        this.owner.dialog.getWindow().setLayout(DeviceUtil.dpToPx(owner.context, 320), WindowManager.LayoutParams.WRAP_CONTENT);
        this.owner.visibility.set(View.GONE);
    }
    @Override
    public void onErrorToken() {
        this.owner.visibility.set(View.GONE);
    }
}
