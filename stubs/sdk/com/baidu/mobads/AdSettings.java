// Stand-in for the Baidu ad SDK's AdSettings: takes the https setting and does nothing with it.
package com.baidu.mobads;

public class AdSettings {
    public static void setSupportHttps(boolean supportHttps) {
    }
}
