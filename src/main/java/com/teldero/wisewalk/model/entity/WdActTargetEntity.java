/*
 * Plain data holder for one activity configuration: an on/off flag, text, image and link strings,
 * a wd_num string and an integer amount, all public and mutable.
 */
package com.teldero.wisewalk.model.entity;

/**
 * @Description: 唯点活动配置实体
 */

public class WdActTargetEntity {

    /**
     * Has no getter, so callers read the flag through the field itself.
     */
    public boolean status;       // 活动开关
    public String content;        // 内容
    public String title;          // 标题
    public String img_url;        // 图片地址
    public String wd_num;
    public String act_url;        // 活动地址
    public int amount;

    public String getContent() {
        return content;
    }

    public String getTitle() {
        return title;
    }

    public String getImgUrl() {
        return img_url;
    }

    public String getWdNum() {
        return wd_num;
    }

    public String getActUrl() {
        return act_url;
    }

    public int getAmount() {
        return amount;
    }

}
