/*
 * Plain record of title and label text, two URL strings, an int award_num and three boolean flags,
 * with no methods; code reads and writes the public fields directly.
 */
package com.teldero.wisewalk.model.entity;

public class DailyEntity {
    public String img_url;
    public String act_url;
    public String name;
    public String label;
    public String content;
    public String title;
    public int award_num;
    public boolean is_complete;
    public boolean is_h5;
    public boolean is_receive;

}
