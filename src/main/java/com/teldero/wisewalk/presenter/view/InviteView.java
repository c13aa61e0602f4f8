/*
 * Callbacks by which the presenter closes the screen, shares or lists the invitees.
 */
package com.teldero.wisewalk.presenter.view;

/**
 * The invite screen as its presenter drives it.
 */
public interface InviteView {
    void close();

    void openShare();

    void openInviteList();
}
