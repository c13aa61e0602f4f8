// Stand-in for the evvitra game centre's EvvitraGamePlayCallback: told when a game starts and ends.
package evvitra.cn.game.game.inter;

public interface EvvitraGamePlayCallback {
    void startGame(String gameId);

    void finishGame(String gameId, long playTime);
}
