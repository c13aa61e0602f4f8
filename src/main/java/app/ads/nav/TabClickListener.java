/*
 * Item click callback that receives the clicked View and its TaskItemViewModel.
 */
package app.ads.nav;

import android.view.View;
import app.viewmodel.TaskItemViewModel;

public interface TabClickListener {
    void onItemClick(View view, TaskItemViewModel itemViewModel);
}
