/*
 * Holds one news article's detail response as a tree of plain mutable objects: ad data under
 * detail_ads, page settings under detail_setting, and the article itself under news_detail. No
 * method computes anything: each getter returns its field and each setter assigns it. The fields
 * are also public, so reading or writing through either route touches the same storage. Objects
 * come from the implicit no-argument constructor and are filled field by field, so unset
 * references stay null, ints 0 and booleans false. Every nested class is static, so any level can
 * be built alone and attached to its parent with a setter.
 */
package evvitra.cn.news.javabean;

import java.util.List;

/**
 * Root of the tree, with no logic of its own. A freshly constructed instance has all three section
 * references null, so a chained call such as getDetail_ads().getTop_js() throws
 * NullPointerException until the sections are set. Any check for a missing section is the caller's
 * job. No equals or hashCode is declared, so two roots holding identical data still compare
 * unequal unless they are the same object.
 */
public class EvvitraNewsDetail {

    /**
     * Ad section; stays null until setDetail_ads is called or the field is written directly, and
     * nothing here supplies a default object in its place.
     */
    public DetailAdsBean detail_ads;
    /**
     * Display settings for the page. It may be null whether or not the other two sections are
     * present, since no code ties their presence together.
     */
    public DetailSettingBean detail_setting;
    /**
     * The article itself: title, source, category, update time and the ordered body blocks.
     * Nothing here requires it to be present before the other sections are read.
     */
    public NewsDetailBean news_detail;

    /**
     * Returns the stored reference itself rather than a copy, so changes made through the returned
     * object are visible from this root afterwards.
     */
    public DetailAdsBean getDetail_ads() {
        return detail_ads;
    }

    public DetailSettingBean getDetail_setting() {
        return detail_setting;
    }

    public NewsDetailBean getNews_detail() {
        return news_detail;
    }

    /**
     * Replaces the whole ad section by reference. Null is accepted and simply clears it; the
     * previous object is then no longer reachable from this root.
     */
    public void setDetail_ads(DetailAdsBean detail_ads) {
        this.detail_ads = detail_ads;
    }

    /**
     * Same plain assignment as the other setters: no validation, no copy, and null is stored as
     * given.
     */
    public void setDetail_setting(DetailSettingBean detail_setting) {
        this.detail_setting = detail_setting;
    }

    /**
     * Stores the article by reference, so a caller that keeps its own handle and edits it later
     * changes what this root returns.
     */
    public void setNews_detail(NewsDetailBean news_detail) {
        this.news_detail = news_detail;
    }

    /**
     * Groups thirteen ad slots plus a source_id. Each slot has its own class and its own nested
     * types even where the shapes match, so a slot object cannot be assigned to a different slot's
     * field; moving data across means copying values field by field. Any subset of slots may be
     * null, and nothing here requires any particular slot to exist.
     */
    public static class DetailAdsBean {
        public BannerJsBean banner_js;
        public ImageBottomJsBean image_bottom_js;
        public ImgBottomBannerJsBean img_bottom_banner_js;
        public ImgInfoBottomBannerJsBean img_info_bottom_banner_js;
        public ImgPopJsBean img_pop_js;
        public InContentJsBean in_content_js;
        public InfoPopUpJsBean info_pop_up_js;
        public Like1JsBean like_1_js;
        public Like2JsBean like_2_js;
        public PageDownJsBean page_down_js;
        public PageUpJsBean page_up_js;
        /**
         * Plain int, so an unset value reads as 0 and cannot be told apart from a genuine 0. Code
         * that needs to detect absence cannot rely on this field alone.
         */
        public int source_id;
        public TitleBottomJsBean title_bottom_js;
        public TopJsBean top_js;

        public BannerJsBean getBanner_js() {
            return banner_js;
        }

        public ImageBottomJsBean getImage_bottom_js() {
            return image_bottom_js;
        }

        public ImgBottomBannerJsBean getImg_bottom_banner_js() {
            return img_bottom_banner_js;
        }

        public ImgInfoBottomBannerJsBean getImg_info_bottom_banner_js() {
            return img_info_bottom_banner_js;
        }

        public ImgPopJsBean getImg_pop_js() {
            return img_pop_js;
        }

        public InContentJsBean getIn_content_js() {
            return in_content_js;
        }

        public InfoPopUpJsBean getInfo_pop_up_js() {
            return info_pop_up_js;
        }

        public Like1JsBean getLike_1_js() {
            return like_1_js;
        }

        public Like2JsBean getLike_2_js() {
            return like_2_js;
        }

        public PageDownJsBean getPage_down_js() {
            return page_down_js;
        }

        public PageUpJsBean getPage_up_js() {
            return page_up_js;
        }

        /**
         * Returns the primitive value, so it never yields null; for a bean that was never filled
         * the result is 0.
         */
        public int getSource_id() {
            return source_id;
        }

        public TitleBottomJsBean getTitle_bottom_js() {
            return title_bottom_js;
        }

        public TopJsBean getTop_js() {
            return top_js;
        }

        public void setBanner_js(BannerJsBean banner_js) {
            this.banner_js = banner_js;
        }

        public void setImage_bottom_js(ImageBottomJsBean image_bottom_js) {
            this.image_bottom_js = image_bottom_js;
        }

        public void setImg_bottom_banner_js(ImgBottomBannerJsBean img_bottom_banner_js) {
            this.img_bottom_banner_js = img_bottom_banner_js;
        }

        public void setImg_info_bottom_banner_js(ImgInfoBottomBannerJsBean img_info_bottom_banner_js) {
            this.img_info_bottom_banner_js = img_info_bottom_banner_js;
        }

        public void setImg_pop_js(ImgPopJsBean img_pop_js) {
            this.img_pop_js = img_pop_js;
        }

        public void setIn_content_js(InContentJsBean in_content_js) {
            this.in_content_js = in_content_js;
        }

        public void setInfo_pop_up_js(InfoPopUpJsBean info_pop_up_js) {
            this.info_pop_up_js = info_pop_up_js;
        }

        public void setLike_1_js(Like1JsBean like_1_js) {
            this.like_1_js = like_1_js;
        }

