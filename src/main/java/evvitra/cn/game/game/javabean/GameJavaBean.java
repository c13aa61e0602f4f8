/*
 * Holds a game template page: a title, back and next addresses, a reward value and a list of
 * related games as InfoBean entries. Fields are public, and the accessors only read or assign
 * them.
 */
package evvitra.cn.game.game.javabean;

import java.util.List;

/**
 * 游戏模板
 */
public class GameJavaBean {

    public String title;//标题名称

    public String back;//返回键地址

    /**
     * Reward is text, so any arithmetic on the points needs parsing first.
     */
    public String reward;//奖励积分

    public String next;//下一页地址

    /**
     * Null until set; an empty list and a null one are distinct cases for callers.
     */
    public List<InfoBean> info;            //相关游戏列表
    public String getBack() {
        return back;
    }

    public List<InfoBean> getInfo() {
        return info;
    }

    public String getNext() {
        return next;
    }

    public String getReward() {
        return reward;
    }

    public String getTitle() {
        return title;
    }


    public void setBack(String back) {
        this.back = back;
    }

    public void setInfo(List<InfoBean> info) {
        this.info = info;
    }

    public void setNext(String next) {
        this.next = next;
    }

    public void setReward(String reward) {
        this.reward = reward;
    }

    public void setTitle(String title) {
        this.title = title;
    }


    public static class InfoBean{
        public String name;            //游戏名称
        /**
         * Unlike the other InfoBean fields this is an int, so an unset sort reads as 0 rather than
         * null.
         */
        public int sort;             //类型
        public String result;          //参与人数

        public String getName() {
            return name;
        }

        public int getSort() {
            return sort;
        }

        public String getResult() {
            return result;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setSort(int sort) {
            this.sort = sort;
        }

        public void setResult(String result) {
            this.result = result;
        }
    }
}
