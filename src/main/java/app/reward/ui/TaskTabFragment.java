/*
 * Hosts three task tabs, high, everyday and new, as child fragments and highlights the selected
 * one. Its back button opens MyHighTaskActivity for logged-in users, and its text switcher cycles
 * a list of log lines every three seconds. Child fragments reach it through the static TabHandler,
 * whose messages set the log list or turn the blinking badge on the high tab on and off. The tab
 * tags double as child-fragment tags, which refreshEverydayTab and refreshNewTab use to reach
 * those tabs. The log timer starts in onCreateView and whenever new logs arrive, and onDestroyView
 * stops it along with any queued text updates.
 */
package app.reward.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.TabHost;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.teldero.wisewalk.view.activity.LoginActivity;
import com.teldero.wisewalk.view.activity.MyHighTaskActivity;
import com.teldero.wisewalk.view.components.TaskTabItemView;

import app.config.AppConfig;
import app.config.PrefKeys;
import app.databinding2.TextSwitcherTabBinding;
import app.util.EventTracker;
import app.util.PrefHelper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

import evvitra.cn.game.R;

public class TaskTabFragment extends Fragment {
    private static String TAG = TaskTabFragment.class.getSimpleName();

    private Context hostContext;
    private TextSwitcherTabBinding binding;
    private TaskTabItemView everydayTab, newTab, highTab;
    /**
     * onCreateView applies the tab state from this value. high_tab is also added first, which
     * makes it tab index 0.
     */
    private String currentTab = "high_tab";
    /**
     * Set by TabHandler messages; the high tab badge blinks only while this is true.
     */
    private boolean active = false;
    private Handler handler;
    private ArrayList<String> taskLogs;
    private TimerTask logTimerTask;
    private Timer logTimer;
    /**
     * Position in taskLogs of the next line to show, reset to 0 for each new timer task.
     */
    private int logIndex;

    /**
     * The tag names the tab, and the tab host also uses it for the child fragment it creates from
     * cls. The refresh methods look that fragment up by the same tag.
     */
    private void addTab(String tag, TaskTabItemView tabView, Class<?> cls) {
        TabHost.TabSpec tabSpec = binding.tabHost.newTabSpec(tag);
        tabSpec.setIndicator(tabView);
        binding.tabHost.addTab(tabSpec, cls, null);
    }

    /**
     * Exactly one tab is styled as selected. The back button shows only on the high tab, and
     * switching to either other tab clears and hides the badge icon. An unknown tag changes
     * nothing.
     */
    private void updateTabState(String tag) {
        switch (tag) {
            case "everyday_tab":
                everydayTab.stateSelected();
                newTab.stateNormal();
                highTab.stateNormal();
                binding.backButton.setVisibility(View.GONE);
                hideEverydayBadge();
                break;
            case "new_tab":
                everydayTab.stateNormal();
                newTab.stateSelected();
                highTab.stateNormal();
                binding.backButton.setVisibility(View.GONE);
                hideEverydayBadge();
                break;
            case "high_tab":
                everydayTab.stateNormal();
                newTab.stateNormal();
                highTab.stateSelected();
                binding.backButton.setVisibility(View.VISIBLE);
                startHighTabBlink();
                break;
        }
    }

