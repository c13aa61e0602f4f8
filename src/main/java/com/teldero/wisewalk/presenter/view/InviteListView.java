/*
 * Callbacks by which the presenter closes the screen, shares or reports a double login.
 */
package com.teldero.wisewalk.presenter.view;

/**
 * The invited-friends screen as its presenter drives it.
 */
public interface InviteListView {
    void close();

    void openShare();

    void showDoubleLoginDialog();
}
