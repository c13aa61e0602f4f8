/*
 * Plain data holder for a set of activity configurations, each one a WdActTargetEntity. All fields
 * are public and mutable; getters read play_act, tab_act, entry_act and target1 to target3, while
 * entry_act_target is reached only through its field.
 */
package com.teldero.wisewalk.model.entity;

/**
 * @Description: 唯点活动实体
 */

public class WdActModuleEntity {
    public WdActTargetEntity play_act;        // 开始播放活动
    public WdActTargetEntity tab_act;         // 首页图标活动
    public WdActTargetEntity entry_act;       // 进入首页活动
    public WdActTargetEntity target1;
    public WdActTargetEntity entry_act_target;
    public WdActTargetEntity target2;
    public WdActTargetEntity target3;

    public WdActTargetEntity getEntryAct() {
        return entry_act;
    }

    public WdActTargetEntity getPlayAct() {
        return play_act;
    }

    public WdActTargetEntity getTabAct() {
        return tab_act;
    }


    public WdActTargetEntity getTarget1() {
        return target1;
    }

    public WdActTargetEntity getTarget2() {
        return target2;
    }

    public WdActTargetEntity getTarget3() {
        return target3;
    }
}
