/*
 * A plain data holder for the home screen: one object of display settings and one object of ad
 * placement entries, each a public static nested class. Every field is public and also has a
 * matching getter and setter, so values can be read or replaced either way and nothing keeps the
 * two in step beyond their sharing the same field. Most ad placements are typed Object, while
 * three of them (banner_js, list_pop_up_js, img_bottom_banner_js) have typed nested beans that
 * carry ad id, name, type and a two-string map. There are no constructors, defaults or checks, so
 * every reference field is null and every boolean false until something sets it.
 */
package evvitra.cn.news.javabean;

import java.util.List;

public class NewsListSetting {

    /**
     * Null until setHome_setting runs or the field is assigned directly; any code reading theme or
     * top_title through it must check for null first.
     */
    public HomeSettingBean home_setting;
    /**
     * Also null by default; the getter returns the same HomeAdsBean reference, so changes made
     * through it are seen by every holder of this NewsListSetting.
     */
    public HomeAdsBean home_ads;

    public HomeSettingBean getHome_setting() {
        return home_setting;
    }

    public void setHome_setting(HomeSettingBean home_setting) {
        this.home_setting = home_setting;
    }

    public HomeAdsBean getHome_ads() {
        return home_ads;
    }

    public void setHome_ads(HomeAdsBean home_ads) {
        this.home_ads = home_ads;
    }

    /**
     * Mixes String and boolean settings, so text values such as need_channel and top_bar_fixed are
     * kept as given and never turned into booleans here.
     */
    public static class HomeSettingBean {

        /**
         * Stored as a String, so whatever text is given is kept verbatim; any code treating it as
         * a yes/no value must do its own comparison.
         */
        public String need_channel;
        public String theme;
        /**
         * A primitive boolean, so an instance that never had it set reports false rather than
         * null.
         */
        public boolean top_title_need;
        /**
         * A String, not a number; any position value must be parsed by the caller, and a failed
         * parse is the caller's to handle.
         */
        public String interactive_ad_pos;
        public boolean top_search;
        /**
         * Defaults to false like top_search above, so an unset flag reads as off.
         */
        public boolean ad_mask;
        /**
         * Unlike the boolean flags beside it this is a String, so a check such as "is fixed" has
         * to compare text and will see null when unset.
         */
        public String top_bar_fixed;
        public String top_title;

        public String getNeed_channel() {
            return need_channel;
        }

        public void setNeed_channel(String need_channel) {
            this.need_channel = need_channel;
        }

        public String getTheme() {
            return theme;
        }

        public void setTheme(String theme) {
            this.theme = theme;
        }

        /**
         * Boolean getters here use the is prefix with the field's underscore name, e.g.
         * isTop_title_need, while String getters use get.
         */
        public boolean isTop_title_need() {
            return top_title_need;
        }

        public void setTop_title_need(boolean top_title_need) {
            this.top_title_need = top_title_need;
        }

        public String getInteractive_ad_pos() {
            return interactive_ad_pos;
        }

        public void setInteractive_ad_pos(String interactive_ad_pos) {
            this.interactive_ad_pos = interactive_ad_pos;
        }

        public boolean isTop_search() {
            return top_search;
        }

        public void setTop_search(boolean top_search) {
            this.top_search = top_search;
        }

        public boolean isAd_mask() {
            return ad_mask;
        }

        public void setAd_mask(boolean ad_mask) {
            this.ad_mask = ad_mask;
        }

        public String getTop_bar_fixed() {
            return top_bar_fixed;
        }

        public void setTop_bar_fixed(String top_bar_fixed) {
            this.top_bar_fixed = top_bar_fixed;
        }

        public String getTop_title() {
            return top_title;
        }

        public void setTop_title(String top_title) {
            this.top_title = top_title;
        }
    }

    /**
     * Holds many ad placement entries; most are typed Object and pass through untouched, while
     * three have typed nested beans. The bonus_ fields are five Strings plus one boolean.
     */
    public static class HomeAdsBean {

