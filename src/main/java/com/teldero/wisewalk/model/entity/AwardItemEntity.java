/*
 * Holds four public fields with getters; num is a String, not a number, so callers must parse it
 * before doing arithmetic.
 */
package com.teldero.wisewalk.model.entity;

public class AwardItemEntity {
    public String adv;
    public String id;
    public int index;
    public String num;

    public String getAdv() {
        return adv;
    }

    public String getId() {
        return id;
    }

    public int getIndex() {
        return index;
    }

    public String getNum() {
        return num;
    }
}
