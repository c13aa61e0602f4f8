/*
 * Holds one configured set of items as plain Serializable beans whose field names spell out the
 * keys of the JSON samples in the comments, underscores included. A RewardCustomBean carries a
 * list of ListBean items. Each item pairs a click url and a type with one SettingBean, which nests
 * small beans for size, title, background, description, buttons and games. Both activities receive
 * a single ListBean whole as an Intent extra, so every object reachable from it must be
 * serializable for that hand-off to work. The beans share no state and need no call order; getters
 * return the held references themselves, so changes made through them change the item.
 */
package evvitra.cn.game.custom.bean;

import java.io.Serializable;
import java.util.List;

import evvitra.cn.game.reward.javabean.EvvitraGameRewardListBean;

/**
 * No serialVersionUID is declared here or in any nested bean, so the JVM derives one from each
 * class's shape; bytes written before a field change then fail to read back with
 * InvalidClassException.
 */
public class RewardCustomBean implements Serializable {

    /**
     * cnzz :
     * list : [{"clk_url":"http://www.baidu.com","type":"game_list","setting":{"group_id":"","show_once_everyday":true,"size":{"w":0,"h":0},"title":{"text":"","color":""},"desc":{"text":""},"button":{"text":"","bg_color":""},"in_button":{"text":"","bg_color":""},"more_button":{"text":"","show":true},"img":"","img_style":"","slide":true,"visible_count":2,"total_count":5,"game_list":[{"id":"","name":"","orientation":0,"img":""}]}}]
     */

    public String cnzz;
    /**
     * Each element can be passed on alone as an Intent extra; the List itself is serializable only
     * when its concrete class is, as ArrayList is.
     */
    public List<ListBean> list;

