// Stand-in for the evvitra news SDK's EvvitraNewsList: one item of the news feed's list and relate answers.
package evvitra.cn.news.javabean;

import java.util.List;

import evvitra.cn.inter.javabean.NativeFeedsData;

public class EvvitraNewsList {
    public String id;
    public String source_id;
    public String title;
    public String source;
    public String update_time;
    public String source_time;
    public String clk_url;
    public List<ImagesBean> images;
    public List<String> imp_tracking;
    public boolean is_ad;
    public AdBean ad;
    /** Set on the client once the click or the impression has been reported. */
    public boolean alreadyClk_url;
    public boolean alreadyImp_tracking;
    /** The ad loaded for an ad row; never part of the answer. */
    public transient NativeFeedsData data;

    public String getId() {
        return id;
    }

    public String getSource_id() {
        return source_id;
    }

    public String getTitle() {
        return title;
    }

    public String getSource() {
        return source;
    }

    public String getUpdate_time() {
        return update_time;
    }

    public String getSource_time() {
        return source_time;
    }

    public void setSource_time(String source_time) {
        this.source_time = source_time;
    }

    public String getClk_url() {
        return clk_url;
    }

    public List<ImagesBean> getImages() {
        return images;
    }

    public List<String> getImp_tracking() {
        return imp_tracking;
    }

    public boolean isIs_ad() {
        return is_ad;
    }

    public AdBean getAd() {
        return ad;
    }

    public boolean isAlreadyClk_url() {
        return alreadyClk_url;
    }

    public void setAlreadyClk_url(boolean alreadyClk_url) {
        this.alreadyClk_url = alreadyClk_url;
    }

    public boolean isAlreadyImp_tracking() {
        return alreadyImp_tracking;
    }

    public void setAlreadyImp_tracking(boolean alreadyImp_tracking) {
        this.alreadyImp_tracking = alreadyImp_tracking;
    }

    public NativeFeedsData getData() {
        return data;
    }

    public void setData(NativeFeedsData data) {
        this.data = data;
    }

    public static class ImagesBean {
        public String url;

        public String getUrl() {
            return url;
        }
    }

    public static class AdBean {
        public MapBean map;

        public MapBean getMap() {
            return map;
        }

        public static class MapBean {
            public String tagid;

            public String getTagid() {
                return tagid;
            }
        }
    }
}
