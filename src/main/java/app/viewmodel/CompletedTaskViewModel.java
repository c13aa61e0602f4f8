/*
 * Backs a swipe-to-refresh list of tasks in the SUCCESS state. The constructor keeps the
 * navigator, binding and adapter and calls initRefresh to set the spinner colours, hook the pull
 * gesture to refresh(true) and create emptyVisibility. refresh hands the cached user to the
 * navigator and then runs loadCompletedTasks. That method signs the request, runs it off the main
 * thread and, on the main thread, fills the adapter, sets the placeholder visibility and ends the
 * spinner. rebind attaches a new binding and adapter to the same view model.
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

import app.databinding2.CompletedTaskBinding;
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

public class CompletedTaskViewModel {

    /**
     * Stays null until the first load creates it. From then on it holds every request subscription
     * started here.
     */
    public CompositeDisposable disposables;
    public Context context;
    public UserView navigator;

    public CompletedTaskBinding binding;
    public TaskItemAdapter adapter;

    /**
     * Visibility of the empty-list placeholder, either View.VISIBLE or View.INVISIBLE. initRefresh
     * creates it during construction, ahead of any response.
     */
    public ObservableField<Integer> emptyVisibility;

    public CompletedTaskViewModel(UserView navigator, Context context,
                                  CompletedTaskBinding binding,
                                  TaskItemAdapter adapter) {
        this.context = context;
        this.navigator = navigator;

        this.binding = binding;
        this.adapter = adapter;
        initRefresh();
    }

    public final void loadCompletedTasks() {
        // "SUCCESS" appears both as the getTaskList argument and in the signed map, so the
        // signature matches the status being asked for.
        TreeMap<String, String> params = new TreeMap<>();
        params.put("stat", "SUCCESS");
        Observable<BaseEntity<TaskEntity>> observable =
                ApiClient.getInviteService().getTaskList("SUCCESS",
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


                        // A null list becomes an empty ArrayList, so stale items from an earlier
                        // load are always removed.
                        if (entity1.getItems() != null) {
                            adapter.setItems(entity1.getItems());
                        } else {
                            adapter.setItems(new ArrayList<>());
                        }

                        // A null list and an empty list both count as empty; any item at all hides
                        // the placeholder. INVISIBLE keeps its layout space while it is hidden.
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
     * Passing false skips turning the spinner on, yet each callback still turns it off. The
     * navigator receives the cached user before the load begins.
     */
    public void refresh(boolean refresh) {
        if (refresh) {
            binding.refreshLayout.setRefreshing(true);
        }

        if (null != UserCache.getInstance(context).getUser()) {
            navigator.updateUser(UserCache.getInstance(context).getUser());
        }
        loadCompletedTasks();
    }

    /**
     * The new layout gets the same colours and a listener that calls refresh(true).
     * emptyVisibility and disposables stay as they were.
     */
    public void rebind(CompletedTaskBinding binding,
                       TaskItemAdapter adapter) {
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
