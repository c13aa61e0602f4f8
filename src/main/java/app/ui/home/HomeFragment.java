/*
 * Drives the home tab. onCreateView sizes a status-bar spacer, offsets the header image and gives
 * the binding to a HomePresenter that persists across view recreations. Each resume asks the
 * presenter to refresh unless the previous resume came less than a second earlier. Presenter
 * callbacks open a web page, the points screen or the login screen, and the login screen is
 * throttled to once per second. A double-login report shows the same non-cancelable dialog as the
 * other tab fragments, guarded by the shared AppConfig.loginDialogShowing flag.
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
import com.teldero.wisewalk.view.activity.LoginActivity;
import com.teldero.wisewalk.view.activity.SleepRiseActivity;
import com.teldero.wisewalk.view.activity.WebActivity;

import app.ui.nav.view.HomeView;
import app.config.AppConfig;
import app.databinding2.RefreshScrollBinding;
import app.home.HomePresenter;
import app.net.UserCache;
import app.util.DeviceUtil;
import app.util.PrefHelper;

public class HomeFragment extends Fragment implements HomeView {
    public static String TAG = HomeFragment.class.getSimpleName();
    public RefreshScrollBinding binding;
    public HomePresenter presenter;
    public AlertDialog dialog;
    public Context context;
    public long lastRefreshTime;
    /**
     * Uptime of the last login screen opened through toLogin; isLoginClickAllowed reads and
     * updates it.
     */
    public long lastLoginClick;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.refresh_scroll, container, false);
        binding = RefreshScrollBinding.bind(view);
        context = view.getContext();
        // rootView is set to the status-bar height, and imageOne gets a margin of minus that
        // height through DeviceUtil.setViewMargins.
        ViewGroup.LayoutParams layoutParams = binding.rootView.getLayoutParams();
        layoutParams.height = AppConfig.statusBarHeight;
        binding.rootView.setLayoutParams(layoutParams);
        DeviceUtil.setViewMargins(binding.imageOne, 0,
                0, -AppConfig.statusBarHeight, 0);
        initData();
        return view;
    }

    public final void initData() {
        // A retained presenter only receives the new binding, so its state is kept. The binding
        // then gets the presenter as its view model.
        if (presenter == null) {
            presenter = new HomePresenter(this, context, binding);
        } else {
            presenter.setBinding(binding);
        }
        binding.setViewModel(presenter);
    }

    // Lets the login screen open at most once per second.
    public boolean isLoginClickAllowed() {
        try {
            // Example: with lastLoginClick 5000 and uptime 5800 the bound is 4800, so the result
            // is false and nothing is recorded. At uptime 6100 the bound is 5100, so the call
            // passes.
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


    // True when the previous call was more than a second ago; every call restarts the interval.
    public boolean shouldRefresh() {
        try {
            // Example: resumes at 3000 and 3600 give true and then false. A third resume at 4500
            // is also false, because the 3600 call moved the mark.
            boolean flag = (lastRefreshTime < SystemClock.uptimeMillis() - 1000 * 1);
            lastRefreshTime = SystemClock.uptimeMillis();
            return flag;
        } catch (Exception e) {

        }

        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Passes true on every refresh. AccountFragment and SettingsFragment pass true only on
        // their first passing resume.
        if (shouldRefresh()) {
            presenter.refresh(true);
        }
    }

    @Override
    public void onDestroyView() {
        // The dialog is dismissed before the view goes so the shared flag is cleared; otherwise
        // onDoubleLogin in any of these fragments would keep returning early.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            AppConfig.loginDialogShowing = false;
        }
        super.onDestroyView();
    }

    @Override
    public void toWebPage(String url, String title) {
        Intent it = new Intent(context, WebActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("url", url);
        // Extras are the given title and URL plus a from code of 3003.
        bundle.putInt("from", 3003);
        it.putExtras(bundle);
        startActivity(it);
    }

    @Override
    public void toPoints(String url) {
        Intent intent = new Intent(getActivity(), SleepRiseActivity.class);
        Bundle bundle = new Bundle();
        // The URL travels under the log_url key.
        bundle.putString("log_url", url);
        intent.putExtras(bundle);
        getActivity().startActivity(intent);
    }

    @Override
    public void toLogin() {
        // The presenter and the dialog's confirm button both call this. Confirming within a second
        // of an earlier login opening therefore only dismisses the dialog.
        if (isLoginClickAllowed()) {
            Intent intent = new Intent(getActivity(), LoginActivity.class);
            getActivity().startActivity(intent);
        }
    }

    @Override
    public void onDoubleLogin() {
        if (AppConfig.loginDialogShowing) {
            return;
        }
        dialog = new AlertDialog.Builder(context, R.style.AlertDialogStyle).create();
        View root = LayoutInflater.from(context).inflate(R.layout.layout_dailog_select, null);
        TextView body = root.findViewById(R.id.tv_dailog_select_body);
        body.setText(R.string.logout_tokensyn);
        Button cancel = root.findViewById(R.id.bt_dailog_select_cancel);
        Button confirm = root.findViewById(R.id.bt_dailog_select_confirm);
        // show() comes before setContentView because AlertDialog installs its own layout on first
        // show, and that layout would replace an earlier custom view.
        dialog.show();
        // The dialog is not cancelable, so only the two buttons or destroying the view close it
        // and reset the shared flag.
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
                toLogin();
                dialog.dismiss();
                AppConfig.loginDialogShowing = false;
            }
        });
        dialog.getWindow().setLayout(DeviceUtil.dpToPx(context, 320), ViewGroup.LayoutParams.WRAP_CONTENT);
        // Set only after the dialog is shown. The buttons and onDestroyView clear it.
        AppConfig.loginDialogShowing = true;
    }
}
