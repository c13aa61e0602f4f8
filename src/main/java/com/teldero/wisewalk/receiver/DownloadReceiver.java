/*
 * Filters download-complete broadcasts down to the one APK download that ApkDownloader recorded,
 * and hands only that one to the installer.
 */
package com.teldero.wisewalk.receiver;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.util.ApkDownloader;

/**
 * Registered at run time after ApkDownloader enqueued an APK. When that download completes it
 * opens the installer for the file.
 */
public class DownloadReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (DownloadManager.ACTION_DOWNLOAD_COMPLETE.equals(intent.getAction())) {
            // A broadcast without the id extra yields -1 here.
            long id = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1L);
            // Every finished DownloadManager download sends this action, so the id comparison
            // ignores all but the recorded APK.
            if (id != 0 && id == ApkDownloader.downloadId) {
                ApkDownloader.installApk(context);
            }
        }
    }
}
