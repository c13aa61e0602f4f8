/*
 * Holds a status flag, an income figure, a step count and two WdActModuleEntity objects,
 * module_sign and module_main, each with a getter.
 */
package com.teldero.wisewalk.model.entity;

public class WdActEntity {
    public boolean status;
    public int today_income;
    public WdActModuleEntity module_sign;
    public WdActModuleEntity module_main;

    public WdActModuleEntity getModuleMain() {
        return module_main;
    }

    public WdActModuleEntity getModuleSign() {
        return module_sign;
    }

    public int getTodayIncome() {
        return today_income;
    }

    public boolean getStatus() {
        return status;
    }

    /**
     * The only setter; it replaces today_income, which getTodayIncome then returns.
     */
    public void setTodayIncome(int todayIncome) {
        this.today_income = todayIncome;
    }

    /**
     * steps and show_all come after the methods but are ordinary fields with getters.
     */
    public int steps;

    public int getSteps() {
        return steps;
    }

    public boolean show_all;

    public boolean isShowAll() {
        return show_all;
    }
}