        public void setLike_2_js(Like2JsBean like_2_js) {
            this.like_2_js = like_2_js;
        }

        public void setPage_down_js(PageDownJsBean page_down_js) {
            this.page_down_js = page_down_js;
        }

        public void setPage_up_js(PageUpJsBean page_up_js) {
            this.page_up_js = page_up_js;
        }

        /**
         * Stores the value unchanged, with no range check, so negative or zero ids are kept
         * exactly as given.
         */
        public void setSource_id(int source_id) {
            this.source_id = source_id;
        }

        public void setTitle_bottom_js(TitleBottomJsBean title_bottom_js) {
            this.title_bottom_js = title_bottom_js;
        }

        public void setTop_js(TopJsBean top_js) {
            this.top_js = top_js;
        }

        /**
         * One ad slot made of four parts: an ad description, a clk_tracking string, an
         * imp_tracking list and a map. Unlike the other slots, its nested types are named AdBean,
         * MapBean and BannerJsMapBean without a slot prefix, so code written against another
         * slot's types will not compile against this one.
         */
        public static class BannerJsBean {
            public AdBean ad;
            /**
             * A single string, unlike the list in imp_tracking beside it; null when nothing was
             * set.
             */
            public String clk_tracking;
            /**
             * Strings kept in the order they were set. The list may be null or empty, or hold
             * duplicates, since nothing here filters or checks it.
             */
            public List<String> imp_tracking;
            /**
             * Slot-level map, separate from ad.map. The two carry the same field names but are
             * different objects and nothing keeps them in step, so a reader must decide which one
             * to consult.
             */
            public BannerJsMapBean map;

            public AdBean getAd() {
                return ad;
            }

            public String getClk_tracking() {
                return clk_tracking;
            }

            /**
             * Returns the live list reference, so adding to or removing from the result changes
             * this bean's contents. It returns null when no list was ever set.
             */
            public List<String> getImp_tracking() {
                return imp_tracking;
            }

            public BannerJsMapBean getMap() {
                return map;
            }

            public void setAd(AdBean ad) {
                this.ad = ad;
            }

            public void setClk_tracking(String clk_tracking) {
                this.clk_tracking = clk_tracking;
            }

            /**
             * Keeps the caller's list by reference without a defensive copy, so later edits the
             * caller makes to that list show up here as well.
             */
            public void setImp_tracking(List<String> imp_tracking) {
                this.imp_tracking = imp_tracking;
            }

            public void setMap(BannerJsMapBean map) {
                this.map = map;
            }

            /**
             * Describes the ad in this slot through adid, name and type plus its own map. All four
             * start null, and none of the strings is trimmed or validated.
             */
            public static class AdBean {
                public String adid;
                public MapBean map;
                public String name;
                public String type;

                public String getAdid() {
                    return adid;
                }

                public MapBean getMap() {
                    return map;
                }

                public String getName() {
                    return name;
                }

                public String getType() {
                    return type;
                }

                public void setAdid(String adid) {
                    this.adid = adid;
                }

                public void setMap(MapBean map) {
                    this.map = map;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public void setType(String type) {
                    this.type = type;
                }

                /**
                 * Ad-level map holding adv and tagid. Its fields match BannerJsMapBean exactly,
                 * yet the two types are unrelated, so converting between them means copying each
                 * field by hand.
                 */
                public static class MapBean {
                    public String adv;
                    public String tagid;

                    public String getAdv() {
                        return adv;
                    }

                    public String getTagid() {
                        return tagid;
                    }

                    public void setAdv(String adv) {
                        this.adv = adv;
                    }

                    public void setTagid(String tagid) {
                        this.tagid = tagid;
                    }
                }
            }

            /**
             * Slot-level counterpart of AdBean.MapBean, with the same two string fields; it is the
             * declared type of BannerJsBean.map.
             */
            public static class BannerJsMapBean {
                public String adv;
                public String tagid;

                public String getAdv() {
                    return adv;
                }

                public String getTagid() {
                    return tagid;
                }

                public void setAdv(String adv) {
                    this.adv = adv;
                }

                public void setTagid(String tagid) {
                    this.tagid = tagid;
                }
            }
        }


        /**
         * Same four-part shape as BannerJsBean, but every nested type carries the ImageBottomJs
         * prefix. No style field appears at any level of this slot.
         */
        public static class ImageBottomJsBean {
            public ImageBottomJsAdBean ad;
            public String clk_tracking;
            /**
             * Same rules as the other imp_tracking lists: it may be null, empty or hold
             * duplicates, and it is shared by reference with whoever set it.
             */
            public List<String> imp_tracking;
            public ImageBottomJsMapBean map;

            public ImageBottomJsAdBean getAd() {
                return ad;
            }

            public String getClk_tracking() {
                return clk_tracking;
            }

            /**
             * Hands out the internal list itself, so callers that only want to read should avoid
             * mutating the result.
             */
            public List<String> getImp_tracking() {
                return imp_tracking;
            }

            public ImageBottomJsMapBean getMap() {
                return map;
            }

            public void setAd(ImageBottomJsAdBean ad) {
                this.ad = ad;
            }

            public void setClk_tracking(String clk_tracking) {
                this.clk_tracking = clk_tracking;
            }

            public void setImp_tracking(List<String> imp_tracking) {
                this.imp_tracking = imp_tracking;
            }

            public void setMap(ImageBottomJsMapBean map) {
                this.map = map;
            }

            /**
             * Ad description for this slot: adid, name, type and an ImageBottomJsAdMapBean. The
             * strings are stored exactly as given.
             */
            public static class ImageBottomJsAdBean {
                public String adid;
                public ImageBottomJsAdMapBean map;
                public String name;
                public String type;

                public String getAdid() {
                    return adid;
                }

                public ImageBottomJsAdMapBean getMap() {
                    return map;
                }

                public String getName() {
                    return name;
                }

                public String getType() {
                    return type;
                }

                public void setAdid(String adid) {
                    this.adid = adid;
                }

