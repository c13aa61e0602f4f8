/*
 * Forwards address-item button clicks to the TabView listener that owns the item. Confirm also
 * records a flag in preferences before notifying the listener; call, edit and delete forward
 * directly.
 */
package app.viewmodel;

import android.content.Context;
import android.view.View;

import app.config.PrefKeys;
import app.util.PrefHelper;
import app.ads.nav.TabView;

public class AddressClickHandler {
    public Context context;
    public TabView listener;

    public AddressClickHandler(TabView listener, Context context) {
        this.context = context;
        this.listener = listener;
        init();
    }

    public final void init() {
    }

    public void onConfirmClick(View view) {
        // The flag is written before listener.confirm(), so code the listener runs already sees it
        // set.
        PrefHelper.setBooleanPref(context, PrefKeys.CONFIRM_CLICKED, true);
        listener.confirm();
    }

    public void onCallClick(View view) {
        listener.call();
    }

    public void onEditClick(View view) {
        listener.edit();
    }

    public void onDeleteClick(View view) {
        listener.delete();
    }
}
