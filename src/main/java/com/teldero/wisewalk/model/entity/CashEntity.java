package com.teldero.wisewalk.model.entity;

public class CashEntity {
    public String amount;
    public boolean is_act;
    public boolean is_new;
    public boolean done;
    public int id;
    /**
     * price is an int while amount is a String. Neither is converted into the other here.
     */
    public int price;
    /**
     * click starts false and is the only field here with a setter.
     */
    public boolean click = false; // 选中状态

    public CashEntity() {
    }

    public String getAmount() {
        return amount;
    }

    public int getId() {
        return id;
    }

    public int getPrice() {
        return price;
    }

    /**
     * Uses a get prefix, unlike the is prefix of the other boolean getters.
     */
    public boolean getClick() {
        return click;
    }

    public boolean isDone() {
        return done;
    }

    public boolean isAct() {
        return is_act;
    }

    public boolean isNew() {
        return is_new;
    }

    public void setClick(boolean click) {
        this.click = click;
    }

}
