/*
 * Two onItemClick overloads: one passes the clicked View, the other passes the item's position
 * instead.
 */
package app.ads.nav;

import android.view.View;
import app.viewmodel.OrderDetailViewModel;

public interface ItemView {
    void onItemClick(View view, OrderDetailViewModel item);

    void onItemClick(OrderDetailViewModel item, int position);
}
