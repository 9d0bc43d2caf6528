/*
 * Reports the combined result of a multi-file download to a DownloadBinding: each instance handles
 * one file's status changes. All instances passed the same failedFlag array share one failure
 * flag, so FAIL is forwarded at most once for the group. A SUCCESS event forwards SUCCESS only
 * when every item's path already exists on disk.
 */
package app.download;

import android.util.Log;

import app.camera.download.DownloadBinding;
import download.DownloadHelper;
import download2.DownloadState;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 多文件下载回调封装：
 * - FAIL 只回调一次，避免重复上报失败（由 {@link #failedFlag} 标记）；
 * - 全部 path 都已存在时上报 SUCCESS。
 */
public final class MultiDownloadListener implements DownloadHelper.DownloadCallback {

    public final DownloadItem item;

    /**
     * A one-element array, so the flag can be flipped by reference and seen by every listener
     * built with the same array.
     */
    public final boolean[] failedFlag;

    public final DownloadBinding callback;

    /**
     * A raw list whose elements are cast to DownloadItem on success, so any other element type
     * throws ClassCastException.
     */
    public final List items;

    public MultiDownloadListener(DownloadItem item, boolean[] failedFlag,
                          DownloadBinding callback, ArrayList items) {
        this.item = item;
        this.failedFlag = failedFlag;
        this.callback = callback;
        this.items = items;
    }

    @Override
    public void onStatusChanged(DownloadState status) {
        if (status == DownloadState.FAIL) {
            Log.d("MultiDownloadHelper", "MultiDownloadHelper 下载失败: " + item.name);
            // The flag is set after the callback runs, so a later FAIL on any listener sharing the
            // array is only logged.
            if (!failedFlag[0]) {
                callback.onDownloadFinished(DownloadState.FAIL);
                failedFlag[0] = true;
            }
        } else if (status == DownloadState.SUCCESS) {
            Log.d("MultiDownloadHelper", "MultiDownloadHelper 下载成功: " + item.name);
            // With an empty list the loop is skipped and SUCCESS is reported at once. Otherwise
            // the first missing file returns silently, leaving the report to a later file's
            // success.
            for (Object element : items) {
                DownloadItem downloadItem = (DownloadItem) element;
                File file = new File(downloadItem.path);
                if (!file.exists()) {
                    return;
                }
            }
            Log.d("MultiDownloadHelper", "MultiDownloadHelper 全部下载成功: ");
            callback.onDownloadFinished(DownloadState.SUCCESS);
        }
    }
}
