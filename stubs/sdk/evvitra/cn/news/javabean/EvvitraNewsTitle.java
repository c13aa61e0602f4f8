// Stand-in for the evvitra news SDK's EvvitraNewsTitle: one channel of the news feed's cat_list answer.
package evvitra.cn.news.javabean;

public class EvvitraNewsTitle {
    public String title;

    public String getTitle() {
        return title;
    }
}
