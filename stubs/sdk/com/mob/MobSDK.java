// Stand-in for MobSDK core (com.mob.MobSDK): no Mob service runs here, so the privacy-policy grant needs no action.
package com.mob;

public class MobSDK {

    public static void submitPolicyGrantResult(boolean granted, Object callback) {
    }
}
