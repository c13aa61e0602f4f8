/*
 * Groups version and update fields with two slot setups: global_slots keeps five lists of
 * SlotEnity, each a name and a double ratio, and slot_ifly_test keeps six booleans. The three
 * nested types are inner classes, so each instance is tied to an enclosing StatPkgEntity, and
 * building one directly takes a form such as outer.new SlotEnity().
 */
package com.teldero.wisewalk.model.entity;

import java.util.ArrayList;

public class StatPkgEntity {
    /**
     * channel is the one top-level field without a getter and is read from the public field.
     */
    public String channel;
    public int version_code;
    public String version;
    public String update_info;
    public String update_url;
    public SlotsListEnity global_slots;
    public SlotsIflyTestEnity slot_ifly_test;

    public int getVersionCode() {
        return version_code;
    }

    public String getVersion() {
        return version;
    }

    public String getUpdateInfo() {
        return update_info;
    }

    public String getUpdateUrl() {
        return update_url;
    }

    public SlotsListEnity getGlobalSlots() {
        return global_slots;
    }

    public SlotsIflyTestEnity getSlotIflyTest() {
        return slot_ifly_test;
    }

    public class SlotsIflyTestEnity {
        public boolean banner;
        public boolean inter;
        public boolean splash;
        public boolean liu;
        public boolean liu_video;
        /**
         * award has no getter, unlike the other five flags, so it is read from the field.
         */
        public boolean award;

        public boolean getBanner() {
            return banner;
        }

        public boolean getInter() {
            return inter;
        }

        public boolean getSplash() {
            return splash;
        }

        public boolean getLiu() {
            return liu;
        }

        public boolean getLiuVideo() {
            return liu_video;
        }
    }

    public class SlotsListEnity {
        public ArrayList<SlotEnity> banner;
        public ArrayList<SlotEnity> inter;
        public ArrayList<SlotEnity> award;
        public ArrayList<SlotEnity> splash;
        /**
         * banner_award is a separate list from banner and award; no entries are shared or merged
         * between them.
         */
        public ArrayList<SlotEnity> banner_award;

        public ArrayList<SlotEnity> getBanner() {
            return banner;
        }

        public ArrayList<SlotEnity> getInter() {
            return inter;
        }

        public ArrayList<SlotEnity> getAward() {
            return award;
        }

        public ArrayList<SlotEnity> getSplash() {
            return splash;
        }

        public ArrayList<SlotEnity> getBannerAward() {
            return banner_award;
        }
    }

    public class SlotEnity {
        public String name;
        /**
         * Stored as given; nothing in this class bounds it.
         */
        public double ratio;

        public String getName() {
            return name;
        }

        public double getRatio() {
            return ratio;
        }
    }
}
