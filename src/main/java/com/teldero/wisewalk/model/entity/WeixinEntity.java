/*
 * Bare holder pairing a public name with a public integer id.
 */
package com.teldero.wisewalk.model.entity;

public class WeixinEntity {

    public String name;
    public int id;
}
