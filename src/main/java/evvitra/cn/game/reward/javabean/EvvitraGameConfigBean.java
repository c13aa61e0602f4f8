/*
 * Plain data holder for a config response: a code plus a DataBean with three coin limits and a
 * coin-to-money rate table. Every getter and setter only reads or writes its field. No defaulting
 * or validation happens here, so absent keys leave ints at 0 and references null.
 */
package evvitra.cn.game.reward.javabean;

import java.io.Serializable;
import java.util.List;

/**
 * Config holding the coin-to-money table. CoinsDialog reads it back from storage under
 * "evvitra_game_config", which is why it and its nested classes are Serializable.
 */
public class EvvitraGameConfigBean implements Serializable {

    /**
     * Stored as received. This class doesn't interpret it.
     */
    public int code;
    /**
     * CoinsDialog dereferences this without a null check, so a stored config needs it set.
     */
    public DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable{
        /**
         * The three limits are plain ints with no ordering between them enforced here.
         */
        public int min_coin_transfer;
        public int min_coin_audit;
        public int max_coin_day;
        /**
         * This list's order is the order of cells in CoinsDialog's grid, and CoinsDialog requires
         * it to be non-null.
         */
        public List<CoinMoneyRateBean> coin_money_rate;

        public List<CoinMoneyRateBean> getCoin_money_rate() {
            return coin_money_rate;
        }

        public int getMax_coin_day() {
            return max_coin_day;
        }

        public int getMin_coin_audit() {
            return min_coin_audit;
        }

        public int getMin_coin_transfer() {
            return min_coin_transfer;
        }

        public void setCoin_money_rate(List<CoinMoneyRateBean> coin_money_rate) {
            this.coin_money_rate = coin_money_rate;
        }

        public void setMax_coin_day(int max_coin_day) {
            this.max_coin_day = max_coin_day;
        }

        public void setMin_coin_audit(int min_coin_audit) {
            this.min_coin_audit = min_coin_audit;
        }

        public void setMin_coin_transfer(int min_coin_transfer) {
            this.min_coin_transfer = min_coin_transfer;
        }

        /**
         * One grid cell: coin is the value passed to getCash when the cell is chosen, and money is
         * only displayed.
         */
        public static class CoinMoneyRateBean implements Serializable{

            /**
             * A value of 0 here looks like nothing chosen to CoinsDialog's confirm check.
             */
            public int coin;
            /**
             * Integer only, so it is displayed as a whole number before the 元 suffix.
             */
            public int money;

            public int getCoin() {
                return coin;
            }

            public int getMoney() {
                return money;
            }

            public void setCoin(int coin) {
                this.coin = coin;
            }

            public void setMoney(int money) {
                this.money = money;
            }
        }
    }
}
