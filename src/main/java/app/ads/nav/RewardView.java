package app.ads.nav;

public interface RewardView {
    void showReward(int position, int count, int type, String message);

    void onRewardClick();

    void back();

    void refresh();

    void readVideo();

    void dismissDialog();
}
