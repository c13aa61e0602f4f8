/*
 * Shows a filtered, expanded list of task items whose clicks open a task detail screen, and
 * answers the same UserView session callbacks as the sibling fragments. onCreateView binds the
 * layout and calls initData, which builds the adapter once with a click listener, attaches it, and
 * creates or rebinds a TaskListViewModel. An item click passes a one-second throttle, logs an
 * event through EventTracker, and sends the user to login when no token is stored. Otherwise it
 * opens HighTaskDetailActivity, first showing a warning dialog when an applied task has expired.
 * onResume refreshes at most once per two seconds, and the logout dialog is tracked apart from the
 * warning so onDestroyView resets the shared flag correctly.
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
import com.teldero.wisewalk.view.activity.HighTaskDetailActivity;
import com.teldero.wisewalk.view.activity.LoginActivity;

import app.ads.nav.TabClickListener;
import app.ads.nav.UserView;
import app.databinding2.VerticalRefreshListBinding;
import app.task.adapter.TaskItemAdapter;
import app.util.DeviceUtil;
import app.util.EventTracker;
import app.util.PrefHelper;
import app.net.UserCache;
import app.viewmodel.TaskItemViewModel;
import app.viewmodel.TaskListViewModel;
import app.config.AppConfig;
import app.config.PrefKeys;

public class HighTaskFragment2 extends Fragment implements UserView {

    public static String TAG = HighTaskFragment2.class.getSimpleName();

    public VerticalRefreshListBinding binding;

    public TaskListViewModel presenter;

    public Context context;

    public TaskItemAdapter adapter;

    /**
     * Holds whichever dialog was built last, since both the logout dialog and the expired-task
     * warning assign it.
     */
    public AlertDialog dialog;
    /**
     * Keeps the logout dialog alone, because dialog may since have been overwritten by a warning;
     * only the logout dialog sets AppConfig.dialogShowing.
     */
    private AlertDialog loginDialog;
    /**
     * Uptime of the last accepted item click, checked with a one-second window.
     */
    public long lastClickTime;
    /**
     * Uptime of the last refresh accepted in onResume; kept apart from lastClickTime so a refresh
     * never uses up a tap's allowance or the reverse.
     */
    public long lastTaskClickTime;

    public boolean firstResume = true;

    // Allows at most one call every second.
    public boolean isClickAllowed() {
        // Example: accepted at uptime 4000, a tap at 5000 gives 4000 <= 4000 and is refused; at
        // 5001 it passes.
        if (SystemClock.uptimeMillis() - 1000 <= lastClickTime) {
            return false;
        }

        lastClickTime = SystemClock.uptimeMillis();
        return true;
    }

    // Allows at most one call every two seconds.
    public boolean isTaskClickAllowed() {
        try {
            // A gap of more than 2000 ms is needed: accepted at 8000, a call at 10000 gives 8000
            // <= 8000 and is refused.
            if (SystemClock.uptimeMillis() - 2000 <= lastTaskClickTime) {
                return false;
            }

            lastTaskClickTime = SystemClock.uptimeMillis();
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
        // The static flag is shared with the other task fragments, so a second logout dialog is
        // never stacked on the first.
        if (!AppConfig.dialogShowing) {
            dialog = new AlertDialog.Builder(context, R.style.DialogTheme).create();
            View dialogView = LayoutInflater.from(context).inflate(R.layout.loginout_dialog, null);
            ((TextView) dialogView.findViewById(R.id.alert_msg)).setText(R.string.login_out_msg);
            Button confirmBtn = dialogView.findViewById(R.id.alert_confirm);
            Button cancleBtn = dialogView.findViewById(R.id.alert_cancel);

            // show() comes before setContentView and setLayout so both apply to the created
            // window.
            dialog.show();
            // Not cancelable, so the flag is reset only by a button or onDestroyView.
            dialog.setCancelable(false);
            dialog.setContentView(dialogView);

            confirmBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                    AppConfig.dialogShowing = false;
                    // Confirm stores an empty string through saveLoginState and sets the UserCache
                    // user and activity to null, without opening the login screen.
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

            // Recorded here so onDestroyView can reach this dialog even after dialog is
            // reassigned.
            loginDialog = dialog;
            AppConfig.dialogShowing = true;
        }
    }

    @Override
    public void onErrorToken() {
        Intent intent = new Intent(getActivity(), LoginActivity.class);
        getActivity().startActivity(intent);
    }

    public final void initData() {

        // Page name sent with every logged click; the listener below captures it.
        String pageName = "bbw_zzz_rwz";
        if (adapter == null) {
            adapter = new TaskItemAdapter(new TabClickListener() {
                @Override
                public void onItemClick(View view, TaskItemViewModel viewModel) {
                    // Taps within a second of the last accepted one are dropped before anything is
                    // logged or opened.
                    if (!isClickAllowed()) {
                        return;
                    }
                    // Logged before the token check, so taps without a login are recorded too.
                    EventTracker.getInstance(context).logEvent("1001", pageName, System.currentTimeMillis() + "", "TODO", null, null, viewModel.getTask().getTrackId(), null);

                    String token = PrefHelper.getStringPref(context, PrefKeys.tokenKey, "");

                    // The preference defaults to empty, so a missing token also sends the user to
                    // login.
                    if (token == null || "".equals(token)) {
                        onErrorToken();
                        return;
                    }

                    // Warns only for applied tasks that are flagged expired or whose expireAt, in
                    // seconds, is past; 1000L keeps the millisecond product in long arithmetic.
                    // Example: expireAt 5 gives 5000 ms, earlier than now, so the warning shows.
                    if (viewModel.getTask().getIsApply() &&
                            (viewModel.getTask().getIsExpire() ||
                                    viewModel.getTask().getExpireAt() * 1000L < System.currentTimeMillis())) {
                        // Reuses the dialog field; loginDialog still points at any logout dialog.
                        dialog = new AlertDialog.Builder(context, R.style.DialogTheme).create();
                        View dialogView = LayoutInflater.from(context).inflate(R.layout.loginout_dialog, null);
                        ((TextView) dialogView.findViewById(R.id.alert_msg)).setText(R.string.task_invalid);
                        Button confirmBtn = dialogView.findViewById(R.id.alert_confirm);
                        Button cancleBtn = dialogView.findViewById(R.id.alert_cancel);

                        dialog.show();
                        // Not cancelable, so one of the two buttons must be pressed.
                        dialog.setCancelable(false);
                        dialog.setContentView(dialogView);

                        confirmBtn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Confirm only closes the warning; the task is not opened.
                                dialog.dismiss();
                            }
                        });

                        cancleBtn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Cancel closes the warning and still opens the detail screen,
                                // with the same extras as the direct path.
                                dialog.dismiss();

                                Intent intent = new Intent(getActivity(), HighTaskDetailActivity.class);
                                Bundle bundle = new Bundle();
                                bundle.putInt("task_id", viewModel.getTask().getId());
                                bundle.putString("operate", "new");
                                intent.putExtras(bundle);

                                // Started on the host activity, so the result for request code 668
                                // goes to the activity's onActivityResult, not to this fragment.
                                getActivity().startActivityForResult(intent, 668);
                            }
                        });

                        Window window = dialog.getWindow();
                        window.setLayout(DeviceUtil.dpToPx(context, 320.0F), WindowManager.LayoutParams.WRAP_CONTENT);
                    } else {
                        // Task not applied or not expired: open the detail screen directly with
                        // the task id and operate "new".
                        Intent intent = new Intent(getActivity(), HighTaskDetailActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putInt("task_id", viewModel.getTask().getId());
                        bundle.putString("operate", "new");
                        intent.putExtras(bundle);

                        getActivity().startActivityForResult(intent, 668);
                    }
                }
            });

            // Adapter and listener are created only once and survive view recreation.
            adapter.setExpanded(true);
            adapter.setLoading(false);
            // Reads resources through context, so onCreateView must set context before calling
            // initData.
            adapter.setFilterKey(context.getResources().getString(R.string.short_start_key));

            adapter.setHasStableIds(true);
        }

        // A new layout manager each call, because each recreated view brings a new RecyclerView.
        binding.listView.setLayoutManager(new LinearLayoutManager(getActivity()));

        binding.listView.setAdapter(adapter);


        // The adapter is built first because the presenter receives it; an existing presenter is
        // pointed at the new binding and adapter.
        if (presenter == null) {
            presenter = new TaskListViewModel(this, context, binding, adapter);
        } else {
            presenter.bind(binding, adapter);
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
        View view = inflater.inflate(R.layout.high_task_list, container, false);
        binding = VerticalRefreshListBinding.bind(view);
        context = view.getContext();
        // initData relies on binding and context, both set just above.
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
        // Uses lastTaskClickTime, so a resume within two seconds of the last refresh skips
        // refreshing without touching the tap throttle.
        if (isTaskClickAllowed()) {
            // Cleared only when a refresh actually runs, so a throttled first resume keeps it.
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
        // Checks loginDialog, not dialog, because dialog may hold the warning, which never set the
        // flag; left true, the flag would block every later handleDoubleLogin in every fragment
        // that checks it.
        if (loginDialog != null && loginDialog.isShowing()) {
            loginDialog.dismiss();
            AppConfig.dialogShowing = false;
        }
        super.onDestroyView();
    }
}
