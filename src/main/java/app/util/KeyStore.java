/*
 * Reads and writes strings in the private "key_store" preferences file, which is looked up through
 * the application context on every call.
 */
package app.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.teldero.wisewalk.application.WisewalkApplication;

/**
 * Backup store for a few values (uuid, guid, login and new-bag flags) kept apart from the
 * "default_sp" preferences, so PrefHelper and DeviceInfo can restore them when those are cleared.
 */
public class KeyStore {
    private static SharedPreferences store() {
        return WisewalkApplication.getAppContext().getSharedPreferences("key_store", Context.MODE_PRIVATE);
    }

    public static String getValue(String key) {
        // A missing key yields the empty string, never null.
        return store().getString(key, "");
    }

    // value first, then key
    public static void putValue(String value, String key) {
        // apply writes to disk asynchronously, but getValue sees the new value at once.
        store().edit().putString(key, value).apply();
    }
}
