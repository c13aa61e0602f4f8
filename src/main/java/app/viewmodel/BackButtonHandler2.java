/*
 * Holds a context and an ExitView navigator for one screen, and routes a back-button click
 * straight to the navigator's back call.
 */
package app.viewmodel;

import android.content.Context;
import android.view.View;

import app.ads.nav.ExitView;

public class BackButtonHandler2 {

    public Context context;
    public ExitView navigator;

    public BackButtonHandler2(Context context, ExitView navigator) {
        this.context = context;
        this.navigator = navigator;
        setUp();
    }

    public void onBackClicked(View view) {
        navigator.back();
    }

    public final void setUp() {
    }

}
