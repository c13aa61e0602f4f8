/*
 * Gson-mapped holder for the fields of a WeChat payment order. Every value, including the
 * timestamp, is kept as a String and exposed through a getter.
 */
package com.teldero.wisewalk.model.entity;

import com.google.gson.annotations.SerializedName;

/**
 * @Description: 微信订单信息
 */

public class WeixinOrderEntity {

    public String appid;
    public String partnerid;
    public String prepayid;
    /**
     * Because package is a Java keyword, the field takes another name, and this annotation makes
     * Gson read and write it under the JSON key package.
     */
    @SerializedName("package")
    public String packageValue;
    public String noncestr;
    public String timestamp;
    public String sign;

    public String getAppid() {
        return appid;
    }

    public String getPartnerid() {
        return partnerid;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public String getPackageValue() {
        return packageValue;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getSign() {
        return sign;
    }
}
