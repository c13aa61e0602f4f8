// Stand-in for the evvitra SDK's FileUtil: the SDK's cache folder and its clean-up.
package evvitra.cn.base.utils;

import android.app.Activity;

import java.io.File;

public class FileUtil {
    /** The folder, with a trailing separator, under the app's external files (or its files when there is none). */
    public static String getExternalStorageDirctory(Activity activity, String name) {
        File root = activity.getExternalFilesDir(null);
        if (root == null) {
            root = activity.getFilesDir();
        }
        File dir = new File(root, name);
        dir.mkdirs();
        return dir.getAbsolutePath() + File.separator;
    }

    public static void delAllFile(String path) {
        File[] files = new File(path).listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                delAllFile(file.getAbsolutePath());
            }
            file.delete();
        }
    }
}
