/*
 * A single callback hands its implementer one boolean flag and returns nothing.
 */
package evvitra.cn.news.interfaces;

public interface EvvitraIncomeDetailCallBack {
    
    void evvitraIncomeDetail(boolean isBalckPage);
}
