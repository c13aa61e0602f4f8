/*
 * Drives a paged order list screen: the constructor sets up four observable visibility flags and
 * the adapter, then fetches page 1, and later pages are fetched when scrolling stops on the last
 * row. Both network calls sign a sorted parameter map, run on the io scheduler, deliver results on
 * the main thread and add their subscription to one lazily created CompositeDisposable. A
 * successful page load replaces or extends orders and updates page and hasMore. A row click either
 * copies the shipment number or sends a confirm request, whose success patches one row or reloads
 * page 1.
 */
package app.viewmodel;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.Toast;

import androidx.databinding.ObservableField;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import app.databinding2.ListBinding;
import app.net.ApiClient;
import app.task.adapter.OrderDetailAdapter;
import app.util.EventTracker;
import app.util.RequestSigner;
import app.ads.nav.ItemView;
import app.ads.nav.RetryView;
import app.sleep.observer.ResultObserver;

import com.teldero.wisewalk.R;
import com.teldero.wisewalk.model.entity.BaseEntity;
import com.teldero.wisewalk.model.entity.OrderDetailEntity;
import com.teldero.wisewalk.model.entity.OrderListEntity;


import java.util.ArrayList;
import java.util.TreeMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

public class OrderListViewModel {

  /**
   * Receives back navigation and the login redirect from both request callbacks.
   */
  public RetryView navigator;

  public Context context;

  public ListBinding binding;

  //0.加载中    8.加载完成
  public ObservableField<Integer> loadingVisibility;

  //0.无数据    8.有数据
  public ObservableField<Integer> emptyVisibility;

  //0.加载失败    8.加载成功
  public ObservableField<Integer> footerVisibility;

  //0.加载成功    8.加载失败
  public ObservableField<Integer> contentVisibility;

  /**
   * Created by whichever request method runs first; each subscription made in this class is added
   * here.
   */
  public CompositeDisposable disposables;
  public OrderDetailAdapter adapter;

  //订单列表
  public ArrayList<OrderDetailEntity> orders;
  /**
   * Last page number that loaded successfully; it is 0 until the first load, so the constructor's
   * page + 1 asks for page 1.
   */
  public int page = 0;
  /**
   * Set after each successful load by comparing the total page count with page; the scroll
   * listener reads it before asking for page + 1.
   */
  public boolean hasMore = false;

  /**
   * initViews must run before loadOrders, because loadOrders sets loadingVisibility and its
   * callbacks use the adapter, and both are created there.
   */
  public OrderListViewModel(RetryView navigator, Context context,
      ListBinding binding) {
    this.context = context;
    this.navigator = navigator;
    this.binding = binding;
    initViews();
    loadOrders(page + 1);
  }

  /**
   * 点击返回
   */
  public void onBackClick(View view) {
    navigator.back();
  }

