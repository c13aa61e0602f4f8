/*
 * Serializable holder for a status flag, one AwardEntity and three NewRpAwardEntity slots, each
 * with a getter and setter.
 */
package com.teldero.wisewalk.model.entity;

import java.io.Serializable;

/**
 * Serialization works because AwardEntity and NewRpAwardEntity are Serializable too; a non-null
 * field of a non-Serializable type would make writeObject throw NotSerializableException unless
 * that field is transient.
 */
public class GetAwardNewRpEntity implements Serializable{

    public boolean status;
    public AwardEntity award;

    public NewRpAwardEntity invite_submit_award;
    public NewRpAwardEntity bind_phone_award;
    public NewRpAwardEntity bind_wechat_award;

    public AwardEntity getAward() {
        return award;
    }

    public NewRpAwardEntity getBind_phone_award() {
        return bind_phone_award;
    }

    public NewRpAwardEntity getBind_wechat_award() {
        return bind_wechat_award;
    }

    public NewRpAwardEntity getInvite_submit_award() {
        return invite_submit_award;
    }

    public boolean isStatus() {
        return status;
    }

    /**
     * Setters store the reference passed in, so later changes to that AwardEntity are visible
     * through this object.
     */
    public void setAward(AwardEntity award) {
        this.award = award;
    }

    public void setBind_phone_award(NewRpAwardEntity bind_phone_award) {
        this.bind_phone_award = bind_phone_award;
    }

    public void setBind_wechat_award(NewRpAwardEntity bind_wechat_award) {
        this.bind_wechat_award = bind_wechat_award;
    }

    public void setInvite_submit_award(NewRpAwardEntity invite_submit_award) {
        this.invite_submit_award = invite_submit_award;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

}
