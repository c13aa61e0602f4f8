/*
 * Backs a swipe-to-refresh list of tasks in the AUDITING state. The constructor stores the view,
 * binding and adapter, then calls initRefresh, which links the pull gesture to refresh(true) and
 * creates emptyVisibility. refresh sends the cached user to the navigator and calls
 * loadAuditingTasks. That method signs the request and runs it on the IO scheduler. Back on the
 * main thread it fills the adapter, toggles the empty placeholder and stops the spinner. rebind
 * swaps in a new binding and adapter but keeps this view model, its subscriptions and
 * emptyVisibility.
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

import app.databinding2.RefreshListBinding;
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

public class AuditingTaskViewModel {
    /**
     * Created lazily by the first load, after which it collects every request subscription this
     * view model makes.
     */
    public CompositeDisposable disposables;
    public Context context;
    public UserView navigator;

    public RefreshListBinding binding;
    public TaskItemAdapter adapter;

    /**
     * Holds View.VISIBLE or View.INVISIBLE for the empty-list placeholder. It is created in
     * initRefresh, which the constructor calls, so it exists before any load result can arrive.
     */
    public ObservableField<Integer> emptyVisibility;

    public AuditingTaskViewModel(UserView navigator, Context context,
                                 RefreshListBinding binding,
                                 TaskItemAdapter adapter) {
        this.context = context;
        this.navigator = navigator;

        this.binding = binding;
        this.adapter = adapter;
        initRefresh();
    }

    public final void loadAuditingTasks() {
        // The signed map carries the same stat value that is passed to getTaskList, so the
        // signature covers the query. A TreeMap keeps its keys in sorted order.
        TreeMap<String, String> params = new TreeMap<>();
        params.put("stat", "AUDITING");
        Observable<BaseEntity<TaskEntity>> observable =
                ApiClient.getInviteService().getTaskList("AUDITING",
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


                        // A null item list is replaced by an empty one, so the adapter is always
                        // cleared instead of keeping the previous result on screen.
                        if (entity1.getItems() != null) {
                            adapter.setItems(entity1.getItems());
                        } else {
                            adapter.setItems(new ArrayList<>());
                        }

                        // For example, a null list or zero items shows the placeholder, while
                        // three items hide it. INVISIBLE rather than GONE keeps the placeholder's
                        // layout space.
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
     * With false the spinner is not turned on, but the callbacks still turn it off. The cached
     * user is pushed to the navigator before the load starts, whether or not the load later
     * succeeds.
     */
    public void refresh(boolean refresh) {
        if (refresh) {
            binding.refreshLayout.setRefreshing(true);
        }

        if (null != UserCache.getInstance(context).getUser()) {
            navigator.updateUser(UserCache.getInstance(context).getUser());
        }
        loadAuditingTasks();
    }

    /**
     * Colours and the refresh listener are applied again to the new layout, but emptyVisibility is
     * not recreated, so its last value carries over.
     */
    public void rebind(RefreshListBinding binding,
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
