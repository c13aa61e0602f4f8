/*
 * Backs a daily check-in rewards screen: loadEntity fetches a signed activity payload, stores it
 * in entity, and fills observable texts, icons and visibilities, along with layouts in the
 * DetailBindingBase, two item adapters and a floating, animated activity image. Click handlers
 * share a one-second throttle and route through SignDialogView to sign-in, invite or activity
 * screens. The reward handler reads entity, so it assumes a successful load, and its branch order
 * matches the action-button text chosen in loadEntity. Four visibility fields act as one screen
 * state: loading while a request runs, content on success, and the empty view on any failure.
 */
package app.viewmodel;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.databinding.ObservableField;

import com.bumptech.glide.Glide;
import com.teldero.wisewalk.model.entity.BaseEntity;
import com.teldero.wisewalk.model.entity.StatusEntity;
import com.teldero.wisewalk.model.entity.ThreeMaoEntity;

import app.databinding2.DetailBindingBase;
import app.net.ApiClient;
import app.task.adapter.ThreeMaoAdapter;
import app.task.adapter.ThreeMaoItemAdapter;
import app.util.EventTracker;
import app.util.RequestSigner;
import app.ads.nav.SignDialogView;
import app.sleep.observer.ResultObserver;


import java.util.TreeMap;

import evvitra.cn.game.R;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

public class ThreeMaoViewModel {

    // 控件
    public SignDialogView navigator;
    /**
     * Generated binding whose sign, target and floating-image views loadEntity toggles directly,
     * alongside the observable fields.
     */
    public DetailBindingBase binding;
    public Context context;
    /**
     * Both adapters are given lists only by a successful loadEntity: this one the icon activities,
     * bannerHelper the banner activities.
     */
    public ThreeMaoItemAdapter statsRecorder;
    public ThreeMaoAdapter bannerHelper;

    // Fields
    public ObservableField<Integer> loadingVisibility;
    public ObservableField<Integer> contentVisibility;
    public ObservableField<Integer> emptyVisibility;
    public ObservableField<Integer> retryVisibility;
    public ObservableField<String> primaryText;
    public ObservableField<String> secondValueText;
    public ObservableField<String> scoreText;
    public ObservableField<String> firstLabelText;
    public ObservableField<String> secondLabelText;
    public ObservableField<Drawable> actionIcon;
    public ObservableField<String> actionText;
    public ObservableField<Drawable> statusIcon;
    public ObservableField<String> summaryText;
    public ObservableField<String> firstValueText;
    /**
     * Null until the first successful loadEntity; the reward handler and the floating-image click
     * listener read it.
     */
    public ThreeMaoEntity entity;
    public CompositeDisposable disposables;

    // 防快速点击
    public long lastClickTime;

    // 构造方法
    public ThreeMaoViewModel(SignDialogView navigator, Context context,
                             DetailBindingBase binding, ThreeMaoItemAdapter statsRecorder, ThreeMaoAdapter bannerHelper) {
        this.context = context;
        this.navigator = navigator;
        this.binding = binding;
        this.statsRecorder = statsRecorder;
        this.bannerHelper = bannerHelper;
        initFields();
    }

    // 退出当前页面
    public void onBackClick(View view) {
        navigator.back();
    }

    /*
      防快速点击
     */
    public boolean isClickAllowed() {
        // Accepts a tap only if the last accepted one is more than 1000 ms back on the uptime
        // clock; e.g. last 5000, now 5800: 5000 < 4800 is false, rejected; now 6200: 5000 < 5200,
        // accepted and stored. lastClickTime starts at 0, so the first tap passes once the device
        // has been up over a second.
        if (lastClickTime < SystemClock.uptimeMillis() - 1000L) {
            // Only accepted taps update the time, so rejected taps do not extend the wait.
            lastClickTime = SystemClock.uptimeMillis();
            return true;
        } else {
            return false;
        }
    }

    public void onRefreshClick(View view) {
        // The throttle state is shared, so a tap on any of the three throttled buttons blocks the
        // others for a second; back and retry are not throttled.
        if (!isClickAllowed()) {
            return;
        }
        navigator.openSign();
    }

