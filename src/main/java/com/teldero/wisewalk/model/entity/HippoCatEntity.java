/*
 * Holds a title and a url as public fields, with no methods.
 */
package com.teldero.wisewalk.model.entity;

public class HippoCatEntity {
    public String title;
    public String url;
}