                public void setMap(ImageBottomJsAdMapBean map) {
                    this.map = map;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public void setType(String type) {
                    this.type = type;
                }

                /**
                 * Ad-level adv and tagid for this slot. It is a separate object from the
                 * slot-level ImageBottomJsMapBean even when both hold equal values.
                 */
                public static class ImageBottomJsAdMapBean {
                    public String adv;
                    public String tagid;

                    public String getAdv() {
                        return adv;
                    }

                    public String getTagid() {
                        return tagid;
                    }

                    public void setAdv(String adv) {
                        this.adv = adv;
                    }

                    public void setTagid(String tagid) {
                        this.tagid = tagid;
                    }
                }
            }

            /**
             * Slot-level map with adv and tagid. A null map here says nothing about whether ad.map
             * is set, and the reverse also holds.
             */
            public static class ImageBottomJsMapBean {
                public String adv;
                public String tagid;

                public String getAdv() {
                    return adv;
                }

                public String getTagid() {
                    return tagid;
                }

                public void setAdv(String adv) {
                    this.adv = adv;
                }

                public void setTagid(String tagid) {
                    this.tagid = tagid;
                }
            }
        }

        /**
         * Ad slot with the common four-part shape and no style fields. Its nested types carry the
         * ImgBottomBannerJs prefix, which keeps them distinct from the near-identical
         * ImgInfoBottomBannerJs types further down.
         */
        public static class ImgBottomBannerJsBean {
            public ImgBottomBannerJsAdBean ad;
            public String clk_tracking;
            /**
             * List of tracking strings, order preserved as set; empty and null are both possible
             * and are treated alike by nothing in this class.
             */
            public List<String> imp_tracking;
            public ImgBottomBannerJsMapBean map;

            public ImgBottomBannerJsAdBean getAd() {
                return ad;
            }

            public String getClk_tracking() {
                return clk_tracking;
            }

            public List<String> getImp_tracking() {
                return imp_tracking;
            }

            public ImgBottomBannerJsMapBean getMap() {
                return map;
            }

            public void setAd(ImgBottomBannerJsAdBean ad) {
                this.ad = ad;
            }

            public void setClk_tracking(String clk_tracking) {
                this.clk_tracking = clk_tracking;
            }

            public void setImp_tracking(List<String> imp_tracking) {
                this.imp_tracking = imp_tracking;
            }

            public void setMap(ImgBottomBannerJsMapBean map) {
                this.map = map;
            }

            /**
             * Ad description of this slot. Its map is the ad-level ImgBottomBannerJsAdMapBean, not
             * the slot-level ImgBottomBannerJsMapBean.
             */
            public static class ImgBottomBannerJsAdBean {
                public String adid;
                public ImgBottomBannerJsAdMapBean map;
                public String name;
                public String type;

                public String getAdid() {
                    return adid;
                }

                public ImgBottomBannerJsAdMapBean getMap() {
                    return map;
                }

                public String getName() {
                    return name;
                }

                public String getType() {
                    return type;
                }

                public void setAdid(String adid) {
                    this.adid = adid;
                }

                public void setMap(ImgBottomBannerJsAdMapBean map) {
                    this.map = map;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public void setType(String type) {
                    this.type = type;
                }

                /**
                 * Holds adv and tagid for the ad. Setting these does not touch the slot-level map
                 * next to the ad.
                 */
                public static class ImgBottomBannerJsAdMapBean {
                    public String adv;
                    public String tagid;

                    public String getAdv() {
                        return adv;
                    }

                    public String getTagid() {
                        return tagid;
                    }

                    public void setAdv(String adv) {
                        this.adv = adv;
                    }

                    public void setTagid(String tagid) {
                        this.tagid = tagid;
                    }
                }
            }

            /**
             * Slot-level adv and tagid. The field names match the ad-level map, but the two are
             * kept and read separately.
             */
            public static class ImgBottomBannerJsMapBean {
                public String adv;
                public String tagid;

                public String getAdv() {
                    return adv;
                }

                public String getTagid() {
                    return tagid;
                }

                public void setAdv(String adv) {
                    this.adv = adv;
                }

                public void setTagid(String tagid) {
                    this.tagid = tagid;
                }
            }
        }

        /**
         * Ad slot with the common four-part shape and no style fields. Its name differs from
         * ImgBottomBannerJsBean only by Info, so a change meant for one of these two slots is easy
         * to apply to the wrong class.
         */
        public static class ImgInfoBottomBannerJsBean {
            public ImgInfoBottomBannerJsAdBean ad;
            public String clk_tracking;
            /**
             * Tracking strings for this slot, stored by reference; an empty list and null both
             * mean no entries as far as this class is concerned, since it never reads the list.
             */
            public List<String> imp_tracking;
            public ImgInfoBottomBannerJsMapBean map;

            public ImgInfoBottomBannerJsAdBean getAd() {
                return ad;
            }

            public String getClk_tracking() {
                return clk_tracking;
            }

            public List<String> getImp_tracking() {
                return imp_tracking;
            }

            public ImgInfoBottomBannerJsMapBean getMap() {
                return map;
            }

            public void setAd(ImgInfoBottomBannerJsAdBean ad) {
                this.ad = ad;
            }

            public void setClk_tracking(String clk_tracking) {
                this.clk_tracking = clk_tracking;
            }

            public void setImp_tracking(List<String> imp_tracking) {
                this.imp_tracking = imp_tracking;
            }

            public void setMap(ImgInfoBottomBannerJsMapBean map) {
                this.map = map;
            }

            /**
             * Ad description of this slot: adid, name, type and its own ad-level map; all start
             * null.
             */
            public static class ImgInfoBottomBannerJsAdBean {
                public String adid;
                public ImgInfoBottomBannerJsAdMapBean map;
                public String name;
                public String type;

                public String getAdid() {
                    return adid;
                }

                public ImgInfoBottomBannerJsAdMapBean getMap() {
                    return map;
                }

                public String getName() {
                    return name;
                }

                public String getType() {
                    return type;
                }

                public void setAdid(String adid) {
                    this.adid = adid;
                }

