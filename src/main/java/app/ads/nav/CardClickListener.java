/*
 * Click callback that pairs the clicked View with its ActivityItemViewModel.
 */
package app.ads.nav;

import android.view.View;
import app.viewmodel.ActivityItemViewModel;

public interface CardClickListener {
    void onCardClick(View view, ActivityItemViewModel itemViewModel);
}
