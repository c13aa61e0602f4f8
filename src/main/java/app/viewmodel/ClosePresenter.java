/*
 * Forwards back and next clicks straight to the page object. setup runs once from the constructor
 * and has an empty body.
 */
package app.viewmodel;

import android.content.Context;
import android.view.View;

import app.ads.nav.CardItem;

public class ClosePresenter {
    public Context context;
    public CardItem page;

    public ClosePresenter(CardItem page, Context context) {
        this.context = context;
        this.page = page;
        setup();
    }

    public final void setup() {
    }

    public void onBackClick(View view) {
        page.back();
    }

    public void onNextClick(View view) {
        page.next();
    }

}
