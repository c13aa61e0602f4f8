/*
 * Holds total and left counts, a list of TtlItemEntity, and icon and banner activity lists. The
 * activity lists reuse ThreeMaoEntity.ActEntity, named in full, so both classes share one item
 * type.
 */
package com.teldero.wisewalk.model.entity;

import java.util.ArrayList;

public class TtlEntity {
    /**
     * Spelled totals_times, with getTotalsTimes to match, while TtaEntity uses total_times.
     */
    public int totals_times;
    public int left_times;
    public ArrayList<TtlItemEntity> items;
    public ArrayList<com.teldero.wisewalk.model.entity.ThreeMaoEntity.ActEntity> icon_acts;
    public ArrayList<com.teldero.wisewalk.model.entity.ThreeMaoEntity.ActEntity> banner_acts;

    public int getTotalsTimes() {
        return totals_times;
    }

    public int getLeftTimes() {
        return left_times;
    }

    public ArrayList<TtlItemEntity> getItems() {
        return items;
    }

    public ArrayList<com.teldero.wisewalk.model.entity.ThreeMaoEntity.ActEntity> getIconActs() {
        return icon_acts;
    }

    public ArrayList<com.teldero.wisewalk.model.entity.ThreeMaoEntity.ActEntity> getBannerActs() {
        return banner_acts;
    }

    /**
     * Each item holds two icon URLs, an idx and content text; content has no getter.
     */
    public class TtlItemEntity {
        public String icon_url_1;
        public String icon_url_2;
        public String idx;
        public String content;

        public String getIconUrl1() {
            return icon_url_1;
        }

        public String getIconUrl2() {
            return icon_url_2;
        }

        public String getIdx() {
            return idx;
        }
    }
}
