/*
 * Holds a date_time String and three int values (drink, sleep, stretch), each paired with a URL
 * String; date_time and sleep have no getters.
 */
package com.teldero.wisewalk.model.entity;

public class PureEntity {
    public String date_time;
    public int drink;
    public String drink_act_url;
    public int sleep;
    public String sleep_log_url;
    public int stretch;
    public String stretch_act_url;

    public PureEntity() {
    }

    public int getDrink() {
        return drink;
    }

    public String getDrinkActUrl() {
        return drink_act_url;
    }

    public String getSleepLogUrl() {
        return sleep_log_url;
    }

    public int getStretch() {
        return stretch;
    }

    public String getStretchActUrl() {
        return stretch_act_url;
    }

}
