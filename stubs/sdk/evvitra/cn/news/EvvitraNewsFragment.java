// Stand-in for the evvitra news SDK's EvvitraNewsFragment: one channel's news list, loaded page by page from the news feed.
package evvitra.cn.news;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import evvitra.cn.base.network.util.EvvitraNetCallBack;
import evvitra.cn.news.javabean.EvvitraNewsList;

public class EvvitraNewsFragment extends Fragment {
    private static final String TITLE = "title";
    private static final String MEDIA_STRING = "mediaString";

    private String title;
    private String mediaString;
    /** The next page asked of the feed; it moves on after each answer that brought news. */
    private int page = 1;
    private RecyclerView recyclerView;
    private LinearLayoutManager layoutManager;
    private EvvitraLoadingView loadingView;
    private TextView messageView;
    private EvvitraFragmentAdapter adapter;
    /** The ids already shown, so a feed that answers the same news again adds no rows twice. */
    private final Set<String> shownIds = new HashSet<>();

    public static EvvitraNewsFragment newInstance(String title, String mediaString) {
        EvvitraNewsFragment fragment = new EvvitraNewsFragment();
        Bundle args = new Bundle();
        args.putString(TITLE, title);
        args.putString(MEDIA_STRING, mediaString);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (getArguments() != null) {
            title = getArguments().getString(TITLE);
            mediaString = getArguments().getString(MEDIA_STRING);
        }
        FrameLayout root = new FrameLayout(inflater.getContext());
        recyclerView = new RecyclerView(inflater.getContext());
        layoutManager = new LinearLayoutManager(inflater.getContext());
        recyclerView.setLayoutManager(layoutManager);
        root.addView(recyclerView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        loadingView = new EvvitraLoadingView(inflater.getContext());
        root.addView(loadingView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        messageView = new TextView(inflater.getContext());
        messageView.setGravity(Gravity.CENTER);
        messageView.setVisibility(View.GONE);
        messageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                messageView.setVisibility(View.GONE);
                loadingView.setVisibility(View.VISIBLE);
                loadNews();
            }
        });
        root.addView(messageView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView view, int dx, int dy) {
                // Also called after a layout that shows other rows, so a first page that fits on the screen asks
                // for the next one. After an error the footer's own retry asks again.
                if (adapter != null && !adapter.isRequestNet() && !adapter.isNoData && !adapter.isError
                        && layoutManager.findLastVisibleItemPosition() == adapter.getItemCount() - 1) {
                    view.post(new Runnable() {
                        @Override
                        public void run() {
                            loadMore();
                        }
                    });
                }
            }
        });
        loadNews();
        return root;
    }

    private void loadMore() {
        if (adapter == null || adapter.isRequestNet() || adapter.isNoData) {
            return;
        }
        adapter.isLoading();
        loadNews();
    }

    private void loadNews() {
        EvvitraNewsHttpUtil.getNewsList(getActivity(), mediaString, title, page, new EvvitraNetCallBack<List<EvvitraNewsList>>() {
            @Override
            public void onSuccess(List<EvvitraNewsList> data) {
                if (recyclerView == null) {
                    return;
                }
                loadingView.setVisibility(View.GONE);
                List<EvvitraNewsList> fresh = new ArrayList<>();
                if (data != null) {
                    for (EvvitraNewsList item : data) {
                        if (item != null && (item.getId() == null || shownIds.add(item.getId()))) {
                            fresh.add(item);
                        }
                    }
                }
                if (fresh.isEmpty()) {
                    if (adapter == null) {
                        showMessage(getString(R.string.evvitra_no_more_data));
                    } else {
                        adapter.isLoadAllData();
                    }
                    return;
                }
                page++;
                if (adapter == null) {
                    adapter = new EvvitraFragmentAdapter(getActivity(), fresh, mediaString);
                    adapter.setListener(new EvvitraFragmentAdapter.OnListener() {
                        @Override
                        public void loadingMore() {
                            loadMore();
                        }
                    });
                    recyclerView.setAdapter(adapter);
                } else {
                    adapter.addData(fresh);
                }
            }

            @Override
            public void onFail(int code, String message) {
                if (recyclerView == null) {
                    return;
                }
                loadingView.setVisibility(View.GONE);
                if (adapter == null) {
                    showMessage(getString(R.string.evvitra_loading_error));
                } else {
                    adapter.isLoadError();
                }
            }
        });
    }

    private void showMessage(String message) {
        messageView.setText(message);
        messageView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        recyclerView.setAdapter(null);
        recyclerView = null;
        if (adapter != null) {
            adapter.recycle();
            adapter = null;
        }
        shownIds.clear();
        page = 1;
    }
}
