/*
 * Backs a paged message list. The constructor builds the bound visibility fields and adapter, then
 * requests page 1. Each page of 10 replaces or extends messages, updates the loading, empty and
 * placeholder flags, records currentPage and hasMore, and then marks all messages read. A scroll
 * listener asks for the next page when scrolling stops on the last item, more pages exist and no
 * load is shown as running. Retry reloads page 1.
 */
package app.viewmodel;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableField;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.teldero.wisewalk.model.entity.BaseEntity;
import com.teldero.wisewalk.model.entity.MsgEntity;
import com.teldero.wisewalk.model.entity.MsgListEntity;

import app.net.ApiClient;
import app.databinding2.ListHeaderBinding;
import app.task.adapter.MsgAdapter;
import app.util.RequestSigner;
import app.ads.nav.SignView;
import app.ads.nav.ViewListener;
import app.sleep.observer.ResultObserver;


import java.util.ArrayList;
import java.util.TreeMap;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

public class MessageListViewModel {

    public Context context;
    public SignView navigator;
    public ListHeaderBinding binding;

    /**
     * Each field holds a View visibility constant that the layout binds to; all three start as
     * GONE in initView.
     */
    public ObservableField<Integer> loadingVisibility;
    public ObservableField<Integer> emptyVisibility;
    public ObservableField<Integer> placeholderVisibility;

    /**
     * Null until the first successful load. The failure handlers use that null to decide whether
     * to show the placeholder.
     */
    public ArrayList<MsgEntity> messages;


    public MsgAdapter adapter;

    public CompositeDisposable disposables;

    /**
     * 0 means nothing loaded yet. It changes only on success, so a failed page is requested again
     * on the next scroll to the bottom.
     */
    public int currentPage = 0;
    public boolean hasMore = false;

    public MessageListViewModel(SignView navigator, Context context, ListHeaderBinding binding){
        this.context = context;
        this.navigator = navigator;
        this.binding = binding;

        // initView must run first: loadMessages sets loadingVisibility, which stays null until
        // initView creates it.
        initView();
        loadMessages(currentPage + 1);
    }

    public void onBackClick(View view){
        navigator.back();
    }

    /**
     * 获取数组最大值
     */
    public final int maxValue(int[] array) {
        // Needs at least one element, since array[0] throws on an empty array. For {3, 9, 5} the
        // loop keeps 3, then 9, and returns 9.
        int maxValue = array[0];
        for(int value : array) {
            if(value > maxValue) {
                maxValue = value;
            }
        }
        return maxValue;
    }