    public void onInviteClick(View view) {
        if (!isClickAllowed()) {
            return;
        }
        navigator.openInvite();
        // The invite screen opens before the event is recorded.
        EventTracker.getInstance(context)
                .track("1003_1", "bbw_rmhd",
                        "" + System.currentTimeMillis(), null, null, null, null, null);
    }


    public void onRewardClick(View view) {
        if (!isClickAllowed()) {
            return;
        }
        // Same checks in the same order as the action button in loadEntity: getTodayWdDone true,
        // withdrawal status false, or both target statuses false all lead to openSign, and only
        // the remaining case is tracked and opens invite. Changing one chain without the other
        // makes the button text disagree with where the tap leads.
        if (entity.getTodayWdDone()){
            navigator.openSign();
        }else if (!entity.getWithdrawal().getStatus()){
            navigator.openSign();
        }else if (!entity.getTarget2().getStatus() && !entity.getTarget1().getStatus()) {
            navigator.openSign();
        }else {
            EventTracker.getInstance(context)
                    .track("1003_3", "bbw_rmhd",
                            "" + System.currentTimeMillis(), null, null, null, null, null);
            navigator.openInvite();
        }
    }

    // Fields 初始化
    public final void initFields() {
        // Only the four visibility fields get starting values; the texts and icons stay null until
        // a successful load sets them.
        loadingVisibility = new ObservableField<>();
        contentVisibility = new ObservableField<>();
        emptyVisibility = new ObservableField<>();
        retryVisibility = new ObservableField<>();
        primaryText = new ObservableField<>();
        firstValueText = new ObservableField<>();
        secondValueText = new ObservableField<>();
        summaryText = new ObservableField<>();
        scoreText = new ObservableField<>();
        firstLabelText = new ObservableField<>();
        secondLabelText = new ObservableField<>();
        statusIcon = new ObservableField<>();
        actionIcon = new ObservableField<>();
        actionText = new ObservableField<>();
        // 初始值
        loadingVisibility.set(View.GONE);
        contentVisibility.set(View.GONE);
        retryVisibility.set(View.GONE);
        emptyVisibility.set(View.GONE);
    }

    public void loadStatus() {
        TreeMap<String, String> paramsMap = new TreeMap<>();
        // Uses an empty signed parameter map and the same io/main-thread scheduling as loadEntity.
        Observable single = ApiClient.getWdService().getStatus(RequestSigner.sign(paramsMap));

        // disposables is created on first use by either request and then shared by both.
        if (disposables == null) {
            disposables = new CompositeDisposable();
        }
        disposables.add(
                (Disposable) single
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeWith(new ResultObserver() {
                            @Override
                            public void onSuccess(BaseEntity entity) {
                                StatusEntity data = (StatusEntity) entity.getData();
                            }

                            @Override
                            public void onError(String failMsg, int code) {
                            }

                            @Override
                            public void onErrorToken() {

                            }

                            @Override
                            public void onDoubleLogin() {

                            }

                            @Override
                            public void onDelUser() {

                            }

                            @Override
                            public void onOldUser() {

                            }
                        })
        );
    }

    public void onRetryClick(View view) {
        // Re-runs the full load, which shows the spinner again and rebuilds every field from the
        // new response.
        loadEntity();
    }

