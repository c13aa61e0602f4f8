package app.ads.nav;

import android.view.View;

import app.viewmodel.GoodItemViewModel;

public interface ViewClickListener {
    void onClick(View view, GoodItemViewModel goodEntity);
}