  /**
   * 请求兑换订单提交状态
   *
   * @param orderId 要兑换的订单id
   * @param exeRequest 成功后是否将该订单标记为完成
   * @param position 点击兑换在列表中的位置
   */
  public final void requestOrderStatus(int orderId, boolean exeRequest, int position) {
    // While this is VISIBLE, the scroll listener will not start a page load; every callback below
    // sets it back to GONE.
    loadingVisibility.set(View.VISIBLE);

    RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), orderId + "");
    // The signature is computed over a TreeMap, so keys go in sorted order; here it holds only
    // order_id as a string, matching the id sent in the body.
    TreeMap<String, Object> paramsMap = new TreeMap<>();
    paramsMap.put("order_id", orderId + "");
    String digest = RequestSigner.sign(paramsMap);
    Observable observable = ApiClient.getNoticeService()
        .confirmOrder(requestBody, digest);

    // Lazy creation lets either request method run first.
    if(disposables == null){
      disposables = new CompositeDisposable();
    }

    disposables.add((Disposable) observable
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribeWith(new ResultObserver() {
          // Every callback clears the loading flag. Only onDoubleLogin also redirects to login,
          // and only onError shows the server message.
          @Override
          public void onDelUser() {
            loadingVisibility.set(View.GONE);
          }

          @Override
          public void onDoubleLogin() {
            loadingVisibility.set(View.GONE);
            navigator.toLogin();
          }

          @Override
          public void onError(String msg, int code) {
            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
            loadingVisibility.set(View.GONE);
          }

          @Override
          public void onErrorToken() {
            loadingVisibility.set(View.GONE);
          }

          @Override
          public void onOldUser() {
            loadingVisibility.set(View.GONE);
          }

          @Override
          public void onSuccess(BaseEntity baseEntity) {
            // position is the adapter position captured at click time. If the row there no longer
            // holds this order id, the list is reloaded from page 1 instead of patching that row.
            if (exeRequest) {
              if(orders.get(position).getOrderId() == orderId){
                orders.get(position).setStatus("SUCCESS");
                orders.get(position).setStatusText(context.getResources().getString(R.string.exchange_success));
                adapter.notifyDataSetChanged();
              }else{
                loadOrders(1);
              }
            } else {
              // With exeRequest false, the PAYED case, the list is left unchanged and a success
              // only shows the exchange_deny message.
              Toast.makeText(context, R.string.exchange_deny,
                  Toast.LENGTH_SHORT).show();
            }

            loadingVisibility.set(View.GONE);
          }
        }));
  }

  /**
   * 获取最大的span的值
   */
  public final int maxValue(int[] lastPositions) {
    // Element 0 seeds the maximum, so the array must be non-empty; for example {7, 9, 8} returns
    // 9.
    int max = lastPositions[0];

    for (int value : lastPositions) {
      if (value > max) {
        max = value;
      }
    }

    return max;
  }

  /**
   * 初始化界面
   */
  public final void initViews() {
    //初始化各视图的显示状态
    this.loadingVisibility = new ObservableField<>();
    this.emptyVisibility = new ObservableField<>();
    this.footerVisibility = new ObservableField<>();
    this.contentVisibility = new ObservableField<>();

    // All four flags start hidden; loadOrders then shows loading, and its callbacks choose between
    // content, empty and the retry footer.
    loadingVisibility.set(View.GONE);
    emptyVisibility.set(View.GONE);
    contentVisibility.set(View.GONE);
    footerVisibility.set(View.GONE);

    // There are two click paths: the one with a View copies the detail's express number to the
    // clipboard, and the one with a position may send a confirm request.
    adapter = new OrderDetailAdapter(new ItemView() {
      @Override
      public void onItemClick(View view, OrderDetailViewModel orderDetailViewModel) {
        // Records a tracking event with the current time in milliseconds and the order id, both as
        // strings, before copying.
        EventTracker.getInstance(context).trackEvent("1006_3", "bbw_wd_spdd",System.currentTimeMillis() + "", null, null, orderDetailViewModel.getDetail().getOrderId() + "", null, null);
        ClipboardManager clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clipData = ClipData.newPlainText(null, orderDetailViewModel.getDetail().getExpressSn());
        clipboardManager.setPrimaryClip(clipData);
        Toast.makeText(context, R.string.copy_success, Toast.LENGTH_SHORT).show();
      }

      @Override
      public void onItemClick(OrderDetailViewModel orderDetailViewModel, int position) {
        // Only PAYED and EXPRESSING send a request. PAYED passes exeRequest false, and EXPRESSING
        // passes true so a success marks the row SUCCESS; any other status does nothing.
        String status = orderDetailViewModel.getDetail().getStatus();
          orderDetailViewModel.getDetail().getStatus();
        if(status.equals("PAYED")){
          requestOrderStatus(orderDetailViewModel.getDetail().getOrderId(), false, position);
          EventTracker.getInstance(context).trackEvent("1006_1", "bbw_wd_spdd", System.currentTimeMillis()+"", null, null, orderDetailViewModel.getDetail().getOrderId() + "", null, null);
        }else if(status.equals("EXPRESSING")){
          EventTracker.getInstance(context).trackEvent("1006_2", "bbw_wd_spdd",System.currentTimeMillis()+"", null, null, orderDetailViewModel.getDetail().getOrderId()+"", null, null);
          requestOrderStatus(orderDetailViewModel.getDetail().getOrderId(), true, position);
        }

      }
    });
    // This must be called before setAdapter, because RecyclerView refuses the change once the
    // adapter has observers.
    adapter.setHasStableIds(true);
    binding.recyclerView.setLayoutManager(new LinearLayoutManager(context));
    binding.recyclerView.setAdapter(adapter);

    //滑动停止在最后一项时加载下一页
    binding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
      @Override
      public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
      }

      @Override
      public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        // Acting only when scrolling goes idle means a fling leads to one check instead of one per
        // scrolled frame.
        if (RecyclerView.SCROLL_STATE_IDLE == newState) {
          RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
          int lastItemPosition = -1;

          // GridLayoutManager extends LinearLayoutManager, so the first two branches call the same
          // method; the staggered branch takes the largest of the per-span last positions.
          if (layoutManager instanceof GridLayoutManager) {
            lastItemPosition = ((GridLayoutManager) layoutManager).findLastVisibleItemPosition();
          } else if (layoutManager instanceof LinearLayoutManager) {
            lastItemPosition = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
          } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            StaggeredGridLayoutManager staggeredGridLayoutManager = (StaggeredGridLayoutManager) layoutManager;
            int[] lastPositions = new int[staggeredGridLayoutManager.getSpanCount()];
            staggeredGridLayoutManager.findLastVisibleItemPositions(lastPositions);
            lastItemPosition = maxValue(lastPositions);
          }

          // With 20 rows loaded, getItemCount is 20, so a load is considered only when position 19
          // is the last visible row. An unmatched manager leaves -1, which matches only when the
          // list is empty.
          if (lastItemPosition == recyclerView.getLayoutManager().getItemCount() - 1) {
            // These two checks stop requests past the last page and stop two page loads from
            // running at once.
            if (hasMore && loadingVisibility.get() != View.VISIBLE) {
              loadOrders(page + 1);
            }
          }
        }
      }
    });
  }

  /**
   * 加载订单列表
   *
   * @param page 当前页数
   */
  public final void loadOrders(int page) {
    // page_no and page_size are signed as strings, but getOrders receives them as ints, so the
    // size 10 must agree in both places.
    loadingVisibility.set(View.VISIBLE);
    TreeMap<String, Object> paramsMap = new TreeMap<>();
    paramsMap.put("page_no", page + "");
    paramsMap.put("page_size", "" + 10);
    String digest = RequestSigner.sign(paramsMap);
    Observable observable = ApiClient.getNoticeService()
        .getOrders(page, 10, digest);

    if(disposables == null){
      disposables = new CompositeDisposable();
    }

    disposables.add((Disposable) observable
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribeWith(new ResultObserver() {
          @Override
          public void onDelUser() {
            loadingVisibility.set(View.GONE);

            // The retry footer appears only when nothing has loaded yet; once orders exists, a
            // failed load keeps the current list and just hides the spinner.
            if (orders == null) {
              emptyVisibility.set(View.GONE);
              footerVisibility.set(View.VISIBLE);
              contentVisibility.set(View.GONE);
            }
          }

          @Override
          public void onDoubleLogin() {
            loadingVisibility.set(View.GONE);

            if (orders == null) {
              emptyVisibility.set(View.GONE);
              footerVisibility.set(View.VISIBLE);
              contentVisibility.set(View.GONE);
            }

            navigator.toLogin();
          }

          @Override
          public void onError(String msg, int code) {
            loadingVisibility.set(View.GONE);

            if (orders == null) {
              emptyVisibility.set(View.GONE);
              footerVisibility.set(View.VISIBLE);
              contentVisibility.set(View.GONE);
            }
          }

          @Override
          public void onErrorToken() {
            loadingVisibility.set(View.GONE);

            if (orders == null) {
              emptyVisibility.set(View.GONE);
              footerVisibility.set(View.VISIBLE);
              contentVisibility.set(View.GONE);
            }
          }

          @Override
          public void onOldUser() {
            loadingVisibility.set(View.GONE);

            if (orders == null) {
              emptyVisibility.set(View.GONE);
              footerVisibility.set(View.VISIBLE);
              contentVisibility.set(View.GONE);
            }
          }

          @Override
          public void onSuccess(BaseEntity baseEntity) {
            // page here is the parameter, not the field: page 1 replaces the list with the
            // returned items, and later pages append to it.
            OrderListEntity data = (OrderListEntity) baseEntity.getData();

            if (page == 1) {
              OrderListViewModel.this.orders = data.getItems();
            } else {
              OrderListViewModel.this.orders.addAll(data.getItems());
            }

            // The adapter is given the whole accumulated list, not just the new page.
            adapter.setOrders(orders);

            loadingVisibility.set(View.GONE);
            footerVisibility.set(View.GONE);
            contentVisibility.set(View.VISIBLE);

            // Content stays visible even when empty, and the empty view is layered on top only
            // when no orders came back.
            if (orders.size() == 0) {
              emptyVisibility.set(View.VISIBLE);
            } else {
              emptyVisibility.set(View.GONE);
            }

            // For example, with totalPages 3, loading page 2 leaves hasMore true, so the next idle
            // scroll at the end asks for page 3; after page 3 it becomes false.
            OrderListViewModel.this.page = page;
            if (data.getTotalPages() <= OrderListViewModel.this.page) {
              OrderListViewModel.this.hasMore = false;
            } else {
              OrderListViewModel.this.hasMore = true;
            }
          }
        }));
  }

  /**
   * 点击重载
   */
  public void onReloadClick(View view) {
    // Restarts from page 1, which replaces orders on success instead of appending to them.
    loadOrders(1);
  }
}
