/*
 * Holds a BackView and forwards each back click from a bound view to that navigator's back method.
 */
package app.viewmodel;

import android.view.View;

import app.ads.nav.BackView;

public class BackButtonHandler {

    private BackView navigator;

    public BackButtonHandler(BackView bs){
        this.navigator = bs;
        init();
    }

    private void init(){

    }

    public void onBackClick(View view){
        navigator.back();
    }

}
