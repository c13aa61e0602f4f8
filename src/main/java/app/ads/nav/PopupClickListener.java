/*
 * Item click callback that receives the clicked View and its TaskItemModel.
 */
package app.ads.nav;

import android.view.View;
import app.viewmodel.TaskItemModel;

public interface PopupClickListener {
    void onItemClick(View view, TaskItemModel itemViewModel);
}
