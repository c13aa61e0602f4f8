/*
 * Groups an income summary, three withdrawal records and activity entries: one floating ActEntity
 * plus icon and banner lists. The nested types are inner classes, and TtlEntity reuses ActEntity,
 * so changes to its fields reach both classes. status, expired, income and the corner data have no
 * getters and are read from the public fields.
 */
package com.teldero.wisewalk.model.entity;

import java.util.ArrayList;

public class ThreeMaoEntity {
    public boolean status;
    /**
     * Spelled toady_income, with getToadyIncome to match; WdActEntity uses today_income instead.
     */
    public int toady_income;
    public boolean today_wd_done;
    public boolean expired;
    public IncomeEntity income;
    public WithdrawalEntity withdrawal;
    /**
     * target1 and target2 reuse WithdrawalEntity, so each has wd_num and amount strings and a
     * status flag.
     */
    public WithdrawalEntity target1;
    public WithdrawalEntity target2;
    public ActEntity float_act;
    public ArrayList<ActEntity> icon_acts;
    public ArrayList<ActEntity> banner_acts;

    /**
     * Has no methods; target, today and status are read from the fields.
     */
    public class IncomeEntity {
        public int target;
        public int today;
        public boolean status;
    }

    public class WithdrawalEntity {
        public String wd_num;
        public String amount;
        public boolean status;

        public String getAmount() {
            return amount;
        }

        public boolean getStatus() {
            return status;
        }

        public String getWdNum() {
            return wd_num;
        }
    }

    public class ActEntity {
        public String name;
        public String title;
        public String content;
        public String img_url;
        public String log_url;
        public String act_url;
        public boolean is_h5;
        /**
         * item_type and content have no getters.
         */
        public String item_type;
        /**
         * Holds an ActCornerEntity, a show flag and a text for the top right; neither ActEntity
         * nor ActCornerEntity offers a getter for them.
         */
        public ActCornerEntity corner;

        public String getName() {
            return name;
        }

        public boolean getIsH5() {
            return is_h5;
        }

        public String getImgUrl() {
            return img_url;
        }

        public String getLogUrl() {
            return log_url;
        }

        public String getActUrl() {
            return act_url;
        }

        public String getTitle() {
            return title;
        }
    }

    public class ActCornerEntity {
        public boolean top_right_show;
        public String top_right_text;
    }

    public ActEntity getFloatAct() {
        return float_act;
    }

    public ArrayList<ActEntity> getBannerActs() {
        return banner_acts;
    }

    public ArrayList<ActEntity> getIconActs() {
        return icon_acts;
    }

    public int getToadyIncome() {
        return toady_income;
    }

    public boolean getTodayWdDone() {
        return today_wd_done;
    }

    public WithdrawalEntity getTarget1() {
        return target1;
    }

    public WithdrawalEntity getTarget2() {
        return target2;
    }

    public WithdrawalEntity getWithdrawal() {
        return withdrawal;
    }


}
