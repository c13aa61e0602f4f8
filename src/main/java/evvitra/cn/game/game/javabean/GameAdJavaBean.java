/*
 * Describes one ad as flat string fields plus a nested TrackingDataBean of per-event string lists.
 * All fields are public, so code may read or write them directly or through the getters and
 * setters, which only read or assign and do no checking. Values that look numeric, such as type,
 * is_H5, height and width, are kept as text, so any comparison or arithmetic needs parsing by the
 * caller. Every field starts as null until it is set.
 */
package evvitra.cn.game.game.javabean;

import java.util.List;

/**
 * 广告model
 */
public class GameAdJavaBean {
    /**
     * Kept as a String, so the codes in the comment must be compared as text, for example
     * "2".equals(type), not as ints.
     */
    public String type;//广告类型 1图片；2h5文件;3.h5地址
    public String js_Data;//H5文件下载地址，视频资源地址
    public String sdk_appid_webid;//云控分配给媒体的app_id或非app下媒体的web_id
    public String sdk_tagid_webid;//云控分配给媒体的标签id或非app下媒体的标签id
    public String appid;//流程分配给媒体的app_id或非app下媒体的web_id
    public String tagid;//流程分配给媒体的标签id或非app下媒体的标签id
    /**
     * Also a String flag; a null value matches neither "0" nor "1", so a caller checking it must
     * decide how to treat an unset field.
     */
    public String is_H5;//图片广告时内容是否是h5 0否 1是 当是1时点击跳转效果按图片的处理方式
    public String vsdk;//版本
    /**
     * Height and width are strings with no unit or format enforced here; a caller wanting numbers
     * must parse them, e.g. Integer.parseInt("250") gives 250, while null or non-numeric text
     * throws NumberFormatException.
     */
    public String height;//尺寸 高度
    public String width;//尺寸 宽度
    public String htagid;//app_id 为快手，华为时需要返回外部广告位编号
    /**
     * Null unless set, so reading any event list needs a null check on this object first.
     */
    public TrackingDataBean tracking_data;

    public String getAppid() {
        return appid;
    }

    public String getHeight() {
        return height;
    }

    public String getHtagid() {
        return htagid;
    }

    public String getIs_H5() {
        return is_H5;
    }

    public String getJs_Data() {
        return js_Data;
    }

    public String getSdk_appid_webid() {
        return sdk_appid_webid;
    }

    public String getSdk_tagid_webid() {
        return sdk_tagid_webid;
    }

    public String getTagid() {
        return tagid;
    }

    public TrackingDataBean getTracking_data() {
        return tracking_data;
    }

    public String getType() {
        return type;
    }

    public String getVsdk() {
        return vsdk;
    }

    public String getWidth() {
        return width;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public void setHtagid(String htagid) {
        this.htagid = htagid;
    }

    public void setIs_H5(String is_H5) {
        this.is_H5 = is_H5;
    }

    public void setJs_Data(String js_Data) {
        this.js_Data = js_Data;
    }

    public void setSdk_appid_webid(String sdk_appid_webid) {
        this.sdk_appid_webid = sdk_appid_webid;
    }

    public void setSdk_tagid_webid(String sdk_tagid_webid) {
        this.sdk_tagid_webid = sdk_tagid_webid;
    }

    public void setTagid(String tagid) {
        this.tagid = tagid;
    }

    public void setTracking_data(TrackingDataBean tracking_data) {
        this.tracking_data = tracking_data;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setVsdk(String vsdk) {
        this.vsdk = vsdk;
    }

    public void setWidth(String width) {
        this.width = width;
    }

    /**
     * Groups string lists by event name, one list per event; each list is null until set, and an
     * empty list is distinct from an unset one.
     */
    public static class TrackingDataBean {
        public List<String> render_ad;
        public List<String> clk;
        public List<String> imp;
        public List<String> sdk_req;
        public List<String> sdk_bid_resp;
        public List<String> video_cache_done;
        public List<String> video_play_done;
        public List<String> sdk_resp;

        /**
         * Setters keep the caller's list object and getters return that same object, so adding to
         * a returned list changes this bean's contents.
         */
        public List<String> getClk() {
            return clk;
        }

        public List<String> getImp() {
            return imp;
        }

        public List<String> getRender_ad() {
            return render_ad;
        }

        public List<String> getSdk_bid_resp() {
            return sdk_bid_resp;
        }

        public List<String> getSdk_req() {
            return sdk_req;
        }

        public List<String> getSdk_resp() {
            return sdk_resp;
        }

        public List<String> getVideo_cache_done() {
            return video_cache_done;
        }

        public List<String> getVideo_play_done() {
            return video_play_done;
        }

        public void setClk(List<String> clk) {
            this.clk = clk;
        }

        public void setImp(List<String> imp) {
            this.imp = imp;
        }

        public void setRender_ad(List<String> render_ad) {
            this.render_ad = render_ad;
        }

        public void setSdk_bid_resp(List<String> sdk_bid_resp) {
            this.sdk_bid_resp = sdk_bid_resp;
        }

        public void setSdk_req(List<String> sdk_req) {
            this.sdk_req = sdk_req;
        }

        public void setSdk_resp(List<String> sdk_resp) {
            this.sdk_resp = sdk_resp;
        }

        public void setVideo_cache_done(List<String> video_cache_done) {
            this.video_cache_done = video_cache_done;
        }

        public void setVideo_play_done(List<String> video_play_done) {
            this.video_play_done = video_play_done;
        }
    }
}