    public void resetTabPosition() {
        // Runs 100 ms later on the calling thread's looper and selects index 0, the high tab,
        // since it was added first.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                binding.tabHost.setCurrentTab(0);
            }
        }, 100);
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    private void hideEverydayBadge() {
        binding.iconOne.clearAnimation();
        binding.iconOne.setVisibility(View.GONE);
    }

    /**
     * Starts only when the high tab is current and active. When each run of tab_tag_blink ends,
     * the listener loads a fresh copy, attaches itself again and restarts it, so the blink loops
     * until the tab changes or active turns false. hideEverydayBadge clears the running animation
     * and hides the icon.
     */
    private void startHighTabBlink() {
        if (this.currentTab == "high_tab" && active) {
            binding.iconOne.setVisibility(View.VISIBLE);
            Animation tagAnim = AnimationUtils.loadAnimation(hostContext,
                    R.anim.tab_tag_blink);
            tagAnim.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }
                @Override
                public void onAnimationEnd(Animation animation) {
                    // keep blinking while the high tab stays selected and active
                    if (currentTab == "high_tab" && active) {
                        Animation tagAnim = AnimationUtils.loadAnimation(hostContext,
                                R.anim.tab_tag_blink);
                        tagAnim.setAnimationListener(this);
                        binding.iconOne.startAnimation(tagAnim);
                    }
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            binding.iconOne.startAnimation(tagAnim);
        }
    }

    /**
     * The lookup, cast and call all sit inside try, so a tab whose fragment hasn't been created
     * yet (a null lookup) or a fragment of another type is simply ignored.
     */
    public void refreshEverydayTab() {
        try {
            TaskCenterFragment tf = (TaskCenterFragment) getChildFragmentManager().findFragmentByTag("everyday_tab");
            tf.reloadRewards();
        } catch (Exception ex) {
            //ignore
        }
    }

    public void refreshNewTab() {
        try {
            RewardFragment2 tf = (RewardFragment2) getChildFragmentManager().findFragmentByTag("new_tab");
            tf.reloadRewards();
        } catch (Exception ex) {
            //ignore
        }
    }

    /**
     * Cancels both and nulls them. A cancelled Timer and an already scheduled TimerTask can't be
     * scheduled again, so startTaskLogTimer builds new ones.
     */
    private void stopTaskLogTimer() {
        if (logTimer != null) {
            logTimer.cancel();
            logTimer = null;
        }
        if (logTimerTask != null) {
            logTimerTask.cancel();
            logTimerTask = null;
        }
    }

    /**
     * Replaces the list and restarts the rotation from the first line.
     */
    private void setTaskLogs(ArrayList<String> logs) {
        taskLogs = logs;
        stopTaskLogTimer();
        startTaskLogTimer();
    }

    private void startTaskLogTimer() {
        // A task is built only when there are logs and a view. Without a binding, the logs wait
        // until onCreateView calls this again.
        if (logTimerTask == null && taskLogs != null && taskLogs.size() > 0 && binding != null) {
            logIndex = 0;
            logTimerTask = new java.util.TimerTask() {
                @Override
                public void run() {
                    handler.post(() -> binding.titleSwitcher.setText(
                            taskLogs.get((logIndex++) % taskLogs.size()))
                    );
                }
            };
        }

        // The first run is immediate, then one follows every 3000 ms.
        if (logTimerTask != null && logTimer == null) {
            logTimer = new Timer();
            logTimer.schedule(logTimerTask, 0, 3000);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Removes the saved child-fragment state under that key before super sees it, so the tab
        // host creates the tab fragments anew instead of restoring them.
        if (savedInstanceState != null) {
            if (shouldRemoveSavedFragments()) {
                savedInstanceState.remove("android:support:fragments");
            }
        }
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = layoutInflater.inflate(R.layout.fragment_task_tab, container, false);
        binding = TextSwitcherTabBinding.bind(v);
        hostContext = v.getContext();
        ViewGroup.LayoutParams layoutParams = binding.divider.getLayoutParams();
        layoutParams.height = AppConfig.dividerHeight;
        binding.divider.setLayoutParams(layoutParams);
        // Child fragments go into R.id.frame through the child fragment manager, which is also
        // where the refresh methods find them.
        binding.tabHost.setup(hostContext, getChildFragmentManager(), R.id.frame);
        highTab = new TaskTabItemView(hostContext);
        highTab.setUp(R.string.task_tab_high);
        addTab("high_tab", highTab, HighTaskFragment.class);
        everydayTab = new TaskTabItemView(hostContext);
        everydayTab.setUp(R.string.task_tab_everyday);
        addTab("everyday_tab", everydayTab, TaskCenterFragment.class);
        newTab = new TaskTabItemView(hostContext);
        newTab.setUp(R.string.task_tab_new);
        addTab("new_tab", newTab, RewardFragment2.class);
        // Applied before the listener is set, so the initial highlight comes from currentTab
        // rather than from a change event.
        updateTabState(currentTab);
        binding.tabHost.setOnTabChangedListener(tag -> {
            currentTab = tag;
            updateTabState(tag);
        });
        binding.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tap is tracked before the token check, so logged-out taps are recorded too;
                // a null or empty token leads to login.
                EventTracker.getInstance(hostContext)
                        .track("1002", "bbw_zzz_rwz", System.currentTimeMillis() + "", null, null, null, null, null);
                String token = PrefHelper.getStringPref(hostContext, PrefKeys.TOKEN, "");
                if (token != null && !"".equals(token)) {
                    Intent intent = new Intent(getActivity(), MyHighTaskActivity.class);
                    // Request code 6666 is delivered to the host activity's onActivityResult.
                    getActivity().startActivityForResult(intent, 6666);
                } else {
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    startActivity(intent);
                }
            }
        });
        // Must exist before startTaskLogTimer below, whose task posts to it.
        handler = new Handler();
        // Every view the switcher creates is a single-line, 12 sp black TextView that ellipsizes
        // at the end.
        binding.titleSwitcher.setFactory(new ViewSwitcher.ViewFactory() {
            @Override
            public View makeView() {
                TextView textView = new TextView(hostContext);
                textView.setTextSize(12.0f);
                textView.setSingleLine();
                textView.setLines(1);
                textView.setEllipsize(TextUtils.TruncateAt.END);
                textView.setTextColor(hostContext.getResources().getColor(R.color.black));
                textView.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
                params.gravity = Gravity.CENTER;
                textView.setLayoutParams(params);
                return textView;
            }
        });
        startTaskLogTimer();
        return v;
    }

    public boolean shouldRemoveSavedFragments() {
        return true;
    }

    @Override
    public void onDestroyView() {
        // Stops the timer and drops queued text updates so none run against the destroyed view.
        stopTaskLogTimer();
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Each sender creates its own instance on its thread's looper. The weak reference lets the
     * fragment be collected while messages are queued, and a message that arrives after that is
     * ignored.
     */
    public static class TabHandler extends android.os.Handler {
        private final WeakReference<TaskTabFragment> fragmentRef;

        public TabHandler(TaskTabFragment f) {
            fragmentRef = new WeakReference<TaskTabFragment>(f);
        }

        @Override
        public void handleMessage(Message msg) {
            TaskTabFragment fragment = fragmentRef.get();
            super.handleMessage(msg);
            if (fragment != null) {
                // 9004 installs a new log list, 9003 enables and starts the high tab blink, and
                // 9005 disables it and hides the badge icon. Any other code does nothing.
                switch (msg.what) {
                    case 9004:
                        fragment.setTaskLogs(msg.getData().getStringArrayList("log"));
                        break;
                    case 9003:
                        fragment.setActive(true);
                        fragment.startHighTabBlink();
                        break;
                    case 9005:
                        fragment.setActive(false);
                        fragment.hideEverydayBadge();
                        break;
                }
            }
        }
    }
}