                public void setMap(ImgInfoBottomBannerJsAdMapBean map) {
                    this.map = map;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public void setType(String type) {
                    this.type = type;
                }

                /**
                 * Ad-level adv and tagid; independent of the slot-level
                 * ImgInfoBottomBannerJsMapBean.
                 */
                public static class ImgInfoBottomBannerJsAdMapBean {
                    public String adv;
                    public String tagid;

                    public String getAdv() {
                        return adv;
                    }

                    public String getTagid() {
                        return tagid;
                    }

                    public void setAdv(String adv) {
                        this.adv = adv;
                    }

                    public void setTagid(String tagid) {
                        this.tagid = tagid;
                    }
                }
            }

            /**
             * Slot-level adv and tagid for the ImgInfoBottomBannerJs slot; both may be null
             * without affecting anything else in the tree.
             */
            public static class ImgInfoBottomBannerJsMapBean {
                public String adv;
                public String tagid;

                public String getAdv() {
                    return adv;
                }

                public String getTagid() {
                    return tagid;
                }

                public void setAdv(String adv) {
                    this.adv = adv;
                }

                public void setTagid(String tagid) {
                    this.tagid = tagid;
                }
            }
        }

        /**
         * Ad slot with the common four-part shape, no style fields, and nested types prefixed
         * ImgPopJs.
         */
        public static class ImgPopJsBean {
            public ImgPopJsAdBean ad;
            public String clk_tracking;
            public List<String> imp_tracking;
            public ImgPopJsMapBean map;

            public ImgPopJsAdBean getAd() {
                return ad;
            }

            /**
             * Returns the single clk_tracking string as stored, possibly null; no trimming or
             * checking happens on the way out.
             */
            public String getClk_tracking() {
                return clk_tracking;
            }

            public List<String> getImp_tracking() {
                return imp_tracking;
            }

            public ImgPopJsMapBean getMap() {
                return map;
            }

            public void setAd(ImgPopJsAdBean ad) {
                this.ad = ad;
            }

            public void setClk_tracking(String clk_tracking) {
                this.clk_tracking = clk_tracking;
            }

            public void setImp_tracking(List<String> imp_tracking) {
                this.imp_tracking = imp_tracking;
            }

            public void setMap(ImgPopJsMapBean map) {
                this.map = map;
            }

            /**
             * Ad description for the ImgPopJs slot. Its type string is free text here: no set of
             * allowed values is checked.
             */
            public static class ImgPopJsAdBean {
                public String adid;
                public ImgPopJsAdMapBean map;
                public String name;
                public String type;

                public String getAdid() {
                    return adid;
                }

                public ImgPopJsAdMapBean getMap() {
                    return map;
                }

                public String getName() {
                    return name;
                }

                public String getType() {
                    return type;
                }

                public void setAdid(String adid) {
                    this.adid = adid;
                }

                public void setMap(ImgPopJsAdMapBean map) {
                    this.map = map;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public void setType(String type) {
                    this.type = type;
                }

                /**
                 * Ad-level map of the ImgPopJs slot, carrying adv and tagid only.
                 */
                public static class ImgPopJsAdMapBean {
                    public String adv;
                    public String tagid;

                    public String getAdv() {
                        return adv;
                    }

                    public String getTagid() {
                        return tagid;
                    }

                    public void setAdv(String adv) {
                        this.adv = adv;
                    }

                    public void setTagid(String tagid) {
                        this.tagid = tagid;
                    }
                }
            }

            /**
             * Slot-level map of the ImgPopJs slot; kept apart from the ad-level map, so copying
             * one does not update the other.
             */
            public static class ImgPopJsMapBean {
                public String adv;
                public String tagid;

                public String getAdv() {
                    return adv;
                }

                public String getTagid() {
                    return tagid;
                }

                public void setAdv(String adv) {
                    this.adv = adv;
                }

                public void setTagid(String tagid) {
                    this.tagid = tagid;
                }
            }
        }

        /**
         * Ad slot with the common four-part shape and no style fields; nested types use the
         * InContentJs prefix.
         */
        public static class InContentJsBean {
            public InContentJsAdBean ad;
            public String clk_tracking;
            /**
             * Tracking strings for this slot, order preserved; nothing here de-duplicates them, so
             * repeated entries stay repeated.
             */
            public List<String> imp_tracking;
            public InContentJsMapBean map;

            public InContentJsAdBean getAd() {
                return ad;
            }

            public String getClk_tracking() {
                return clk_tracking;
            }

            public List<String> getImp_tracking() {
                return imp_tracking;
            }

            public InContentJsMapBean getMap() {
                return map;
            }

            public void setAd(InContentJsAdBean ad) {
                this.ad = ad;
            }

            public void setClk_tracking(String clk_tracking) {
                this.clk_tracking = clk_tracking;
            }

            public void setImp_tracking(List<String> imp_tracking) {
                this.imp_tracking = imp_tracking;
            }

            public void setMap(InContentJsMapBean map) {
                this.map = map;
            }

            /**
             * Ad description of the InContentJs slot: adid, name, type and an
             * InContentJsAdMapBean.
             */
            public static class InContentJsAdBean {
                public String adid;
                public InContentJsAdMapBean map;
                public String name;
                public String type;

                public String getAdid() {
                    return adid;
                }

                public InContentJsAdMapBean getMap() {
                    return map;
                }

                public String getName() {
                    return name;
                }

                public String getType() {
                    return type;
                }

                public void setAdid(String adid) {
                    this.adid = adid;
                }

                public void setMap(InContentJsAdMapBean map) {
                    this.map = map;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public void setType(String type) {
                    this.type = type;
                }

                /**
                 * Ad-level adv and tagid for the InContentJs slot.
                 */
                public static class InContentJsAdMapBean {
                    public String adv;
                    public String tagid;

                    public String getAdv() {
                        return adv;
                    }

                    public String getTagid() {
                        return tagid;
                    }

                    public void setAdv(String adv) {
                        this.adv = adv;
                    }

                    public void setTagid(String tagid) {
                        this.tagid = tagid;
                    }
                }
            }

            /**
             * Slot-level adv and tagid for the InContentJs slot, stored separately from the
             * ad-level pair.
             */
            public static class InContentJsMapBean {
                public String adv;
                public String tagid;

                public String getAdv() {
                    return adv;
                }

