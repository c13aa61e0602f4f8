/*
 * Shows a filtered, expanded list of task items whose clicks claim the task through the presenter,
 * and opens a reward screen when showAward receives a nonzero award. onCreateView binds the layout
 * and calls initData, which builds the adapter once, attaches it, and creates a TaskViewModel or
 * rebinds it to the new binding. An item click passes a one-second throttle, logs an event, and
 * sends the user to login when no token is stored; otherwise it calls claimTask with the task id.
 * onResume refreshes at most once per two seconds on a separate timestamp. The logout dialog
 * shares the static AppConfig.dialogShowing flag with the sibling fragments.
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
import com.teldero.wisewalk.view.activity.GetCoinActivity;
import com.teldero.wisewalk.view.activity.LoginActivity;

import app.ads.nav.TabClickListener;
import app.ads.nav.UserView;
import app.databinding2.RewardTaskBinding;
import app.task.adapter.TaskItemAdapter;
import app.util.DeviceUtil;
import app.util.EventTracker;
import app.util.PrefHelper;
import app.net.UserCache;
import app.viewmodel.TaskItemViewModel;
import app.viewmodel.TaskViewModel;
import app.config.AppConfig;
import app.config.PrefKeys;

public class RewardTaskFragment extends Fragment implements UserView {

    public static String TAG = RewardTaskFragment.class.getSimpleName();

    public RewardTaskBinding binding;

    public TaskViewModel presenter;

    public Context context;

    public TaskItemAdapter adapter;

    /**
     * Holds the logout dialog built by handleDoubleLogin so onDestroyView can close it.
     */
    public AlertDialog dialog;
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
    public void showAward(int award, int balance, boolean limit, String awardId, boolean doubleReward) {

        // A zero award opens nothing.
        if (award == 0) {
            return;
        }

        // Extras carry the award id, amount and balance, a fixed button status 2001, the video
        // codes from AppConfig and the double flag; their keys must match what GetCoinActivity
        // reads.
        Intent intent = new Intent(getActivity(), GetCoinActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("award_id", awardId);
        bundle.putInt("award", award);
        bundle.putInt("balance", balance);
        bundle.putString("btn_show", "");
        bundle.putInt("btn_status", 2001);
        bundle.putBoolean("limit", limit);
        bundle.putString("tt_video_code", AppConfig.ttVideoCode);
        bundle.putString("tencent_video_code", AppConfig.tencentVideoCode);
        bundle.putString("baidu_video_code", AppConfig.baiduVideoCode);
        bundle.putBoolean("limit",false);
        bundle.putBoolean("sign", false);
        bundle.putBoolean("double", doubleReward);
        intent.putExtras(bundle);

        // Plain startActivity: no result comes back to this screen.
        getActivity().startActivity(intent);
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

            // show() runs before setContentView and setLayout, so both apply to the already
            // created window.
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
                    // logged or claimed.
                    if (!isClickAllowed()) {
                        return;
                    }

                    // Logged before the token check, so taps without a login are recorded too.
                    EventTracker.getInstance(context).logEvent("1001", pageName, System.currentTimeMillis() + "", "COMPLETE", null, null, viewModel.getTask().getTrackId(), null);

                    String token = PrefHelper.getStringPref(context, PrefKeys.tokenKey, "");

                    // The preference defaults to empty, so a missing token also sends the user to
                    // login.
                    if (token == null || "".equals(token)) {
                        onErrorToken();
                        return;
                    }

                    // Only the task id is handed over; the claim request and its outcome belong to
                    // TaskViewModel.
                    presenter.claimTask(viewModel.getTask().getId());
                }
            });

            adapter.setExpanded(true);
            adapter.setLoading(false);
            // Reads resources through context, so onCreateView must set context before calling
            // initData.
            adapter.setFilterKey(context.getResources().getString(R.string.short_to_be_claimed_key));

            adapter.setHasStableIds(true);
        }

        // A new layout manager each call, because each recreated view brings a new RecyclerView.
        binding.recycler.setLayoutManager(new LinearLayoutManager(getActivity()));

        binding.recycler.setAdapter(adapter);


        // The adapter is built first because the presenter receives it; an existing presenter is
        // pointed at the new binding and adapter.
        if (presenter == null) {
            presenter = new TaskViewModel(this, context, binding, adapter);
        } else {
            presenter.bindViews(binding, adapter);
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
        View view = inflater.inflate(R.layout.reward_task, container, false);
        binding = RewardTaskBinding.bind(view);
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

        // Uses lastTaskClickTime, so a resume within two seconds of the last refresh skips
        // refreshing without touching the tap throttle; firstResume is cleared only when a refresh
        // runs.
        if (isTaskClickAllowed()) {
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
