/*
 * Carries ten String fields: op_code, module, logintype, goodid, orderid, timestamp,
 * activitiesName, rewardID, adid and callbacktype. An instance is built empty or from all ten
 * values at once, then read back through getters or printed by toString.
 */
package com.teldero.wisewalk.model.entity;

public class CollectEntity {
    public String op_code;
    public String module;
    public String logintype;
    public String goodid;
    public String orderid;
    /**
     * Kept as a String, so no parsing or range check of the time value happens here.
     */
    public String timestamp;
    public String activitiesName;
    public String rewardID;
    public String adid;
    public String callbacktype;

    public CollectEntity() {
    }

    public String getActivitiesName() {
        return activitiesName;
    }

    public String getAdid() {
        return adid;
    }

    public String getCallbacktype() {
        return callbacktype;
    }

    public String getGoodid() {
        return goodid;
    }

    public String getLogintype() {
        return logintype;
    }

    public String getModule() {
        return module;
    }

    public String getOpCode() {
        return op_code;
    }

    public String getOrderid() {
        return orderid;
    }

    public String getRewardID() {
        return rewardID;
    }

    public String getTimestamp() {
        return timestamp;
    }

    @Override
    public String toString() {
        // Only the first seven values are quoted; for example, orderid "o1" prints as
        // orderid='o1', while rewardID "r9" prints as rewardID=r9.
        return "CollectEntity{" +
                "op_code='" + op_code + '\'' +
                ", module='" + module + '\'' +
                ", logintype='" + logintype + '\'' +
                ", goodid='" + goodid + '\'' +
                ", orderid='" + orderid + '\'' +
                ", timestamp='" + timestamp + '\'' +
                ", activitiesName='" + activitiesName + '\'' +
                ", rewardID=" + rewardID +
                ", adid=" + adid +
                ", callbacktype=" + callbacktype +
                '}';
    }

    /**
     * Every parameter is a String in positional order, so swapping two arguments (for example
     * goodid and orderid) still compiles; callers must match the declared order exactly.
     */
    public CollectEntity(String op_code, String module, String logintype, String goodid, String orderid, String timestamp, String activitiesName, String rewardID, String adid, String callbacktype) {
        this.op_code = op_code;
        this.module = module;
        this.logintype = logintype;
        this.goodid = goodid;
        this.orderid = orderid;
        this.timestamp = timestamp;
        this.activitiesName = activitiesName;
        this.rewardID = rewardID;
        this.adid = adid;
        this.callbacktype = callbacktype;
    }
}
