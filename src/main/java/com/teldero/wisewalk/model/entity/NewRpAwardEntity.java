/*
 * Serializable pair of an int award_num and a name, with getters and setters; GetAwardNewRpEntity
 * holds fields of this type, so it depends on this class staying Serializable.
 */
package com.teldero.wisewalk.model.entity;

import java.io.Serializable;

public class NewRpAwardEntity implements Serializable{

    public int award_num;
    public String name;

    public int getAward_num() {
        return award_num;
    }

    public String getName() {
        return name;
    }

    public void setAward_num(int award_num) {
        this.award_num = award_num;
    }

    public void setName(String name) {
        this.name = name;
    }

}
