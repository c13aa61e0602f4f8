/*
 * Holds one message with its id, title, content and time; getters cover all fields except is_read.
 */
package com.teldero.wisewalk.model.entity;

public class MsgEntity {
    // 一条系统公告 id 编号 , title 标题 , msg_time 时间 , is_read 已读
    public String content;
    public int id;
    /**
     * A boxed Boolean, so it can be null; unboxing it in a condition throws NullPointerException
     * when it is null.
     */
    public Boolean is_read;
    public String msg_time;
    public String title;

    public MsgEntity() {
    }

    public String getContent() {
        return content;
    }

    public int getId() {
        return id;
    }

    public String getMsgTime() {
        return msg_time;
    }

    public String getTitle() {
        return title;
    }

}
