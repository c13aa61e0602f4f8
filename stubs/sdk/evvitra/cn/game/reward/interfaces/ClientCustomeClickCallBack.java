// Stand-in for the evvitra game centre's ClientCustomeClickCallBack: a tap on one game of the host's own game list.
package evvitra.cn.game.reward.interfaces;

public interface ClientCustomeClickCallBack {
    void clientCustomeClick();
}
