// Stand-in for the GDT ad SDK's GDTADManager: start-up init that does nothing.
package com.qq.e.comm.managers;

import android.content.Context;

public class GDTADManager {
    private static final GDTADManager INSTANCE = new GDTADManager();

    public static GDTADManager getInstance() {
        return INSTANCE;
    }

    public boolean initWith(Context context, String appId) {
        // Always true and initialises nothing, unlike the real SDK.
        return true;
    }
}
