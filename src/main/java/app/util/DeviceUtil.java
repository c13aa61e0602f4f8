/*
 * Static Android helpers for device queries, file output and small calculations, with no instance
 * state. Image and text files go to a fixed directory under external storage, and saveBitmap
 * records its last output in savedFile. Navigation bar and notch checks combine framework
 * resources, display metrics, Settings values and reflective system property lookups, with
 * brand-specific branches. Screen and status bar sizes are cached into AppConfig's static fields
 * for other code to read. pickWeightedRandomIndex keeps its last pick per slot in static fields,
 * so each call depends on the previous call with the same slot.
 */
package app.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.DisplayCutout;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;
import android.view.WindowManager;

import com.tencent.mm.opensdk.openapi.IWXAPI;

import app.config.AppConfig;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class DeviceUtil {


    /**
     * Asks the SDK first; only when it reports not installed does it scan every installed package
     * for an exact package name match, so either source answering yes gives true.
     */
    public static boolean isWeChatInstalled(Context context, IWXAPI api) {

        if(!api.isWXAppInstalled()) {

            List<PackageInfo> packageInfos = context.getPackageManager().getInstalledPackages(0);

            if(packageInfos != null) {

                for(int i=0; i<packageInfos.size(); i++) {

                    if(packageInfos.get(i).packageName.equals("com.tencent.mm")) {

                        return true;
                    }
                }
            }

            return false;
        }

        return true;
    }


    /**
     * Writes the bitmap twice: first a quality-100 copy through saveBitmap, which also updates
     * savedFile, then a quality-90 JPEG under DCIM/Camera. The gallery insert and scan broadcast
     * run even if the second write failed.
     */
    public static void saveToGallery(Context context, Bitmap bmp, String saveFileNamePre) {

        DeviceUtil.saveBitmap(bmp, saveFileNamePre);


        String bmpPath = Environment.getExternalStorageDirectory() + File.separator + Environment.DIRECTORY_DCIM + File.separator +
                "Camera" + File.separator;

        String fileName;

        FileOutputStream out = null;

        File file = null;

        fileName = null;

        try {

            file = new File(bmpPath, saveFileNamePre + ".jpg");
            fileName = file.toString();

            out = new FileOutputStream(fileName);
            bmp.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (Exception e) {
            // Write errors are swallowed here, so the method carries on to the gallery steps
            // below.
            e.getStackTrace();
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        // 发送系统广播更新图库
        MediaStore.Images.Media.insertImage(context.getContentResolver(), bmp, fileName, null);

        // The scan broadcast is built from the DCIM file path, so the gallery indexes that copy.
        Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        Uri contentUri = Uri.fromFile(file);
        mediaScanIntent.setData(contentUri);
        context.sendBroadcast(mediaScanIntent);

    }


    /**
     * Creates the app directory under external storage if needed and writes the bitmap as a
     * quality-100 JPEG named name plus ".jpg". Open and write errors are only printed, and
     * savedFile is updated either way, so it can point at a file that was never written.
     */
    public static void saveBitmap(Bitmap bitmap, String name) {

        String root = Environment.getExternalStorageDirectory().getAbsolutePath() + "/com.teldero.wisewalk";

        File appDir = new File(root);
        if (!appDir.exists()) {

            appDir.mkdirs();
        }

        String fileName = name + ".jpg";
        File file = new File(appDir, fileName);

        try {
            FileOutputStream fos = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        DeviceUtil.setSavedFile(file);

    }


    /**
     * Writes text as UTF-8 into the same app directory only when no file of that name exists. A
     * failure to open returns quietly, and a write failure is ignored after the file was created.
     */
    public static void writeTextFile(String text, String fileName) {

        String root = Environment.getExternalStorageDirectory().getAbsolutePath() + "/com.teldero.wisewalk";

        File appDir = new File(root);
        if (!appDir.exists()) {

            appDir.mkdirs();
        }

        File file = new File(root, fileName);

        // an existing file is left untouched
        if(!file.exists()) {

            OutputStreamWriter osw;
            try {
                osw = new OutputStreamWriter(new FileOutputStream(file), "utf-8");
            } catch (UnsupportedEncodingException | FileNotFoundException e) {
                return;
            }

            try {
                osw.write(text);
                osw.flush();
                osw.close();
            } catch (IOException e) {
                // ignored
            }
        }
    }


    /**
     * Returns the whole file as a string, or null when the directory or file is missing or any
     * read error occurs; an empty file gives an empty string. FileReader uses the platform default
     * charset, which on Android is UTF-8, matching writeTextFile.
     */
    public static String readTextFile(String fileName) {

        try {

            String root = Environment.getExternalStorageDirectory().getAbsolutePath() + "/com.teldero.wisewalk";

            File appDir = new File(root);
            File file = new File(appDir, fileName);

            if(appDir.exists()) {

                if(file.exists()) {

                    FileReader reader = new FileReader(file);

                    char[] buf = new char[100];
                    int len = 0;
                    StringBuilder sb = new StringBuilder();
                    // Reads in chunks of up to 100 chars until read returns -1 at end of file.
                    while ((len = reader.read(buf)) > 0) {
                        sb.append(buf, 0, len);
                    }

                    reader.close();

                    return sb.toString();
                }
            }
        }
        catch (Exception exception) {}

        return null;
    }

    /**
     * Last file handed to setSavedFile; saveBitmap sets it on every call. It stays null until the
     * first save.
     */
    public static File savedFile;

    public static void setSavedFile(File savedFile) {

        DeviceUtil.savedFile = savedFile;
    }

    /**
     * The parameters arrive as left, right, top, bottom but setMargins takes left, top, right,
     * bottom, so callers must use this method's order. Returns null for a null view, otherwise the
     * params now set on the view.
     */
    public static ViewGroup.LayoutParams setViewMargins(View v, int left, int right, int top, int bottom) {

        if(v == null) {

            return null;
        }

        ViewGroup.LayoutParams lp = v.getLayoutParams();

        ViewGroup.MarginLayoutParams mlp;
        if (lp instanceof ViewGroup.MarginLayoutParams) {

            mlp = (ViewGroup.MarginLayoutParams) lp;
        }
        else {

            // Params of a type without margins are replaced by margin params built from them,
            // which keeps their width and height.
            mlp = new ViewGroup.MarginLayoutParams(lp);
        }

        mlp.setMargins(left, top, right, bottom);
        v.setLayoutParams(mlp);
        return mlp;
    }

    /**
     * Crops a square whose side is the shorter dimension from the top-left corner, not the centre,
     * and encodes it as a quality-100 JPEG. For example, 1080x1920 gives a 1080x1080 image of the
     * top part. RGB_565 drops any alpha. The square bitmap is always recycled; the source is
     * recycled only when recycle is true, so callers must not use it afterwards in that case.
     */
    public static byte[] bitmapToSquareJpeg(Bitmap bitmap, boolean recycle) {

        Bitmap squarBitmap;
        Canvas squarCanvas;

        int squarBitmapWidth = 0;
        int squarBitmapHeight = 0;

        if(bitmap.getHeight() > bitmap.getWidth()) {

            squarBitmapWidth = bitmap.getWidth();
            squarBitmapHeight = bitmap.getWidth();
        }
        else {

            squarBitmapWidth = bitmap.getHeight();
            squarBitmapHeight = bitmap.getHeight();
        }

        squarBitmap = Bitmap.createBitmap(squarBitmapWidth, squarBitmapHeight, Bitmap.Config.RGB_565);
        squarCanvas = new Canvas(squarBitmap);

        while(true) {

            squarCanvas.drawBitmap(bitmap, new Rect(0, 0, squarBitmapWidth, squarBitmapHeight), new Rect(0, 0, squarBitmapWidth, squarBitmapHeight), null);

            if(recycle) {

                bitmap.recycle();
            }

            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            squarBitmap.compress(Bitmap.CompressFormat.JPEG, 100, byteArrayOutputStream);
            squarBitmap.recycle();

            byte[] byteRet = byteArrayOutputStream.toByteArray();

            try {

                byteArrayOutputStream.close();

                return byteRet;
            } catch (Exception exception) {

                squarBitmapWidth = bitmap.getHeight();
                squarBitmapHeight = bitmap.getHeight();
            }
        }
    }

    /**
     * Starts from the framework's config_showNavigationBar boolean, then lets a system property
     * read by reflection override it: "1" forces false and "0" forces true. Any reflection failure
     * keeps the resource value.
     */
    public static boolean hasNavigationBar(Context context) {

        Resources resources = context.getResources();
        int resourceId = resources.getIdentifier("config_showNavigationBar", "bool", "android");

        boolean hasNavBar = false;

        if(resourceId > 0) {

            hasNavBar = resources.getBoolean(resourceId);
        }

        try {

            Class c = Class.forName("android.os.SystemProperties");
            Method method = c.getMethod("get", String.class);
            String navBarOverride = (String)method.invoke(c, "qemu.hw.mainkeys");

            if ("1".equals(navBarOverride)) {

                hasNavBar = false;
            } else if ("0".equals(navBarOverride)) {

                hasNavBar = true;
            }
        } catch (Exception e) {}

        return hasNavBar;
    }

    /**
     * Copies by a Java serialization round-trip, so the list and its elements must be
     * Serializable. Any failure prints the error and returns a new empty list, never null.
     */
    public static <E> List<E> deepCopyList(List<E> list) {
        try {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            ObjectOutputStream oos = new ObjectOutputStream(baos);
            oos.writeObject(list);
            ByteArrayInputStream bais = new ByteArrayInputStream(baos.toByteArray());
            ObjectInputStream ois = new ObjectInputStream(bais);
            return (List<E>)ois.readObject();
        } catch (Exception e) {

            e.printStackTrace();
            return new ArrayList<>();
        }
    }

    /**
     * Adding 0.5 before the int cast rounds positive results to the nearest pixel: 10dp at density
     * 2.75 is 27.5, plus 0.5 gives 28.
     */
    public static int dpToPx(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * Subtracts 0.5 before dividing by density: 28px at density 2 gives 27.5 / 2 = 13.75.
     */
    public static float pxToDp(Context context, int pxValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (pxValue- 0.5f) / scale;
    }

    /**
     * Returns the framework navigation bar height when hasNavigationBar says a bar exists, else 0.
     */
    public static int getNavBarHeightIfShown(Activity activity) {

        return hasNavigationBar(activity)?getNavigationBarHeight(activity):0;
    }

    /**
     * Last index picked by pickWeightedRandomIndex for slots 50, 51 and 52; -1 means there is no
     * previous pick to avoid.
     */
    public static int slotIndex50 = -1;
    public static int slotIndex51 = -1;
    public static int slotIndex52 = -1;

    /**
     * Picks an index with probability proportional to its weight, working on a copy so the
     * caller's list is unchanged. For slots 50 to 52 the previous pick gets weight -0.001, which
     * shrinks its range on the cumulative scale to almost nothing, so repeats in a row are all but
     * avoided. Other slot values keep no memory. Returns -1 for an empty list or a failed copy.
     */
    public static int pickWeightedRandomIndex(List<Double> weights, int slot) {

        List<Double> cloneList = deepCopyList(weights);
        if (cloneList == null || cloneList.isEmpty()) {

            return -1;
        }

        int oldSlot = -1;

        // take the index picked last time for this slot and reset it
        switch (slot) {

            case 50: {

                oldSlot = slotIndex50;
                slotIndex50 = -1;

                break;
            }

            case 51: {

                oldSlot = slotIndex51;
                slotIndex51 = -1;

                break;
            }

            case 52: {

                oldSlot = slotIndex52;
                slotIndex52 = -1;

                break;
            }
        }

        // The stored index is assumed to still be within the list's size.
        if(oldSlot != -1) {

            cloneList.set(oldSlot, -0.001);
        }

        int minCount = 0;

        for (double d1 : cloneList) {

            if(d1 == -0.001) {

                ++minCount;
            }
        }

        // When every weight equals -0.001 nothing can be picked, so the previous index is
        // returned. The slot field stays -1, so the next call excludes nothing.
        if(minCount == cloneList.size()) {

            if(oldSlot != -1) {

                return oldSlot;
            }

            return -1;
        }

        int listSize = cloneList.size();
        double total = 0;

        for(double d : cloneList) {
            total += d;
        }
        // cumulative share of each weight; the random value's sorted position is the picked index
        List<Double> probList = new ArrayList<>(listSize);
        double accumulation = 0;
        for(double d : cloneList) {

            accumulation += d;

            double percentage = accumulation / total;
            probList.add(percentage);
        }

        // Example: weights 1 and 3 give cumulative shares 0.25 and 1.0; a random value of 0.6
        // sorts between them at position 1, so index 1 is picked, which happens 75% of the time.
        // indexOf returns the first equal entry if the random value matches a share exactly.
        double randomD = Math.random();

        probList.add(randomD);

        Collections.sort(probList);

        int returnIndex = probList.indexOf(randomD);

        switch (slot) {

            case 50: {

                slotIndex50 = returnIndex;
                break;
            }

            case 51: {

                slotIndex51 = returnIndex;
                break;
            }

            case 52: {

                slotIndex52 = returnIndex;
                break;
            }
        }

        return returnIndex;
    }

    /**
     * Reads the framework dimension whether or not a bar is actually shown, and returns 0 if the
     * resource does not exist.
     */
    public static int getNavigationBarHeight(Context context) {

        Resources resources = context.getResources();
        int resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android");
        if (resourceId > 0) {

            return resources.getDimensionPixelSize(resourceId);
        }

        return 0;
    }

    /**
     * Three specific brands are answered from their own Settings flags. Every other brand is
     * treated as hidden when the display metrics show no room taken by a bar.
     */
    public static boolean isNavigationBarHidden(Context context) {

        String brand = android.os.Build.BRAND;

        if (!TextUtils.isEmpty(brand) && brand.equalsIgnoreCase("HUAWEI")) {

            return isNavBarMinimized(context);

        } else if (brand.equalsIgnoreCase("VIVO")) {

            return isGestureNavigationOn(context);

        } else if (brand.equalsIgnoreCase("XIAOMI")) {

            return isFullScreenGestureForced(context);

        }
        return !hasNavigationBarByMetrics(context);
    }

    public static boolean isXiaomiDevice () {

        return "Xiaomi".equals(Build.MANUFACTURER);
    }

    /**
     * The context must be an Activity or the cast throws. Returns 0 when the bar is hidden,
     * otherwise the height when present.
     */
    public static int getNavBarOffset(Context context) {
        return DeviceUtil.isNavigationBarHidden(context)?0:DeviceUtil.getNavBarHeightIfShown((Activity)context);
    }

    /**
     * Stores the current-orientation pixel size from resource metrics, so values cached in
     * portrait are swapped after a rotation unless this runs again.
     */
    public static void cacheScreenSize(Context context) {
        final DisplayMetrics dm = context.getResources().getDisplayMetrics();
        AppConfig.screenHeight = dm.heightPixels;
        AppConfig.screenWidth = dm.widthPixels;
    }

    /**
     * Caches the framework status bar height in pixels into AppConfig.
     */
    public static void cacheStatusBarHeight(Context context) {
        final Resources resources = context.getResources();
        final int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
        AppConfig.statusBarHeight = resources.getDimensionPixelSize(resourceId);
    }

    /**
     * Only on the manufacturer matched by isXiaomiDevice does this call SystemProperties.getInt by
     * reflection with default 0; every other device, and any reflection error, gives 0.
     */
    public static int getSystemPropertyInt (final String key, final Activity activity) {

        int result = 0;

        if (DeviceUtil.isXiaomiDevice()) {

            try {

                final Class<?> systemPropertiesClass = activity.getClassLoader().loadClass("android.os.SystemProperties");
                final Method getInt = systemPropertiesClass.getMethod("getInt", String.class, int.class);
                result = (int) getInt.invoke(systemPropertiesClass, new String(key), new Integer(0));

            } catch (final ClassNotFoundException e) {

                e.printStackTrace();

            } catch (final NoSuchMethodException e) {

                e.printStackTrace();

            } catch (final IllegalAccessException e) {

                e.printStackTrace();

            } catch (final IllegalArgumentException e) {

                e.printStackTrace();

            } catch (final InvocationTargetException e) {

                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * Calls a vendor static method by reflection; any Throwable, including a missing class, gives
     * false.
     */
    public static boolean hasHuaweiNotch(final Context context) {

        final Class clazz;
        try {
            clazz = context.getClassLoader().loadClass("com.huawei.android.util.HwNotchSizeUtil");
            final Method get = clazz.getMethod("hasNotchInScreen");
            return (Boolean) get.invoke(clazz);
        } catch (Throwable ignored) {
        }
        return false;
    }

    public static boolean hasOppoNotch(final Context context) {
        return context.getPackageManager().hasSystemFeature("com.oppo.feature.screen.heteromorphism");
    }

    /**
     * Calls a vendor feature check by reflection with the flag value shown; any Throwable gives
     * false.
     */
    public static boolean hasVivoNotch(final Context context) {
        try {
            final Class clazz = context.getClassLoader().loadClass("android.util.FtFeature");
            final Method get = clazz.getMethod("isFeatureSupport", int.class);
            return (Boolean) get.invoke(clazz, 0x00000020);
        } catch (Throwable ignored) {
        }
        return false;
    }

    /**
     * Checks are tried in this order and stop at the first true, ending with the platform cutout,
     * which needs API 28 and an attached window.
     */
    public static boolean hasNotch(final Activity activity) {
        return DeviceUtil.getSystemPropertyInt("ro.miui.notch", activity) == 1
                || DeviceUtil.hasHuaweiNotch(activity)
                || DeviceUtil.hasOppoNotch(activity)
                || DeviceUtil.hasVivoNotch(activity)
                || getDisplayCutout(activity) != null;
    }

    public static DisplayCutout getDisplayCutout(final Activity activity) {
        final View decorView = activity.getWindow().getDecorView();
        // getRootWindowInsets returns null before the view is attached, so calling this too early
        // in the Activity lifecycle yields null.
        if (decorView != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            final WindowInsets insets = decorView.getRootWindowInsets();
            if (insets != null)
                return insets.getDisplayCutout();
        }

        return null;
    }

    /**
     * Compares the full physical display size with the size the app gets. If the gap on the long
     * axis is smaller than the framework bar height, the result is false. Example: real height
     * 2340, app height 2210, bar 130 gives 2340, which is not greater, so the gap counts and the
     * result is true.
     */
    public static boolean hasNavigationBarByMetrics(final Context context) {

        final Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();

        int realRotationHeight = 0;
        int realRotationWidth = 0;
        DisplayMetrics dm = new DisplayMetrics();
        // Below API 17 the real metrics stay zero, so the checks below return false.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1)
            display.getRealMetrics(dm);
        realRotationHeight = dm.heightPixels;
        realRotationWidth = dm.widthPixels;

        int currentRotationHeight;
        int currentRotationWidth;
        DisplayMetrics displayMetrics = new DisplayMetrics();

        display.getMetrics(displayMetrics);
        currentRotationHeight = displayMetrics.heightPixels;
        currentRotationWidth = displayMetrics.widthPixels;

        if (currentRotationHeight > currentRotationWidth) {

            if (getNavigationBarHeight(context) + currentRotationHeight > realRotationHeight) {

                return false;
            }

        }

        else if (getNavigationBarHeight(context) + currentRotationWidth > realRotationWidth) {

            return false;
        }


        return realRotationWidth - currentRotationWidth > 0 || realRotationHeight - currentRotationHeight > 0;
    }

    /**
     * The flag is read from Settings.System before API 21 and from Settings.Global from then on,
     * and is treated as 0 when absent.
     */
    public static boolean isNavBarMinimized(final Context context) {
        final int setting;

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {

            setting = Settings.System.getInt(context.getContentResolver(), "navigationbar_is_min", 0);
        } else {
            setting = Settings.Global.getInt(context.getContentResolver(), "navigationbar_is_min", 0);
        }

        return setting != 0;
    }

    /**
     * Returns true when the global setting is non-zero; an absent setting reads as 0.
     */
    public static boolean isFullScreenGestureForced(final Context context) {
        final int setting = Settings.Global.getInt(context.getContentResolver(), "force_fsg_nav_bar", 0);
        return setting != 0;
    }

    /**
     * Matches the whole string: exactly 11 digits, first 1, second from 3 to 9.
     */
    public static boolean isValidPhoneNumber(String phone) {
        String regex = "^1[3-9]{1}[0-9]{9}$";
        return phone.matches(regex);
    }

    /**
     * Returns true when the secure setting is non-zero; an absent setting reads as 0.
     */
    public static boolean isGestureNavigationOn(final Context context) {
        int setting = Settings.Secure.getInt(context.getContentResolver(), "navigation_gesture_on", 0);
        return setting != 0;
    }
}
