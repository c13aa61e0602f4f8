package app.ads.nav;

import android.view.View;

import app.viewmodel.ActivityItemViewModel;

public interface CardClickListener {
    void onClick(View view, ActivityItemViewModel itemViewModel);
}
