package app.ads.nav;

import android.view.View;

import app.viewmodel.OrderDetailViewModel;

public interface ItemView {
    void onItemClick(OrderDetailViewModel orderDetailViewModel, int target);

    void onItemLongClick(View view, OrderDetailViewModel orderDetailViewModel);
}
