// Stand-in for the iFlytek ad SDK's IFLYAdSDK: start-up init that does nothing.
package com.iflytek.voiceads;

import android.content.Context;

public class IFLYAdSDK {
    public static void init(Context context) {
    }
}