                public String getTagid() {
                    return tagid;
                }

                public void setAdv(String adv) {
                    this.adv = adv;
                }

                public void setTagid(String tagid) {
                    this.tagid = tagid;
                }
            }
        }

        /**
         * Ad slot with the common four-part shape and no style fields; nested types use the
         * InfoPopUpJs prefix. It is the last slot in the file without style fields.
         */
        public static class InfoPopUpJsBean {
            public InfoPopUpJsAdBean ad;
            public String clk_tracking;
            /**
             * Same list rules as the other slots: it may be null or empty, is kept by reference,
             * and duplicates are allowed.
             */
            public List<String> imp_tracking;
            public InfoPopUpJsMapBean map;

            public InfoPopUpJsAdBean getAd() {
                return ad;
            }

            public String getClk_tracking() {
                return clk_tracking;
            }

            public List<String> getImp_tracking() {
                return imp_tracking;
            }

            public InfoPopUpJsMapBean getMap() {
                return map;
            }

            public void setAd(InfoPopUpJsAdBean ad) {
                this.ad = ad;
            }

            public void setClk_tracking(String clk_tracking) {
                this.clk_tracking = clk_tracking;
            }

            public void setImp_tracking(List<String> imp_tracking) {
                this.imp_tracking = imp_tracking;
            }

            public void setMap(InfoPopUpJsMapBean map) {
                this.map = map;
            }

            /**
             * Ad description of the InfoPopUpJs slot, with the usual four fields and no style.
             */
            public static class InfoPopUpJsAdBean {
                public String adid;
                public InfoPopUpJsAdMapBean map;
                public String name;
                public String type;

                public String getAdid() {
                    return adid;
                }

                public InfoPopUpJsAdMapBean getMap() {
                    return map;
                }

                public String getName() {
                    return name;
                }

                public String getType() {
                    return type;
                }

                public void setAdid(String adid) {
                    this.adid = adid;
                }

                public void setMap(InfoPopUpJsAdMapBean map) {
                    this.map = map;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public void setType(String type) {
                    this.type = type;
                }

                /**
                 * Ad-level adv and tagid for the InfoPopUpJs slot.
                 */
                public static class InfoPopUpJsAdMapBean {
                    public String adv;
                    public String tagid;

                    public String getAdv() {
                        return adv;
                    }

                    public String getTagid() {
                        return tagid;
                    }

                    public void setAdv(String adv) {
                        this.adv = adv;
                    }

                    public void setTagid(String tagid) {
                        this.tagid = tagid;
                    }
                }
            }

            /**
             * Slot-level adv and tagid for the InfoPopUpJs slot; either field may be null
             * independently of the other.
             */
            public static class InfoPopUpJsMapBean {
                public String adv;
                public String tagid;

                public String getAdv() {
                    return adv;
                }

                public String getTagid() {
                    return tagid;
                }

                public void setAdv(String adv) {
                    this.adv = adv;
                }

                public void setTagid(String tagid) {
                    this.tagid = tagid;
                }
            }
        }

        /**
         * First slot in the file whose ad and both maps carry an extra style string next to the
         * usual fields. The like_2_js, page_down_js, page_up_js, title_bottom_js and top_js slots
         * follow the same pattern, while the seven slot classes declared before this one have no
         * style anywhere.
         */
        public static class Like1JsBean {
            public Like1JsAdBean ad;
            public String clk_tracking;
            public List<String> imp_tracking;
            public Like1JsMapBean map;

            public Like1JsAdBean getAd() {
                return ad;
            }

            public String getClk_tracking() {
                return clk_tracking;
            }

            public List<String> getImp_tracking() {
                return imp_tracking;
            }

            public Like1JsMapBean getMap() {
                return map;
            }

            public void setAd(Like1JsAdBean ad) {
                this.ad = ad;
            }

            public void setClk_tracking(String clk_tracking) {
                this.clk_tracking = clk_tracking;
            }

            public void setImp_tracking(List<String> imp_tracking) {
                this.imp_tracking = imp_tracking;
            }

            public void setMap(Like1JsMapBean map) {
                this.map = map;
            }

            /**
             * Ad description with five fields: the usual adid, name, type and map plus style. A
             * style set here is not copied into either map.
             */
            public static class Like1JsAdBean {
                public String adid;
                public Like1JsAdMapBean map;
                public String name;
                /**
                 * Style appears at three levels in this slot: on the ad, on the ad's map and on
                 * the slot's map. The three are stored separately and may disagree, since nothing
                 * here reconciles them.
                 */
                public String style;
                public String type;

                public String getAdid() {
                    return adid;
                }

                public Like1JsAdMapBean getMap() {
                    return map;
                }

                public String getName() {
                    return name;
                }

                public String getStyle() {
                    return style;
                }

                public String getType() {
                    return type;
                }

                public void setAdid(String adid) {
                    this.adid = adid;
                }

                public void setMap(Like1JsAdMapBean map) {
                    this.map = map;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public void setStyle(String style) {
                    this.style = style;
                }

                public void setType(String type) {
                    this.type = type;
                }

                /**
                 * Ad-level map with three fields, adding style to the usual adv and tagid.
                 */
                public static class Like1JsAdMapBean {
                    public String adv;
                    public String style;
                    public String tagid;

                    public String getAdv() {
                        return adv;
                    }

                    public String getStyle() {
                        return style;
                    }

                    public String getTagid() {
                        return tagid;
                    }

                    public void setAdv(String adv) {
                        this.adv = adv;
                    }

                    public void setStyle(String style) {
                        this.style = style;
                    }

                    public void setTagid(String tagid) {
                        this.tagid = tagid;
                    }
                }
            }

            /**
             * Slot-level map with adv, style and tagid; its style is a separate value from the
             * ad-level ones.
             */
            public static class Like1JsMapBean {
                public String adv;
                public String style;
                public String tagid;

                public String getAdv() {
                    return adv;
                }

                public String getStyle() {
                    return style;
                }

                public String getTagid() {
                    return tagid;
                }

                public void setAdv(String adv) {
                    this.adv = adv;
                }

                public void setStyle(String style) {
                    this.style = style;
                }

