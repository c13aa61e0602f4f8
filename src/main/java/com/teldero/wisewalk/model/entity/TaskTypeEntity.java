/*
 * Holds an int to_rcv_num, a list of message strings and a list of TypeItemEntity pairs, each
 * returned as stored.
 */
package com.teldero.wisewalk.model.entity;

import java.util.ArrayList;

public class TaskTypeEntity {
    public int to_rcv_num;
    public ArrayList<String> message_list;
    public ArrayList<TypeItemEntity> task_type_items;

    public ArrayList<String> getMessageList() {
        return message_list;
    }

    public ArrayList<TypeItemEntity> getTaskTypeItems() {
        return task_type_items;
    }

    public int getToRcvNum() {
        return to_rcv_num;
    }

    /**
     * Each pair is a String read by getText and an int read by getValue.
     */
    public class TypeItemEntity {
        public String t;
        public int v;

        public String getText() {
            return t;
        }

        public int getValue() {
            return v;
        }
    }
}
