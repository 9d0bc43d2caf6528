/*
 * Makes sure the real-time response image archive is present. If the zip already exists at its
 * local path, nothing happens. Otherwise it is downloaded from the CDN URL for the same relative
 * path. Only when the download reports SUCCESS is the zip unzipped into the realTimeResponseImage
 * directory; other states are ignored.
 */
package app.realtime;

import app.surface.SurfaceRenderer;
import download.DownloadHelper;
import download2.DownloadState;
import cdn.dispatch.CdnManager;
import util2.FileUtils2;

public final class RealTimeResponseDownloader {
    public static void downloadRealTimeResponse() {
        String localPath = FileUtils2.getFilePath("realTimeResponseImage/realTimeResponseImage_20250105.zip");
        // Only the zip is checked, not the unzipped folder, so an existing zip skips both download
        // and unzip.
        if (SurfaceRenderer.fileExists(localPath)) {
            return;
        }
        DownloadHelper.getInstance().download("DownLoadRealTimeResponseFrameManager", CdnManager.getInstance().getResourceUrl("realTimeResponseImage/realTimeResponseImage_20250105.zip"), localPath, new DownloadHelper.DownloadCallback() {

            @Override
            public final void onStatusChanged(DownloadState downloadStatus) {
                if (downloadStatus == DownloadState.SUCCESS) {
                    String targetDir = FileUtils2.getFilePath("realTimeResponseImage");
                    // Runs from the download callback, after the zip has been written to
                    // localPath.
                    FileUtils2.unzipFile(localPath, targetDir);
                }
            }
        });
    }

}
