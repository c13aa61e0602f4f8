// Stand-in for the evvitra ad aggregator's PageChecker: whether every network of a list has been tried.
package evvitra.cn.manager.checker;

import java.util.List;

import evvitra.cn.inter.javabean.MulAdData;

public class PageChecker {
    public static boolean isAllRequested(List<MulAdData.DataBean> list, int index) {
        return list == null || index >= list.size();
    }
}