                public void setTagid(String tagid) {
                    this.tagid = tagid;
                }
            }
        }

        /**
         * Ad slot shaped like Like1JsBean, with style at the ad, ad-map and slot-map levels. The
         * types are separate, so an object of a Like1Js type cannot fill a field of this slot.
         */
        public static class Like2JsBean {
            public Like2JsAdBean ad;
            public String clk_tracking;
            /**
             * Tracking strings kept by reference and in the order set; null or empty is allowed.
             */
            public List<String> imp_tracking;
            public Like2JsMapBean map;

            public Like2JsAdBean getAd() {
                return ad;
            }

            public String getClk_tracking() {
                return clk_tracking;
            }

            public List<String> getImp_tracking() {
                return imp_tracking;
            }

            public Like2JsMapBean getMap() {
                return map;
            }

            public void setAd(Like2JsAdBean ad) {
                this.ad = ad;
            }

            public void setClk_tracking(String clk_tracking) {
                this.clk_tracking = clk_tracking;
            }

            public void setImp_tracking(List<String> imp_tracking) {
                this.imp_tracking = imp_tracking;
            }

            public void setMap(Like2JsMapBean map) {
                this.map = map;
            }

            /**
             * Ad description with adid, map, name, style and type; all strings start null.
             */
            public static class Like2JsAdBean {
                public String adid;
                public Like2JsAdMapBean map;
                public String name;
                public String style;
                public String type;

                public String getAdid() {
                    return adid;
                }

                public Like2JsAdMapBean getMap() {
                    return map;
                }

                public String getName() {
                    return name;
                }

                public String getStyle() {
                    return style;
                }

                public String getType() {
                    return type;
                }

                public void setAdid(String adid) {
                    this.adid = adid;
                }

                public void setMap(Like2JsAdMapBean map) {
                    this.map = map;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public void setStyle(String style) {
                    this.style = style;
                }

                public void setType(String type) {
                    this.type = type;
                }

                /**
                 * Ad-level map for the Like2Js slot, with adv, style and tagid.
                 */
                public static class Like2JsAdMapBean {
                    public String adv;
                    public String style;
                    public String tagid;

                    public String getAdv() {
                        return adv;
                    }

                    public String getStyle() {
                        return style;
                    }

                    public String getTagid() {
                        return tagid;
                    }

                    public void setAdv(String adv) {
                        this.adv = adv;
                    }

                    public void setStyle(String style) {
                        this.style = style;
                    }

                    public void setTagid(String tagid) {
                        this.tagid = tagid;
                    }
                }
            }

            /**
             * Slot-level map for the Like2Js slot; its three fields are independent of the
             * ad-level map's.
             */
            public static class Like2JsMapBean {
                public String adv;
                public String style;
                public String tagid;

                public String getAdv() {
                    return adv;
                }

                public String getStyle() {
                    return style;
                }

                public String getTagid() {
                    return tagid;
                }

                public void setAdv(String adv) {
                    this.adv = adv;
                }

                public void setStyle(String style) {
                    this.style = style;
                }

                public void setTagid(String tagid) {
                    this.tagid = tagid;
                }
            }
        }

        /**
         * Ad slot with style at all three levels; nested types use the PageDownJs prefix.
         */
        public static class PageDownJsBean {
            public PageDownJsAdBean ad;
            public String clk_tracking;
            /**
             * Same list rules as the other slots: it may be null, empty or hold duplicates, and it
             * is shared by reference.
             */
            public List<String> imp_tracking;
            public PageDownJsMapBean map;

            public PageDownJsAdBean getAd() {
                return ad;
            }

            public String getClk_tracking() {
                return clk_tracking;
            }

            public List<String> getImp_tracking() {
                return imp_tracking;
            }

            public PageDownJsMapBean getMap() {
                return map;
            }

            public void setAd(PageDownJsAdBean ad) {
                this.ad = ad;
            }

            public void setClk_tracking(String clk_tracking) {
                this.clk_tracking = clk_tracking;
            }

            public void setImp_tracking(List<String> imp_tracking) {
                this.imp_tracking = imp_tracking;
            }

            public void setMap(PageDownJsMapBean map) {
                this.map = map;
            }

            /**
             * Ad description for the PageDownJs slot, including its own style string.
             */
            public static class PageDownJsAdBean {
                public String adid;
                public PageDownJsAdMapBean map;
                public String name;
                public String style;
                public String type;

                public String getAdid() {
                    return adid;
                }

                public PageDownJsAdMapBean getMap() {
                    return map;
                }

                public String getName() {
                    return name;
                }

                public String getStyle() {
                    return style;
                }

                public String getType() {
                    return type;
                }

                public void setAdid(String adid) {
                    this.adid = adid;
                }

                public void setMap(PageDownJsAdMapBean map) {
                    this.map = map;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public void setStyle(String style) {
                    this.style = style;
                }

                public void setType(String type) {
                    this.type = type;
                }

                /**
                 * Ad-level adv, style and tagid for the PageDownJs slot.
                 */
                public static class PageDownJsAdMapBean {
                    public String adv;
                    public String style;
                    public String tagid;

                    public String getAdv() {
                        return adv;
                    }

                    public String getStyle() {
                        return style;
                    }

                    public String getTagid() {
                        return tagid;
                    }

                    public void setAdv(String adv) {
                        this.adv = adv;
                    }

                    public void setStyle(String style) {
                        this.style = style;
                    }

                    public void setTagid(String tagid) {
                        this.tagid = tagid;
                    }
                }
            }

            /**
             * Slot-level adv, style and tagid for the PageDownJs slot, stored apart from the
             * ad-level trio.
             */
            public static class PageDownJsMapBean {
                public String adv;
                public String style;
                public String tagid;

                public String getAdv() {
                    return adv;
                }

                public String getStyle() {
                    return style;
                }

                public String getTagid() {
                    return tagid;
                }

                public void setAdv(String adv) {
                    this.adv = adv;
                }

                public void setStyle(String style) {
                    this.style = style;
                }

                public void setTagid(String tagid) {
                    this.tagid = tagid;
                }
            }
        }

