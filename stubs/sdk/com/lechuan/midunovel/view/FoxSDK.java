// Stand-in for the Fox ad SDK's FoxSDK: start-up init that does nothing.
package com.lechuan.midunovel.view;

import android.app.Application;

public class FoxSDK {
    public static void init(Application application) {
    }
}
