/*
 * Click callback that pairs the clicked View with its GoodItemViewModel.
 */
package app.ads.nav;

import android.view.View;
import app.viewmodel.GoodItemViewModel;

public interface ViewClickListener {
    void onViewClick(View view, GoodItemViewModel goodEntity);
}