        public String bonus_material;
        public String bonus_cnzz;
        public String bonus_url;
        public String bonus_display_monitor;
        public String bonus_source_of_ad;
        /**
         * A primitive boolean that defaults to false, so an unset instance reads as not needed.
         */
        public boolean bonus_need;
        /**
         * One of three typed placements; its nested bean carries click and impression tracking as
         * well as the ad and map details.
         */
        public ImgBottomBannerJsBean img_bottom_banner_js;
        /**
         * Object-typed entries take any value with no check, so a reader must test with instanceof
         * or cast; a cast to the wrong type throws ClassCastException at runtime.
         */
        public Object img_info_bottom_banner_js;
        public Object pc_title_js;
        public Object pc_top_js;
        public Object pc_news_bottom_js;
        public Object pc_corner_banner_js;
        public Object pc_left_top_js;
        public Object pc_left_hot_js;
        public Object pc_left_bottom_js;
        public Object pc_left_todayhot_js;
        public Object pc_right_top_js;
        public Object pc_info_pop_up_js;
        public Object pc_right_hot_js;
        public Object pc_right_top_2_js;
        public Object pc_right_relate_js;
        public Object pc_list_pop_up_js;
        public Object pc_right_bottom_js;
        public Object pc_right_bottom_pop_js;
        public Object mini_right_top_1_js;
        public Object mini_right_top_2_js;
        public Object three_img_top_js;
        public Object title_bottom_js;
        public Object three_img_bottom_banner_js;
        public Object fast_info_title_js;
        public Object fast_info_relate_bottom_js;
        public Object fast_info_news_bottom_js;
        public Object fast_info_like_1_js;
        public Object fast_info_like_2_js;
        public Object fast_info_24hour_bottom_js;
        public Object fast_info_pop_up_js;
        public Object fast_info_right_bottom_pop_js;
        public Object per_update1_js;
        public Object per_update2_js;
        /**
         * Typed as ListPopUpJsBean, which has the same four-field layout as ImgBottomBannerJsBean
         * but is a separate class, so one cannot be assigned to the other.
         */
        public ListPopUpJsBean list_pop_up_js;
        public Object mini_list_pop_up_js;
        public Object img_pop_js;
        public Object info_pop_up_js;
        /**
         * The only typed placement without tracking fields: BannerJsBean holds only adid, map,
         * name and type.
         */
        public BannerJsBean banner_js;
        public Object in_content_js;
        public Object post_roll_js;
        public Object textlink_js;
        public Object image_bottom_js;
        public Object like_1_js;
        public Object like_2_js;
        public Object like_vedio1_js;
        public Object like_vedio2_js;
        public Object page_up_js;
        public Object page_down_js;
        public Object top_js;

        /**
         * Accessors do not follow field order; the mini_right_top pair sits at the top of the list
         * although its fields are declared in the middle.
         */
        public Object getMini_right_top_1_js() {
            return mini_right_top_1_js;
        }

        public void setMini_right_top_1_js(Object mini_right_top_1_js) {
            this.mini_right_top_1_js = mini_right_top_1_js;
        }

        public Object getMini_right_top_2_js() {
            return mini_right_top_2_js;
        }

        public void setMini_right_top_2_js(Object mini_right_top_2_js) {
            this.mini_right_top_2_js = mini_right_top_2_js;
        }

        /**
         * page_down_js comes before page_up_js here, reversed from the field order; both still
         * read and write their own field.
         */
        public Object getPage_down_js() {
            return page_down_js;
        }

        public void setPage_down_js(Object page_down_js) {
            this.page_down_js = page_down_js;
        }

        public Object getPage_up_js() {
            return page_up_js;
        }

        public void setPage_up_js(Object page_up_js) {
            this.page_up_js = page_up_js;
        }

        public Object getTextlink_js() {
            return textlink_js;
        }

        public void setTextlink_js(Object textlink_js) {
            this.textlink_js = textlink_js;
        }

        /**
         * The bonus_ accessors pass the stored Strings through unchanged, so null comes back for
         * any value never set.
         */
        public String getBonus_material() {
            return bonus_material;
        }

