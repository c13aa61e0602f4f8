/*
 * Describes an account's nickname, balance and its phone, weixin, guest and verified flags.
 */
package com.teldero.wisewalk.model.entity;

public class CashUserEntity {
    public String weixin_nickname;
    public int balance;
    public boolean is_bind_weixin;
    public boolean is_bind_phone;
    public boolean is_guest;

    public String getWeixinNickname() {
        return weixin_nickname;
    }

    public boolean isBindPhone() {
        return is_bind_phone;
    }

    public boolean isBindWeixin() {
        return is_bind_weixin;
    }

    public boolean isGuest() {
        return is_guest;
    }

    /**
     * Depends only on is_bind_phone; for example, is_bind_weixin true with is_bind_phone false
     * still returns true, and the guest flag is ignored.
     */
    public boolean needsBind() {
        return !is_bind_phone;
    }

    public boolean is_verified;

    public boolean isVerified() {
        return is_verified;
    }
}
