/*
 * Typed get and set helpers over one private SharedPreferences file, "default_sp", plus app flags
 * built on them: the check-in date, login flag, purchase flag and GUID. The login, purchase and
 * GUID values keep a second copy in KeyStore. Reads check the preference first; if it is empty,
 * they check KeyStore and copy any value found back. The save methods write KeyStore only when it
 * lacks a value. An empty string means "unset" throughout. The String, int and boolean setters use
 * commit, while setLongPref uses apply.
 */
package app.util;

import android.content.Context;
import android.content.SharedPreferences;

import app.config.PrefKeys;
import app.net.ApiClient;

public class PrefHelper {
    /**
     * 判断今天是否签到
     *
     * @return
     */
    public static boolean isCheckedInToday(Context context) {
        boolean checked;
        // Returns true only when the stored SIGN_DATE equals today's yyyy-MM-dd string. The ""
        // that saveLoginState stores never matches.
        if (TimeUtil.getToday().equals(PrefHelper.getStringPref(context, PrefKeys.SIGN_DATE, ""))) {
            checked = true;
        } else {
            checked = false;
        }

        return checked;
    }

    /**
     * 判断用户是否登录
     *
     * @param context
     * @return
     */
    public static boolean isLoggedIn(Context context) {
        // Any non-empty stored value counts as logged in, not just "true". With none stored, a
        // non-empty KeyStore flag restores "true" to the preference. Nothing here ever clears the
        // flag.
        if (PrefHelper.getStringPref(context, PrefKeys.HAS_LOGIN, "").equals("")) {
            String hasLogin = KeyStore.getValue("teldero_has_login");
            if (hasLogin == null || hasLogin.equals("")) {
                return false;
            } else {
                PrefHelper.setStringPref(context, PrefKeys.HAS_LOGIN, "true");
            }
        }

        return true;
    }

    /**
     * 检查是否有新购买的包
     *
     * @param context
     * @return
     */
    public static boolean hasNewBag(Context context) {
        // Same two-store rule as isLoggedIn, applied to the purchase flag.
        if (PrefHelper.getStringPref(context, PrefKeys.NEW_BAG, "").equals("")) {
            String newBag = KeyStore.getValue("teldero_new_bag");
            if (newBag == null || newBag.equals("")) {
                return false;
            } else {
                PrefHelper.setStringPref(context, PrefKeys.NEW_BAG, "true");
            }
        }
        return true;

    }

    /**
     * 获取GUID
     * SP里没有时从KeyStore里取
     *
     * @return
     */
    public static String getDeviceGuid(Context context) {

        String guid = PrefHelper.getStringPref(context, PrefKeys.GUID, "");

        // Returns "" when neither store has a GUID. Unlike DeviceInfo.getDeviceUuid, this method
        // never generates one.
        if (guid.equals("")) {

            String g = KeyStore.getValue("teldero_guid");

            if (g == null || g.equals("")) {
                guid = "";
            } else {
                guid = g;
                PrefHelper.setStringPref(context, PrefKeys.GUID, guid);
            }
        }

        return guid;
    }

    public static void saveGuid(Context context, String guid) {

        // Only the first GUID is kept. If either store already holds one, the guid argument is
        // ignored, and a KeyStore value wins over it.
        if (PrefHelper.getStringPref(context, PrefKeys.GUID, "").equals("")) {

            String g = KeyStore.getValue("teldero_guid");

            if (g == null || g.equals("")) {
                //写入SP里和KeyStore里去
                PrefHelper.setStringPref(context, PrefKeys.GUID, guid);
                KeyStore.putValue(guid, "teldero_guid");
            } else {//SP里没有，而KeyStore里存在
                PrefHelper.setStringPref(context, PrefKeys.GUID, g);
            }
        }
    }

    /**
     * 保存登录状态
     */
    public static void saveLoginFlag(Context context) {

        // Once the preference is empty it is set to "true" on both branches. KeyStore is written
        // only when it also lacks the flag.
        if (PrefHelper.getStringPref(context, PrefKeys.HAS_LOGIN, "").equals("")) {

            String hasLogin = KeyStore.getValue("teldero_has_login");

            if (hasLogin == null || hasLogin.equals("")) {
                PrefHelper.setStringPref(context, PrefKeys.HAS_LOGIN, "true");
                KeyStore.putValue("true", "teldero_has_login");
            } else {
                PrefHelper.setStringPref(context, PrefKeys.HAS_LOGIN, "true");
            }
        }
    }

