package app.ads.nav;

import android.view.View;

import app.viewmodel.AddressItemViewModel;

public interface ItemClickListener {
    void onClick(View view, AddressItemViewModel itemViewModel);

    void onLongClick(View view, AddressItemViewModel itemViewModel);
}
