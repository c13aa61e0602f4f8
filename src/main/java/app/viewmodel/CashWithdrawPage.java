/*
 * Backs a cash withdrawal screen through data-binding fields. loadCashInfo fetches the balance and
 * the withdrawal options, fills a two-column grid that does not scroll, and switches the
 * visibility fields. An item click then stores the chosen amount, id and flag. onSubmitClick runs
 * a fixed chain of checks on the loaded user and the selection and shows one dialog for the first
 * check that fails; only when every check passes does it call submitWithdraw, whose success
 * reloads the list. Requests run on the io scheduler, deliver on the main thread and go into one
 * shared CompositeDisposable, and every dialog is held in one shared field.
 */
package app.viewmodel;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.databinding.ObservableField;
import androidx.recyclerview.widget.GridLayoutManager;

import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.teldero.wisewalk.R;
import com.teldero.wisewalk.model.entity.BaseEntity;
import com.teldero.wisewalk.model.entity.CashEntity;
import com.teldero.wisewalk.model.entity.CashListEntity;
import com.teldero.wisewalk.model.entity.GetCashEntity;

import app.net.ApiClient;
import app.net.UserCache;
import app.databinding2.RecyclerBinding;
import app.task.adapter.CashAdapter;
import app.util.DeviceUtil;
import app.util.RequestSigner;
import app.ads.nav.ClickListener;
import app.ads.nav.TaskListView;
import app.sleep.observer.ResultObserver;

import java.util.TreeMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

/**
 * Keeps the loaded list and the current selection between calls, so each submit check reads the
 * state left by the last loadCashInfo and the last item click.
 */
public class CashWithdrawPage {
    private CashAdapter adapter;
    /**
     * Each visibility field holds a View constant (VISIBLE, INVISIBLE or GONE) for the layout to
     * bind to.
     */
    public ObservableField<Integer> loadingVisible;
    public ObservableField<Integer> blankVisible;
    public ObservableField<Integer> contentVisible;
    public ObservableField<Integer> bottomVisible;
    public ObservableField<String> totalText;
    public ObservableField<String> selectedText;
    public ObservableField<String> messageText;
    public ObservableField<String> buttonText;
    public ObservableField<Integer> actionVisible;
    /**
     * Null until the first successful load; onAuthClick and onSubmitClick do nothing while it is
     * null.
     */
    private CashListEntity cashList;
    /**
     * Created lazily by whichever request method runs first, then shared by all later requests.
     */
    public CompositeDisposable disposables;
    private RecyclerBinding binding;
    /**
     * Replaced on every authorizeWeChat call.
     */
    private IWXAPI wxApi;
    /**
     * Created and registered at most once, because authorizeWeChat only builds it while it is
     * null.
     */
    private BroadcastReceiver wxReceiver;
    private TaskListView presenter;
    private Context context;

    /**
     * -1 means no option is chosen. Each successful load resets it to -1, and an item click sets
     * it to that item's amount.
     */
    private int selectedAmount = -1;
    private int selectedId = -1;
    private boolean selectedFlag = false;

    /**
     * Uptime in milliseconds of the last accepted submit click. It starts at 0, so the first click
     * is accepted.
     */
    private long lastClickTime;
    /**
     * One reference shared by every dialog, which is how the submit checks can tell whether any of
     * them is still showing.
     */
    private AlertDialog dialog;

    /**
     * initViews has to run here because it creates the ObservableFields that every other method
     * sets; a callback arriving before that would hit null fields.
     */
    public CashWithdrawPage(TaskListView presenter, Context context, RecyclerBinding binding) {
        this.context = context;
        this.presenter = presenter;
        this.binding = binding;
        initViews();
    }

    public void onBackClick(View view) {
        presenter.back();
    }

    /**
     * The first call registers a receiver. That receiver registers the app id again whenever WeChat
     * broadcasts ACTION_REFRESH_WXAPP. If WeChat is not installed, a toast is shown and no request
     * is sent.
     */
    private void authorizeWeChat() {
        // The receiver below reads this field when a broadcast arrives, so it always registers the
        // instance created by the latest call.
        wxApi = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID", true);
        if (DeviceUtil.isWeChatInstalled(context, wxApi)) {
            wxApi.registerApp("YOUR_WECHAT_APP_ID");
            if (wxReceiver == null) {
                wxReceiver = new BroadcastReceiver() {
                    @Override
                    public void onReceive(Context context, Intent intent) {
                        wxApi.registerApp("YOUR_WECHAT_APP_ID");
                    }
                };
                context.registerReceiver(wxReceiver, new IntentFilter("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP"));
            }
            // Asks for the snsapi_userinfo scope with a fixed state value. No handler for the
            // reply is registered in this class.
            SendAuth.Req req = new SendAuth.Req();
            req.scope = "snsapi_userinfo";
            req.state = "none";
            wxApi.sendReq(req);
        } else
            Toast.makeText(context, R.string.error_no_wx, Toast.LENGTH_SHORT).show();
    }

