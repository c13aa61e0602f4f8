/*
 * Click callback that hands the clicked View and its TargetItemViewModel to the implementer.
 */
package app.ads.nav;

import android.view.View;
import app.viewmodel.TargetItemViewModel;

public interface BannerClickListener {
    void onBannerClick(View view, TargetItemViewModel itemViewModel);
}
