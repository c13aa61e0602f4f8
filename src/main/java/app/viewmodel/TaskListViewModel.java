package app.viewmodel;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import androidx.databinding.ObservableField;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.databinding2.VerticalRefreshListBinding;
import app.net.ApiClient;
import app.net.UserCache;
import app.task.adapter.TaskItemAdapter;
import app.util.RequestSigner;
import app.ads.nav.UserView;
import app.sleep.observer.ResultObserver;

import com.teldero.wisewalk.R;
import com.teldero.wisewalk.model.entity.BaseEntity;
import com.teldero.wisewalk.model.entity.TaskEntity;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.TreeMap;

public class TaskListViewModel {
    public UserView navigator;

    public Context context;

    /**
     * Replaced by bind; the callbacks read this field when they fire, so they act on whichever
     * binding is current at that moment.
     */
    public VerticalRefreshListBinding binding;

    public TaskItemAdapter taskAdapter;

    /**
     * Starts as INVISIBLE rather than GONE, so the empty view keeps its layout space while it is
     * hidden.
     */
    public ObservableField<Integer> emptyVisibility;

    public CompositeDisposable disposables;

    public TaskListViewModel(UserView navigator, Context context, VerticalRefreshListBinding binding, TaskItemAdapter adapter) {

        this.context = context;

        this.navigator = navigator;

        this.binding = binding;

        this.taskAdapter = adapter;

        initRefresh();
    }

    /**
     * Creates emptyVisibility, so it has to run before any load completes; the constructor calls
     * it.
     */
    public final void initRefresh(){

        binding.refreshLayout.setColorSchemeResources(
                R.color.refresh_color_1,
                R.color.refresh_color_2,
                R.color.refresh_color_3,
                R.color.refresh_color_4);
        binding.refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh(true);
            }
        });

        emptyVisibility = new ObservableField<>();
        emptyVisibility.set(View.INVISIBLE);

    }

    /**
     * Repeats the refresh wiring on the new layout; a listener left on the earlier layout still
     * calls refresh on this same object.
     */
    public void bind(VerticalRefreshListBinding d1,TaskItemAdapter adapter) {
        this.binding = d1;

        this.taskAdapter = adapter;

        binding.refreshLayout.setColorSchemeResources(
                R.color.refresh_color_1,
                R.color.refresh_color_2,
                R.color.refresh_color_3,
                R.color.refresh_color_4);
        binding.refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh(true);
            }
        });
    }

    /**
     * The flag only decides whether the spinner is switched on here; the user update and the task
     * load run either way.
     */
    public void refresh(boolean b) {

        if (b) {
            binding.refreshLayout.setRefreshing(true);
        }

        // The navigator gets the cached user only when one exists; with a null user, that step is
        // skipped and the tasks still load.
        if (UserCache.getInstance(context).getUser() != null) {
            navigator.updateUser(UserCache.getInstance(this.context).getUser());
        }

        loadTasks();
    }

    public void onBackClick(View view){
        navigator.back();
    }

    public final void loadTasks(){


        TreeMap<String, String> params = new TreeMap<String, String>();
        // The signed map holds the same stat value that is passed as the request argument, so the
        // signed fields match what is sent.
        params.put("stat","TODO");

        Observable<BaseEntity<TaskEntity>> load = ApiClient.getInviteService().getTaskList("TODO",RequestSigner.sign(params));

        if(disposables==null)   disposables = new CompositeDisposable();

        disposables.add(load.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ResultObserver<TaskEntity>() {
                    @Override
                    public void onSuccess(BaseEntity<TaskEntity> obj) {

                        TaskEntity entity = obj.getData();

                        // A null list clears the adapter like an empty list. Both cases show the
                        // empty view.
                        if(entity.getItems()!=null)
                            taskAdapter.setItems(entity.getItems());
                        else
                            taskAdapter.setItems(new ArrayList<>());

                        // A null list or one of size 0 shows the empty view; for example, 3 items
                        // set it to INVISIBLE.
                        if(entity.getItems()==null || entity.getItems().size()==0)
                            emptyVisibility.set(View.VISIBLE);
                        else
                            emptyVisibility.set(View.INVISIBLE);

                        // The spinner is cleared on success and in every failure callback, so a
                        // swipe never stays spinning once a response arrives.
                        binding.refreshLayout.setRefreshing(false);
                    }

                    @Override
                    public void onError(String errorMessage, int errorCode) {

                        binding.refreshLayout.setRefreshing(false);

                        // Only the general error shows the server's message; the token, old-user
                        // and deleted-user cases just stop the spinner.
                        Toast.makeText(context,errorMessage,Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onErrorToken() {
                        binding.refreshLayout.setRefreshing(false);
                    }

                    @Override
                    public void onDoubleLogin() {
                        binding.refreshLayout.setRefreshing(false);

                        // The spinner stops first, then the navigator handles the double login.
                        navigator.handleDoubleLogin();
                    }

                    @Override
                    public void onOldUser() {
                        binding.refreshLayout.setRefreshing(false);
                    }

                    @Override
                    public void onDelUser() {
                        binding.refreshLayout.setRefreshing(false);
                    }
                }));
    }
}