    /**
     * Shows the loading view and fetches the withdrawal list. A success replaces cashList and
     * clears any selection, so an id chosen before the reload can't be submitted without a new
     * item click.
     */
    public void loadCashInfo() {
        loadingVisible.set(View.VISIBLE);
        // The empty TreeMap means the request is signed with no parameters.
        Observable single = ApiClient.getShareService().getDealList(RequestSigner.sign(new TreeMap<String, String>()));
        if (disposables == null) disposables = new CompositeDisposable();
        // The cast needs ResultObserver to implement Disposable, because subscribeWith returns the
        // observer it was given.
        disposables.add((Disposable) single.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(new ResultObserver() {
            @Override
            public void onSuccess(BaseEntity entity) {
                // Selection text, id and flag are cleared here, and the amount is cleared at the
                // end of this callback.
                cashList = (CashListEntity) entity.getData();
                selectedText.set("");
                totalText.set("" + cashList.getBalance());
                selectedId = -1;
                selectedFlag = false;

                adapter.setItems(cashList.getItems());

                // Two columns of fixed-height items; the list itself does not scroll
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) binding.recyclerView.getLayoutParams();
                // Makes the grid tall enough for every row: five items give ceil(5 / 2F) = 3 rows,
                // times 118 dp converted to pixels. An empty list gives height 0.
                params.height = (int) Math.ceil(cashList.getItems().size() / 2F) * DeviceUtil.dpToPx(context, 118.0F);
                binding.recyclerView.setLayoutParams(params);

                // When WeChat is bound, the nickname is shown and the action view is hidden.
                // Otherwise a prompt is shown and the action view is made visible.
                if (cashList.getUser().isBindWeixin()) {
                    messageText.set(cashList.getUser().getWeixinNickname());
                    buttonText.set(context.getResources().getString(R.string.modify));
                    actionVisible.set(View.INVISIBLE);
                } else {
                    messageText.set(context.getResources().getString(R.string.withdraw_message_by_no_auth));
                    buttonText.set(context.getResources().getString(R.string.to_perfect_information));
                    actionVisible.set(View.VISIBLE);
                }

                // On success the bottom section is shown, and the loading, blank and content views
                // are hidden.
                loadingVisible.set(View.GONE);
                blankVisible.set(View.GONE);
                contentVisible.set(View.GONE);
                bottomVisible.set(View.VISIBLE);

                selectedAmount = -1;
            }

            @Override
            public void onError(String msg, int code) {
                // Every failure callback leaves the same layout: the loading and bottom views
                // hidden and the content view shown.
                loadingVisible.set(View.GONE);
                blankVisible.set(View.GONE);
                contentVisible.set(View.VISIBLE);
                bottomVisible.set(View.GONE);
            }

            @Override
            public void onErrorToken() {
                loadingVisible.set(View.GONE);
                blankVisible.set(View.GONE);
                contentVisible.set(View.VISIBLE);
                bottomVisible.set(View.GONE);
            }

            @Override
            public void onOldUser() {
                loadingVisible.set(View.GONE);
                blankVisible.set(View.GONE);
                contentVisible.set(View.VISIBLE);
                bottomVisible.set(View.GONE);
            }

            @Override
            public void onDelUser() {
                loadingVisible.set(View.GONE);
                blankVisible.set(View.GONE);
                contentVisible.set(View.VISIBLE);
                bottomVisible.set(View.GONE);
            }

            @Override
            public void onDoubleLogin() {
                loadingVisible.set(View.GONE);
                blankVisible.set(View.GONE);
                contentVisible.set(View.VISIBLE);
                bottomVisible.set(View.GONE);

                // The views are reset before handing control to the presenter.
                presenter.handleDoubleLogin();
            }
        }));
    }

    // Accepts a click only if the last accepted one was more than a second ago
    public boolean isClickAllowed() {
        boolean clickable;
        // With the last accepted click at 5000 ms, a click at 5800 is rejected because 5000 >=
        // 4800, and a click at 6001 is accepted because 5000 < 5001. A rejected click does not
        // move the window forward.
        if (lastClickTime >= SystemClock.uptimeMillis() - 1000) {
            clickable = false;
        } else {
            lastClickTime = SystemClock.uptimeMillis();
            clickable = true;
        }
        return clickable;
    }

    /**
     * Starts WeChat authorization only when a list is loaded and its user has no WeChat binding.
     */
    public void onAuthClick(View view) {
        if (cashList != null && !cashList.getUser().isBindWeixin())
            authorizeWeChat();
    }

    public void onRecordClick(View view) {
        presenter.openRecords();
    }

    /**
     * Sends the chosen option id twice: once as a multipart body part and once in the signed
     * parameters.
     */
    private void submitWithdraw(int id, boolean flag) {
        loadingVisible.set(View.VISIBLE);

        RequestBody idBody = RequestBody.create(MediaType.parse("multipart/form-data"), "" + id);
        TreeMap<String, String> params = new TreeMap<>();
        params.put("id", "" + id);

        Observable single = ApiClient.getGiftService().createDeal(idBody, RequestSigner.sign(params));

        if (disposables == null) disposables = new CompositeDisposable();
        disposables.add((Disposable) single.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(new ResultObserver() {
            @Override
            public void onSuccess(BaseEntity entity) {
                GetCashEntity getCashEntity = (GetCashEntity) entity.getData();

                // The success dialog hides the custom area and leaves a single OK button that only
                // closes it.
                dialog = new AlertDialog.Builder(context, R.style.Theme_account_dialog).create();
                View view = LayoutInflater.from(context).inflate(R.layout.dialog_operation, null);
                ((TextView) view.findViewById(R.id.description)).setText(R.string.cash_success);

                RelativeLayout customRelative = view.findViewById(R.id.relative_custom);
                Button actionButton = view.findViewById(R.id.button_action);
                customRelative.setVisibility(View.GONE);

                // setContentView is called after show() so that the inflated view replaces the
                // content AlertDialog sets up when it is first shown. setCancelable(false) means
                // only a button can close the dialog.
                dialog.show();
                dialog.setCancelable(false);
                dialog.setContentView(view);

                actionButton.setText(R.string.ok);
                actionButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });

                dialog.getWindow().setLayout(DeviceUtil.dpToPx(context, 320.0F), ViewGroup.LayoutParams.WRAP_CONTENT);

                // Reloading refreshes the balance and clears the selection used for this request.
                loadCashInfo();

                loadingVisible.set(View.GONE);
            }

            @Override
            public void onError(String msg, int code) {
                // Error code 4406 gets a two-button dialog with the server message, whose action
                // button calls presenter.confirmLogout. Any other code gets only a toast.
                if (code == 4406) {
                    dialog = new AlertDialog.Builder(context, R.style.Theme_account_dialog).create();
                    View view = LayoutInflater.from(context).inflate(R.layout.dialog_operation, null);
                    TextView description = view.findViewById(R.id.description);
                    description.setText(msg);

                    final Button custom = view.findViewById(R.id.button_custom);
                    final Button actionButton = view.findViewById(R.id.button_action);

                    dialog.show();
                    dialog.setCancelable(false);
                    dialog.setContentView(view);

                    custom.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });
                    actionButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            presenter.confirmLogout();
                            dialog.dismiss();
                        }
                    });

                    dialog.getWindow().setLayout(DeviceUtil.dpToPx(context, 320.0F), ViewGroup.LayoutParams.WRAP_CONTENT);
                } else {
                    Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
                }
                loadingVisible.set(View.GONE);
            }

            // The session-type failures only clear the loading view and show no message.
            @Override
            public void onErrorToken() {
                loadingVisible.set(View.GONE);
            }

            @Override
            public void onOldUser() {
                loadingVisible.set(View.GONE);
            }

            @Override
            public void onDelUser() {
                loadingVisible.set(View.GONE);
            }

            @Override
            public void onDoubleLogin() {
                loadingVisible.set(View.INVISIBLE);

                // Unlike the other failure callbacks, this one also hands control to the
                // presenter.
                presenter.handleDoubleLogin();
            }
        }));
    }

    /**
     * The checks run in a fixed order: debounce, loaded list, bind requirement, verification,
     * WeChat binding, selection, balance. Only the first failing check acts, so a user who fails
     * several checks sees one prompt at a time.
     */
    public void onSubmitClick(View view) {
        if (!isClickAllowed())
            return;

        if (cashList == null)
            return;

        if (cashList.getUser().needsBind()) {
            // Skips the click while a dialog is still open, so repeated taps don't stack dialogs
            // on the shared field.
            if (dialog != null && dialog.isShowing())
                return;

            dialog = new AlertDialog.Builder(context, R.style.Theme_account_dialog).create();
            View dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_operation, null);
            TextView description = dialogView.findViewById(R.id.description);
            description.setText(R.string.have_not_bind_phone);

            final Button custom = dialogView.findViewById(R.id.button_custom);
            final Button actionButton = dialogView.findViewById(R.id.button_action);

            dialog.show();
            dialog.setCancelable(false);
            dialog.setContentView(dialogView);

            custom.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            actionButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The presenter is called before the dialog is dismissed.
                    presenter.openBindPhone();
                    dialog.dismiss();
                }
            });

            dialog.getWindow().setLayout(DeviceUtil.dpToPx(context, 320.0F), ViewGroup.LayoutParams.WRAP_CONTENT);

            return;
        }

        // Reached only when needsBind is false. This dialog's action button opens verification
        // through the presenter.
        if (!cashList.getUser().isVerified()) {
            if (dialog != null && dialog.isShowing())
                return;

            dialog = new AlertDialog.Builder(context, R.style.Theme_account_dialog).create();
            View dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_operation, null);
            TextView description = dialogView.findViewById(R.id.description);
            description.setText(R.string.have_not_bind_phone);

            final Button custom = dialogView.findViewById(R.id.button_custom);
            final Button actionButton = dialogView.findViewById(R.id.button_action);

            dialog.show();
            dialog.setCancelable(false);
            dialog.setContentView(dialogView);

            custom.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            actionButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    presenter.openVerify();
                    dialog.dismiss();
                }
            });

            dialog.getWindow().setLayout(DeviceUtil.dpToPx(context, 320.0F), ViewGroup.LayoutParams.WRAP_CONTENT);

            return;
        }

        // Here the action button starts WeChat authorization instead of navigating elsewhere.
        if (!cashList.getUser().isBindWeixin()) {
            if (dialog != null && dialog.isShowing())
                return;

            dialog = new AlertDialog.Builder(context, R.style.Theme_account_dialog).create();
            View dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_operation, null);
            TextView description = dialogView.findViewById(R.id.description);
            description.setText(R.string.withdraw_dialog_no_auth);

            final Button custom = dialogView.findViewById(R.id.button_custom);
            final Button actionButton = dialogView.findViewById(R.id.button_action);

            dialog.show();
            dialog.setCancelable(false);
            dialog.setContentView(dialogView);

            custom.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            actionButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    authorizeWeChat();
                    dialog.dismiss();
                }
            });

            dialog.getWindow().setLayout(DeviceUtil.dpToPx(context, 320.0F), ViewGroup.LayoutParams.WRAP_CONTENT);

            return;
        }

        // With nothing chosen, only a toast is shown and no dialog opens.
        if (selectedAmount == -1) {
            Toast.makeText(context, R.string.error_no_selected, Toast.LENGTH_SHORT).show();
        } else if (selectedAmount > cashList.getBalance()) {
            if (dialog != null && dialog.isShowing())
                return;

            dialog = new AlertDialog.Builder(context, R.style.Theme_account_dialog).create();
            View dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_operation, null);
            TextView description = dialogView.findViewById(R.id.description);
            description.setText(R.string.error_not_enough_balance);

            final Button custom = dialogView.findViewById(R.id.button_custom);
            final Button actionButton = dialogView.findViewById(R.id.button_action);

            dialog.show();
            dialog.setCancelable(false);
            dialog.setContentView(dialogView);

            custom.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            actionButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    presenter.openRecharge();
                    dialog.dismiss();
                }
            });

            dialog.getWindow().setLayout(DeviceUtil.dpToPx(context, 320.0F), ViewGroup.LayoutParams.WRAP_CONTENT);
        } else {
            // Uses the id and flag stored by the last item click after the last load.
            submitWithdraw(selectedId, selectedFlag);
        }
    }

    /**
     * Sends the value both as a multipart body part and in the signed parameters. A success marks
     * the cached user as verified and reloads the list.
     */
    public void submitValue(String value) {
        loadingVisible.set(View.VISIBLE);

        RequestBody valueBody = RequestBody.create(MediaType.parse("multipart/form-data"), value);
        TreeMap<String, String> params = new TreeMap<>();
        params.put("value", value);

        Observable single = ApiClient.getSportService().bindValue(valueBody, RequestSigner.sign(params));

        if (disposables == null) disposables = new CompositeDisposable();
        disposables.add((Disposable) single.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(new ResultObserver() {
            @Override
            public void onSuccess(BaseEntity entity) {
                // The cached user may be null, so the verified flag is set only when a user is
                // cached.
                if (UserCache.getInstance(context.getApplicationContext()).getUser() != null)
                    UserCache.getInstance(context.getApplicationContext()).getUser().setVerified(true);

                // Reloading makes onSubmitClick check against fresh server data rather than the
                // earlier list.
                loadCashInfo();

                loadingVisible.set(View.GONE);
            }

            @Override
            public void onError(String msg, int code) {
                // Any error code here is shown as a toast with the server message.
                Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
                loadingVisible.set(View.GONE);
            }

            @Override
            public void onErrorToken() {
                loadingVisible.set(View.GONE);
            }

            @Override
            public void onOldUser() {
                loadingVisible.set(View.GONE);
            }

            @Override
            public void onDelUser() {
                loadingVisible.set(View.GONE);
            }

            @Override
            public void onDoubleLogin() {
                loadingVisible.set(View.INVISIBLE);

                presenter.handleDoubleLogin();
            }
        }));
    }

    /**
     * Creates every ObservableField before setting it. The visibility fields start with everything
     * hidden, and the action view uses INVISIBLE so that it still takes up space.
     */
    private void initViews() {
        loadingVisible = new ObservableField<>();
        totalText = new ObservableField<>();
        selectedText = new ObservableField<>();
        messageText = new ObservableField<>();
        buttonText = new ObservableField<>();
        actionVisible = new ObservableField<>();
        blankVisible = new ObservableField<>();
        contentVisible = new ObservableField<>();
        bottomVisible = new ObservableField<>();

        loadingVisible.set(View.GONE);
        blankVisible.set(View.GONE);
        bottomVisible.set(View.GONE);
        contentVisible.set(View.GONE);
        actionVisible.set(View.INVISIBLE);

        adapter = new CashAdapter(new ClickListener() {
            @Override
            public void onItemClick(View view, CashItemViewModel viewModel) {
                // An option is ignored only when it is disabled and also flagged or locked. A
                // disabled option that is neither flagged nor locked can still be chosen.
                if (viewModel.getCashEntity().isDisabled() && (viewModel.getCashEntity().isFlagged() || viewModel.getCashEntity().isLocked()))
                    return;

                // Clears the click mark on every loaded option so that at most one stays marked.
                // This uses cashList, which the grid only has items from after a load.
                for (int i = 0; i < cashList.getItems().size(); i++)
                    cashList.getItems().get(i).setClick(false);

                adapter.setItems(cashList.getItems());

                // The chosen item is marked after the adapter is refreshed, and all four selection
                // fields are then taken from that same entity.
                viewModel.getCashEntity().setClick(true);

                selectedText.set("" + viewModel.getCashEntity().getAmount());
                selectedId = viewModel.getCashEntity().getId();
                selectedFlag = viewModel.getCashEntity().isFlagged();
                selectedAmount = viewModel.getCashEntity().getAmount();
            }
        });
        // Stable ids let the adapter keep each item's identity across the repeated setItems calls.
        adapter.setHasStableIds(true);

        binding.recyclerView.setLayoutManager(new GridLayoutManager(context, 2));

        // Grid that never scrolls on its own; its height is sized to fit all items
        GridLayoutManager layoutManager = new GridLayoutManager(context, 2) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };

        // This non-scrolling manager replaces the one set just above and is the one the grid
        // keeps.
        binding.recyclerView.setLayoutManager(layoutManager);
        binding.recyclerView.setAdapter(adapter);
    }

    /**
     * Runs the same load as the initial fetch, so it also clears any current selection.
     */
    public void onReloadClick(View view) {
        loadCashInfo();
    }
}
