/*
 * Measures and empties the app's internal and external cache folders by walking each tree
 * recursively; a null or missing folder counts as zero bytes and is skipped when clearing.
 */
package app.util;

import android.content.Context;

import java.io.File;
import java.util.Locale;

/**
 * Size and clearing of the app's cache folders (internal and external cache).
 */
public class CacheUtil {

    /**
     * Bytes held in the internal and external cache folders.
     */
    public static long getCacheSize(Context context) {
        long size = folderSize(context.getCacheDir());
        size += folderSize(context.getExternalCacheDir());
        return size;
    }

    /**
     * Display text for a byte count, e.g. "12.3MB".
     */
    public static String formatSize(long bytes) {
        // Below 1024 KB the value is shown in KB, otherwise in MB: 512 bytes gives 0.5KB, and
        // 12,900,000 bytes gives 12597.7 KB and so 12.3MB.
        double kb = bytes / 1024.0;
        if (kb < 1024) {
            return String.format(Locale.US, "%.1fKB", kb);
        }
        return String.format(Locale.US, "%.1fMB", kb / 1024.0);
    }

    public static void clearCache(Context context) {
        deleteContents(context.getCacheDir());
        deleteContents(context.getExternalCacheDir());
    }

    private static long folderSize(File dir) {
        if (dir == null || !dir.exists()) {
            return 0;
        }
        if (dir.isFile()) {
            return dir.length();
        }
        long size = 0;
        // listFiles returns null on an I/O error, which is counted as an empty folder.
        File[] children = dir.listFiles();
        if (children != null) {
            for (File child : children) {
                size += folderSize(child);
            }
        }
        return size;
    }

    private static void deleteContents(File dir) {
        if (dir == null || !dir.isDirectory()) {
            return;
        }
        File[] children = dir.listFiles();
        if (children != null) {
            for (File child : children) {
                // Children are emptied before they are deleted because File.delete fails on a
                // non-empty folder; the top folder itself is kept.
                deleteContents(child);
                child.delete();
            }
        }
    }
}
