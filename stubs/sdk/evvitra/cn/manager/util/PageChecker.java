// Stand-in for the evvitra ad aggregator's PageChecker: whether every network of a list has been tried.
package evvitra.cn.manager.util;

import java.util.List;

import evvitra.cn.inter.javabean.MulAdData;

public class PageChecker {
    public static boolean isExhausted(List<MulAdData.DataBean> list, int index) {
        return list == null || index >= list.size();
    }

    public static boolean isLastIndex(List<MulAdData.DataBean> list, int index) {
        return isExhausted(list, index);
    }
}