        public void setBonus_material(String bonus_material) {
            this.bonus_material = bonus_material;
        }

        public String getBonus_cnzz() {
            return bonus_cnzz;
        }

        public void setBonus_cnzz(String bonus_cnzz) {
            this.bonus_cnzz = bonus_cnzz;
        }

        public String getBonus_url() {
            return bonus_url;
        }

        public void setBonus_url(String bonus_url) {
            this.bonus_url = bonus_url;
        }

        public String getBonus_display_monitor() {
            return bonus_display_monitor;
        }

        public void setBonus_display_monitor(String bonus_display_monitor) {
            this.bonus_display_monitor = bonus_display_monitor;
        }

        public String getBonus_source_of_ad() {
            return bonus_source_of_ad;
        }

        public void setBonus_source_of_ad(String bonus_source_of_ad) {
            this.bonus_source_of_ad = bonus_source_of_ad;
        }

        /**
         * Reads the boolean straight from the field, so false means either set to false or never
         * set; the two cases cannot be told apart.
         */
        public boolean isBonus_need() {
            return bonus_need;
        }

        public void setBonus_need(boolean bonus_need) {
            this.bonus_need = bonus_need;
        }

        /**
         * Returns null when no banner was set, so getBanner_js().getMap() throws
         * NullPointerException on an unset instance.
         */
        public BannerJsBean getBanner_js() {
            return banner_js;
        }

        /**
         * Stores the reference given, so later changes to that BannerJsBean are seen through this
         * holder too.
         */
        public void setBanner_js(BannerJsBean banner_js) {
            this.banner_js = banner_js;
        }

        public Object getIn_content_js() {
            return in_content_js;
        }

        public void setIn_content_js(Object in_content_js) {
            this.in_content_js = in_content_js;
        }

        public Object getPost_roll_js() {
            return post_roll_js;
        }

        public void setPost_roll_js(Object post_roll_js) {
            this.post_roll_js = post_roll_js;
        }

        public Object getImage_bottom_js() {
            return image_bottom_js;
        }

        public void setImage_bottom_js(Object image_bottom_js) {
            this.image_bottom_js = image_bottom_js;
        }

        public Object getLike_1_js() {
            return like_1_js;
        }

        public void setLike_1_js(Object like_1_js) {
            this.like_1_js = like_1_js;
        }

        public Object getLike_2_js() {
            return like_2_js;
        }

        public void setLike_2_js(Object like_2_js) {
            this.like_2_js = like_2_js;
        }

        public Object getLike_vedio1_js() {
            return like_vedio1_js;
        }

        public void setLike_vedio1_js(Object like_vedio1_js) {
            this.like_vedio1_js = like_vedio1_js;
        }

        public Object getLike_vedio2_js() {
            return like_vedio2_js;
        }

        public void setLike_vedio2_js(Object like_vedio2_js) {
            this.like_vedio2_js = like_vedio2_js;
        }

        /**
         * The same null rule applies: an unset entry makes chained calls such as
         * getList_pop_up_js().getAd() throw.
         */
        public ListPopUpJsBean getList_pop_up_js() {
            return list_pop_up_js;
        }

        public void setList_pop_up_js(ListPopUpJsBean list_pop_up_js) {
            this.list_pop_up_js = list_pop_up_js;
        }

        /**
         * Though its name looks like list_pop_up_js, this entry is a plain Object, not a
         * ListPopUpJsBean.
         */
        public Object getMini_list_pop_up_js() {
            return mini_list_pop_up_js;
        }

        public void setMini_list_pop_up_js(Object mini_list_pop_up_js) {
            this.mini_list_pop_up_js = mini_list_pop_up_js;
        }

        public Object getImg_pop_js() {
            return img_pop_js;
        }

        public void setImg_pop_js(Object img_pop_js) {
            this.img_pop_js = img_pop_js;
        }

        public Object getInfo_pop_up_js() {
            return info_pop_up_js;
        }

        public void setInfo_pop_up_js(Object info_pop_up_js) {
            this.info_pop_up_js = info_pop_up_js;
        }

