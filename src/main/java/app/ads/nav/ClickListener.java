/*
 * Item click callback that receives the clicked View and its CashItemViewModel.
 */
package app.ads.nav;

import android.view.View;
import app.viewmodel.CashItemViewModel;

public interface ClickListener {
    void onItemClick(View view, CashItemViewModel itemViewModel);
}
