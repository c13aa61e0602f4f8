/*
 * Drives the account-deletion screen: an agreement toggle gates the delete button, which opens a
 * custom confirmation dialog, and confirming sends a signed delete-user request through RxJava.
 * Observable fields carry the spinner visibility, the agreement flag and its icon to the layout,
 * while RankView receives back, policy and success navigation. initFields must run before any
 * handler reads the fields, which the constructor ensures. On success the saved login state and
 * cached user are cleared before the navigator is told; on each failure kind a toast is shown and
 * the spinner hidden.
 */
package app.viewmodel;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.databinding.ObservableField;

import com.teldero.wisewalk.model.entity.BaseEntity;

import app.net.ApiClient;
import app.net.UserCache;
import app.util.DeviceUtil;
import app.util.EventTracker;
import app.util.PrefHelper;
import app.util.RequestSigner;
import app.ads.nav.RankView;
import app.sleep.observer.ResultObserver;


import java.util.TreeMap;

import evvitra.cn.game.R;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

public class LogoffViewModel{

    // 控件
    public RankView navigator;
    public Context context;
    public AlertDialog dialog;

    // Fields
    public ObservableField<Integer> loadingVisibility;
    /**
     * Starts false; onLogoffClick does nothing until onAgreeToggle sets it true, and the unboxing
     * in those methods relies on initFields having set it.
     */
    public ObservableField<Boolean> agreed;
    public ObservableField<Drawable> checkIcon;
    /**
     * Created lazily on the first logoff call and then reused; it holds the request subscription.
     */
    public CompositeDisposable disposables;

    // 构造方法
    public LogoffViewModel(RankView navigator, Context context) {
        this.context = context;
        this.navigator = navigator;
        initFields();
    }

    // 退出当前页面
    public void onBackClick(View view) {
        navigator.back();
    }

    public void onPolicyClick(View view) {
        navigator.openPolicy();
    }

    // 确认注销 Dialog
    public void onLogoffClick(View view) {
        // Ignores the tap until the terms are agreed, so the confirmation dialog cannot open while
        // unticked.
        if (!agreed.get()) {
            return;
        }
        dialog = new AlertDialog.Builder(context, R.style.ThemeDialog).create();
        LayoutInflater inflater = LayoutInflater.from(context);
        View dView = inflater.inflate(R.layout.dialog_message, null);
        TextView message = (TextView) dView.findViewById(R.id.tvDialogMessage);
        message.setText(R.string.logoff_tips);
        Button btnConfirm = (Button) dView.findViewById(R.id.btnDialogConfirm);
        btnConfirm.setText(R.string.confirm);
        Button btnCancel = (Button) dView.findViewById(R.id.btnDialogCancel);
        btnCancel.setText(R.string.cancel);
        // The custom view is attached after show() because AlertDialog installs its own layout
        // when first shown, which would replace a content view set earlier; cancelable is false so
        // only the two buttons close it.
        dialog.show();
        dialog.setCancelable(false);
        dialog.setContentView(dView);
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Starts the request before dismissing; the dialog holds no request state, so
                // closing it does not affect the pending call.
                logoff();
                dialog.dismiss();
            }
        });
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        // Width is fixed at 320 dp converted to pixels for this device, e.g. 960 px at a density
        // of 3, and height wraps the inflated content.
        dialog.getWindow().setLayout(DeviceUtil.dpToPx(context, 320.0F), ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    // 切换同意条款
    public void onAgreeToggle(View view) {
        // Flips the flag and swaps the icon together so the checkbox image always matches agreed.
        if (agreed.get()){
            agreed.set(false);
            checkIcon.set(context.getResources().getDrawable(R.drawable.login_uncheck));
        }else {
            agreed.set(true);
            checkIcon.set(context.getResources().getDrawable(R.drawable.login_checked));
        }
    }

    // Fields 初始化
    public final void initFields() {
        loadingVisibility = new ObservableField<>();
        agreed = new ObservableField<>();
        checkIcon = new ObservableField<>();
        // 初始值
        loadingVisibility.set(View.GONE);
        agreed.set(false);
        checkIcon.set(context.getResources().getDrawable(R.drawable.login_uncheck));
    }

    // 注销用户
    public final void logoff() {
        // The tracked event carries the current time in milliseconds as a string; the remaining
        // five fields are passed as null.
        EventTracker.getInstance(context)
                .track("1001", "bbw_logoff",
                        "" + System.currentTimeMillis(), null, null, null, null, null);
        loadingVisibility.set(View.VISIBLE);
        // The map is empty, so the request is built only from what RequestSigner.sign returns for
        // no parameters.
        TreeMap<String, String> paramsMap = new TreeMap<>();
        Observable single = ApiClient.getUserService().deleteUser(RequestSigner.sign(paramsMap));

        if (disposables == null) {
            disposables = new CompositeDisposable();
        }
        // The network call runs on the io scheduler and its callbacks on the main thread, since
        // they update observable fields, show toasts and navigate.
        disposables.add(
                (Disposable) single
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeWith(new ResultObserver() {
                            @Override
                            public void onSuccess(BaseEntity entity) {
                                // Clears the stored login state and the cached user and activity
                                // before notifying the navigator, so the next screen starts logged
                                // out.
                                PrefHelper.saveLoginState(context, "", false, false);
                                UserCache.getInstance(context
                                        .getApplicationContext()).setUser(null);
                                UserCache.getInstance(context
                                        .getApplicationContext()).setActivity(null);
                                loadingVisibility.set(View.GONE);
                                navigator.onLogoffSuccess();
                            }

                            @Override
                            public void onError(String failMsg, int code) {
                                // Every failure callback hides the spinner; only this one shows
                                // the server's message, the others show the generic error string.
                                Toast.makeText(context, failMsg, Toast.LENGTH_SHORT).show();
                                loadingVisibility.set(View.GONE);
                            }

                            @Override
                            public void onErrorToken() {
                                Toast.makeText(context, R.string.error, Toast.LENGTH_SHORT).show();
                                loadingVisibility.set(View.GONE);
                            }

                            @Override
                            public void onDoubleLogin() {
                                Toast.makeText(context, R.string.error, Toast.LENGTH_SHORT).show();
                                loadingVisibility.set(View.GONE);
                            }

                            @Override
                            public void onDelUser() {
                                Toast.makeText(context, R.string.error, Toast.LENGTH_SHORT).show();
                                loadingVisibility.set(View.GONE);
                            }

                            @Override
                            public void onOldUser() {
                                Toast.makeText(context, R.string.error, Toast.LENGTH_SHORT).show();
                                loadingVisibility.set(View.GONE);
                            }
                        })
        );
    }

}
