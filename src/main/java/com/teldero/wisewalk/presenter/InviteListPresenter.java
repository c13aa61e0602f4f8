/*
 * Forwards the invited-friends screen's back and share clicks straight to its InviteListView and
 * does no work of its own. The view decides what closing and sharing mean.
 */
package com.teldero.wisewalk.presenter;

import android.content.Context;
import android.view.View;

import com.teldero.wisewalk.databinding.InviteListBinding;
import com.teldero.wisewalk.presenter.view.InviteListView;

/**
 * Click handlers of the invited-friends screen (activity_invite_list), handed on to its view.
 */
public class InviteListPresenter {
    public Context context;
    public InviteListView view;
    /**
     * Kept for the screen's use; no method here reads it, so the presenter never changes the
     * layout itself.
     */
    public InviteListBinding binding;

    public InviteListPresenter(Context context, InviteListView view, InviteListBinding binding) {
        this.context = context;
        this.view = view;
        this.binding = binding;
    }

    public void onBackClick(View v) {
        view.close();
    }

    public void onShareClick(View v) {
        view.openShare();
    }
}