        public Object getTop_js() {
            return top_js;
        }

        public void setTop_js(Object top_js) {
            this.top_js = top_js;
        }

        /**
         * Declares its accessors before its fields; Java does not care about member order, so the
         * getters still return these fields.
         */
        public static class BannerJsBean {

            public String getAdid() {
                return adid;
            }

            public void setAdid(String adid) {
                this.adid = adid;
            }

            /**
             * Returns the MapBeanXX instance, or null if none was set; callers must check before
             * reading adv or tagid.
             */
            public MapBeanXX getMap() {
                return map;
            }

            public void setMap(MapBeanXX map) {
                this.map = map;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            /**
             * All four start as null; no default id or type is assigned.
             */
            public String adid;
            public MapBeanXX map;
            public String name;
            public String type;

            /**
             * Holds adv and tagid as Strings. MapBeanXXX, MapBeanXXXX, MapBean and MapBeanX have
             * the same two fields but are separate types with no shared supertype other than
             * Object, so values must be copied field by field to move between them.
             */
            public static class MapBeanXX {

                public String getAdv() {
                    return adv;
                }

                public void setAdv(String adv) {
                    this.adv = adv;
                }

                public String getTagid() {
                    return tagid;
                }

                public void setTagid(String tagid) {
                    this.tagid = tagid;
                }

                public String adv;
                public String tagid;
            }
        }

        /**
         * Pairs a single click tracking String with a list of impression tracking Strings, plus an
         * ad bean and a map bean at this level.
         */
        public static class ListPopUpJsBean {

            /**
             * One String, while impressions are a list, so only a single click entry fits here.
             */
            public String clk_tracking;
            public AdBeanX ad;
            public MapBeanXXX map;
            /**
             * Null until set; null and an empty list are separate states, and a loop over
             * getImp_tracking() throws on null but does nothing on empty.
             */
            public List<String> imp_tracking;

            public String getClk_tracking() {
                return clk_tracking;
            }

            public void setClk_tracking(String clk_tracking) {
                this.clk_tracking = clk_tracking;
            }

            public AdBeanX getAd() {
                return ad;
            }

            public void setAd(AdBeanX ad) {
                this.ad = ad;
            }

            public MapBeanXXX getMap() {
                return map;
            }

            public void setMap(MapBeanXXX map) {
                this.map = map;
            }

            /**
             * Returns the stored list itself, not a copy, so adding to or removing from it changes
             * this bean's data.
             */
            public List<String> getImp_tracking() {
                return imp_tracking;
            }

            /**
             * Keeps the caller's list reference, so later changes to that list by the caller also
             * show up here.
             */
            public void setImp_tracking(List<String> imp_tracking) {
                this.imp_tracking = imp_tracking;
            }

            /**
             * Its fields are the same as AdBean under ImgBottomBannerJsBean, but it has its own
             * map type MapBeanXXXX, so the two ad beans are not interchangeable.
             */
            public static class AdBeanX {

                public MapBeanXXXX getMap() {
                    return map;
                }

                public void setMap(MapBeanXXXX map) {
                    this.map = map;
                }

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public String getType() {
                    return type;
                }

                public void setType(String type) {
                    this.type = type;
                }

                public String getAdid() {
                    return adid;
                }

                public void setAdid(String adid) {
                    this.adid = adid;
                }

                /**
                 * Fields come after the accessors; the map here is separate from the map on the
                 * enclosing ListPopUpJsBean, so an entry can carry two sets of adv and tagid.
                 */
                public MapBeanXXXX map;
                public String name;
                public String type;
                public String adid;

                /**
                 * The innermost map for this placement; same fields as MapBeanXXX one level up,
                 * but a different class.
                 */
                public static class MapBeanXXXX {

                    public String getAdv() {
                        return adv;
                    }

                    public void setAdv(String adv) {
                        this.adv = adv;
                    }

                    public String getTagid() {
                        return tagid;
                    }

                    public void setTagid(String tagid) {
                        this.tagid = tagid;
                    }

