// Stand-in for the evvitra game centre's GetCashCallBack: hands on the coin amount picked in CoinsDialog.
package evvitra.cn.game.reward.interfaces;

public interface GetCashCallBack {
    void getCash(int coins);
}
