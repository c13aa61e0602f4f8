/*
 * Holds a nickname, a date and an avatar as Strings, each with a getter; the date is not parsed
 * here.
 */
package com.teldero.wisewalk.model.entity;

public class FriendEntity {
    // 用户邀请好友 nickname 昵称 ，date 日期
    public String nickname;
    public String date;

    public String getDate() {
        return date;
    }

    public String getNickname() {
        return nickname;
    }

    public String avatar;

    public String getAvatar() {
        return avatar;
    }
}
