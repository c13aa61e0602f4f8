/*
 * Collects a user's profile, account flags, links, a SettingsEntity and a UserStepExchangeEntity.
 * Most fields have only getters; a handful of setters let code update coin, signed, the binding
 * and verification flags, is_invite_submit, is_login and activity_id in place. Some accessors use
 * a name unlike their field, such as getSignedStatus for signed, setLoggedIn and isLogin for
 * is_login, and needsBind for need_bind.
 */
package com.teldero.wisewalk.model.entity;

public class UserEntity {
    public String avatar_url;
    public int coin;
    public String nickname;
    public int age;
    public String zodiac;
    public String sex;
    public String invite_code;
    public boolean has_new_login_rp;
    public int new_rp_award;
    public boolean has_new_rp;
    public boolean is_bind_phone;
    public boolean is_bind_weixin;
    public boolean is_guest;
    public String how_to_url_v2;
    public SettingsEntity settings;
    public String step_number_log_url;
    public String withdrawal_log_url;
    public boolean is_invite_submit;
    /**
     * target, height and weight are ints with getters and no setters.
     */
    public int target;
    public int height;
    public int weight;
    public boolean signed;

    /**
     * Has only a getter; the exchange state changes only by replacing this public field or writing
     * the nested object's fields.
     */
    public UserStepExchangeEntity step_exchange;

    public void setIsInviteSubmit(boolean isInviteSubmit) {
        is_invite_submit = isInviteSubmit;
    }

    /**
     * Sets signed, which is read back by getSignedStatus.
     */
    public void setSigned(boolean signed) {
        this.signed = signed;
    }

    public String getAvatarUrl() {
        return avatar_url;
    }

    public int getCoin() {
        return coin;
    }

    public String getNickname() {
        return nickname;
    }

    public int getAge() {
        return age;
    }

    public String getZodiac() {
        return zodiac;
    }

    public String getSex() {
        return sex;
    }

    public String getInviteCode() {
        return invite_code;
    }

    public boolean getHasNewLoginRp() {
        return has_new_login_rp;
    }

    public int getNewRpAward() {
        return new_rp_award;
    }

    public boolean getHasNewRp() {
        return has_new_rp;
    }

    public boolean getIsBindPhone() {
        return is_bind_phone;
    }

    public void setIsBindPhone(boolean isBindPhone) {
        is_bind_phone = isBindPhone;
    }

    public boolean getIsBindWeixin() {
        return is_bind_weixin;
    }

    public void setIsBindWeixin(boolean isBindWeixin) {
        is_bind_weixin = isBindWeixin;
    }

    public String getHowToUrlV2() {
        return how_to_url_v2;
    }

    /**
     * Returns the SettingsEntity object itself, so its setters change the settings seen through
     * this user.
     */
    public SettingsEntity getSettings() {
        return settings;
    }

    public String getStepNumberLogUrl() {
        return step_number_log_url;
    }

    public String getWithdrawalLogUrl() {
        return withdrawal_log_url;
    }

    /**
     * Replaces coin with the given value rather than adding to it, so a caller passes the new
     * total.
     */
    public void setCoin(int coin) {
        this.coin = coin;
    }

    public boolean getIsInviteSubmit() {
        return is_invite_submit;
    }

    public int getTarget() {
        return target;
    }

    public int getHeight() {
        return height;
    }

    public int getWeight() {
        return weight;
    }

    public boolean getSignedStatus() {
        return signed;
    }

    public boolean getIsGuest() {
        return is_guest;
    }

    public UserStepExchangeEntity getStepExchange() {
        return step_exchange;
    }

    /**
     * is_restricted, is_active and is_member are read-only here; no method in the class sets them.
     */
    public boolean is_restricted;

    public boolean isRestricted() {
        return is_restricted;
    }

    public boolean is_active;

    public boolean isActive() {
        return is_active;
    }

    public boolean is_member;

    public boolean isMember() {
        return is_member;
    }

    public boolean is_verified;

    public boolean isVerified() {
        return is_verified;
    }

    /**
     * Writes is_verified, read back by isVerified.
     */
    public void setVerified(boolean value) {
        this.is_verified = value;
    }

    public String uid;

    public String getUid() {
        return uid;
    }

    public boolean need_bind;

    /**
     * Returns need_bind as stored; it is separate from is_bind_phone and is_bind_weixin and isn't
     * derived from them.
     */
    public boolean needsBind() {
        return need_bind;
    }

    public String award_url;

    public String getAwardUrl() {
        return award_url;
    }

    public String phone;

    public String getPhone() {
        return phone;
    }

    public boolean need_prompt;

    public boolean needsPrompt() {
        return need_prompt;
    }

    public String invite_url;

    public String getInviteUrl() {
        return invite_url;
    }

    /**
     * Writes is_login, which is declared further down and read by isLogin.
     */
    public void setLoggedIn(boolean value) {
        this.is_login = value;
    }

    public boolean show_check_in;

    public boolean isShowCheckIn() {
        return show_check_in;
    }

    /**
     * activity_id has a setter and no getter, so it is read from the public field.
     */
    public int activity_id;

    public void setActivityId(int activityId) {
        this.activity_id = activityId;
    }

    public boolean is_login;

    public boolean isLogin() {
        return is_login;
    }
}