                    public String adv;
                    public String tagid;
                }
            }

            /**
             * Attached to ListPopUpJsBean itself, unlike MapBeanXXXX, which belongs to its ad
             * bean.
             */
            public static class MapBeanXXX {

                public String getAdv() {
                    return adv;
                }

                public void setAdv(String adv) {
                    this.adv = adv;
                }

                public String getTagid() {
                    return tagid;
                }

                public void setTagid(String tagid) {
                    this.tagid = tagid;
                }

                public String adv;
                public String tagid;
            }
        }

        /**
         * The only bottom-banner entry with a typed bean; the similarly named
         * img_info_bottom_banner_js below is a plain Object.
         */
        public ImgBottomBannerJsBean getImg_bottom_banner_js() {
            return img_bottom_banner_js;
        }

        public void setImg_bottom_banner_js(ImgBottomBannerJsBean img_bottom_banner_js) {
            this.img_bottom_banner_js = img_bottom_banner_js;
        }

        /**
         * Returns whatever was stored, with no type; casting it to ImgBottomBannerJsBean works
         * only if that is what was set.
         */
        public Object getImg_info_bottom_banner_js() {
            return img_info_bottom_banner_js;
        }

        public void setImg_info_bottom_banner_js(Object img_info_bottom_banner_js) {
            this.img_info_bottom_banner_js = img_info_bottom_banner_js;
        }

        /**
         * Each pc_ accessor pair reads and writes one Object field with no conversion or check, so
         * the stored value comes back exactly as it was set.
         */
        public Object getPc_title_js() {
            return pc_title_js;
        }

        public void setPc_title_js(Object pc_title_js) {
            this.pc_title_js = pc_title_js;
        }

        public Object getPc_top_js() {
            return pc_top_js;
        }

        public void setPc_top_js(Object pc_top_js) {
            this.pc_top_js = pc_top_js;
        }

        public Object getPc_news_bottom_js() {
            return pc_news_bottom_js;
        }

        public void setPc_news_bottom_js(Object pc_news_bottom_js) {
            this.pc_news_bottom_js = pc_news_bottom_js;
        }

        public Object getPc_corner_banner_js() {
            return pc_corner_banner_js;
        }

        public void setPc_corner_banner_js(Object pc_corner_banner_js) {
            this.pc_corner_banner_js = pc_corner_banner_js;
        }

        public Object getPc_left_top_js() {
            return pc_left_top_js;
        }

        public void setPc_left_top_js(Object pc_left_top_js) {
            this.pc_left_top_js = pc_left_top_js;
        }

        public Object getPc_left_hot_js() {
            return pc_left_hot_js;
        }

        public void setPc_left_hot_js(Object pc_left_hot_js) {
            this.pc_left_hot_js = pc_left_hot_js;
        }

        public Object getPc_left_bottom_js() {
            return pc_left_bottom_js;
        }

        public void setPc_left_bottom_js(Object pc_left_bottom_js) {
            this.pc_left_bottom_js = pc_left_bottom_js;
        }

        public Object getPc_left_todayhot_js() {
            return pc_left_todayhot_js;
        }

        public void setPc_left_todayhot_js(Object pc_left_todayhot_js) {
            this.pc_left_todayhot_js = pc_left_todayhot_js;
        }

        public Object getPc_right_top_js() {
            return pc_right_top_js;
        }

        public void setPc_right_top_js(Object pc_right_top_js) {
            this.pc_right_top_js = pc_right_top_js;
        }

        public Object getPc_info_pop_up_js() {
            return pc_info_pop_up_js;
        }

        public void setPc_info_pop_up_js(Object pc_info_pop_up_js) {
            this.pc_info_pop_up_js = pc_info_pop_up_js;
        }

        public Object getPc_right_hot_js() {
            return pc_right_hot_js;
        }

        public void setPc_right_hot_js(Object pc_right_hot_js) {
            this.pc_right_hot_js = pc_right_hot_js;
        }

        public Object getPc_right_top_2_js() {
            return pc_right_top_2_js;
        }

