/*
 * Describes one selectable cash option: an amount, an id, a price, a name and a set of independent
 * boolean state flags. A click flag starts false; unlike the other fields, it has a setter.
 */
package com.teldero.wisewalk.model.entity;

public class CashEntity {
    public int amount;
    public boolean is_act;
    public boolean is_new;
    public boolean done;
    public int id;
    public int price;
    /**
     * The initializer runs in the no-arg constructor, so every new instance starts unselected;
     * setClick is the only way this class changes it afterwards.
     */
    public boolean click = false; // 选中状态

    public CashEntity() {
    }

    public int getAmount() {
        return amount;
    }

    public int getId() {
        return id;
    }

    public int getPrice() {
        return price;
    }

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


    public String name;

    public String getName() {
        return name;
    }

    public boolean enabled;

    public boolean isEnabled() {
        return enabled;
    }

    public boolean reached;

    public boolean isReached() {
        return reached;
    }

    public boolean in_progress;

    public boolean isInProgress() {
        return in_progress;
    }

    /**
     * enabled and disabled are separate fields with no link between them, so both can be true, or
     * both false, at once; read the one the caller actually means.
     */
    public boolean disabled;

    public boolean isDisabled() {
        return disabled;
    }

    public boolean flagged;

    public boolean isFlagged() {
        return flagged;
    }

    public boolean locked;

    public boolean isLocked() {
        return locked;
    }
}
