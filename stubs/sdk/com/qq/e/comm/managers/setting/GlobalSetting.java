// Stand-in for the GDT ad SDK's GlobalSetting: takes the channel and does nothing with it.
package com.qq.e.comm.managers.setting;

public class GlobalSetting {
    /**
     * The channel is ignored.
     */
    public static void setChannel(int channel) {
    }
}
