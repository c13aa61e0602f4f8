/*
 * Holds one server reply: a numeric status code, a text message and a payload typed by T, each
 * returned unchanged by its getter.
 */
package com.teldero.wisewalk.model.entity;

/**
 * The server's answer wrapper: code 1 is ok, the other codes are read by ResultObserver.
 */
public class BaseEntity<T> {
    public int code;
    public String message;
    public T data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }
}
