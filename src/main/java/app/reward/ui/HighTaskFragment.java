/*
 * Lists high-value tasks. A tap either claims a task's reward or opens the task in the detail
 * screen, first asking for confirmation when getCornerRuStat is set and the task has expired.
 * initData keeps one TargetAdapter and one TaskListController across view recreations and rebinds
 * the controller to each new binding; onResume asks the controller to reload at most once per two
 * seconds. The controller reports back through the ListView methods: showReward opens the coin
 * screen, and showSummary, showBadge and hideBadge forward messages to the parent TaskTabFragment
 * through its TabHandler. onDoubleLogin shows a relogin dialog gated by the static
 * AppConfig.dialogShowing flag.
 */
package app.reward.ui;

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
import com.teldero.wisewalk.view.activity.GetCoinActivity;
import com.teldero.wisewalk.view.activity.HighTaskDetailActivity;
import com.teldero.wisewalk.view.activity.LoginActivity;

import app.ads.nav.ListView;
import app.ads.nav.PopupClickListener;
import app.config.AppConfig;
import app.config.PrefKeys;
import app.databinding2.TabStateBinding;
import app.net.UserCache;
import app.task.adapter.TargetAdapter;
import app.util.DeviceUtil;
import app.util.EventTracker;
import app.util.PrefHelper;
import app.viewmodel.TaskItemModel;
import app.viewmodel.TaskListController;

import java.util.ArrayList;

import evvitra.cn.game.R;

public class HighTaskFragment extends Fragment implements ListView {
    private static String TAG = HighTaskFragment.class.getSimpleName();

    private Context context;
    private TabStateBinding binding;
    private TaskListController presenter;
    private TargetAdapter adapter;
    /**
     * The dialog field is reused for both the expired-task confirmation and the relogin prompt.
     * loginDialog keeps only the relogin one, and onDestroyView closes only that one.
     */
    private AlertDialog dialog;
    private AlertDialog loginDialog;
    /**
     * Uptime readings from the last accepted tap and refresh, starting at 0.
     */
    private long lastClickTime, lastRefreshTime;
    private boolean firstResume = true;

