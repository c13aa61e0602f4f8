/*
 * Routes the invite screen's back, share and list buttons to the matching InviteView calls. The
 * presenter keeps no state beyond the context and the view it was given.
 */
package com.teldero.wisewalk.presenter;

import android.content.Context;
import android.view.View;

import com.teldero.wisewalk.presenter.view.InviteView;

/**
 * Click handlers of the invite screen (activity_invite), handed on to its view.
 */
public class InvitePresenter {
    public Context context;
    public InviteView view;

    public InvitePresenter(Context context, InviteView view) {
        this.context = context;
        this.view = view;
    }

    public void onBackClick(View v) {
        view.close();
    }

    public void onShareClick(View v) {
        view.openShare();
    }

    public void onListClick(View v) {
        view.openInviteList();
    }
}