    public String getCnzz() {
        return cnzz;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setCnzz(String cnzz) {
        this.cnzz = cnzz;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * One configured item. The type value decides how setting is used; the sample shows
     * "game_list". clk_url may contain the "__vgid__" placeholder, which EvvitraTopPullActivity
     * replaces with the game id.
     */
    public static class ListBean implements Serializable {
        /**
         * clk_url : http://www.baidu.com/
         * type : game_list
         * setting : {"group_id":"","show_once_everyday":true,"size":{"w":0,"h":0},"title":{"text":"","color":""},"desc":{"text":""},"button":{"text":"","bg_color":""},"in_button":{"text":"","bg_color":""},"more_button":{"text":"","show":true},"img":"","img_style":"","slide":true,"visible_count":2,"total_count":5,"game_list":[{"id":"","name":"","orientation":0,"img":""}]}
         */

        public String clk_url;
        /**
         * Held as a plain string with no fixed set of values enforced here; the sample value is
         * game_list.
         */
        public String type;
        /**
         * EvvitraTopPullActivity returns early when this is null. Items opened in
         * EvvitraCustomListActivity must carry a setting, because it is read there without a check.
         */
        public SettingBean setting;

        public String getClk_url() {
            return clk_url;
        }

        public SettingBean getSetting() {
            return setting;
        }

        public String getType() {
            return type;
        }

        public void setClk_url(String clk_url) {
            this.clk_url = clk_url;
        }

        public void setSetting(SettingBean setting) {
            this.setting = setting;
        }

        public void setType(String type) {
            this.type = type;
        }

        /**
         * Object-valued settings stay null when never set, while primitive flags and counts
         * default to false and 0. EvvitraTopPullActivity checks button and game before use but
         * reads title directly, so items it shows need a title.
         */
        public static class SettingBean implements Serializable {
            /**
             * group_id :
             * show_once_everyday : true
             * size : {"w":0,"h":0}
             * title : {"text":"","color":""}
             * desc : {"text":""}
             * button : {"text":"","bg_color":""}
             * in_button : {"text":"","bg_color":""}
             * more_button : {"text":"","show":true}
             * img :
             * img_style :
             * slide : true
             * visible_count : 2
             * total_count : 5
             * game_list : [{"id":"","name":"","orientation":0,"img":""}]
             */

            public boolean slide;
            public String group_id;
            /**
             * Primitive, so a value that is never set reads as false, not the sample's true; the
             * same holds for slide and more_button.show.
             */
            public boolean show_once_everyday;
            public SizeBean size;
            public TitleBean title;
            /**
             * Not part of the sample above; it stays null until setM_bg assigns it or the public
             * field is written directly.
             */
            public MBgBean m_bg;
            public DescBean desc;
            public ButtonBean button;
            public InButtonBean in_button;
            public MoreButtonBean more_button;
            public String img;
            public String img_style;
            /**
             * Declared float, so a value such as 2.5 keeps its fraction; total_count below is an
             * int and could not hold it.
             */
            public float visible_count;
            /**
             * An int that defaults to 0 when never set; the sample pairs 5 here with 2 in
             * visible_count.
             */
            public int total_count;
            /**
             * Read by EvvitraTopPullActivity for the title, description, image, icon, id and
             * orientation.
             */
            public GameBean game;
            /**
             * Elements are GameListBean, a subtype of the shared game type, whereas more_game_list
             * holds the shared type directly; because generic lists are invariant, neither list
             * can be assigned to the other without copying.
             */
            public List<GameListBean> game_list;
            /**
             * EvvitraCustomListActivity finishes at once when this is null or empty.
             */
            public List<EvvitraGameRewardListBean.ListBean.GameBean> more_game_list;//更多页面列表

            public ButtonBean getButton() {
                return button;
            }

            public DescBean getDesc() {
                return desc;
            }

            /**
             * Returns the held instance itself; EvvitraTopPullActivity sets clk_url and name on
             * it, so those values stay on this setting after the click.
             */
            public GameBean getGame() {
                return game;
            }

            public List<GameListBean> getGame_list() {
                return game_list;
            }

            public String getGroup_id() {
                return group_id;
            }

            public String getImg() {
                return img;
            }

            public String getImg_style() {
                return img_style;
            }

            public InButtonBean getIn_button() {
                return in_button;
            }

            public MBgBean getM_bg() {
                return m_bg;
            }

            public MoreButtonBean getMore_button() {
                return more_button;
            }

            public List<EvvitraGameRewardListBean.ListBean.GameBean> getMore_game_list() {
                return more_game_list;
            }

            public SizeBean getSize() {
                return size;
            }

            public TitleBean getTitle() {
                return title;
            }

            public int getTotal_count() {
                return total_count;
            }

            /**
             * Callers that need a whole count must convert: a cast truncates, so (int) 2.5f gives
             * 2, while Math.round(2.5f) gives 3.
             */
            public float getVisible_count() {
                return visible_count;
            }

            public boolean isShow_once_everyday() {
                return show_once_everyday;
            }

            public boolean isSlide() {
                return slide;
            }

            public void setButton(ButtonBean button) {
                this.button = button;
            }

            public void setDesc(DescBean desc) {
                this.desc = desc;
            }

            public void setGame(GameBean game) {
                this.game = game;
            }

            public void setGame_list(List<GameListBean> game_list) {
                this.game_list = game_list;
            }

            public void setGroup_id(String group_id) {
                this.group_id = group_id;
            }

            public void setImg(String img) {
                this.img = img;
            }

            public void setImg_style(String img_style) {
                this.img_style = img_style;
            }

            public void setIn_button(InButtonBean in_button) {
                this.in_button = in_button;
            }

            public void setM_bg(MBgBean m_bg) {
                this.m_bg = m_bg;
            }

            public void setMore_button(MoreButtonBean more_button) {
                this.more_button = more_button;
            }

            public void setMore_game_list(List<EvvitraGameRewardListBean.ListBean.GameBean> more_game_list) {
                this.more_game_list = more_game_list;
            }

            public void setShow_once_everyday(boolean show_once_everyday) {
                this.show_once_everyday = show_once_everyday;
            }

            public void setSize(SizeBean size) {
                this.size = size;
            }

            public void setSlide(boolean slide) {
                this.slide = slide;
            }

            public void setTitle(TitleBean title) {
                this.title = title;
            }

            public void setTotal_count(int total_count) {
                this.total_count = total_count;
            }

            public void setVisible_count(float visible_count) {
                this.visible_count = visible_count;
            }

            /**
             * color is hex without the leading "#". EvvitraTopPullActivity prefixes it, so "FF3300"
             * becomes "#FF3300".
             */
            public static class TitleBean implements Serializable{
                /**
                 * text :
                 * color :
                 */

                public String text;
                /**
                 * A null or empty value makes EvvitraTopPullActivity keep the title's layout
                 * colour, because it parses the value only when it is non-empty.
                 */
                public String color;

                public String getColor() {
                    return color;
                }

                public String getText() {
                    return text;
                }

                public void setColor(String color) {
                    this.color = color;
                }

                public void setText(String text) {
                    this.text = text;
                }
            }

            /**
             * Subclasses the shared game bean so it can be passed wherever that type is expected.
             * EvvitraTopPullActivity copies title into name before recording the game.
             */
            public static class GameBean extends EvvitraGameRewardListBean.ListBean.GameBean implements Serializable {

                /**
                 * These four fields live on this subclass, so code that holds the value as the
                 * base game type reaches them only after a cast to GameBean.
                 */
                public String desc;
                public String img;
                public String img_style;
                public String title;

                public String getDesc() {
                    return desc;
                }

                public String getImg() {
                    return img;
                }

                public String getImg_style() {
                    return img_style;
                }

                public String getTitle() {
                    return title;
                }

                public void setDesc(String desc) {
                    this.desc = desc;
                }

                public void setImg(String img) {
                    this.img = img;
                }

                public void setImg_style(String img_style) {
                    this.img_style = img_style;
                }

                public void setTitle(String title) {
                    this.title = title;
                }
            }

            /**
             * bg_color uses the same hex-without-"#" form as TitleBean.color. EvvitraTopPullActivity
             * uses it as the fill colour of the action button's shape background.
             */
            public static class ButtonBean implements Serializable {
                /**
                 * text :
                 * bg_color :
                 */

                public String text;
                public String bg_color;

                /**
                 * A null or empty value makes EvvitraTopPullActivity keep the layout's default
                 * button background.
                 */
                public String getBg_color() {
                    return bg_color;
                }

                public String getText() {
                    return text;
                }

                public void setBg_color(String bg_color) {
                    this.bg_color = bg_color;
                }

                public void setText(String text) {
                    this.text = text;
                }
            }

            /**
             * Holds the color and img of m_bg; both strings stay null unless set.
             */
            public static class MBgBean implements Serializable {

                public String color;
                public String img;

                public String getColor() {
                    return color;
                }

                public String getImg() {
                    return img;
                }

                public void setColor(String color) {
                    this.color = color;
                }

                public void setImg(String img) {
                    this.img = img;
                }

            }

            public static class MoreButtonBean implements Serializable {
                /**
                 * text :
                 * show : true
                 */

                public String text;
                public boolean show;

                public String getText() {
                    return text;
                }

                public boolean isShow() {
                    return show;
                }

                public void setShow(boolean show) {
                    this.show = show;
                }

                public void setText(String text) {
                    this.text = text;
                }
            }

            /**
             * Extends the shared game type, so each game_list element can be passed wherever that
             * type is taken, and adds list_pos and a nested list of ListCategoryBean.
             */
            public static class GameListBean extends EvvitraGameRewardListBean.ListBean.GameBean implements Serializable {
                /**
                 * list_pos : 5
                 */

                public int list_pos;
                /**
                 * A second level under game_list: each game here carries its own ListCategoryBean
                 * entries.
                 */
                public List<ListCategoryBean> list;

                public List<ListCategoryBean> getList() {
                    return list;
                }

                public int getList_pos() {
                    return list_pos;
                }

                public void setList(List<ListCategoryBean> list) {
                    this.list = list;
                }

                public void setList_pos(int list_pos) {
                    this.list_pos = list_pos;
                }

                /**
                 * Does not declare Serializable itself. Whether it survives an Intent extra
                 * depends on EvvitraGameRewardListBean.ListBean.GameBean.
                 */
                public static class ListCategoryBean extends EvvitraGameRewardListBean.ListBean.GameBean {
                    /**
                     * Separate from the id inherited from the base game type; setting one does not
                     * change the other.
                     */
                    public String game_id;
                    /**
                     * A String, unlike the int list_pos on GameListBean, so comparing the two
                     * needs Integer.parseInt, which throws NumberFormatException on non-numeric
                     * text.
                     */
                    public String pos;

                    public String getGame_id() {
                        return game_id;
                    }

                    public String getPos() {
                        return pos;
                    }

                    public void setGame_id(String game_id) {
                        this.game_id = game_id;
                    }

                    public void setPos(String pos) {
                        this.pos = pos;
                    }
                }
            }

            /**
             * w and h are ints that default to 0 when never set, which is also the sample's value,
             * so a 0 here cannot be told apart from an absent size.
             */
            public static class SizeBean  implements Serializable{
                /**
                 * w : 0
                 * h : 0
                 */

                public int w;
                public int h;

                public int getH() {
                    return h;
                }

                public int getW() {
                    return w;
                }

                public void setH(int h) {
                    this.h = h;
                }

                public void setW(int w) {
                    this.w = w;
                }
            }

            /**
             * Same two fields as ButtonBean but a type of its own, so an InButtonBean cannot be
             * passed where a ButtonBean is expected.
             */
            public static class InButtonBean implements Serializable{
                /**
                 * text :
                 * bg_color :
                 */

                public String text;
                public String bg_color;

                public String getBg_color() {
                    return bg_color;
                }

                public String getText() {
                    return text;
                }

                public void setBg_color(String bg_color) {
                    this.bg_color = bg_color;
                }

                public void setText(String text) {
                    this.text = text;
                }
            }

            /**
             * Distinct from GameBean.desc, which is a plain String; EvvitraTopPullActivity fills
             * its detail text from that field, not from this bean.
             */
            public static class DescBean implements Serializable{
                /**
                 * text :
                 */

                public String text;

                public String getText() {
                    return text;
                }

                public void setText(String text) {
                    this.text = text;
                }
            }
        }
    }
}
