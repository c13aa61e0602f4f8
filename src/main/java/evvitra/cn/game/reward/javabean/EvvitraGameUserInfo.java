/*
 * Holds a user-info response as plain mutable data in the same three-level layout as the login
 * response. The top level has code and msg, DataBean holds account figures and profile strings,
 * and beneath it sit one TaskBean and a list of TaskDetailBean. Each accessor only reads or writes
 * its public field, with no checks or derived values. None of these classes declares a
 * serialVersionUID, so the runtime computes one from the class shape. Adding, removing or retyping
 * a field makes previously serialized copies fail to read with InvalidClassException.
 */
package evvitra.cn.game.reward.javabean;

import java.io.Serializable;
import java.util.List;

/**
 * Same response shape as EvvitraGameUseLogin with extra user fields, made Serializable. Every nested
 * type must stay Serializable, or writing an instance fails with NotSerializableException.
 */
public class EvvitraGameUserInfo implements Serializable {

    /**
     * Stored as is; nothing here treats any value specially, and it is 0 when never set.
     */
    public int code;
    public String msg;
    /**
     * getData returns this object itself, not a copy, so edits through it change this response.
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
     * Static nested and Serializable; its fields are written along with the outer response
     * whenever data is non-null.
     */
    public static class DataBean implements Serializable  {

        public int amount;
        public String avatar;
        public int balance;
        /**
         * coin and day_amount are Strings, unlike the int amount fields, so arithmetic on them
         * needs parsing by the caller. Integer.parseInt would throw NumberFormatException on
         * non-numeric text.
         */
        public String coin;
        public String day_amount;
        public String expire_at;
        public int frozen_amount;
        /**
         * Read through isFrozen_status, following the boolean bean convention. Nothing ties this
         * flag to frozen_amount, so the two can disagree.
         */
        public boolean frozen_status;
        public int game_amount;
        /**
         * Its type is this file's TaskBean, so a TaskBean from the login response cannot be stored
         * here without copying it field by field.
         */
        public TaskBean task;
        public String uid;
        public String user_name;
        public int withdraw_amount;
        /**
         * Behaves like the other String fields despite its accessors sitting first; null when
         * never set.
         */
        public String ali_id;

        public String getAli_id() {
            return ali_id;
        }

        public void setAli_id(String ali_id) {
            this.ali_id = ali_id;
        }

        public int getAmount() {
            return amount;
        }

        public String getAvatar() {
            return avatar;
        }

        public int getBalance() {
            return balance;
        }

        public String getCoin() {
            return coin;
        }

        public String getDay_amount() {
            return day_amount;
        }

        public String getExpire_at() {
            return expire_at;
        }

        public int getFrozen_amount() {
            return frozen_amount;
        }

        public boolean isFrozen_status() {
            return frozen_status;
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

        public void setCoin(String coin) {
            this.coin = coin;
        }

        public void setDay_amount(String day_amount) {
            this.day_amount = day_amount;
        }

        public void setExpire_at(String expire_at) {
            this.expire_at = expire_at;
        }

        public void setFrozen_amount(int frozen_amount) {
            this.frozen_amount = frozen_amount;
        }

        public void setFrozen_status(boolean frozen_status) {
            this.frozen_status = frozen_status;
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
         * Serializable like its parent. Writing it also writes task_detail, which only works if
         * the List implementation in it is serializable, as ArrayList is.
         */
        public static class TaskBean implements Serializable {

            public int be_type;
            public int coin_sum;
            public String content;
            public String create_at;
            public String icon;
            public int id;
            public int player_sum;
            public int reward;
            /**
             * task_start and task_end are raw strings, neither parsed nor ordered here.
             */
            public String task_end;
            public String task_start;
            public String title;
            /**
             * Held by reference: getTask_detail returns this same list, so changes through it
             * alter this TaskBean. It may be null or empty.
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
             * Stores the caller's list without copying, so the caller and this object share it.
             */
            public void setTask_detail(List<TaskDetailBean> task_detail) {
                this.task_detail = task_detail;
            }

            /**
             * Unlike the same-named class in EvvitraGameUseLogin, this one also carries amount and
             * end. Nothing here checks that start does not exceed end.
             */
            public static class TaskDetailBean implements Serializable {

                /**
                 * Plain ints with no range rule; amount, end, mark and start all default to 0.
                 */
                public int amount;
                public int end;
                public int mark;
                public int start;

                public int getAmount() {
                    return amount;
                }

                public int getEnd() {
                    return end;
                }

                public int getMark() {
                    return mark;
                }

                public int getStart() {
                    return start;
                }

                public void setAmount(int amount) {
                    this.amount = amount;
                }

                public void setEnd(int end) {
                    this.end = end;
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