    /**
     * The adapter and controller are built only while null, so both survive view recreation. On
     * later views the controller is rebound to the new binding through bind rather than rebuilt.
     * The adapter must exist first, because the controller's constructor takes it.
     */
    private void initData() {
        if (adapter == null) {
            adapter = new TargetAdapter(new PopupClickListener() {
                @Override
                public void onItemClick(View view, TaskItemModel item) {
                    if (allowItemClick()) {
                        // Logged before the token check, with the award number turned into a
                        // string, so taps from logged-out users are recorded too.
                        EventTracker.getInstance(context).track(
                                "1001",
                                "bbw_zzz_rwz",
                                System.currentTimeMillis() + "",
                                "valuable",
                                null,
                                null,
                                item.getEntity().getTitle(),
                                item.getEntity().getAwardNum() + "");
                        String token = PrefHelper.getStringPref(context, PrefKeys.TOKEN, "");
                        if (token != null && !"".equals(token)) {
                            if (item.getEntity().getStatus().equals("RCV")) {
                                presenter.submitTaskReward(item.getEntity().getId());
                            } else if (item.getEntity().getStatus().equals("TODO")) {
                                // Expired means either the entity's expire flag is set or
                                // expireTime, in seconds, is before now. The 1000L makes the
                                // product a long, so 3,000,000 s becomes 3,000,000,000 ms without
                                // wrapping an int. Tasks without getCornerRuStat skip the dialog
                                // even when expired.
                                if (item.getEntity().getCornerRuStat() && (item.getEntity().getIsExpire()
                                        || item.getEntity().getExpireTime() * 1000L < System.currentTimeMillis())) {
                                    dialog = new AlertDialog.Builder(context, R.style.TransparentDialog).create();
                                    View dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_common, null);
                                    TextView content = dialogView.findViewById(R.id.txt_dialog_content);
                                    content.setText(R.string.task_top_expired_confirm);
                                    Button btn_negative = (Button) dialogView.findViewById(R.id.dialog_button_cancel);
                                    Button btn_positive = (Button) dialogView.findViewById(R.id.dialog_button_confirm);

                                    // The custom layout is installed after show() and replaces the
                                    // default content. setCancelable(false) also keeps the back
                                    // key from closing it. Unlike the relogin dialog, this one
                                    // leaves AppConfig.dialogShowing untouched.
                                    dialog.show();
                                    dialog.setCancelable(false);
                                    dialog.setContentView(dialogView);
                                    btn_negative.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            dialog.dismiss();
                                        }
                                    });
                                    btn_positive.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            // Confirming does the same as the non-expired branch:
                                            // it opens the detail screen with operate set to new
                                            // and request code 667, and the result goes to the
                                            // host activity.
                                            dialog.dismiss();
                                            Intent intent = new Intent(getActivity(), HighTaskDetailActivity.class);
                                            Bundle bundle = new Bundle();
                                            bundle.putInt("task_id", item.getEntity().getId());
                                            bundle.putString("operate", "new");
                                            intent.putExtras(bundle);
                                            getActivity().startActivityForResult(
                                                    intent,
                                                    667);
                                        }
                                    });
                                    dialog.getWindow().setLayout(DeviceUtil.dpToPx(context, 320), ViewGroup.LayoutParams.WRAP_CONTENT);

                                } else {
                                    Intent intent = new Intent(getActivity(),
                                            HighTaskDetailActivity.class);
                                    Bundle bundle = new Bundle();
                                    bundle.putInt("task_id", item.getEntity().getId());
                                    bundle.putString("operate", "new");
                                    intent.putExtras(bundle);
                                    getActivity().startActivityForResult(
                                            intent,
                                            667);
                                }
                            }
                        } else {
                            // A null or empty token sends the user to login.
                            onTokenError();
                        }
                    }
                }
            });
            adapter.setHasStableIds(true);
        }
        binding.listView.setLayoutManager(new LinearLayoutManager(getActivity()));
        binding.listView.setAdapter(adapter);
        if (presenter == null) {
            presenter = new TaskListController(this, context, binding, adapter);
        } else {
            presenter.bind(binding, adapter);
        }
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
        View v = layoutInflater.inflate(R.layout.fragment_high_task, container, false);
        binding = TabStateBinding.bindView(v);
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
        // firstResume stays true until a refresh passes the throttle, and only that call passes
        // true as the first argument. The second argument is true on every call from here.
        if (allowRefresh()) {
            if (firstResume) {
                presenter.refreshData(true, true);
                firstResume = false;
            } else {
                presenter.refreshData(false, true);
            }
        }
    }

    @Override
    public void showUser(UserEntity userEntity) {

    }

    /**
     * Accepts a tap only after more than 1000 ms of uptime since the last accepted one. Example:
     * last accepted at 5000, a tap at 5600 is rejected (5000 < 4600 is false), and a tap at 6100
     * is accepted and stores 6100.
     */
    public boolean allowItemClick() {
        if (lastClickTime < (SystemClock.uptimeMillis() - 1000)) {
            lastClickTime = SystemClock.uptimeMillis();
            return true;
        }
        return false;
    }

    /**
     * Same scheme with a 2000 ms window; an exception counts as not allowed.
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

    /**
     * Builds a TabHandler on the calling thread's looper around the parent fragment and queues
     * message 9004 carrying the logs under the key log. TaskTabFragment then restarts its rotating
     * text with them on a later loop pass, not inside this call. Any exception, such as a parent
     * of another type or a thread without a looper, is dropped and nothing changes. A null parent
     * casts without error, and the handler then ignores the message.
     */
    @Override
    public void showSummary(ArrayList<String> logs) {
        try {
            TaskTabFragment.TabHandler hb = new TaskTabFragment.TabHandler((TaskTabFragment) getParentFragment());
            android.os.Message msg = new android.os.Message();
            Bundle b = new Bundle();
            b.putStringArrayList("log", logs);
            msg.setData(b);
            msg.what = 9004;
            hb.sendMessage(msg);
        } catch (Exception ex) {

        }
    }

    /**
     * Message 9005 makes the parent mark itself inactive and hide its badge icon, which ends the
     * blink.
     */
    @Override
    public void hideBadge() {
        try {
            TaskTabFragment.TabHandler hb = new TaskTabFragment.TabHandler((TaskTabFragment) getParentFragment());
            hb.sendEmptyMessage(9005);
        } catch (Exception ex) {

        }
    }

    /**
     * Message 9003 makes the parent mark itself active and start the badge blink, which runs only
     * while the high tab is current.
     */
    @Override
    public void showBadge() {
        try {
            TaskTabFragment.TabHandler hb = new TaskTabFragment.TabHandler((TaskTabFragment) getParentFragment());
            hb.sendEmptyMessage(9003);
        } catch (Exception e) {

        }
    }

    @Override
    public void showReward(int coin, int balance, boolean canRefresh, String rewardId, boolean showForceAd) {
        // A zero coin amount opens nothing.
        if (coin == 0) {
            return;
        }
        // Opens GetCoinActivity with the reward id, amount, balance and the video codes held in
        // AppConfig. showForceAd is passed under the key double.
        Intent intent = new Intent(getActivity(), GetCoinActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("award_id", rewardId);
        bundle.putInt("award", coin);
        bundle.putInt("balance", balance);
        bundle.putString("btn_show", "");
        bundle.putInt("btn_status", 2001);
        bundle.putBoolean("limit", canRefresh);
        bundle.putString("tt_video_code", AppConfig.ttVideoCode);
        bundle.putString("tencent_video_code", AppConfig.tencentVideoCode);
        bundle.putString("baidu_video_code", AppConfig.baiduVideoCode);
        bundle.putBoolean("limit", false);
        bundle.putBoolean("sign", false);
        bundle.putBoolean("double", showForceAd);
        intent.putExtras(bundle);
        getActivity().startActivity(intent);
    }


    @Override
    public void onDoubleLogin() {
        // Skipped entirely while any screen has set the shared flag, so only one relogin dialog
        // exists at a time.
        if (!AppConfig.dialogShowing) {

            //不允许点击背景 消失对话框
            dialog = new AlertDialog.Builder(context, R.style.TransparentDialog).create();
            View dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_common, null);
            TextView dialog_content = dialogView.findViewById(R.id.txt_dialog_content);
            dialog_content.setText(R.string.login_invalid_relogin);
            Button btn_negative = (Button) dialogView.findViewById(R.id.dialog_button_cancel);
            Button btn_positive = (Button) dialogView.findViewById(R.id.dialog_button_confirm);

            dialog.show();
            dialog.setCancelable(false);
            dialog.setContentView(dialogView);
            btn_negative.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Cancel clears the flag, the saved login state and the cached user and
                    // activity, but does not open login.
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
                    // Confirm opens LoginActivity, then closes the dialog and clears the flag.
                    onTokenError();
                    dialog.dismiss();
                    AppConfig.dialogShowing = false;
                }
            });
            dialog.getWindow().setLayout(DeviceUtil.dpToPx(context, 320), ViewGroup.LayoutParams.WRAP_CONTENT);
            // Kept apart because a later expired-task confirmation overwrites the dialog field.
            loginDialog = dialog;
            AppConfig.dialogShowing = true;
        }
    }

    @Override
    public void onTokenError() {
        Intent intent = new Intent(getActivity(), LoginActivity.class);
        getActivity().startActivity(intent);
    }

    @Override
    public void onDestroyView() {
        // Clears the shared flag only when the relogin dialog was still showing.
        if (loginDialog != null && loginDialog.isShowing()) {
            loginDialog.dismiss();
            AppConfig.dialogShowing = false;
        }
        super.onDestroyView();
    }
}
