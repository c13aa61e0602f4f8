package com.teldero.wisewalk.model.entity;

public class PlayEntity {
    // name 游戏名称 label 标签 img_url 图片 act_url 游戏地址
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