        /**
         * Ad slot with style at all three levels; nested types use the PageUpJs prefix and mirror
         * PageDownJsBean field for field.
         */
        public static class PageUpJsBean {
            public PageUpJsAdBean ad;
            public String clk_tracking;
            /**
             * Tracking strings for the PageUpJs slot; the reference passed to setImp_tracking is
             * kept as is.
             */
            public List<String> imp_tracking;
            public PageUpJsMapBean map;

            public PageUpJsAdBean getAd() {
                return ad;
            }

            public String getClk_tracking() {
                return clk_tracking;
            }

            public List<String> getImp_tracking() {
                return imp_tracking;
            }

            public PageUpJsMapBean getMap() {
                return map;
            }

            public void setAd(PageUpJsAdBean ad) {
                this.ad = ad;
            }

            public void setClk_tracking(String clk_tracking) {
                this.clk_tracking = clk_tracking;
            }

            public void setImp_tracking(List<String> imp_tracking) {
                this.imp_tracking = imp_tracking;
            }

            public void setMap(PageUpJsMapBean map) {
                this.map = map;
            }

            /**
             * Ad description for the PageUpJs slot: adid, map, name, style and type.
             */
            public static class PageUpJsAdBean {
                public String adid;
                public PageUpJsAdMapBean map;
                public String name;
                public String style;
                public String type;

                public String getAdid() {
                    return adid;
                }

                public PageUpJsAdMapBean getMap() {
                    return map;
                }

                public String getName() {
                    return name;
                }

                public String getStyle() {
                    return style;
                }

                public String getType() {
                    return type;
                }

                public void setAdid(String adid) {
                    this.adid = adid;
                }

                public void setMap(PageUpJsAdMapBean map) {
                    this.map = map;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public void setStyle(String style) {
                    this.style = style;
                }

                public void setType(String type) {
                    this.type = type;
                }

                /**
                 * Ad-level adv, style and tagid for the PageUpJs slot.
                 */
                public static class PageUpJsAdMapBean {
                    public String adv;
                    public String style;
                    public String tagid;

                    public String getAdv() {
                        return adv;
                    }

                    public String getStyle() {
                        return style;
                    }

                    public String getTagid() {
                        return tagid;
                    }

                    public void setAdv(String adv) {
                        this.adv = adv;
                    }

                    public void setStyle(String style) {
                        this.style = style;
                    }

                    public void setTagid(String tagid) {
                        this.tagid = tagid;
                    }
                }
            }

            /**
             * Slot-level adv, style and tagid for the PageUpJs slot.
             */
            public static class PageUpJsMapBean {
                public String adv;
                public String style;
                public String tagid;

                public String getAdv() {
                    return adv;
                }

                public String getStyle() {
                    return style;
                }

                public String getTagid() {
                    return tagid;
                }

                public void setAdv(String adv) {
                    this.adv = adv;
                }

                public void setStyle(String style) {
                    this.style = style;
                }

                public void setTagid(String tagid) {
                    this.tagid = tagid;
                }
            }
        }

        /**
         * Ad slot with style at all three levels; nested types use the TitleBottomJs prefix.
         */
        public static class TitleBottomJsBean {
            public TitleBottomJsAdBean ad;
            public String clk_tracking;
            /**
             * Tracking strings for this slot; may be null or empty, kept by reference, duplicates
             * allowed.
             */
            public List<String> imp_tracking;
            public TitleBottomJsMapBean map;

            public TitleBottomJsAdBean getAd() {
                return ad;
            }

            public String getClk_tracking() {
                return clk_tracking;
            }

            public List<String> getImp_tracking() {
                return imp_tracking;
            }

            public TitleBottomJsMapBean getMap() {
                return map;
            }

            public void setAd(TitleBottomJsAdBean ad) {
                this.ad = ad;
            }

            public void setClk_tracking(String clk_tracking) {
                this.clk_tracking = clk_tracking;
            }

            public void setImp_tracking(List<String> imp_tracking) {
                this.imp_tracking = imp_tracking;
            }

            public void setMap(TitleBottomJsMapBean map) {
                this.map = map;
            }

            /**
             * Ad description for the TitleBottomJs slot, including a style string separate from
             * both maps.
             */
            public static class TitleBottomJsAdBean {
                public String adid;
                public TitleBottomJsAdMapBean map;
                public String name;
                public String style;
                public String type;

                public String getAdid() {
                    return adid;
                }

                public TitleBottomJsAdMapBean getMap() {
                    return map;
                }

                public String getName() {
                    return name;
                }

                public String getStyle() {
                    return style;
                }

                public String getType() {
                    return type;
                }

                public void setAdid(String adid) {
                    this.adid = adid;
                }

                public void setMap(TitleBottomJsAdMapBean map) {
                    this.map = map;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public void setStyle(String style) {
                    this.style = style;
                }

                public void setType(String type) {
                    this.type = type;
                }

                /**
                 * Ad-level adv, style and tagid for the TitleBottomJs slot.
                 */
                public static class TitleBottomJsAdMapBean {
                    public String adv;
                    public String style;
                    public String tagid;

                    public String getAdv() {
                        return adv;
                    }

                    public String getStyle() {
                        return style;
                    }

                    public String getTagid() {
                        return tagid;
                    }

                    public void setAdv(String adv) {
                        this.adv = adv;
                    }

                    public void setStyle(String style) {
                        this.style = style;
                    }

                    public void setTagid(String tagid) {
                        this.tagid = tagid;
                    }
                }
            }

            /**
             * Slot-level adv, style and tagid for the TitleBottomJs slot; a null here leaves the
             * ad-level map untouched.
             */
            public static class TitleBottomJsMapBean {
                public String adv;
                public String style;
                public String tagid;

                public String getAdv() {
                    return adv;
                }

                public String getStyle() {
                    return style;
                }

                public String getTagid() {
                    return tagid;
                }

                public void setAdv(String adv) {
                    this.adv = adv;
                }

                public void setStyle(String style) {
                    this.style = style;
                }

                public void setTagid(String tagid) {
                    this.tagid = tagid;
                }
            }
        }

