/*
 * Describes a game list response: a cnzz string and a ListBean that splits games into a top list
 * and an others list, both holding OthersBean entries. Each entry carries an icon, name, schedule
 * window, click URL, id and click count. All fields are public with plain accessors and start as
 * null, or 0 for clk_num.
 */
package evvitra.cn.game.game.javabean;

import java.io.Serializable;
import java.util.List;

/**
 * 游戏列表
 */
public class GameListJavaBean  {
    public String cnzz;//cnzz

    public ListBean list;//列表

    public String getCnzz() {
        return cnzz;
    }

    public ListBean getList() {
        return list;
    }

    public void setCnzz(String cnzz) {
        this.cnzz = cnzz;
    }

    public void setList(ListBean list) {
        this.list = list;
    }



    /**
     * Top and others share the OthersBean type, so the same entry code can render either list;
     * each list may be null independently.
     */
    public static class ListBean {
        public List<OthersBean> others;            //其他游戏

        public List<OthersBean> top;               //热门游戏

        public List<OthersBean> getOthers() {
            return others;
        }

        public List<OthersBean> getTop() {
            return top;
        }

        public void setOthers(List<OthersBean> others) {
            this.others = others;
        }

        public void setTop(List<OthersBean> top) {
            this.top = top;
        }

        /**
         * Only this nested class implements Serializable, so OthersBean objects can be written
         * with Java serialization on their own, but the enclosing ListBean and GameListJavaBean
         * cannot.
         */
        public static class OthersBean implements Serializable{
            public String icon;                //游戏图标

            public String name;                //游戏名称

            /**
             * Schedule times are raw strings; no date format is parsed or checked here, so
             * comparing start and end is left to the caller.
             */
            public String c_start;             //排期开始时间

            public String c_end;               //排期结束时间

            public String clk_url;             //点击播放链接

            public String id;                  //游戏id

            /**
             * An int, so a missing count reads as 0, not null.
             */
            public int clk_num;                //点击次数

            public String getC_end() {
                return c_end;
            }

            public String getC_start() {
                return c_start;
            }

            public int getClk_num() {
                return clk_num;
            }

            public String getClk_url() {
                return clk_url;
            }

            public String getIcon() {
                return icon;
            }

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public void setC_end(String c_end) {
                this.c_end = c_end;
            }

            public void setC_start(String c_start) {
                this.c_start = c_start;
            }

            public void setClk_num(int clk_num) {
                this.clk_num = clk_num;
            }

            public void setClk_url(String clk_url) {
                this.clk_url = clk_url;
            }

            public void setIcon(String icon) {
                this.icon = icon;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setName(String name) {
                this.name = name;
            }
        }
    }
}
