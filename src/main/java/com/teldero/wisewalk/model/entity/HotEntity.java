package com.teldero.wisewalk.model.entity;

public class HotEntity {
    // name 活动名称 label 标签 img_url 图片 act_url 活动地址
    public String img_url;
    public String act_url;
    public String name;
    public String label;
    /**
     * content and title are not named in the comment above. No accessors exist.
     */
    public String content;
    public String title;
}
