/*
 * Groups TargetEntity lists into named sections. Each list field is a separate ArrayList, and any
 * of them is null until something assigns it.
 */
package com.teldero.wisewalk.model.entity;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class TodoListEntity {
    public ArrayList<TargetEntity> daily;
    public ArrayList<TargetEntity> task;
    public ArrayList<TargetEntity> play;
    /**
     * Gson reads the JSON key new into this field, since new is a Java keyword and can't name a
     * field.
     */
    @SerializedName("new")
    public ArrayList<TargetEntity> newTask;
    public ArrayList<TargetEntity> main;

    public ArrayList<TargetEntity> getDaily() {
        return daily;
    }

    public ArrayList<TargetEntity> getTask() {
        return task;
    }

    public ArrayList<TargetEntity> getPlay() {
        return play;
    }

    public ArrayList<TargetEntity> getNewTask() {
        return newTask;
    }

    public ArrayList<TargetEntity> getMain() {
        return main;
    }

    public ArrayList<TargetEntity> banner;
    public ArrayList<TargetEntity> getBanner() {
        return banner;
    }

    /**
     * hot, target and valuable have no getters and are read from the fields.
     */
    public ArrayList<TargetEntity> hot;
    public ArrayList<TargetEntity> target;
    public ArrayList<TargetEntity> valuable;
}
