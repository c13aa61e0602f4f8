/*
 * Backs a swipe-to-refresh list of tasks in the REFUSED state. The constructor keeps the
 * navigator, binding and adapter and runs initRefresh, which styles the spinner, routes the pull
 * gesture to refresh(true) and creates emptyVisibility. refresh gives the navigator the cached
 * user and calls loadRejectedTasks. That method signs the request and subscribes on the IO
 * scheduler. It fills the adapter and updates the placeholder and spinner on the main thread.
 * rebind moves the view model onto a new binding and adapter.
 */
package app.viewmodel;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import androidx.databinding.ObservableField;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.teldero.wisewalk.R;
import com.teldero.wisewalk.model.entity.BaseEntity;
import com.teldero.wisewalk.model.entity.TaskEntity;

import app.databinding2.EditableTaskBinding;
import app.net.ApiClient;
import app.net.UserCache;
import app.task.adapter.TaskItemAdapter;
import app.util.RequestSigner;
import app.ads.nav.UserView;
import app.sleep.observer.ResultObserver;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.TreeMap;

public class RejectedTaskViewModel {

    /**
     * Null until loadRejectedTasks first runs; after that it gathers each request subscription
     * made here.
     */
    public CompositeDisposable disposables;
    public Context context;
    public UserView navigator;

    public EditableTaskBinding binding;
    public TaskItemAdapter adapter;

    /**
     * Controls the empty-list placeholder with View.VISIBLE or View.INVISIBLE. It is built inside
     * initRefresh during construction, so callbacks always find it set.
     */
    public ObservableField<Integer> emptyVisibility;

    public RejectedTaskViewModel(UserView navigator, Context context,
                                 EditableTaskBinding binding,
                                 TaskItemAdapter adapter) {
        this.context = context;
        this.navigator = navigator;

        this.binding = binding;
        this.adapter = adapter;
        initRefresh();
    }

    public final void loadRejectedTasks() {
        // The map signed here holds the same "REFUSED" status that goes to getTaskList as its
        // argument.
        TreeMap<String, String> params = new TreeMap<>();
        params.put("stat", "REFUSED");
        Observable<BaseEntity<TaskEntity>> observable =
                ApiClient.getInviteService().getTaskList("REFUSED",
                        RequestSigner.sign(params));
        if (null == disposables) {
            disposables = new CompositeDisposable();
        }
        disposables.add((Disposable) observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ResultObserver<TaskEntity>() {
                    @Override
                    public void onSuccess(BaseEntity<TaskEntity> entity) {
                        TaskEntity entity1 = entity.getData();
                        // A null list is turned into an empty one, so the adapter never keeps
                        // items from a previous load.
                        if (entity1.getItems() != null) {
                            adapter.setItems(entity1.getItems());
                        } else {
                            adapter.setItems(new ArrayList<>());
                        }

                        // A null or zero-length list shows the placeholder; one or more items hide
                        // it. INVISIBLE keeps its layout space while hidden.
                        if (entity1.getItems() == null || entity1.getItems().size() == 0) {
                            emptyVisibility.set(View.VISIBLE);
                        } else {
                            emptyVisibility.set(View.INVISIBLE);
                        }

                        binding.refreshLayout.setRefreshing(false);
                    }

                    @Override
                    public void onError(String msg, int code) {
                        binding.refreshLayout.setRefreshing(false);
                        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onErrorToken() {
                        binding.refreshLayout.setRefreshing(false);
                    }

                    @Override
                    public void onDelUser() {
                        binding.refreshLayout.setRefreshing(false);
                    }

                    @Override
                    public void onDoubleLogin() {
                        binding.refreshLayout.setRefreshing(false);
                        navigator.handleDoubleLogin();
                    }

                    @Override
                    public void onOldUser() {
                        binding.refreshLayout.setRefreshing(false);
                    }
                }));
    }

    public final void initRefresh() {
        binding.refreshLayout.setColorSchemeResources(R.color.typefaceMainColor,
                R.color.colorPrimary, R.color.typefaceCommonColor,
                R.color.colorAccent);
        binding.refreshLayout.setOnRefreshListener(
                new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        refresh(true);
                    }
                });
        emptyVisibility = new ObservableField<>();
        emptyVisibility.set(View.INVISIBLE);
    }

    /**
     * refresh(false) leaves the spinner off at the start, though every callback still sets it off
     * at the end. The cached user, if present, reaches the navigator before the request starts.
     */
    public void refresh(boolean refresh) {
        if (refresh) {
            binding.refreshLayout.setRefreshing(true);
        }

        if (null != UserCache.getInstance(context).getUser()) {
            navigator.updateUser(UserCache.getInstance(context).getUser());
        }
        loadRejectedTasks();
    }

    /**
     * The new layout receives the spinner colours and a listener calling refresh(true).
     * emptyVisibility and the subscriptions carry over unchanged.
     */
    public void rebind(EditableTaskBinding binding, TaskItemAdapter adapter) {
        this.binding = binding;
        this.adapter = adapter;

        binding.refreshLayout.setColorSchemeResources(R.color.typefaceMainColor,
                R.color.colorPrimary, R.color.typefaceCommonColor,
                R.color.colorAccent);
        this.binding.refreshLayout.setOnRefreshListener(
                new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        refresh(true);
                    }
                });
    }

    //布局事件处理区
    public void onBackClick(View view) {
        navigator.back();
    }
}
