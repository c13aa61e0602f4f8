/*
 * Item click callback that receives the clicked View and its ListCell.
 */
package app.ads.nav;

import android.view.View;
import app.viewmodel.ListCell;

public interface ViewListener {
    void onItemClick(View view, ListCell listCell);
}
