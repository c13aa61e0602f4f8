// Stand-in for the evvitra SDK's AppUtil: writes the SDK's debug lines to the log.
package evvitra.cn.base.utils;

import android.util.Log;

public class AppUtil {
    public static void log(String tag, String message) {
        Log.d(tag, String.valueOf(message));
    }
}
