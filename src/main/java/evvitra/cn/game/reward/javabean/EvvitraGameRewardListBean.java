/*
 * Gson-mapped shape of the game list response. A ListBean holds top and others game lists plus a
 * "new" section, whose three lists each group games under a name. RewardListManager reads only
 * new.all_category. From each game there it takes the click URL, orientation, id, name, icon and
 * click count. Every class is Serializable and only stores and returns its fields.
 */
package evvitra.cn.game.reward.javabean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class EvvitraGameRewardListBean implements Serializable{

    /**
     * Kept as a raw string alongside the list.
     */
    public String cnzz;
    public ListBean list;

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
     * Absent sections stay null after parsing. RewardListManager treats a null list or a null new
     * section as a failure.
     */
    public static class ListBean implements Serializable{

        /**
         * The JSON key is new, which is a Java keyword, so the annotation maps it to newX.
         */
        @SerializedName("new")
        public NewBean newX;
        /**
         * top and others use the same GameBean type as the category entries.
         */
        public List<GameBean> others;
        public List<GameBean> top;

        public NewBean getNewX() {
            return newX;
        }

        public List<GameBean> getOthers() {
            return others;
        }

        public List<GameBean> getTop() {
            return top;
        }

        public void setNewX(NewBean newX) {
            this.newX = newX;
        }

        public void setOthers(List<GameBean> others) {
            this.others = others;
        }

        public void setTop(List<GameBean> top) {
            this.top = top;
        }

        /**
         * All three lists share the same name-plus-games shape. Only all_category feeds
         * RewardListManager.
         */
        public static class NewBean implements Serializable{
            /**
             * Each entry becomes one ClientCustomBean, in the same order. A null list here makes
             * loadRewardList report a failure.
             */
            public List<AllCategoryBean> all_category;
            public List<ListpageBean> listpage;
            public List<NewpageBean> newpage;

            public List<AllCategoryBean> getAll_category() {
                return all_category;
            }

            public List<ListpageBean> getListpage() {
                return listpage;
            }

            public List<NewpageBean> getNewpage() {
                return newpage;
            }

            public void setAll_category(List<AllCategoryBean> all_category) {
                this.all_category = all_category;
            }

            public void setListpage(List<ListpageBean> listpage) {
                this.listpage = listpage;
            }

            public void setNewpage(List<NewpageBean> newpage) {
                this.newpage = newpage;
            }

            /**
             * Same layout as AllCategoryBean.
             */
            public static class NewpageBean implements Serializable{

                public String name;
                public List<GameBean> list;

                public String getName() {
                    return name;
                }

                public List<GameBean> getList() {
                    return list;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public void setList(List<GameBean> list) {
                    this.list = list;
                }

            }

            /**
             * Same layout as AllCategoryBean.
             */
            public static class ListpageBean implements Serializable{

                public String name;
                public List<GameBean> list;

                public String getName() {
                    return name;
                }

                public List<GameBean> getList() {
                    return list;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public void setList(List<GameBean> list) {
                    this.list = list;
                }
            }

            /**
             * One named category whose games are copied into a ClientCustomBean.
             */
            public static class AllCategoryBean implements Serializable{

                public String name;
                /**
                 * loadRewardList calls size() on this list, so it needs to be non-null for each
                 * category.
                 */
                public List<GameBean> list;

                public String getName() {
                    return name;
                }

                public List<GameBean> getList() {
                    return list;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public void setList(List<GameBean> list) {
                    this.list = list;
                }
            }
        }

        /**
         * One game entry. clk_num stays 0 if the key is absent. The orientation string is passed
         * unchanged as the "orientation" extra to EvvitraGameActivity.
         */
        public static class GameBean implements Serializable{

            /**
             * Copied unchanged into ClientCustomBean.GameBean.
             */
            public int clk_num;
            /**
             * Passed as the "urlString" extra to EvvitraGameActivity when the game is tapped.
             */
            public String clk_url;
            /**
             * icon, id and name are also copied into ClientCustomBean.GameBean. The id is
             * additionally sent as the "gameId" extra.
             */
            public String icon;
            public String id;
            public String name;

            //游戏方向
            public String orientation;
            /**
             * s_icon, long_icon, c_start and c_end are parsed, but loadRewardList carries none of
             * them into ClientCustomBean.
             */
            public String s_icon;
            public String long_icon;
            /**
             * c_start and c_end are kept as raw strings. Nothing here parses or compares them.
             */
            public String c_start;
            public String c_end;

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

            public String getLong_icon() {
                return long_icon;
            }

            public String getName() {
                return name;
            }

            public String getOrientation() {
                return orientation;
            }

            public String getS_icon() {
                return s_icon;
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

            public void setLong_icon(String long_icon) {
                this.long_icon = long_icon;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setOrientation(String orientation) {
                this.orientation = orientation;
            }

            public void setS_icon(String s_icon) {
                this.s_icon = s_icon;
            }
        }
    }
}
