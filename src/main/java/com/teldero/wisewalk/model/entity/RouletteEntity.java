/*
 * Holds an idx String, a nested AwardEntity and a content String; content has no getter.
 */
package com.teldero.wisewalk.model.entity;

public class RouletteEntity {
    public String idx;
    public AwardEntity award;
    public String content;// 提示语

    public RouletteEntity() {
    }

    public AwardEntity getAward() {
        return award;
    }

    public String getIdx() {
        return idx;
    }

}
