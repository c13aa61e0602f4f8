/*
 * Holds one feed item as public fields only, with no methods: text, ids, source fields, tracking
 * and image lists, a score, boolean flags and an optional nested HippoNewsAdEntity.
 */
package com.teldero.wisewalk.model.entity;

import java.util.ArrayList;

public class HippoNewsEntity {
    public String offset;// offset 偏移量、

    public String cat;// cat 当前分类、

    /**
     * timestamp is a long, while update_time is kept as a String.
     */
    public long timestamp;

    public String title;

    /**
     * is_video is a String while is_ad is a boolean, so the two flags need different checks.
     */
    public String is_video;

    public String desc;

    public String update_time;

    public ArrayList<String> imp_tracking;// imp_tracking 一个String成员的ArrayList

    public String ext;

    public int score;

    public String source_id;

    public String source;

    public String id;

    public String clk_url;

    public boolean detail_api_work;

    public boolean mammut;

    public boolean is_ad;// is_ad 是不是ad

    public ArrayList<String> images;// images 一个String成员的ArrayList

    public HippoNewsAdEntity ad;

}