    /**
     * 保存签到完成时间
     */
    public static void saveToday(Context context) {

        String todayString = TimeUtil.getToday();

        // isCheckedInToday returns true until getToday yields a different date string.
        PrefHelper.setStringPref(context, PrefKeys.SIGN_DATE, todayString);
    }


    public static void saveLoginState(Context context, String access_token, boolean isWxLogin, boolean isPhoneLogin) {

        // The token is written with commit before ApiClient.loadToken is called.
        setStringPref(context, PrefKeys.ACCESS_TOKEN, access_token);

        ApiClient.loadToken();

        // 登录状态变化后，保存是否登录的FLAG
        if (!isWxLogin) {
            // When isWxLogin is false, the login flag is saved. For a non-empty token, event
            // "1001"/"bbw_login" is also tracked with the current millis and a method label chosen
            // by isPhoneLogin.
            saveLoginFlag(context);

            if (access_token != null && !access_token.equals("")) {
                if (isPhoneLogin) {
                    EventTracker.getInstance(context).trackEvent("1001", "bbw_login", System.currentTimeMillis() + "", "phone", null, null, null, null);
                } else {
                    EventTracker.getInstance(context).trackEvent("1001", "bbw_login", System.currentTimeMillis() + "", "weixin", null, null, null, null);
                }
            }

        }

        // Every call clears the check-in date, so isCheckedInToday is false until saveToday runs
        // again.
        PrefHelper.setStringPref(context, PrefKeys.SIGN_DATE, "");
    }


    /**
     * 保存购买成功的标识
     */
    public static void saveNewBagFlag(Context context) {

        // Same two-store save as saveLoginFlag, applied to the purchase flag.
        if (PrefHelper.getStringPref(context, PrefKeys.NEW_BAG, "").equals("")) {

            String newBag = KeyStore.getValue("teldero_new_bag");

            if (newBag == null || newBag.equals("")) {
                PrefHelper.setStringPref(context, PrefKeys.NEW_BAG, "true");
                KeyStore.putValue("true", "teldero_new_bag");
            } else {
                PrefHelper.setStringPref(context, PrefKeys.NEW_BAG, "true");
            }
        }
    }


    public static boolean getBooleanPref(Context context, String name, boolean defaultvalue) {
        // Every typed accessor opens the same file. A key must be read with the same type it was
        // written with, or SharedPreferences throws ClassCastException.
        SharedPreferences spf = context.getSharedPreferences("default_sp", Context.MODE_PRIVATE);
        return spf.getBoolean(name, defaultvalue);
    }

    public static int getIntPref(Context context, String name, int defaultvalue) {
        SharedPreferences spf = context.getSharedPreferences("default_sp", Context.MODE_PRIVATE);
        return spf.getInt(name, defaultvalue);
    }

    public static long getLongPref(Context context, String name, long defaultvalue) {
        SharedPreferences spf = context.getSharedPreferences("default_sp", Context.MODE_PRIVATE);
        return spf.getLong(name, defaultvalue);
    }

    public static String getStringPref(Context context, String name, String defaultvalue) {
        SharedPreferences spf = context.getSharedPreferences("default_sp", Context.MODE_PRIVATE);

        return spf.getString(name, defaultvalue);
    }

    public static void setBooleanPref(Context context, String name, boolean value) {
        SharedPreferences spf = context.getSharedPreferences("default_sp", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = spf.edit();
        editor.putBoolean(name, value);
        // commit writes synchronously and blocks the calling thread until the write finishes.
        editor.commit();
    }

    public static void setIntPref(Context context, String name, int value) {
        SharedPreferences spf = context.getSharedPreferences("default_sp", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = spf.edit();
        editor.putInt(name, value);
        editor.commit();
    }

    public static void setLongPref(Context context, String name, long value) {
        SharedPreferences spf = context.getSharedPreferences("default_sp", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = spf.edit();
        editor.putLong(name, value);
        // apply updates memory at once and writes to disk in the background.
        editor.apply();
    }

    public static void setStringPref(Context context, String name, String value) {
        SharedPreferences spf = context.getSharedPreferences("default_sp", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = spf.edit();
        editor.putString(name, value);
        editor.commit();
    }

}