    public void loadMessages(final int page){
        // The scroll listener checks this flag, so a second page request is not started while this
        // one is shown as loading.
        loadingVisibility.set(View.VISIBLE);

        TreeMap<String, String> params = new TreeMap<>();
        // The page number and size go both as call arguments and as string values in the signed
        // map, e.g. "2" and "10".
        params.put("page_no", page + "");
        params.put("page_size", "10");

        Observable observable = ApiClient.getCoinService()
                .getMessages(page, 10, RequestSigner.sign(params));
        if (disposables == null) {
            disposables = new CompositeDisposable();
        }
        disposables.add((Disposable) observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ResultObserver() {
                    @Override
                    public void onSuccess(BaseEntity data) {
                        MsgListEntity msgs = (MsgListEntity) data.getData();
                        // Page 1 replaces the list, both on first load and on retry. Later pages
                        // append to what is already shown.
                        if(page == 1){
                            messages = msgs.getItems();
                        }else {
                            messages.addAll(msgs.getItems());
                        }

                        adapter.setItems(messages);

                        loadingVisibility.set(View.GONE);

                        // The empty view depends on the combined list, so it shows only when no
                        // page has returned any message.
                        if(messages.size() == 0) {
                            emptyVisibility.set(View.VISIBLE);
                        } else {
                            emptyVisibility.set(View.GONE);
                        }
                        placeholderVisibility.set(View.GONE);

                        currentPage = page;

                        // With 3 total pages, loading page 2 leaves hasMore true, and loading page
                        // 3 sets it false, which stops further paging.
                        if((msgs.getTotalPages() > currentPage)) {
                            hasMore = true;
                        } else {
                            hasMore = false;
                        }

                        // Runs after every successful page, so each newly shown page is followed
                        // by a mark-all-read request.
                        markAllRead();
                    }

                    @Override
                    public void onErrorToken() {

                        loadingVisibility.set(View.GONE);
                        // The placeholder appears only if nothing has ever loaded. When earlier
                        // pages are on screen, a failure just hides the spinner and keeps them.
                        if(messages == null){
                            emptyVisibility.set(View.GONE);
                            placeholderVisibility.set(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onDoubleLogin() {
                        loadingVisibility.set(View.GONE);
                        if(messages == null){
                            emptyVisibility.set(View.GONE);
                            placeholderVisibility.set(View.VISIBLE);
                        }
                        navigator.handleDoubleLogin();
                    }

                    @Override
                    public void onError(String error, int errCode) {

                        loadingVisibility.set(View.GONE);
                        if(messages == null){
                            emptyVisibility.set(View.GONE);
                            placeholderVisibility.set(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onOldUser() {

                        loadingVisibility.set(View.GONE);
                        if(messages == null){
                            emptyVisibility.set(View.GONE);
                            placeholderVisibility.set(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onDelUser() {

                        loadingVisibility.set(View.GONE);
                        if(messages == null){
                            emptyVisibility.set(View.GONE);
                            placeholderVisibility.set(View.VISIBLE);
                        }
                    }
                }));
    }

    public final void initView(){

        loadingVisibility = new ObservableField<>();
        emptyVisibility = new ObservableField<>();
        placeholderVisibility = new ObservableField<>();

        loadingVisibility.set(View.GONE);
        emptyVisibility.set(View.GONE);
        placeholderVisibility.set(View.GONE);

        // A tap opens the message with its title, content, time and message id.
        adapter = new MsgAdapter(new ViewListener() {
            @Override
            public void onItemClick(View view, ListCell cell) {
                navigator.openMessage(cell.getTitle(), cell.getContent(), cell.getTime(), cell.getMessage().getId());
            }
        });

        adapter.setHasStableIds(true);

        // A LinearLayoutManager is installed here. GridLayoutManager extends it, which is why the
        // listener checks for a grid before the linear case.
        binding.list.setLayoutManager(new LinearLayoutManager(context));
        binding.list.setAdapter(adapter);
        binding.list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {

            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                // Checks only when scrolling stops, so the bottom test runs once per scroll rather
                // than on every frame.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    /**
                     * 滑到底部
                     */
                    int lastVisiblePosition;
                    RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                    if(layoutManager instanceof GridLayoutManager) {
                        GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
                        lastVisiblePosition = gridLayoutManager.findLastVisibleItemPosition();
                    } else if(layoutManager instanceof LinearLayoutManager) {
                        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
                        lastVisiblePosition = linearLayoutManager.findLastVisibleItemPosition();
                    } else if(layoutManager instanceof StaggeredGridLayoutManager) {
                        StaggeredGridLayoutManager staggeredGridLayoutManager = (StaggeredGridLayoutManager) layoutManager;
                        int[] lastPositions = new int[staggeredGridLayoutManager.getSpanCount()];
                        staggeredGridLayoutManager.findLastVisibleItemPositions(lastPositions);
                        // A staggered layout reports one last position per span; the largest one
                        // counts. Ends {8, 9} give 9.
                        lastVisiblePosition = maxValue(lastPositions);
                    } else {
                        // Other layout managers give -1, which equals itemCount - 1 only when the
                        // list has no items.
                        lastVisiblePosition = -1;
                    }

                    // With 10 items the last index is 9, so page currentPage + 1 is requested only
                    // when item 9 is visible.
                    if (lastVisiblePosition == recyclerView.getLayoutManager().getItemCount() - 1) {
                        if(hasMore && loadingVisibility.get() != View.VISIBLE) {
                            loadMessages(currentPage+1);
                        }
                    }
                }
            }
        });
    }

    /**
     * Sends one signed request with no parameters. Only a double-login result changes anything
     * here; the other outcomes are ignored.
     */
    public void markAllRead() {

        Observable observable = ApiClient.getCoinService().markAllRead(RequestSigner.sign(new TreeMap<String, String>()));
        if (disposables == null) {
            disposables = new CompositeDisposable();
        }
        disposables.add((Disposable) observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ResultObserver(){
                    @Override
                    public void onSuccess(BaseEntity data) {

                    }

                    @Override
                    public void onErrorToken() {

                    }

                    @Override
                    public void onDoubleLogin() {
                        navigator.handleDoubleLogin();
                    }

                    @Override
                    public void onError(String error, int errCode) {

                    }

                    @Override
                    public void onOldUser() {

                    }

                    @Override
                    public void onDelUser() {

                    }
                }));
    }

    /**
     * Reloads page 1, which replaces any messages already in the list once it succeeds.
     */
    public void onRetryClick(View view){
        loadMessages(1);
    }
}
