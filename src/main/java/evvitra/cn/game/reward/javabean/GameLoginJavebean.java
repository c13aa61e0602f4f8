/*
 * Data holder for a login response: a code, a message, and a DataBean with the account's token,
 * identity fields and five integer amount counters. Fields are only stored and returned. Nothing
 * here validates, converts or relates them, so absent keys leave ints at 0 and references null.
 */
package evvitra.cn.game.reward.javabean;

import java.io.Serializable;

public class GameLoginJavebean implements Serializable {

    /**
     * Stored as received. This class doesn't interpret it.
     */
    public int code;
    public DataBean data;
    /**
     * Kept as received next to code. No link between the two is enforced.
     */
    public String message;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Serializable like the outer class, so every field below is written out whenever the response
     * is serialized.
     */
    public static class DataBean implements Serializable{

        /**
         * The token and its expiry are both stored as strings. expire_at is never parsed here, so
         * expiry isn't checked by this class.
         */
        public String access_token;
        public String user_name;
        /**
         * Stored as a plain string like the other fields, and included in Java serialization.
         */
        public String password;
        public String uid;
        public int gender;
        public String avatar;
        public String open_id;
        /**
         * Typed as Object, so whatever the parser produces for this key is kept as-is. Callers
         * must check its runtime type before use.
         */
        public Object ali_id;
        public String expire_at;
        /**
         * amount, balance, game_amount, withdraw_amount and frozen_amount are independent ints. No
         * sum or bound between them is kept here.
         */
        public int amount;
        public int balance;
        public int game_amount;
        public int withdraw_amount;
        public int frozen_amount;

        public String getAccess_token() {
            return access_token;
        }

        /**
         * Returns the raw Object. Any cast happens at the call site.
         */
        public Object getAli_id() {
            return ali_id;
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

        public String getExpire_at() {
            return expire_at;
        }

        public int getFrozen_amount() {
            return frozen_amount;
        }

        public int getGame_amount() {
            return game_amount;
        }

        public int getGender() {
            return gender;
        }

        public String getOpen_id() {
            return open_id;
        }

        public String getPassword() {
            return password;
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

        public void setAccess_token(String access_token) {
            this.access_token = access_token;
        }

        public void setAli_id(Object ali_id) {
            this.ali_id = ali_id;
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

        public void setGender(int gender) {
            this.gender = gender;
        }

        public void setOpen_id(String open_id) {
            this.open_id = open_id;
        }

        public void setPassword(String password) {
            this.password = password;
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
    }
}
