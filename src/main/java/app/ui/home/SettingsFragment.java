/*
 * Drives the profile tab through a ProfileViewModel that survives view recreation. onCreateView
 * sizes the status-bar spacer, offsets the content and hands the binding to the view model. Resume
 * refreshes user info at most once a second, and pause saves the profile before the superclass
 * pauses. View-model callbacks open the settings, feedback and login screens, and the settings and
 * login screens share a one-second click throttle. goBack raises the shared non-cancelable
 * double-login dialog guarded by AppConfig.loginDialogShowing.
 */
package app.ui.home;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.teldero.wisewalk.R;
import com.teldero.wisewalk.view.activity.FeedBackActivity;
import com.teldero.wisewalk.view.activity.LoginActivity;
import com.teldero.wisewalk.view.activity.SettingActivity;

import app.main.core.ui.nav.listener.ProfileActionListener;
import app.config.AppConfig;
import app.databinding2.ProfileBinding2;
import app.home.ProfileViewModel;
import app.net.UserCache;
import app.util.DeviceUtil;
import app.util.PrefHelper;

public class SettingsFragment extends Fragment implements ProfileActionListener {
    public static String TAG = SettingsFragment.class.getSimpleName();
    public ProfileBinding2 binding;
    public ProfileViewModel presenter;
    public AlertDialog dialog;
    public Context context;
    /**
     * Makes only the first resume that passes the throttle pass true as refreshUserInfo's second
     * argument.
     */
    public boolean firstResume = true;

    public long lastRefreshTime;
    public long lastLoginClick;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.profile, container, false);
        binding = ProfileBinding2.bind(view);
        context = view.getContext();
        // rootView becomes a spacer as tall as the status bar, and contentView gets a margin of
        // minus that height through DeviceUtil.setViewMargins.
        ViewGroup.LayoutParams layoutParams = binding.rootView.getLayoutParams();
        layoutParams.height = AppConfig.statusBarHeight;
        binding.rootView.setLayoutParams(layoutParams);
        DeviceUtil.setViewMargins(binding.contentView, 0,
                0, -AppConfig.statusBarHeight, 0);
        binding.rootView.setLayoutParams(layoutParams);
        initData();
        return view;
    }

    public final void initData() {
        // A retained view model is rebound to the new binding instead of being recreated, so its
        // state is kept.
        if (presenter == null) {
            presenter = new ProfileViewModel(this, context, binding);
        } else {
            presenter.bindView(binding);
        }
        binding.setViewModel(presenter);
    }


    // True when the previous call was more than a second ago; every call restarts the interval.
    public boolean shouldRefresh() {
        try {
            // Example: resumes at 2000 and 2500 give true and then false. The second call still
            // moves the mark to 2500, so a resume at 3300 is false too.
            boolean flag = (lastRefreshTime < SystemClock.uptimeMillis() - 1000 * 1);
            lastRefreshTime = SystemClock.uptimeMillis();
            return flag;
        } catch (Exception e) {

        }

        return false;
    }

    @Override
    public void onPause() {
        // saveProfile runs before the superclass pause.
        presenter.saveProfile();
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            AppConfig.loginDialogShowing = false;
        }
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (shouldRefresh()) {
            // The first passing resume and later ones differ only in the second argument.
            if (firstResume) {
                presenter.refreshUserInfo(false, true);
                firstResume = false;
            } else {
                presenter.refreshUserInfo(false, false);
            }
        }
    }

    /**
     * Opens SettingActivity and shares its throttle with showLogin. The Boolean arguments are
     * unboxed by putBoolean, so a null one throws NullPointerException. Because the host activity
     * starts it for result with code 206, the result arrives in that activity's onActivityResult,
     * not this fragment's.
     */
    @Override
    public void submitProfile(String icon, String watch, String inviteCode, Boolean bindMobile, Boolean bindWX, Boolean isGuest, Boolean hasPushed) {
        if (isLoginClickAllowed()) {
            Intent intent = new Intent(getActivity(), SettingActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("icon", icon);
            // The watch argument is stored under the userName key.
            bundle.putString("userName", watch);
            bundle.putString("inviteCode", inviteCode);
            bundle.putBoolean("phoneBind", bindMobile);
            bundle.putBoolean("wxBind", bindWX);
            bundle.putBoolean("isGuest", isGuest);
            bundle.putBoolean("has_push", hasPushed);
            intent.putExtras(bundle);
            getActivity().startActivityForResult(intent, 206);
        }
    }

    @Override
    public void openAvatarEditor() {
        // Starts FeedBackActivity with no extras and no throttle.
        Intent Intent = new Intent(getActivity(), FeedBackActivity.class);
        getActivity().startActivity(Intent);
    }


    @Override
    public void showLogin() {
        // Shares lastLoginClick with submitProfile, so opening settings blocks opening login for a
        // second, and the reverse.
        if (isLoginClickAllowed()) {
            Intent intent = new Intent(getActivity(), LoginActivity.class);
            getActivity().startActivity(intent);
        }
    }


    @Override
    public void goBack() {
        // Shows the double-login dialog. It returns early while any of these fragments' dialogs
        // holds the shared flag.
        if (AppConfig.loginDialogShowing) {
            return;
        }
        dialog = new AlertDialog.Builder(context, R.style.AlertDialogStyle).create();
        View root = LayoutInflater.from(context).inflate(R.layout.layout_dailog_select, null);
        TextView body = root.findViewById(R.id.tv_dailog_select_body);
        body.setText(R.string.logout_tokensyn);
        Button cancel = root.findViewById(R.id.bt_dailog_select_cancel);
        Button confirm = root.findViewById(R.id.bt_dailog_select_confirm);
        // The dialog is shown before setContentView so that AlertDialog's own layout, installed on
        // first show, does not replace the custom view.
        dialog.show();
        dialog.setCancelable(false);
        dialog.setContentView(root);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                AppConfig.loginDialogShowing = false;
                // Cancel resets the saved login state and clears the cached user and activity.
                PrefHelper.saveLoginState(context, "", true, false);
                UserCache.getInstance(context.getApplicationContext()).setUser(null);
                UserCache.getInstance(context.getApplicationContext()).setActivity(null);

            }
        });
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // showLogin is throttled, so confirming within a second of opening settings or
                // login only dismisses the dialog.
                showLogin();
                dialog.dismiss();
                AppConfig.loginDialogShowing = false;
            }
        });
        dialog.getWindow().setLayout(DeviceUtil.dpToPx(context, 320), ViewGroup.LayoutParams.WRAP_CONTENT);
        AppConfig.loginDialogShowing = true;
    }

    // Lets the login and settings screens open at most once per second.
    public boolean isLoginClickAllowed() {
        try {
            // Example: with lastLoginClick 8000 and uptime 8900 the bound is 7900, so the result
            // is false with no update. At uptime 9100 the bound is 8100, so the call passes and
            // 9100 is stored.
            boolean flag = (lastLoginClick < SystemClock.uptimeMillis() - 1000 * 1);
            if (!flag) {
                return false;
            }
            lastLoginClick = SystemClock.uptimeMillis();
        } catch (Exception e) {
            return false;
        }
        return true;
    }
}
