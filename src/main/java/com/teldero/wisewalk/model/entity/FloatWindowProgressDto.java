/*
 * Holds the progress values for one indexed entry; all four are set through the single
 * constructor.
 */
package com.teldero.wisewalk.model.entity;

public class FloatWindowProgressDto {
    /**
     * index and probability are boxed (Integer, Double), so either can be null, and unboxing a
     * null value throws NullPointerException; index has no getter.
     */
    public Integer index;

    /**
     * There is no no-arg constructor, so every instance needs all four values up front.
     */
    public FloatWindowProgressDto(Integer index, float progressFloat, long progressTime, Double probability) {
        this.index = index;
        this.progressFloat = progressFloat;
        this.progressTime = progressTime;
        this.probability = probability;
    }

    /**
     * 预估获得金币占比
     */
    public Double probability;
    /**
     * 总视频时长百分比
     */
    public float progressFloat;
    /**
     * 总视频已播放时间
     */
    public long progressTime;

    public Double getProbability() {
        return probability;
    }

    public float getProgressFloat() {
        return progressFloat;
    }

    public long getProgressTime() {
        return progressTime;
    }

}
