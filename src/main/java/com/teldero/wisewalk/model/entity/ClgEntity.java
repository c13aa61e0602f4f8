/*
 * Aggregates a current and a next entry, four URL strings, and two static nested holders, UserInfo
 * and Stats. Every getter returns its field directly, so a nested object missing from the data
 * comes back as null and must be checked before use.
 */
package com.teldero.wisewalk.model.entity;

public class ClgEntity {
    public ClgCurrentEntity current;
    public ClgNextEntity next;
    public String log_url;
    public String rule_url;

    public ClgEntity() {
    }

    public ClgCurrentEntity getCurrent() {
        return current;
    }

    public String getLogUrl() {
        return log_url;
    }

    public ClgNextEntity getNext() {
        return next;
    }

    public String getRuleUrl() {
        return rule_url;
    }

    public String share_url;
    public String contact_url;
    public UserInfo user_info;
    public Stats stats;

    public String getShareUrl() {
        return share_url;
    }

    public String getContactUrl() {
        return contact_url;
    }

    public UserInfo getUserInfo() {
        return user_info;
    }

    public Stats getStats() {
        return stats;
    }

    /**
     * Static nested class, so an instance needs no enclosing ClgEntity; it holds a nickname, rank,
     * step count, sign status code and countdown_seconds.
     */
    public static class UserInfo {
        public String nickname;
        public int rank;
        public int steps;
        public int sign_status;
        /**
         * A plain int returned unchanged; no unit conversion or countdown logic happens here.
         */
        public int countdown_seconds;

        public String getNickname() {
            return nickname;
        }

        public int getRank() {
            return rank;
        }

        public int getSteps() {
            return steps;
        }

        public int getSignStatus() {
            return sign_status;
        }

        public int getCountdownSeconds() {
            return countdown_seconds;
        }
    }

    /**
     * distance and calories are doubles, while duration and energy are ints; join_status and
     * pass_status are int codes whose values this class does not constrain.
     */
    public static class Stats {
        public double distance;
        public double calories;
        public int duration;
        public int energy;
        public int join_status;
        public int pass_status;

        public double getDistance() {
            return distance;
        }

        public double getCalories() {
            return calories;
        }

        public int getDuration() {
            return duration;
        }

        public int getEnergy() {
            return energy;
        }

        public int getJoinStatus() {
            return join_status;
        }

        public int getPassStatus() {
            return pass_status;
        }
    }
}
