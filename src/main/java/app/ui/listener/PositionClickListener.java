/*
 * Turns a View click into a callback that also receives a position fixed at construction, so a
 * single callback can serve many rows.
 */
package app.ui.listener;

import android.view.View;

/**
 * 
 * 携带位置信息的点击监听
 *
 */
public final class PositionClickListener implements View.OnClickListener {
  /**
   * Must be non-null, since onClick calls it without a check.
   */
  public final PositionCallback callback;
  /**
   * Fixed when the listener is built, so a view that is reused for another position needs a new
   * listener.
   */
  public final int position;

  public PositionClickListener(PositionCallback callback, int position) {
    this.callback = callback;
    this.position=position;
  }

  @Override
  public void onClick(View view) {
    // Passes the stored position and the clicked view on each click.
    callback.onItemClick(position, view);
  }

  public interface PositionCallback {
    public void onItemClick(int position, View view);
  }
}
