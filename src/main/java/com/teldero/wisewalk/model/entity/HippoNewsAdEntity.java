package com.teldero.wisewalk.model.entity;

import java.util.ArrayList;

/**
 * Holds a cid, two String lists clk_tracking and imp_tracking, and a nested native entry that
 * carries a text, an ldp, a title and a list of images with height, width and url.
 */
public class HippoNewsAdEntity {
    public String cid;
    public ArrayList<String> clk_tracking;
    public ArrayList<String> imp_tracking;
    public HippoNewsAdNativeadEntity nativead;

    /**
     * These are inner (non-static) classes, so creating one with new needs an enclosing instance,
     * e.g. outer.new HippoNewsAdNativeadEntity().
     */
    public class HippoNewsAdNativeadEntity{
        public String desc;
        public String ldp;
        public String title;
        public ArrayList<HippoNewsAdNativeadImgEntity> img;
    }

    public class HippoNewsAdNativeadImgEntity{
        public int h;
        public int w;
        public String url;
    }
}
