/*
 * Drives an account page through a HomePresenter2 and a web-page binding. onCreateView inflates
 * the layout, sizes a status-bar spacer and hands the binding to a presenter that is kept across
 * view recreations. Resume and pause bracket the presenter's step timer: pause also uploads steps,
 * and resume refreshes at most once every two seconds. Presenter callbacks open the invite web
 * page, the task screen or the login screen, or raise a non-cancelable dialog when a double login
 * is reported. That dialog is guarded by the static AppConfig.loginDialogShowing flag, which the
 * other tab fragments share.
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
import com.teldero.wisewalk.model.entity.UserEntity;
import com.teldero.wisewalk.view.activity.LoginActivity;
import com.teldero.wisewalk.view.activity.WebActivity;
import com.teldero.wisewalk.view.activity.green.GreenNinePanActivity;

import app.ads.nav.AccountView;
import app.config.AppConfig;
import app.databinding2.WebPageBinding;
import app.home.HomePresenter2;
import app.net.ApiClient;
import app.net.UserCache;
import app.util.DeviceUtil;
import app.util.PrefHelper;

public class AccountFragment extends Fragment implements AccountView {
    public static String TAG = AccountFragment.class.getSimpleName();
    public WebPageBinding binding;
    public HomePresenter2 presenter;
    /**
     * Dialog built by handleDoubleLogin, kept so onDestroy can dismiss it and reset the shared
     * flag.
     */
    public AlertDialog dialog;
    public Context context;
    /**
     * Uptime in milliseconds of the last call to shouldRefresh that passed; starts at 0.
     */
    public long lastRefreshTime;
    /**
     * Uptime of the last resume refresh that passed throttleRefresh; starts at 0.
     */
    public long lastClickTime;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.web_page, container, false);
        binding = WebPageBinding.bind(view);
        context = view.getContext();
        // The divider becomes a spacer as tall as the status bar.
        ViewGroup.LayoutParams layoutParams = binding.divider.getLayoutParams();
        layoutParams.height = AppConfig.statusBarHeight;
        binding.divider.setLayoutParams(layoutParams);
        binding.webView.setRadius(5);
        initData();
        return view;
    }

    public final void initData() {
        // The presenter outlives the view, so a later onCreateView only gives the existing
        // presenter the new binding and its state is kept. The binding then receives the presenter
        // as its page variable.
        if (presenter == null) {
            presenter = new HomePresenter2(this, context, binding);
        } else {
            presenter.setBinding(binding);
        }
        binding.setPageInfo(presenter);
    }

    // True at most once per second; only a successful call restarts the interval.
    public boolean shouldRefresh() {
        // Unlike throttleRefresh, this uses lastRefreshTime and a one-second window. Here only
        // showLogin(true) calls it.
        boolean flag = (lastRefreshTime < SystemClock.uptimeMillis() - 1000 * 1);
        if (flag) {
            lastRefreshTime = SystemClock.uptimeMillis();
        }

        return flag;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismissing the dialog and clearing the shared flag here matters because
        // handleDoubleLogin in any of these fragments returns early while the flag is set.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            AppConfig.loginDialogShowing = false;
        }
        try {
            // Any exception while releasing the presenter's service connection is swallowed, so
            // destruction still completes.
            presenter.releaseServiceConnection();
        } catch (Exception e) {
        }
    }


    @Override
    public void onPause() {
        super.onPause();
        // Cancels the step timer started in onResume, then uploads the steps.
        presenter.cancelStepTimer();
        presenter.uploadSteps();
    }

    public boolean firstResume = true;

    @Override
    public void onResume() {
        super.onResume();
        presenter.startStepTimer();
        // Only the first refresh that passes the two-second throttle gets true. A resume within
        // two seconds of the last passing one skips the refresh but still restarts the step timer.
        if (throttleRefresh()) {
            if (firstResume) {
                presenter.refresh(true);
                firstResume = false;
            } else {
                presenter.refresh(false);
            }
        }
    }


    @Override
    public void showProfile() {
        Intent it = new Intent(context, WebActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("title", context.getResources().getString(R.string.invite_title));
        // Extras are the invite title, the invite URL and a from code of 3001.
        bundle.putString("url", ApiClient.inviteFriendsUrl);
        bundle.putInt("from", 3001);
        it.putExtras(bundle);
        getActivity().startActivity(it);
    }

    @Override
    public void showTasks() {
        Intent it = new Intent(context, GreenNinePanActivity.class);
        startActivity(it);
    }


    public void resetSteps(int steps) {
        presenter.resetSteps(steps);
    }



    // Lets the data refresh run at most once every two seconds.
    public boolean throttleRefresh() {
        try {
            // Example: with lastClickTime 10000 and uptime 11500 the bound is 9500, so the result
            // is false and the stored time stays. At uptime 12500 the bound is 10500, so the call
            // passes and 12500 is stored. Because the field starts at 0, the first call passes
            // once uptime exceeds two seconds.
            boolean flag = (lastClickTime < SystemClock.uptimeMillis() - 1000 * 2);
            if (!flag) {
                return false;
            }
            lastClickTime = SystemClock.uptimeMillis();
        } catch (Exception e) {
            return false;
        }
        return true;
    }


    @Override
    public void showUser(UserEntity user) {

    }

    public void refreshList() {
        presenter.refresh(false);
    }

    public void startTasks() {
        presenter.startStepTimer();
    }

    public void stopTasks() {
        presenter.cancelStepTimer();
    }




    @Override
    public void showLogin(boolean throttle) {
        // shouldRefresh runs only when throttle is true. Unthrottled calls, such as the dialog's
        // confirm button, open login without using up the one-second window.
        if (!throttle || (throttle && shouldRefresh())) {
            Intent intent = new Intent(getActivity(), LoginActivity.class);
            getActivity().startActivity(intent);
        }
    }

    @Override
    public void handleDoubleLogin() {
        if (AppConfig.loginDialogShowing) {
            return;
        }
        // The early return above keeps a second double-login report from stacking another dialog.
        dialog = new AlertDialog.Builder(context, R.style.AlertDialogStyle).create();
        View root = LayoutInflater.from(context).inflate(R.layout.layout_dailog_select, null);
        TextView body = root.findViewById(R.id.tv_dailog_select_body);
        body.setText(R.string.logout_tokensyn);
        Button cancel = root.findViewById(R.id.bt_dailog_select_cancel);
        Button confirm = root.findViewById(R.id.bt_dailog_select_confirm);
        // setContentView follows show() because AlertDialog installs its own layout when first
        // shown, and that layout would replace a view set earlier. The window width is likewise
        // set after showing.
        dialog.show();
        dialog.setCancelable(false);
        dialog.setContentView(root);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel resets the saved login state and clears the cached user and activity
                // without opening the login screen.
                dialog.dismiss();
                AppConfig.loginDialogShowing = false;
                PrefHelper.saveLoginState(context, "", true, false);
                UserCache.getInstance(context.getApplicationContext()).setUser(null);
                UserCache.getInstance(context.getApplicationContext()).setActivity(null);

            }
        });
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                showLogin(false);
                dialog.dismiss();
                AppConfig.loginDialogShowing = false;
            }
        });
        dialog.getWindow().setLayout(DeviceUtil.dpToPx(context, 320), ViewGroup.LayoutParams.WRAP_CONTENT);
        // Set last, once the dialog is up. Each button and onDestroy clear it.
        AppConfig.loginDialogShowing = true;
    }

}
