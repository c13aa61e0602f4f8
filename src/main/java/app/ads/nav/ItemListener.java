/*
 * Item click callback that receives the clicked View and its ActBannerViewModel.
 */
package app.ads.nav;

import android.view.View;
import app.viewmodel.ActBannerViewModel;

public interface ItemListener {
    void onItemClick(View view, ActBannerViewModel itemViewModel);
}
