/*
 * Two callbacks on an AddressItemViewModel row that keep a plain item click apart from an edit
 * click.
 */
package app.ads.nav;

import android.view.View;
import app.viewmodel.AddressItemViewModel;

public interface ItemClickListener {
    void onItemClick(View view, AddressItemViewModel itemViewModel);

    void onEditClick(View view, AddressItemViewModel itemViewModel);
}
