/*
 * Shows one filtered list of task items in a RecyclerView whose item clicks do nothing, backed by
 * a CompletedTaskViewModel, and answers the presenter's session callbacks through UserView.
 * onCreateView inflates the layout, stores the binding and context, then calls initData. initData
 * builds the adapter once, attaches it, and either creates the presenter or rebinds it to the new
 * binding. onResume asks the presenter to refresh, at most once per two seconds through
 * isClickAllowed. The logout dialog checks and sets the static AppConfig.dialogShowing flag, which
 * the other task fragments share, so only one such dialog opens at a time.
 */
package app.reward.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.teldero.wisewalk.R;
import com.teldero.wisewalk.model.entity.UserEntity;
import com.teldero.wisewalk.view.activity.LoginActivity;

import app.ads.nav.TabClickListener;
import app.ads.nav.UserView;
import app.databinding2.CompletedTaskBinding;
import app.task.adapter.TaskItemAdapter;
import app.util.DeviceUtil;
import app.util.PrefHelper;
import app.net.UserCache;
import app.viewmodel.CompletedTaskViewModel;
import app.viewmodel.TaskItemViewModel;
import app.config.AppConfig;

public class NewbieTaskFragment extends Fragment implements UserView {

    public static String TAG = NewbieTaskFragment.class.getSimpleName();

    public CompletedTaskBinding binding;

    public CompletedTaskViewModel presenter;

    public Context context;

    public TaskItemAdapter adapter;

    /**
     * Holds the logout dialog built by handleDoubleLogin so onDestroyView can close it.
     */
    public AlertDialog dialog;
    /**
     * Uptime in milliseconds of the last accepted isClickAllowed call; starts at 0.
     */
    public long lastClickTime;
    /**
     * Cleared only when a refresh actually runs, so a throttled first resume keeps it for the next
     * one.
     */
    public boolean firstResume = true;



    // Allows at most one call every two seconds.
    public boolean isClickAllowed() {
        try {
            // Example: accepted at uptime 3000, a call at 4500 gives 2500 <= 3000 and is refused;
            // at 5000 it gives 3000 <= 3000, still refused; at 5001 it passes.
            if (SystemClock.uptimeMillis() - 2000 <= lastClickTime) {
                return false;
            }

            lastClickTime = SystemClock.uptimeMillis();
            return true;
        } catch(Exception e) {
            return false;
        }
    }
    @Override
    public void back() {
        // getActivity() is dereferenced, so this must only run while the fragment is attached.
        getActivity().setResult(Activity.RESULT_OK);
        getActivity().finish();
    }

    @Override
    public void handleDoubleLogin() {
        // If any fragment already shows the dialog, this call does nothing.
        if (!AppConfig.dialogShowing) {
            dialog = new AlertDialog.Builder(context, R.style.DialogTheme).create();
            View dialogView = LayoutInflater.from(context).inflate(R.layout.loginout_dialog, null);
            ((TextView) dialogView.findViewById(R.id.alert_msg)).setText(R.string.login_out_msg);
            Button confirmBtn = dialogView.findViewById(R.id.alert_confirm);
            Button cancleBtn = dialogView.findViewById(R.id.alert_cancel);

            // show() runs before setContentView and setLayout, so the custom view and the width
            // are applied to the already created window.
            dialog.show();
            // Back presses cannot close it, so the flag is reset only through the two buttons or
            // onDestroyView.
            dialog.setCancelable(false);
            dialog.setContentView(dialogView);

            confirmBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                    AppConfig.dialogShowing = false;
                    // Confirm stores an empty string through saveLoginState and sets the user and
                    // activity in UserCache to null; it does not open the login screen.
                    PrefHelper.saveLoginState(context, "", true, false);

                    UserCache.getInstance(context.getApplicationContext()).setUser(null);
                    UserCache.getInstance(context.getApplicationContext()).setActivity(null);
                }
            });

            cancleBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Cancel opens LoginActivity, then closes the dialog.
                    onErrorToken();
                    dialog.dismiss();
                    AppConfig.dialogShowing = false;
                }
            });

            Window window = dialog.getWindow();
            window.setLayout(DeviceUtil.dpToPx(context, 320.0F), WindowManager.LayoutParams.WRAP_CONTENT);

            AppConfig.dialogShowing = true;
        }
    }
    @Override
    public void onErrorToken() {
        Intent intent = new Intent(getActivity(), LoginActivity.class);
        getActivity().startActivity(intent);
    }

    public final void initData() {


        // The fragment outlives its view, so on view recreation the same adapter, with its items
        // and settings, is reused.
        if (adapter == null) {
            adapter = new TaskItemAdapter(new TabClickListener() {
                @Override
                public void onItemClick(View view, TaskItemViewModel viewModel) {

                }
            });

            adapter.setExpanded(false);
            adapter.setLoading(false);
            // Reads resources through context, so onCreateView must set context before calling
            // initData.
            adapter.setFilterKey(context.getResources().getString(R.string.short_completed_key));

            adapter.setHasStableIds(true);
        }

        // A new layout manager each call, because every recreated view brings a new RecyclerView.
        binding.recycler.setLayoutManager(new LinearLayoutManager(getActivity()));

        binding.recycler.setAdapter(adapter);


        // The adapter must exist first because the presenter receives it.
        if (presenter == null) {
            presenter = new CompletedTaskViewModel(this, context, binding, adapter);
        } else {
            presenter.rebind(binding, adapter);
        }

        binding.setViewModel(presenter);

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.completed_task, container, false);
        binding = CompletedTaskBinding.bind(view);
        context = view.getContext();
        this.initData();

        return view;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // A resume within two seconds of the last refresh skips refreshing.
        if (isClickAllowed()) {
            if (firstResume) {
                presenter.refresh(true);
                firstResume = false;
            } else {
                presenter.refresh(false);
            }
        }
    }

    @Override
    public void updateUser(UserEntity user) {

    }

    @Override
    public void showAward(int award, int balance, boolean limit, String awardId, boolean doubleReward) {

    }

    @Override
    public void onDestroyView() {
        // Resetting the static flag matters: left true after the view is gone, it would block
        // every later handleDoubleLogin call in every fragment that checks it.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            AppConfig.dialogShowing = false;
        }
        super.onDestroyView();
    }
}