        /**
         * Last ad slot, with style at all three levels; nested types use the TopJs prefix.
         */
        public static class TopJsBean {
            public TopJsAdBean ad;
            public String clk_tracking;
            /**
             * Tracking strings for the TopJs slot, stored and returned by reference.
             */
            public List<String> imp_tracking;
            public TopJsMapBean map;

            public TopJsAdBean getAd() {
                return ad;
            }

            public String getClk_tracking() {
                return clk_tracking;
            }

            public List<String> getImp_tracking() {
                return imp_tracking;
            }

            public TopJsMapBean getMap() {
                return map;
            }

            public void setAd(TopJsAdBean ad) {
                this.ad = ad;
            }

            public void setClk_tracking(String clk_tracking) {
                this.clk_tracking = clk_tracking;
            }

            public void setImp_tracking(List<String> imp_tracking) {
                this.imp_tracking = imp_tracking;
            }

            public void setMap(TopJsMapBean map) {
                this.map = map;
            }

            /**
             * Ad description for the TopJs slot: adid, map, name, style and type, all stored
             * exactly as given.
             */
            public static class TopJsAdBean {
                public String adid;
                public TopJsAdMapBean map;
                public String name;
                public String style;
                public String type;

                public String getAdid() {
                    return adid;
                }

                public TopJsAdMapBean getMap() {
                    return map;
                }

                public String getName() {
                    return name;
                }

                public String getStyle() {
                    return style;
                }

                public String getType() {
                    return type;
                }

                public void setAdid(String adid) {
                    this.adid = adid;
                }

                public void setMap(TopJsAdMapBean map) {
                    this.map = map;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public void setStyle(String style) {
                    this.style = style;
                }

                public void setType(String type) {
                    this.type = type;
                }

                /**
                 * Ad-level adv, style and tagid for the TopJs slot.
                 */
                public static class TopJsAdMapBean {
                    public String adv;
                    public String style;
                    public String tagid;

                    public String getAdv() {
                        return adv;
                    }

                    public String getStyle() {
                        return style;
                    }

                    public String getTagid() {
                        return tagid;
                    }

                    public void setAdv(String adv) {
                        this.adv = adv;
                    }

                    public void setStyle(String style) {
                        this.style = style;
                    }

                    public void setTagid(String tagid) {
                        this.tagid = tagid;
                    }
                }
            }

            /**
             * Slot-level adv, style and tagid for the TopJs slot, independent of the ad-level
             * trio.
             */
            public static class TopJsMapBean {
                public String adv;
                public String style;
                public String tagid;

                public String getAdv() {
                    return adv;
                }

                public String getStyle() {
                    return style;
                }

                public String getTagid() {
                    return tagid;
                }

                public void setAdv(String adv) {
                    this.adv = adv;
                }

                public void setStyle(String style) {
                    this.style = style;
                }

                public void setTagid(String tagid) {
                    this.tagid = tagid;
                }
            }
        }
    }

    /**
     * Page display settings: three string values and one boolean, none of them parsed or
     * range-checked here.
     */
    public static class DetailSettingBean {
        public String fixed_hotnews;
        /**
         * Held as a String rather than a number, so any arithmetic needs a parse by the caller,
         * which must then cope with null or with text that is not a number.
         */
        public String fixed_hotnews_num;
        /**
         * Also a plain String; nothing in these classes ties it to any slot field of
         * DetailAdsBean.
         */
        public String interactive_ad_pos;
        /**
         * Primitive boolean, so an absent value reads as false, exactly like an explicit false.
         */
        public boolean unfolded;

        public String getFixed_hotnews() {
            return fixed_hotnews;
        }

        public String getFixed_hotnews_num() {
            return fixed_hotnews_num;
        }

        public String getInteractive_ad_pos() {
            return interactive_ad_pos;
        }

        /**
         * Uses the is- prefix common for boolean bean properties, whereas every other accessor in
         * these classes starts with get-.
         */
        public boolean isUnfolded() {
            return unfolded;
        }

        public void setFixed_hotnews(String fixed_hotnews) {
            this.fixed_hotnews = fixed_hotnews;
        }

        /**
         * Stores the text unchanged; a value like "5" stays a string and is never converted here.
         */
        public void setFixed_hotnews_num(String fixed_hotnews_num) {
            this.fixed_hotnews_num = fixed_hotnews_num;
        }

        public void setInteractive_ad_pos(String interactive_ad_pos) {
            this.interactive_ad_pos = interactive_ad_pos;
        }

        public void setUnfolded(boolean unfolded) {
            this.unfolded = unfolded;
        }
    }

    /**
     * Article body and metadata. Every field is a string except content, which is an ordered list
     * of typed blocks.
     */
    public static class NewsDetailBean {
        public String category;
        /**
         * Body as a sequence of ContentBean blocks. List order is the only ordering kept, and the
         * list may be null or empty without any error from this class.
         */
        public List<ContentBean> content;
        public String source;
        public String title;
        /**
         * Kept as a raw String with no date parsing, so its format is whatever the supplier of the
         * value used.
         */
        public String update_time;

        public String getCategory() {
            return category;
        }

        /**
         * Returns the stored list itself, so mutating it changes the article held by this bean.
         */
        public List<ContentBean> getContent() {
            return content;
        }

        public String getSource() {
            return source;
        }

        public String getTitle() {
            return title;
        }

        public String getUpdate_time() {
            return update_time;
        }

        public void setCategory(String category) {
            this.category = category;
        }

        /**
         * Stores the caller's list by reference without copying; later edits to that list are seen
         * here.
         */
        public void setContent(List<ContentBean> content) {
            this.content = content;
        }

        public void setSource(String source) {
            this.source = source;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setUpdate_time(String update_time) {
            this.update_time = update_time;
        }

        /**
         * One body block made of a type string and a value string. This class neither checks type
         * against any set of allowed values nor relates it to value; the pair is kept exactly as
         * given.
         */
        public static class ContentBean {
            public String type;
            public String value;

            public String getType() {
                return type;
            }

            public String getValue() {
                return value;
            }

            public void setType(String type) {
                this.type = type;
            }

            public void setValue(String value) {
                this.value = value;
            }
        }
    }
}
