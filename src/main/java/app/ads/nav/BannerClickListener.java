package app.ads.nav;

import android.view.View;

import app.viewmodel.TargetItemViewModel;

public interface BannerClickListener {
    void onClick(View view, TargetItemViewModel itemViewModel);
}
