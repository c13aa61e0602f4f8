package app.ads.nav;

import android.view.View;

import app.viewmodel.TaskItemViewModel;

public interface TabClickListener {
    void onClick(View view, TaskItemViewModel itemViewModel);
}
