// Stand-in for the evvitra game centre's EvvitraGameClientCustomCallBack: the game list for the host's own page, or why there is none.
package evvitra.cn.game.reward.interfaces;

import java.util.List;

import evvitra.cn.game.reward.javabean.ClientCustomBean;

public interface EvvitraGameClientCustomCallBack {
    void evvitraGameClientSuccess(List<ClientCustomBean> list);

    void evvitraGameClientFail(String message);
}
