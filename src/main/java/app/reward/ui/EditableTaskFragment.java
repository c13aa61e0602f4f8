/*
 * Shows the list of editable tasks and lets a logged-in user reopen one in the detail screen for
 * editing. onCreateView binds the layout and calls initData, which keeps one adapter and one
 * RejectedTaskViewModel across view recreations and rebinds them to each new binding. onResume
 * asks that view model to refresh, at most once per two seconds. Item taps are limited to one per
 * second, logged through EventTracker, and sent either to the detail activity or to login
 * depending on the stored token. The view model calls back through the UserView methods;
 * handleDoubleLogin shows a relogin dialog gated by the static AppConfig.dialogShowing flag.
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
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.teldero.wisewalk.model.entity.UserEntity;
import com.teldero.wisewalk.view.activity.HighTaskDetailActivity;
import com.teldero.wisewalk.view.activity.LoginActivity;

import app.ads.nav.TabClickListener;
import app.ads.nav.UserView;
import app.config.AppConfig;
import app.config.PrefKeys;
import app.databinding2.EditableTaskBinding;
import app.net.UserCache;
import app.task.adapter.TaskItemAdapter;
import app.util.DeviceUtil;
import app.util.EventTracker;
import app.util.PrefHelper;
import app.viewmodel.RejectedTaskViewModel;
import app.viewmodel.TaskItemViewModel;

import evvitra.cn.game.R;

public class EditableTaskFragment extends Fragment implements UserView {
    private static String TAG = EditableTaskFragment.class.getSimpleName();

    private Context context;
    private EditableTaskBinding binding;
    private RejectedTaskViewModel presenter;
    private TaskItemAdapter adapter;
    private AlertDialog dialog;
    /**
     * Both hold SystemClock.uptimeMillis() readings from the last accepted click and refresh. They
     * start at 0, so the first click or refresh is accepted once uptime passes the one- or
     * two-second window.
     */
    private long lastClickTime, lastRefreshTime;
    /**
     * Stays true until the first refresh that passes allowRefresh, so only that refresh calls
     * presenter.refresh(true).
     */
    private boolean firstResume = true;

    /**
     * The adapter and presenter outlive the view: each is built only while null and otherwise
     * reused. A recreated view therefore gets the same adapter, and the existing presenter is
     * pointed at the new binding through rebind instead of being rebuilt. The adapter must exist
     * before the presenter, because the presenter's constructor takes it.
     */
    private void initData() {
        if (adapter == null) {
            adapter = new TaskItemAdapter(new TabClickListener() {
                @Override
                public void onItemClick(View view, TaskItemViewModel item) {
                    // allowItemClick is evaluated first, so a tap on a row whose edit state isn't
                    // EDITABLE still uses up the one-second window.
                    if (allowItemClick() && item.getTask().getEditStat().equals("EDITABLE")) {
                        EventTracker.getInstance(context).track(
                                "1001",
                                "bbw_zzz_rwz",
                                System.currentTimeMillis() + "",
                                "REFUSED",
                                null,
                                null,
                                item.getTask().getTitle(),
                                null);
                        // A null or empty stored token counts as logged out and sends the user to
                        // login instead of the detail screen.
                        String token = PrefHelper.getStringPref(context, PrefKeys.TOKEN, "");
                        if (token != null && !"".equals(token)) {
                            Intent intent = new Intent(getActivity(),
                                    HighTaskDetailActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putInt("task_id", item.getTask().getId());
                            bundle.putString("operate", "edit");
                            intent.putExtras(bundle);
                            // Started from the host activity, so the result with request code 668
                            // arrives in the activity's onActivityResult, not in this fragment's.
                            getActivity().startActivityForResult(
                                    intent,
                                    668);
                        } else {
                            onErrorToken();
                        }
                    }
                }
            });
            adapter.setExpanded(true);
            adapter.setLoading(true);
            adapter.setFilterKey(context.getResources().getString(R.string.short_editable_key));
            adapter.setHasStableIds(true);
        }
        binding.listView.setLayoutManager(new LinearLayoutManager(getActivity()));
        binding.listView.setAdapter(adapter);
        if (presenter == null) {
            presenter = new RejectedTaskViewModel(this, context, binding, adapter);
        } else {
            presenter.rebind(binding, adapter);
        }
        // Set last so the layout binds to the presenter that now holds this binding and adapter.
        binding.setState(presenter);
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = layoutInflater.inflate(R.layout.editable_task, container, false);
        binding = EditableTaskBinding.bind(v);
        context = v.getContext();
        initData();
        return v;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // A resume within two seconds of the last accepted refresh reloads nothing.
        if (allowRefresh()) {
            if (firstResume) {
                presenter.refresh(true);
                firstResume = false;
            } else {
                presenter.refresh(false);
            }
        }
    }

    @Override
    public void updateUser(UserEntity userEntity) {
    }

    /**
     * Accepts a click only when more than 1000 ms of uptime have passed since the last accepted
     * one, and records the new time when it does. Example: a click is accepted at 5000; a tap at
     * 5600 gives 5000 < 4600, false; a tap at 6100 gives 5000 < 5100, true, and stores 6100.
     */
    public boolean allowItemClick() {
        if (lastClickTime < (SystemClock.uptimeMillis() - 1000)) {
            lastClickTime = SystemClock.uptimeMillis();
            return true;
        }
        return false;
    }

    /**
     * Same scheme as allowItemClick with a 2000 ms window. Any exception yields false, so no
     * refresh happens.
     */
    public boolean allowRefresh() {
        try {
            if (lastRefreshTime < (SystemClock.uptimeMillis() - 2000)) {
                lastRefreshTime = SystemClock.uptimeMillis();
                return true;
            }
            return false;
        } catch (Exception ex) {
            return false;
        }
    }

    @Override
    public void handleDoubleLogin() {
        // AppConfig.dialogShowing is static and shared with other screens, so no second dialog is
        // created while one is up. Every path that closes this dialog clears the flag again.
        if (!AppConfig.dialogShowing) {

            //不允许点击背景 消失对话框
            dialog = new AlertDialog.Builder(context, R.style.TransparentDialog).create();
            View dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_common, null);
            TextView dialog_content = dialogView.findViewById(R.id.txt_dialog_content);
            dialog_content.setText(R.string.login_invalid_relogin);
            Button btn_negative = (Button) dialogView.findViewById(R.id.dialog_button_cancel);
            Button btn_positive = (Button) dialogView.findViewById(R.id.dialog_button_confirm);

            // The custom layout is installed after show(). The width is then set to 320 dp
            // converted to pixels, and the height wraps the content.
            dialog.show();
            dialog.setCancelable(false);
            dialog.setContentView(dialogView);
            btn_negative.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Cancel does not open login: it clears the saved login state and empties the
                    // user cache's user and activity.
                    dialog.dismiss();
                    AppConfig.dialogShowing = false;

                    PrefHelper.saveLoginState(context, "", true, false);
                    UserCache.getInstance(context.getApplicationContext()).setUser(null);
                    UserCache.getInstance(context.getApplicationContext()).setActivity(null);
                }
            });
            btn_positive.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onErrorToken();
                    dialog.dismiss();
                    AppConfig.dialogShowing = false;
                }
            });
            dialog.getWindow().setLayout(DeviceUtil.dpToPx(context, 320), ViewGroup.LayoutParams.WRAP_CONTENT);
            AppConfig.dialogShowing = true;
        }
    }

    @Override
    public void onErrorToken() {
        Intent intent = new Intent(this.getActivity(), LoginActivity.class);
        getActivity().startActivity(intent);
    }

    @Override
    public void back() {
        // Passes RESULT_OK to whatever started the host activity, then closes that activity.
        getActivity().setResult(Activity.RESULT_OK);
        getActivity().finish();
    }

    @Override
    public void showAward(int award, int balance, boolean limit, String awardId, boolean doubleReward) {

    }

    @Override
    public void onDestroyView() {
        // Closes a relogin dialog that is still on screen when the view goes away, and clears the
        // shared flag so other screens can show theirs.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            AppConfig.dialogShowing = false;
        }
        super.onDestroyView();
    }
}
