/*
 * Three callbacks each receive one long value, for start, finish or failure.
 */
package evvitra.cn.news.interfaces;

public interface EvvitraNewsTimelnferface {
    
    void startNews(long startTime);
    
    void finishNews(long endTime);
    
    void failNews(long endTime);
}
