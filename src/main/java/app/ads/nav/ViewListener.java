package app.ads.nav;

import android.view.View;

import app.viewmodel.ListCell;

public interface ViewListener {
    void onClick(View view, ListCell listCell);
}
