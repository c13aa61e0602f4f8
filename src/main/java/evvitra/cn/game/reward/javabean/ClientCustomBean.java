/*
 * Serializable named group of games that RewardListManager builds from one category of the list
 * response. Each GameBean holds display fields plus an optional click callback, which
 * clientCustomClick invokes. The callback is transient, so a deserialized copy has none and its
 * clicks do nothing.
 */
package evvitra.cn.game.reward.javabean;

import java.io.Serializable;
import java.util.List;

import evvitra.cn.game.reward.interfaces.ClientCustomeClickCallBack;

public class ClientCustomBean implements Serializable {

    public String name;
    /**
     * Game order matches the order of the category it was built from.
     */
    public List<GameBean> list;

    public List<GameBean> getList() {
        return list;
    }

    public String getName() {
        return name;
    }

    public void setList(List<GameBean> list) {
        this.list = list;
    }

    public void setName(String name) {
        this.name = name;
    }

    public static class GameBean implements Serializable{
        public int clk_num;
        public String icon;
        public String id;
        public String name;
        /**
         * Transient, so Java serialization skips it and it is null after deserialization.
         */
        public transient ClientCustomeClickCallBack clientCustomeClickCallBack;

        /**
         * Does nothing when no callback is set, so callers can invoke it unconditionally.
         */
        public void clientCustomClick(){
            if (clientCustomeClickCallBack != null)
                clientCustomeClickCallBack.clientCustomeClick();
        }

        public int getClk_num() {
            return clk_num;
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

        public void setClientCustomeClickCallBack(ClientCustomeClickCallBack clientCustomeClickCallBack) {
            this.clientCustomeClickCallBack = clientCustomeClickCallBack;
        }

        public void setClk_num(int clk_num) {
            this.clk_num = clk_num;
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
