/*
 * Backs a swipe-to-refresh list of completed tasks. refresh optionally shows the spinner, pushes
 * the cached user to the navigator and calls loadCompletedTasks, which fills the adapter and
 * toggles emptyVisibility. claimTask posts a task id, shows the award through the navigator and
 * then reloads the list. Both requests run on the io scheduler, deliver on the main thread and are
 * held in one lazily created CompositeDisposable.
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
import com.teldero.wisewalk.model.entity.TaskRcvEntity;

import app.databinding2.RewardTaskBinding;
import app.net.ApiClient;
import app.net.UserCache;
import app.util.RequestSigner;
import app.ads.nav.UserView;
import app.task.adapter.TaskItemAdapter;
import app.sleep.observer.ResultObserver;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.TreeMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class TaskViewModel {

    /**
     * Starts INVISIBLE and is set VISIBLE when the loaded list is null or empty. It is created in
     * initRefresh, which the constructor calls before any load can write it.
     */
    public ObservableField<Integer> emptyVisibility;
    public Context context;
    public UserView navigator;
    public CompositeDisposable disposables;
    public TaskItemAdapter adapter;
    public RewardTaskBinding binding;

    public TaskViewModel(UserView userView, Context context,
                         RewardTaskBinding mBinding, TaskItemAdapter taskAdapter) {
        this.context = context;
        this.navigator = userView;
        this.binding = mBinding;
        this.adapter = taskAdapter;

        initRefresh();
    }

    /**
     * The task id goes out as a multipart part and as the only signed entry; the delete-user and
     * old-user outcomes are ignored.
     */
    public void claimTask(int taskId) {
        RequestBody id = RequestBody.create(MediaType.parse("multipart/form-data"), taskId + "");
        TreeMap<String, String> params = new TreeMap<>();
        params.put("id", taskId + "");
        Observable observable = ApiClient.getInviteService().receiveTask(
                id, RequestSigner.sign(params));
        if (disposables == null) {
            disposables = new CompositeDisposable();
        }
        disposables.add((Disposable) observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ResultObserver() {
                    @Override
                    public void onSuccess(BaseEntity base) {
                        TaskRcvEntity rcv = (TaskRcvEntity) base.getData();
                        // The award number, balance and award id come from the response's award
                        // object.
                        navigator.showAward(rcv.getAward().getAward_num(),
                                rcv.getAward().getBalance(), false, rcv.getAward().getAward_id(), false);

                        // Reloads the list so the claimed task's change shows without a manual
                        // refresh.
                        loadCompletedTasks();
                    }

                    @Override
                    public void onError(String msg, int code) {
                        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onErrorToken() {
                        navigator.onErrorToken();
                    }

                    @Override
                    public void onDoubleLogin() {
                        navigator.handleDoubleLogin();
                    }

                    @Override
                    public void onDelUser() {

                    }

                    @Override
                    public void onOldUser() {

                    }
                }));
    }

    public final void loadCompletedTasks() {
        TreeMap<String, String> params = new TreeMap<>();
        // The signed "stat" entry carries the same "COMPLETE" value that is passed as the request
        // argument.
        params.put("stat", "COMPLETE");
        Observable observable = ApiClient.getInviteService().getTaskList(
                "COMPLETE", RequestSigner.sign(params));
        if (disposables == null) {
            disposables = new CompositeDisposable();
        }
        disposables.add((Disposable) observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ResultObserver() {
                    @Override
                    public void onSuccess(BaseEntity base) {
                        TaskEntity rcv = (TaskEntity) base.getData();
                        // A null list clears the adapter like an empty one. Null and empty lists
                        // both show the empty view.
                        if (rcv.getItems() != null) {
                            adapter.setItems(rcv.getItems());
                        } else {
                            adapter.setItems(new ArrayList<>());
                        }
                        if (rcv.getItems() == null || rcv.getItems().size() == 0) {
                            emptyVisibility.set(View.VISIBLE);
                        } else {
                            emptyVisibility.set(View.INVISIBLE);
                        }
                        binding.swipeRefresh.setRefreshing(false);
                    }

                    // Every non-success path also stops the spinner, so a manual refresh does not
                    // keep spinning after a failure.
                    @Override
                    public void onError(String msg, int code) {
                        binding.swipeRefresh.setRefreshing(false);
                        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onErrorToken() {
                        binding.swipeRefresh.setRefreshing(false);
                    }

                    @Override
                    public void onDoubleLogin() {
                        binding.swipeRefresh.setRefreshing(false);
                        navigator.handleDoubleLogin();
                    }

                    @Override
                    public void onDelUser() {
                        binding.swipeRefresh.setRefreshing(false);
                    }

                    @Override
                    public void onOldUser() {
                        binding.swipeRefresh.setRefreshing(false);
                    }
                }));
    }

    /**
     * Sets four spinner colours and routes swipe gestures to refresh(true), then creates
     * emptyVisibility hidden.
     */
    public final void initRefresh() {
        binding.swipeRefresh.setColorSchemeResources(R.color.refresh_color_1,
                R.color.refresh_color_2, R.color.refresh_color_3, R.color.refresh_color_4);
        binding.swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh(true);
            }
        });
        emptyVisibility = new ObservableField<>();
        emptyVisibility.set(View.INVISIBLE);
    }

    /**
     * Passing true turns the spinner on for refreshes started from code. The cached user is pushed
     * to the navigator only when the cache holds one, and the list reload always runs.
     */
    public void refresh(boolean manual) {
        if (manual) {
            binding.swipeRefresh.setRefreshing(true);
        }
        if (UserCache.getInstance(context).getUser() != null) {
            navigator.updateUser(UserCache.getInstance(context).getUser());
        }
        loadCompletedTasks();
    }

    /**
     * Swaps in a new binding and adapter and wires the same refresh behaviour onto the new swipe
     * layout. emptyVisibility is kept, and later loads write to the new views because the
     * callbacks read these fields when they run.
     */
    public void bindViews(RewardTaskBinding rewardTaskBinding, TaskItemAdapter taskAdapter) {
        this.binding = rewardTaskBinding;
        this.adapter = taskAdapter;

        binding.swipeRefresh.setColorSchemeResources(R.color.refresh_color_1,
                R.color.refresh_color_2, R.color.refresh_color_3, R.color.refresh_color_4);
        binding.swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh(true);
            }
        });
    }

    public void onBackClick(View view) {
        navigator.back();
    }
}