        public void setPc_right_top_2_js(Object pc_right_top_2_js) {
            this.pc_right_top_2_js = pc_right_top_2_js;
        }

        public Object getPc_right_relate_js() {
            return pc_right_relate_js;
        }

        public void setPc_right_relate_js(Object pc_right_relate_js) {
            this.pc_right_relate_js = pc_right_relate_js;
        }

        public Object getPc_list_pop_up_js() {
            return pc_list_pop_up_js;
        }

        public void setPc_list_pop_up_js(Object pc_list_pop_up_js) {
            this.pc_list_pop_up_js = pc_list_pop_up_js;
        }

        public Object getPc_right_bottom_js() {
            return pc_right_bottom_js;
        }

        public void setPc_right_bottom_js(Object pc_right_bottom_js) {
            this.pc_right_bottom_js = pc_right_bottom_js;
        }

        public Object getPc_right_bottom_pop_js() {
            return pc_right_bottom_pop_js;
        }

        public void setPc_right_bottom_pop_js(Object pc_right_bottom_pop_js) {
            this.pc_right_bottom_pop_js = pc_right_bottom_pop_js;
        }


        /**
         * The three_img_ and title_bottom_ entries follow the same pattern: untyped values, null
         * until set.
         */
        public Object getThree_img_top_js() {
            return three_img_top_js;
        }

        public void setThree_img_top_js(Object three_img_top_js) {
            this.three_img_top_js = three_img_top_js;
        }

        public Object getTitle_bottom_js() {
            return title_bottom_js;
        }

        public void setTitle_bottom_js(Object title_bottom_js) {
            this.title_bottom_js = title_bottom_js;
        }

        public Object getThree_img_bottom_banner_js() {
            return three_img_bottom_banner_js;
        }

        public void setThree_img_bottom_banner_js(Object three_img_bottom_banner_js) {
            this.three_img_bottom_banner_js = three_img_bottom_banner_js;
        }

        /**
         * The fast_info_ group, from title through right_bottom_pop, are all Object entries with
         * plain pass-through accessors.
         */
        public Object getFast_info_title_js() {
            return fast_info_title_js;
        }

        public void setFast_info_title_js(Object fast_info_title_js) {
            this.fast_info_title_js = fast_info_title_js;
        }

        public Object getFast_info_relate_bottom_js() {
            return fast_info_relate_bottom_js;
        }

        public void setFast_info_relate_bottom_js(Object fast_info_relate_bottom_js) {
            this.fast_info_relate_bottom_js = fast_info_relate_bottom_js;
        }

        public Object getFast_info_news_bottom_js() {
            return fast_info_news_bottom_js;
        }

        public void setFast_info_news_bottom_js(Object fast_info_news_bottom_js) {
            this.fast_info_news_bottom_js = fast_info_news_bottom_js;
        }

        public Object getFast_info_like_1_js() {
            return fast_info_like_1_js;
        }

        public void setFast_info_like_1_js(Object fast_info_like_1_js) {
            this.fast_info_like_1_js = fast_info_like_1_js;
        }

        public Object getFast_info_like_2_js() {
            return fast_info_like_2_js;
        }

        public void setFast_info_like_2_js(Object fast_info_like_2_js) {
            this.fast_info_like_2_js = fast_info_like_2_js;
        }

        public Object getFast_info_24hour_bottom_js() {
            return fast_info_24hour_bottom_js;
        }

        public void setFast_info_24hour_bottom_js(Object fast_info_24hour_bottom_js) {
            this.fast_info_24hour_bottom_js = fast_info_24hour_bottom_js;
        }

        public Object getFast_info_pop_up_js() {
            return fast_info_pop_up_js;
        }

        public void setFast_info_pop_up_js(Object fast_info_pop_up_js) {
            this.fast_info_pop_up_js = fast_info_pop_up_js;
        }

        public Object getFast_info_right_bottom_pop_js() {
            return fast_info_right_bottom_pop_js;
        }

