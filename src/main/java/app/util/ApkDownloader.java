/*
 * Downloads an APK through the system DownloadManager and then starts the package installer on it.
 * The target file and the active download id live in two static fields that every call shares.
 * downloadApk is the entry point: it fixes the destination through prepareApkFile, cancels any
 * download still held in downloadId, and enqueues a new one. If that fails it falls back to an
 * app-specific directory, then to opening the URL, then to a toast. installApk runs once the file
 * is complete, resets downloadId and hands apkFile to the installer.
 */
package app.util;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.teldero.wisewalk.R;
import com.teldero.wisewalk.application.WisewalkApplication;

import java.io.File;

public class ApkDownloader {
    /**
     * Destination for the download and the source for installation; once set, every later call
     * reuses it, and downloadApk's fallback replaces it for the rest of the process.
     */
    public static File apkFile;
    /**
     * Zero means no download is tracked; any other value is cancelled before the next enqueue.
     */
    public static long downloadId;

    public static void prepareApkFile(Context context, String platform) {
        // Only the first call picks the path, so a later call with a different platform keeps the
        // earlier file name.
        if (apkFile == null) {
            apkFile = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "com.teldero.wisewalk" + File.separator, context.getResources().getString(R.string.app_name) + platform + ".apk");
        }
    }

    public static void installApk(Context context) {
        // Clearing the id keeps the next downloadApk from removing a download that has already
        // finished.
        downloadId = 0;
        Intent intent = new Intent(Intent.ACTION_VIEW);
        try {
            String[] command = {"chmod", "777", apkFile.getAbsolutePath() + File.separator + "com.teldero.wisewalk" + File.separator};
            new ProcessBuilder(command).start();
        } catch (Exception ignored) { }
        // From API 24 the file is shared as a content URI with a read grant; getUriForFile throws
        // IllegalArgumentException unless the authority names a FileProvider whose configured
        // paths include apkFile.
        if (Build.VERSION.SDK_INT >= 24) {
            // setFlags replaces all flags, so this branch carries only the read grant and the
            // older branch carries only FLAG_ACTIVITY_NEW_TASK.
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            Uri uri = FileProvider.getUriForFile(context, "com.teldero.wisewalk.fileprovider", apkFile);
            intent.setDataAndType(uri, "application/vnd.android.package-archive");
        } else {
            intent.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        WisewalkApplication.getInstance().finishAllActivities();
        context.startActivity(intent);
    }

    public static void cancelDownload(Context context, long id) {
        DownloadManager manager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        try {
            manager.remove(id);
        } catch (IllegalArgumentException ignored) { }
    }

    public static long enqueueDownload(Context context, String url, String title, String platform) {
        DownloadManager manager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        Uri uri = Uri.parse(url);
        DownloadManager.Request request = new DownloadManager.Request(uri);
        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE);
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        // Any earlier copy at this path is deleted before the request points at it; apkFile must
        // already be set, or the exception sends downloadApk to its fallback.
        if (apkFile.exists()) {
            apkFile.delete();
        }
        request.setDestinationUri(Uri.fromFile(apkFile));
        request.allowScanningByMediaScanner();
        request.setTitle(context.getResources().getString(R.string.app_name) + platform);
        request.setDescription(title);
        if (Build.VERSION.SDK_INT >= 24) {
            request.setRequiresDeviceIdle(false);
            request.setRequiresCharging(false);
        }
        return manager.enqueue(request);
    }

    public static void openUrl(String url) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        Uri uri = Uri.parse(url);
        intent.setData(uri);
        // Starting an activity from the application context rather than an activity needs
        // FLAG_ACTIVITY_NEW_TASK.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        WisewalkApplication.getAppContext().startActivity(intent);
    }

    public static void downloadApk(Context context, String url, String title, String platform) {
        prepareApkFile(context, platform);
        if (downloadId != 0) {
            cancelDownload(context, downloadId);
        }
        try {
            downloadId = enqueueDownload(context, url, title, platform);
        } catch (Exception e1) {
            File exDir = context.getExternalFilesDir("apk");
            apkFile = new File(exDir + File.separator, context.getResources().getString(R.string.app_name) + platform + ".apk");
            if (downloadId != 0) {
                cancelDownload(context, downloadId);
            }
            try {
                downloadId = enqueueDownload(context, url, title, platform);
            } catch (Exception e2) {
                // If the retry also fails, the URL is opened with ACTION_VIEW for another app to
                // handle, and the downloading toast appears only if that throws too.
                try {
                    openUrl(url);
                } catch (Exception e3) {
                    Toast.makeText(context, R.string.downloading, Toast.LENGTH_SHORT).show();
                }
            }
        }
    }
}
