/*
 * Static helpers that read device, app, storage, network, telephony and runtime facts for
 * reporting. Most return a placeholder such as "_", 0 or "0" when a value can't be read, though a
 * few can return null. Storage figures are in KB, and the totals add the external volume to the
 * system partition. The MAC lookup picks one of three readers by API level. getDeviceUuid and
 * getImei save their results through PrefHelper, and getDeviceUuid also falls back to a KeyStore
 * copy when the preference is empty.
 */
package app.util;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.webkit.CookieManager;

import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;

import com.teldero.wisewalk.application.WisewalkApplication;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.net.NetworkInterface;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

import app.config.PrefKeys;
import app.net.ApiClient;

/**
 * 获取设备信息，获取不到时一般返回_
 */
public class DeviceInfo {

    /**
     * JVM已分配的内存总量，单位KB
     *
     * @param context
     * @return
     */
    public static String getTotalMemory(Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);

        // The figure is the Java heap the runtime has reserved so far, not device RAM. For
        // example, 268435456 bytes becomes 262144 KB.
        double total = Runtime.getRuntime().totalMemory();
        // Divides bytes by 1024 and truncates the quotient to an int KB count.
        int runMem = (int) (float) (total * 1.0 / 1024);
        return runMem + "";
    }

    /**
     * SD卡总内存
     *
     * @return
     */
    public static long getExternalStorageSize() {
        // 判断SD卡状态
        String state = android.os.Environment.getExternalStorageState();
        // Only a volume in the MEDIA_MOUNTED state is measured. Any other state, including mounted
        // read-only, reports 0.
        if (Environment.MEDIA_MOUNTED.equals(state)) {


            // 获取sdcard路径
            File path = android.os.Environment.getExternalStorageDirectory();

            StatFs stat = new StatFs(path.getPath());

            long blockSize = stat.getBlockSize();

            long totalBlocks = stat.getBlockCount();

            // Total bytes are the block size times the block count, reported in KB. For example,
            // 4096-byte blocks × 1,000,000 blocks = 4,096,000,000 bytes, which gives 4,000,000 KB.
            return ((blockSize * totalBlocks) / 1024);

        } else {
            return 0;
        }
    }

    /**
     * 系统分区总空间，单位KB
     *
     * @return
     */
    public static long getRootStorageSize() {
        // 获取系统分区路径
        File path = Environment.getRootDirectory();

        // Same calculation as getExternalStorageSize, applied to the system partition from
        // Environment.getRootDirectory. This one has no mounted check.
        StatFs stat = new StatFs(path.getPath());

        long blockSize = stat.getBlockSize();

        long totalBlocks = stat.getBlockCount();

        return ((blockSize * totalBlocks) / 1024);

    }

    /**
     * 指定唯一识别码
     * 通过随机生成的UUID
     * 如果SharedPreference里还没有这个key
     * 则从KeyStore里取出做key
     * 如果还没有作为key
     * 则把这个key写入到KeyStore
     *
     * @return
     */
    public static String getDeviceUuid(Context context) {

        // An empty string means "unset". The preference is read first, then KeyStore, and only
        // when both are empty is a new id made.
        String uuid = PrefHelper.getStringPref(context, PrefKeys.DEVICE_UUID, "");

        if (uuid.equals("")) {
            String k = KeyStore.getValue("teldero_uuid");

            if (k == null || k.equals("")) {

                // No copy exists in either store, so a random UUID is stored in both. Later calls
                // then find it at the first lookup.
                uuid = UUID.randomUUID().toString();

                PrefHelper.setStringPref(context, PrefKeys.DEVICE_UUID, uuid);

                KeyStore.putValue(uuid, "teldero_uuid");

            } else {
                // KeyStore has a value but the preference was empty, so the value is copied back.
                // The next call then stops at the preference read.
                PrefHelper.setStringPref(context, PrefKeys.DEVICE_UUID, k);
            }
        }

        // Re-reads the preference instead of returning the local variable. "_" appears only if
        // nothing ended up stored.
        return PrefHelper.getStringPref(context, PrefKeys.DEVICE_UUID, "_");
    }

    /**
     * 获取应用版本号
     *
     * @param context
     * @return
     */
    synchronized public static int getAppVersionCode(Context context) {

        try {
            // Any failure, including NameNotFoundException for the package, becomes 0.
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return packageInfo.versionCode;
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * 获取应用版本名称
     *
     * @param context
     * @return
     */
    synchronized public static String getAppVersionName(Context context) {

        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);

            // versionName can be null when the manifest sets none. Only exceptions are mapped to
            // "_".
            return packageInfo.versionName;

        } catch (Exception e) {
            return "_";
        }
    }

    /**
     * 获取MAC地址
     *
     * @param context
     * @return
     */
    public static String getMacAddress(Context context) {
        String macAddress;

        // Chooses the reader by API level: WifiManager below 23, the sysfs file at exactly 23, and
        // the wlan0 network interface from 24 on.
        if (Build.VERSION.SDK_INT < 23) {
            macAddress = getWifiMacAddress(context);
        } else if (Build.VERSION.SDK_INT < 24) {
            macAddress = getWlanMacFromFile();
        } else if (Build.VERSION.SDK_INT >= 24) {
            macAddress = getWlanMacFromInterface();
        } else {
            //default:{02:00:00:00:00:00}
            macAddress = "02:00:00:00:00:00";
        }

        // Null, the 02:00:00:00:00:00 placeholder and an all-zero address all become "_". Any
        // other string, including an empty one, is returned as read.
        if (macAddress == null || macAddress.equals("02:00:00:00:00:00") || macAddress.equals("00:00:00:00:00:00")) {
            return "_";
        } else {
            return macAddress;
        }

    }

    /**
     * 获取是否打开了通知
     * 打开返回1，未打开返回2，获取失败返回0
     *
     * @param context
     * @return
     */
    public static int getNotificationStatus(Context context) {
        // Stays 0 only if areNotificationsEnabled throws. Otherwise it is 1 for enabled and 2 for
        // disabled.
        int status = 0;
        try {
            status = NotificationManagerCompat.from(context).areNotificationsEnabled() ? 1 : 2;
        } catch (Exception e) {
        }

        return status;
    }


    /**
     * 检查手机是否含有Su权限
     *
     * @return
     */
    public static int getRootStatus() {
        boolean result = false;
        // Reports root when an executable file named su is found either in a fixed system
        // directory or in a PATH entry. Returns 1 for yes and 2 for no; there is no 0 failure
        // code.
        if (hasSuInSystemPaths() || hasSuInEnvPath()) {
            result = true;
        }

        if (result) {
            return 1;
        } else {
            return 2;
        }
    }

    /**
     * Checks five fixed directories for a file named su that both exists and is executable,
     * stopping at the first hit. Any exception during the scan counts as not found.
     */
    public static boolean hasSuInSystemPaths() {

        boolean result = false;

        try {
            String[] paths = {"/system/bin/", "/system/xbin/", "/system/sbin/", "/sbin/", "/vendor/bin/"};

            for (String path : paths) {

                File file = new File(path + "su");

                if (file.exists() && file.canExecute()) {
                    result = true;
                    break;
                }

            }

        } catch (Exception e) {
            result = false;
        }

        return result;

    }

    /**
     * Runs the same su check over each PATH directory. An empty entry, as produced by "::", makes
     * new File("", "su") resolve to "/su".
     */
    public static boolean hasSuInEnvPath() {

        boolean result = false;

        // Called before the try, so an exception from reading PATH reaches the caller instead of
        // becoming false.
        List<String> pathAll = getPathEntries();

        try {
            for (int i = 0; i < pathAll.size(); i++) {

                File f = new File(pathAll.get(i), "su");

                if (f.exists() && f.canExecute()) {
                    result = true;
                    break;
                }
            }

        } catch (Exception e) {
            result = false;
        }

        return result;

    }


    /**
     * 获取VPN网络连接状态
     * 已连接返回1，未连接返回2，获取失败返回0
     *
     * @param context
     * @return
     */
    public static int getNetworkStatus(Context context) {

        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        int status = 0;
        try {

            // Only the VPN network type is queried. The result is 1 if it is connected or
            // connecting and 2 otherwise. If getNetworkInfo returns null, the method call throws,
            // the catch runs, and 0 is returned.
            NetworkInfo networkInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_VPN);

            if (networkInfo.isConnectedOrConnecting()) {
                status = 1;
            } else {
                status = 2;
            }

        } catch (Exception e) {
        }

        return status;

    }


    /**
     * 返回Settings.System.ANDROID_ID
     * 为空或为已知的无效值时返回_
     *
     * @param context
     * @return
     */
    public static String getAndroidId(Context context) {
        String deviceId = Settings.System.getString(context.getContentResolver(), Settings.System.ANDROID_ID);

        // Null, empty and one fixed id value listed here all become "_". Any other id is returned
        // unchanged.
        if (deviceId == null || deviceId.equals("") || deviceId.equals("9774d56d682e549c")) {
            deviceId = "_";
        }

        return deviceId;
    }

    /**
     * 获取应用的名字
     * getAppLabel
     *
     * @param context
     * @return
     */
    synchronized public static String getAppLabel(Context context) {

        try {

            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);

            // labelRes is 0 when the label is a plain string rather than a resource. getString(0)
            // then throws, and the catch returns null.
            int labelRes = packageInfo.applicationInfo.labelRes;
            return context.getResources().getString(labelRes);

        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 获取进程名
     *
     * @param context
     * @return
     */
    public static String getProcessName(Context context) {
        int pid = android.os.Process.myPid();

        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);

        // Matches this process's pid against the running-process list. Returns "_" when no entry
        // matches.
        for (ActivityManager.RunningAppProcessInfo runningAppProcessInfo : manager.getRunningAppProcesses()) {

            if (runningAppProcessInfo.pid == pid) {
                return runningAppProcessInfo.processName;
            }

        }

        return "_";

    }

    /**
     * 系统分区可用空间+存储卡可用空间
     *
     * @return
     */
    public static String getAvailableStorageSize() {

        // Free KB on the external volume (0 if not mounted) plus free KB on the system partition,
        // as a decimal string.
        long all = getExternalAvailableSize() + getRootAvailableSize();

        return all + "";
    }

    /**
     * JVM空闲内存，单位KB
     *
     * @param context
     * @return
     */
    public static String getFreeMemory(Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);

        // Free space inside the heap the runtime has already reserved, in KB, computed the same
        // way as getTotalMemory.
        double total = Runtime.getRuntime().freeMemory();
        int runMem = (int) (float) (total * 1.0 / 1024);
        return runMem + "";
    }

    public static long getExternalAvailableSize() {
        // 判断SD卡状态
        String state = Environment.getExternalStorageState();
        if (Environment.MEDIA_MOUNTED.equals(state)) {
            // 获取sdcard路径
            File path = Environment.getExternalStorageDirectory();
            StatFs statfs = new StatFs(path.getPath());
            long size = statfs.getBlockSize();
            // Counts the blocks available to apps, which can be fewer than the free blocks. The
            // result is in KB.
            long nCount = statfs.getAvailableBlocks();

            return (size * nCount) / 1024;

        } else {
            return 0;
        }
    }

    public static long getRootAvailableSize() {
        // 获取系统分区路径
        File path = Environment.getRootDirectory();
        StatFs statfs = new StatFs(path.getPath());
        long size = statfs.getBlockSize();
        long nCount = statfs.getAvailableBlocks();


        // Same available-space calculation, applied to the system partition with no mounted check.
        return (size * nCount) / 1024;

    }

    /**
     * 获取电池电量比例
     *
     * @param context
     *
     * @return
     */
    public static float getBatteryLevel(Context context) {
        // Registering a null receiver for the sticky battery broadcast just returns the last
        // broadcast intent. Nothing is left registered, so there is nothing to unregister.
        Intent batteryIntent = new ContextWrapper(context.getApplicationContext())
                .registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));

        if (batteryIntent != null) {
            int level = batteryIntent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
            int scale = batteryIntent.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
            // Returns a fraction from 0 to 1. For example, level 45 with scale 100 gives 0.45. A
            // missing level extra defaults to 0, so the result reads 0.
            return ((float) level / (float) scale);
        } else {
            return 0;
        }
    }

    /**
     * 获取运营商名称
     *
     * @param context
     *
     * @return
     */
    public static String getCarrierName(Context context) {
        try {
            String pinpai = "";

            TelephonyManager telManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);

            // Maps the subscriber id's leading digits to one of three labels. An id matching none
            // of the listed prefixes returns "" rather than "_". A null id, or any exception such
            // as a missing permission, returns "_".
            String iNum = telManager.getSubscriberId();

            if (iNum != null) {

                if (iNum.startsWith("46000")
                        || iNum.startsWith("46002")
                        || iNum.startsWith("46007")) {
                    pinpai = "ChinaMobile";
                } else if (iNum.startsWith("46001")
                        || iNum.startsWith("46006")) {
                    pinpai = "ChinaUnicom";
                } else if (iNum.startsWith("46003")) {
                    pinpai = "ChinaTelecom";
                }

                return pinpai;

            } else {
                return "_";
            }

        } catch (Exception e) {
            return "_";
        }
    }

    /**
     * 获取运营商代码
     *
     * @param context
     *
     * @return
     */
    public static String getCarrierCode(Context context) {

        try {
            String pinpai = "";

            TelephonyManager telManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);

            // Uses the same prefix table as getCarrierName, mapped to "2", "3" and "1" in that
            // order. An unmatched id returns "". A null id or an exception returns "0".
            String iNum = telManager.getSubscriberId();

            if (iNum != null) {

                if (iNum.startsWith("46000")
                        || iNum.startsWith("46002")
                        || iNum.startsWith("46007")) {
                    pinpai = "2";
                } else if (iNum.startsWith("46001")
                        || iNum.startsWith("46006")) {
                    pinpai = "3";
                } else if (iNum.startsWith("46003")) {
                    pinpai = "1";
                }

                return pinpai;

            } else {
                return "0";
            }

        } catch (Exception e) {
            return "0";
        }
    }

    /**
     * 获取WebView中的COOKIE
     * The cookies are those of the app's own site, which serves its web pages.
     *
     * @return
     */
    public static String getWebCookie() {

        // Returns the WebView cookies held for ApiClient.baseUrl as one Cookie-header style
        // string. Returns "_" when there are none.
        String cookie = CookieManager.getInstance().getCookie(ApiClient.baseUrl);

        if (cookie != null) {
            return cookie;
        } else {
            return "_";
        }

    }

    /**
     * 获取设备型号
     *
     * @return
     */
    public static String getDevice() {
        // Build.DEVICE is the device design name, which is separate from the model name getModel
        // returns.
        return android.os.Build.DEVICE;
    }

    /**
     * 获取品牌
     *
     * @return
     */
    public static String getBrand() {
        return android.os.Build.BRAND;
    }

    /**
     * 获取IMEI，获取不到时使用上次保存的值
     */
    @SuppressLint("MissingPermission")
    public static String getImei(Context context) {
        TelephonyManager telManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String imei = "_";

        // The id is read only when the manager exists and READ_PHONE_STATE has been granted.
        // Otherwise imei stays "_".
        if (
                telManager != null) {

            try {
                if (
                        ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {

                    if (telManager.getDeviceId() != null) {
                        imei = telManager.getDeviceId();
                    }
                }
            } catch (Exception e) {
                // Any exception, such as a SecurityException, leaves "_", so the saved value below
                // is used instead.
                imei = "_";
            }
        }

        // A fresh id overwrites the saved one. A missing id falls back to the last saved value, or
        // "_" if none was ever stored. Both paths use the same "default_sp" file.
        if (imei.equals("_")) {
            imei = PrefHelper.getStringPref(WisewalkApplication.getAppContext(), PrefKeys.DEVICE_ID, "_");
        } else {
            PrefHelper.setStringPref(context, PrefKeys.DEVICE_ID, imei);
        }

        return imei;
    }

    /**
     * 获取系统操作语言
     *
     * @return
     */
    public static String getLanguage() {
        // Returns the language code only, such as "en", with no region.
        Locale locale = Locale.getDefault();
        return locale.getLanguage();
    }


    /**
     * 获取WIFI的MAC地址
     *
     * @param context
     * @return
     */
    public static String getWifiMacAddress(Context context) {

        // Android SDK < 23 (M)
        if (context == null) {
            // A null context or a missing WifiManager returns the placeholder address. A failing
            // or null connection info returns null. getMacAddress turns both into "_".
            return "02:00:00:00:00:00";
        }
        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        if (wifiManager == null) {
            return "02:00:00:00:00:00";
        }
        WifiInfo wifiInfo = null;
        try {
            wifiInfo = wifiManager.getConnectionInfo();
        } catch (Exception e) {
            return null;
        }

        if (wifiInfo == null) {
            return null;
        }

        String macAddress = wifiInfo.getMacAddress();
        if (!TextUtils.isEmpty(macAddress)) {
            // Upper-casing with a fixed locale keeps the result independent of the device
            // language. It also matches the upper-case form getWlanMacFromInterface builds.
            macAddress = macAddress.toUpperCase(Locale.ENGLISH);
        }
        return macAddress;
    }

    /**
     * 从/sys/class/net/wlan0/address读取MAC地址
     *
     * @return
     */

    public static String getWlanMacFromFile() {
        String mAddress = "02:00:00:00:00:00";
        try {
            BufferedReader mBufferedReader = new BufferedReader(new FileReader(new File("/sys/class/net/wlan0/address")));
            // Only the first line of the sysfs file is read. An IOException keeps the placeholder.
            // An empty file makes readLine return null, which getMacAddress maps to "_".
            mAddress = mBufferedReader.readLine();
        } catch (IOException e) {
            mAddress = "02:00:00:00:00:00";
        }
        return mAddress;
    }

    /**
     * 从wlan0网络接口得到MAC地址
     *
     * @return
     */

    public static String getWlanMacFromInterface() {
        String address = "02:00:00:00:00:00";
        try {
            Enumeration<NetworkInterface> nis = NetworkInterface.getNetworkInterfaces();
            while (nis.hasMoreElements()) {
                NetworkInterface interf = nis.nextElement();
                // The name match ignores case.
                if (interf.getName().equalsIgnoreCase("wlan0")) {
                    byte[] addr = interf.getHardwareAddress();
                    if (addr == null) {
                        // An interface with no hardware address returns "", not the placeholder.
                        return "";
                    }
                    StringBuilder buf = new StringBuilder();
                    for (byte b : addr) {
                        // Each byte becomes two upper-case hex digits and a colon, and the
                        // trailing colon is removed below. For example, bytes {0x1A, (byte)0xAB}
                        // give "1A:AB", because negative bytes format as unsigned.
                        buf.append(String.format("%02X:", b));

                    }
                    if (buf.length() > 0) {
                        buf.deleteCharAt(buf.length() - 1);
                    }
                    return buf.toString();
                }
            }
        } catch (Exception e) {

        }
        // Reached when no wlan0 interface exists or any exception occurs, returning the
        // placeholder.
        return address;
    }

    /**
     * 获取MODEL
     *
     * @return
     */
    public static String getModel() {
        return Build.MODEL;
    }


    /**
     * 获取ANDROID的版本
     *
     * @return
     */
    public static String getAndroidVersion() {

        String r = Build.VERSION.RELEASE;

        if (r != null && !r.equals("")) {
            // Adds no space before the release, so release "12" gives "Android12". A null or empty
            // release gives plain "Android".
            return "Android" + Build.VERSION.RELEASE;
        } else {
            return "Android";
        }

    }

    public static List<String> getPathEntries() {

        String path = System.getenv("PATH");

        // Splits PATH on ':'. An empty PATH gives a one-element list holding "". The list is a
        // fixed-size view, so callers can't add or remove entries.
        return Arrays.asList(path.split(":"));
    }


    /**
     * 获取SIM手机号
     *
     * @return
     */
    public static String getPhoneNumber(Context context) {
        String result = "_";

        TelephonyManager telManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);

        if (telManager != null) {

            try {
                // The number is read only with READ_PHONE_STATE granted. A missing permission, a
                // null number or any exception leaves "_". An empty number string is returned as
                // is.
                if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {

                    if (telManager.getLine1Number() != null) {
                        result = telManager.getLine1Number();
                    }
                }

            } catch (Exception e) {
            }
        }

        return result;
    }


    /**
     * 获取系统屏幕分辨率方式二
     *
     * @return
     */
    public static String getScreenResolution(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // Formats as width*height in pixels from the resources' current display metrics, for
        // example "1080*2340".
        String screen = dm.widthPixels + "*" + dm.heightPixels;

        return screen;
    }

    /**
     * 获取设备序列号
     */
    public static String getSerial() {
        String serial = "_";
        try {
            // A plain field read. If it throws, "_" remains.
            serial = android.os.Build.SERIAL;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return serial;
    }


    /**
     * 获取总存储空间
     *
     * @return
     */
    public static String getTotalStorageSize() {

        // Total KB of the external volume (0 if not mounted) plus the system partition, as a
        // decimal string.
        long all = getExternalStorageSize() + getRootStorageSize();

        return all + "";

    }


}