        public void setFast_info_right_bottom_pop_js(Object fast_info_right_bottom_pop_js) {
            this.fast_info_right_bottom_pop_js = fast_info_right_bottom_pop_js;
        }


        /**
         * The per_update pair, like the other Object entries, keeps whatever was set, including
         * null.
         */
        public Object getPer_update1_js() {
            return per_update1_js;
        }

        public void setPer_update1_js(Object per_update1_js) {
            this.per_update1_js = per_update1_js;
        }

        public Object getPer_update2_js() {
            return per_update2_js;
        }

        public void setPer_update2_js(Object per_update2_js) {
            this.per_update2_js = per_update2_js;
        }


        /**
         * Has the same four fields as ListPopUpJsBean (click tracking, ad, map, impression list),
         * but each nested bean is its own class, so code written for one cannot take the other
         * without copying.
         */
        public static class ImgBottomBannerJsBean {

            /**
             * Null until set; getAd().getMap() needs both levels checked for null before adv or
             * tagid can be read.
             */
            public AdBean ad;


            public String getClk_tracking() {
                return clk_tracking;
            }

            public void setClk_tracking(String clk_tracking) {
                this.clk_tracking = clk_tracking;
            }

            /**
             * Declared between accessors; its place in the class does not change how
             * getClk_tracking and setClk_tracking use it.
             */
            public String clk_tracking;

            public AdBean getAd() {
                return ad;
            }

            public void setAd(AdBean ad) {
                this.ad = ad;
            }


            /**
             * Separate from the map inside AdBean, so this entry can carry two sets of adv and
             * tagid, one on the entry and one on its ad.
             */
            public MapBean map;

            public MapBean getMap() {
                return map;
            }

            public void setMap(MapBean map) {
                this.map = map;
            }

            /**
             * Returns the live list reference, so changes made through the returned list alter
             * this bean.
             */
            public List<String> getImp_tracking() {
                return imp_tracking;
            }

            /**
             * Stores the given reference without copying; passing null clears the list, and
             * readers must handle that.
             */
            public void setImp_tracking(List<String> imp_tracking) {
                this.imp_tracking = imp_tracking;
            }

            /**
             * Null by default, not an empty list, because no initializer is given.
             */
            public List<String> imp_tracking;

            /**
             * Four fields like AdBeanX, declared here before the accessors; the map field is of
             * type MapBeanX, not MapBean, so the two maps in this entry are of different classes.
             */
            public static class AdBean {

                public String name;
                public String type;
                public String adid;
                /**
                 * Null until set; reading adv through getMap() on an unset ad throws
                 * NullPointerException.
                 */
                public MapBeanX map;

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public String getType() {
                    return type;
                }

                public void setType(String type) {
                    this.type = type;
                }

                public String getAdid() {
                    return adid;
                }

                public void setAdid(String adid) {
                    this.adid = adid;
                }

                public MapBeanX getMap() {
                    return map;
                }

                public void setMap(MapBeanX map) {
                    this.map = map;
                }

                /**
                 * The last of the look-alike maps: adv and tagid as Strings, with no link to the
                 * other map classes.
                 */
                public static class MapBeanX {

                    public String adv;
                    public String tagid;

                    public String getAdv() {
                        return adv;
                    }

                    public void setAdv(String adv) {
                        this.adv = adv;
                    }

                    public String getTagid() {
                        return tagid;
                    }

                    public void setTagid(String tagid) {
                        this.tagid = tagid;
                    }
                }
            }

            /**
             * The entry-level map for ImgBottomBannerJsBean, kept apart from AdBean's MapBeanX
             * even though both hold the same two Strings.
             */
            public static class MapBean {

                public String adv;
                /**
                 * Both fields start as null and the setters store whatever String they get, empty
                 * or null included.
                 */
                public String tagid;

                public String getAdv() {
                    return adv;
                }

                public void setAdv(String adv) {
                    this.adv = adv;
                }

                public String getTagid() {
                    return tagid;
                }

                public void setTagid(String tagid) {
                    this.tagid = tagid;
                }
            }
        }

    }
}
