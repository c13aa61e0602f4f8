/*
 * Holds a status flag, an AwardEntity, and coin and amount as strings.
 */
package com.teldero.wisewalk.model.entity;

public class StepExchangeEntity {
    public boolean status;
    public AwardEntity award;
    public String coin;
    public String amount;

    public AwardEntity getAward() {
        return award;
    }
}
