/*
 * Callback contract for reward video results and for ad close events.
 */
package app.net;

public interface RewardVideoListener {
    void onRewardGranted(boolean success);
    void onAdClosed();
}
