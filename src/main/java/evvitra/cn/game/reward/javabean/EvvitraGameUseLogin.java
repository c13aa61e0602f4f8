/*
 * Holds a login-style response as plain mutable data. The top level has code and msg plus a
 * DataBean, which holds one TaskBean, which holds a list of TaskDetailBean entries. Nothing here
 * computes or checks anything: every field is public and its getter and setter only read or write
 * it, so direct field access and accessor calls are interchangeable. Unset int fields read as 0
 * and unset reference fields as null, so callers walking data, task and task_detail must check
 * each level for null.
 */
package evvitra.cn.game.reward.javabean;

import java.util.List;

/**
 * Response body holding a status code, a message and a DataBean payload. Unlike EvvitraGameUserInfo,
 * none of these classes implement Serializable. Passing one through Java serialization therefore
 * throws NotSerializableException.
 */
public class EvvitraGameUseLogin {

    /**
     * Stored as is; no value is treated specially here, and it stays 0 when never set.
     */
    public int code;
    public String msg;
    /**
     * Null until set; getData returns this same reference, so changes made through it are seen by
     * every holder of this response.
     */
    public DataBean data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setData(DataBean data) {
        this.data = data;
    }



    /**
     * Static nested, so it can be created without an outer instance, for example new
     * EvvitraGameUseLogin.DataBean().
     */
    public static class DataBean {

        /**
         * The amount-like fields are plain ints. No relation between amount, balance,
         * frozen_amount, game_amount and withdraw_amount is enforced, and sums of them wrap
         * silently past Integer.MAX_VALUE.
         */
        public int amount;
        public String avatar;
        public int balance;
        /**
         * Kept as raw text with no parsing or format check, so a caller comparing times must parse
         * it first.
         */
        public String expire_at;
        public int frozen_amount;
        public int game_amount;
        /**
         * A single task rather than a list; null when none was set.
         */
        public TaskBean task;
        /**
         * uid is a String rather than an int, so ids must be compared with equals, not ==.
         */
        public String uid;
        public String user_name;
        public int withdraw_amount;

        public int getAmount() {
            return amount;
        }

        public String getAvatar() {
            return avatar;
        }

        public int getBalance() {
            return balance;
        }

        public String getExpire_at() {
            return expire_at;
        }

        public int getFrozen_amount() {
            return frozen_amount;
        }

        public int getGame_amount() {
            return game_amount;
        }

        public TaskBean getTask() {
            return task;
        }

        public String getUid() {
            return uid;
        }

        public String getUser_name() {
            return user_name;
        }

        public int getWithdraw_amount() {
            return withdraw_amount;
        }

        public void setAmount(int amount) {
            this.amount = amount;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public void setBalance(int balance) {
            this.balance = balance;
        }

        public void setExpire_at(String expire_at) {
            this.expire_at = expire_at;
        }

        public void setFrozen_amount(int frozen_amount) {
            this.frozen_amount = frozen_amount;
        }

        public void setGame_amount(int game_amount) {
            this.game_amount = game_amount;
        }

        public void setTask(TaskBean task) {
            this.task = task;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public void setUser_name(String user_name) {
            this.user_name = user_name;
        }

        public void setWithdraw_amount(int withdraw_amount) {
            this.withdraw_amount = withdraw_amount;
        }

        /**
         * Has the same fields as the TaskBean in EvvitraGameUserInfo, but its TaskDetailBean is a
         * different class. The two cannot be assigned to each other.
         */
        public static class TaskBean {

            /**
             * Like the other int fields here, be_type is stored without any range check and
             * defaults to 0.
             */
            public int be_type;
            public int coin_sum;
            public String content;
            /**
             * create_at, task_start and task_end are raw strings. Nothing here parses them or
             * checks that task_start comes before task_end.
             */
            public String create_at;
            public String icon;
            public int id;
            public int player_sum;
            public int reward;
            public String task_end;
            public String task_start;
            public String title;
            /**
             * Held by reference: getTask_detail hands out this same list, so adding to or removing
             * from it changes this TaskBean. The list may be null or empty.
             */
            public List<TaskDetailBean> task_detail;

            public int getBe_type() {
                return be_type;
            }

            public int getCoin_sum() {
                return coin_sum;
            }

            public String getContent() {
                return content;
            }

            public String getCreate_at() {
                return create_at;
            }

            public String getIcon() {
                return icon;
            }

            public int getId() {
                return id;
            }

            public int getPlayer_sum() {
                return player_sum;
            }

            public int getReward() {
                return reward;
            }

            public String getTask_end() {
                return task_end;
            }

            public String getTask_start() {
                return task_start;
            }

            public String getTitle() {
                return title;
            }

            /**
             * Returns the stored list itself, not a copy.
             */
            public List<TaskDetailBean> getTask_detail() {
                return task_detail;
            }

            public void setBe_type(int be_type) {
                this.be_type = be_type;
            }

            public void setCoin_sum(int coin_sum) {
                this.coin_sum = coin_sum;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public void setCreate_at(String create_at) {
                this.create_at = create_at;
            }

            public void setIcon(String icon) {
                this.icon = icon;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setPlayer_sum(int player_sum) {
                this.player_sum = player_sum;
            }

            public void setReward(int reward) {
                this.reward = reward;
            }

            public void setTask_end(String task_end) {
                this.task_end = task_end;
            }

            public void setTask_start(String task_start) {
                this.task_start = task_start;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            /**
             * Stores the given list without copying it, so later changes the caller makes to that
             * list show up here.
             */
            public void setTask_detail(List<TaskDetailBean> task_detail) {
                this.task_detail = task_detail;
            }

            /**
             * Carries only mark and start. The same-named class in EvvitraGameUserInfo also has
             * amount and end.
             */
            public static class TaskDetailBean {

                /**
                 * mark and start carry no constraints here; both default to 0 when unset.
                 */
                public int mark;
                public int start;

                public int getMark() {
                    return mark;
                }

                public int getStart() {
                    return start;
                }

                public void setMark(int mark) {
                    this.mark = mark;
                }

                public void setStart(int start) {
                    this.start = start;
                }
            }
        }
    }
}