    // 加载 Entity 数据
    public void loadEntity() {
        // The spinner is shown without hiding content or the empty view, so on a retry the
        // previous state stays set until a callback resets all four fields.
        loadingVisibility.set(View.VISIBLE);
        TreeMap<String, String> paramsMap = new TreeMap<>();
        Observable single = ApiClient.getShareService().getDealActivity(RequestSigner.sign(paramsMap));

        if (disposables == null) {
            disposables = new CompositeDisposable();
        }
        disposables.add(
                (Disposable) single
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeWith(new ResultObserver() {
                            @Override
                            public void onSuccess(BaseEntity entity) {
                                // 把数据赋值到变量
                                ThreeMaoViewModel.this.entity = (ThreeMaoEntity) entity.getData();
                                // 根据打卡情况设置摘要文案
                                summaryText.set(
                                        context.getResources().getString(R.string.summary1) +
                                                ThreeMaoViewModel.this.entity.getWithdrawal().getWdNum() +
                                                context.getResources().getString(R.string.summary2) +
                                                ThreeMaoViewModel.this.entity.getTarget1().getAmount() +
                                                context.getResources().getString(R.string.summary3) +
                                                ThreeMaoViewModel.this.entity.getTarget2().getAmount() +
                                                context.getResources().getString(R.string.summary4)
                                );
                                // 刊头显示
                                primaryText.set(
                                        context.getResources().getString(R.string.continuity_days1) +
                                                ThreeMaoViewModel.this.entity.getWithdrawal().getWdNum() +
                                                context.getResources().getString(R.string.continuity_days2)
                                );
                                // Value texts use summary4 as a suffix to each target amount, and
                                // the label texts below put each target's wdNum between rank and
                                // rank_users, e.g. wdNum 7 gives rank + "7" + rank_users.
                                firstValueText.set(
                                        ThreeMaoViewModel.this.entity.getTarget1().getAmount() +
                                                context.getResources().getString(R.string.summary4)
                                );
                                secondValueText.set(
                                        ThreeMaoViewModel.this.entity.getTarget2().getAmount() +
                                                context.getResources().getString(R.string.summary4)
                                );
                                // Concatenating with "" turns whatever getToadyIncome returns into
                                // text, giving "null" if it returns a null object.
                                scoreText.set(ThreeMaoViewModel.this.entity.getToadyIncome() + "");
                                firstLabelText.set(
                                        context.getResources().getString(R.string.rank) +
                                                ThreeMaoViewModel.this.entity.getTarget1().getWdNum() +
                                                context.getResources().getString(R.string.rank_users)
                                );
                                secondLabelText.set(
                                        context.getResources().getString(R.string.rank) +
                                                ThreeMaoViewModel.this.entity.getTarget2().getWdNum() +
                                                context.getResources().getString(R.string.rank_users)
                                );
                                // Each of the three status flags picks one layout of a done/undone
                                // pair, so after a load exactly one of each pair is visible.
                                if (ThreeMaoViewModel.this.entity.getWithdrawal().getStatus()) {
                                    // 已打卡
                                    statusIcon.set(context.getResources().getDrawable(R.drawable.sign_checked));
                                    binding.signDoneLayout.setVisibility(View.VISIBLE);
                                    binding.signUndoneLayout.setVisibility(View.GONE);
                                } else {
                                    // 未打卡
                                    statusIcon.set(context.getResources().getDrawable(R.drawable.sign_uncheck));
                                    binding.signDoneLayout.setVisibility(View.GONE);
                                    binding.signUndoneLayout.setVisibility(View.VISIBLE);
                                }
                                if (ThreeMaoViewModel.this.entity.getTarget1().getStatus()) {
                                    binding.firstDoneLayout.setVisibility(View.VISIBLE);
                                    binding.firstUndoneLayout.setVisibility(View.GONE);
                                } else {
                                    binding.firstDoneLayout.setVisibility(View.GONE);
                                    binding.firstUndoneLayout.setVisibility(View.VISIBLE);
                                }
                                if (ThreeMaoViewModel.this.entity.getTarget2().getStatus()) {
                                    binding.secondDoneLayout.setVisibility(View.VISIBLE);
                                    binding.secondUndoneLayout.setVisibility(View.GONE);
                                } else {
                                    binding.secondDoneLayout.setVisibility(View.GONE);
                                    binding.secondUndoneLayout.setVisibility(View.VISIBLE);
                                }
                                // 按钮显示
                                if (ThreeMaoViewModel.this.entity.getTodayWdDone()){
                                    // The first three cases share the unclickable background and
                                    // differ only in text; only the last case, with withdrawal
                                    // done and at least one target done, gets the clickable
                                    // background, matching the branch in onRewardClick that opens
                                    // invite.
                                    actionIcon.set(context.getResources().getDrawable(R.drawable.button_unclickable));
                                    actionText.set(context.getResources().getString(R.string.already_reward));
                                }else if (!ThreeMaoViewModel.this.entity.getWithdrawal().getStatus()) {
                                    actionIcon.set(context.getResources().getDrawable(R.drawable.button_unclickable));
                                    actionText.set(context.getResources().getString(R.string.back_to_sign));
                                }else if (!ThreeMaoViewModel.this.entity.getTarget2().getStatus() && !ThreeMaoViewModel.this.entity.getTarget1().getStatus()) {
                                    actionIcon.set(context.getResources().getDrawable(R.drawable.button_unclickable));
                                    actionText.set(context.getResources().getString(R.string.toady_sign));
                                } else {
                                    actionIcon.set(context.getResources().getDrawable(R.drawable.button_clickable));
                                    actionText.set(context.getResources().getString(R.string.go_reaward));
                                }
                                // Both adapter lists are set before the content view is made
                                // visible.
                                statsRecorder.setItems(ThreeMaoViewModel.this.entity.getIconActs());
                                bannerHelper.setItems(ThreeMaoViewModel.this.entity.getBannerActs());
                                // 视图控制
                                loadingVisibility.set(View.GONE);
                                contentVisibility.set(View.VISIBLE);
                                emptyVisibility.set(View.GONE);
                                retryVisibility.set(View.GONE);
                                // 活动广告展位
                                if (ThreeMaoViewModel.this.entity.getFloatAct().getImgUrl() != null &&
                                        !ThreeMaoViewModel.this.entity.getFloatAct().getImgUrl().equals("")) {
                                    Glide.with(context).load(ThreeMaoViewModel.this.entity.getFloatAct().getImgUrl())
                                            .into(binding.actImage);
                                }
                                binding.actImage.setVisibility(View.VISIBLE);
                                navigator.showAct(ThreeMaoViewModel.this.entity.getFloatAct());
                                // 活动广告点击事件
                                binding.actImage.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // Reads entity when clicked, so it uses the float act from
                                        // the latest successful load.
                                        navigator.openAct(ThreeMaoViewModel.this.entity.getFloatAct());
                                    }
                                });
                                // The animation repeats forever, alternating forward and backward;
                                // each successful load starts it again on the same view, replacing
                                // the running one.
                                Animation animation = AnimationUtils.loadAnimation(context, R.anim.percent_value_animation);
                                animation.setRepeatCount(Animation.INFINITE);
                                animation.setRepeatMode(Animation.REVERSE);
                                binding.actImage.startAnimation(animation);
                            }

                            @Override
                            public void onError(String failMsg, int code) {
                                // Every failure kind shows the empty view with the spinner and
                                // content hidden, and retry stays GONE.
                                loadingVisibility.set(View.GONE);
                                contentVisibility.set(View.GONE);
                                emptyVisibility.set(View.VISIBLE);
                                retryVisibility.set(View.GONE);
                            }

                            @Override
                            public void onErrorToken() {
                                loadingVisibility.set(View.GONE);
                                contentVisibility.set(View.GONE);
                                emptyVisibility.set(View.VISIBLE);
                                retryVisibility.set(View.GONE);
                            }

                            @Override
                            public void onDoubleLogin() {
                                loadingVisibility.set(View.GONE);
                                contentVisibility.set(View.GONE);
                                emptyVisibility.set(View.VISIBLE);
                                retryVisibility.set(View.GONE);
                                // Only a double-login result also notifies the navigator, after
                                // the empty state is set.
                                navigator.showDoubleLogin();
                            }

                            @Override
                            public void onDelUser() {
                                loadingVisibility.set(View.GONE);
                                contentVisibility.set(View.GONE);
                                emptyVisibility.set(View.VISIBLE);
                                retryVisibility.set(View.GONE);
                            }

                            @Override
                            public void onOldUser() {
                                loadingVisibility.set(View.GONE);
                                contentVisibility.set(View.GONE);
                                emptyVisibility.set(View.VISIBLE);
                                retryVisibility.set(View.GONE);
                            }
                        })
        );
    }

}
