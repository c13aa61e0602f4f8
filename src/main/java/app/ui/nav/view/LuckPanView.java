/*
 * Callbacks for the spin screen: going back and a finished spin.
 */
package app.ui.nav.view;

public interface LuckPanView {
    void back();

    void onSpinFinished();
}
