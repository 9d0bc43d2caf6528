/*
 * Watches the app download for a download-type banner ad. The first active-progress report sets
 * the manager's downloading flag, and a finished download is logged with the app name. Idle,
 * pause, failure and install events do nothing.
 */
package ad.banner;

import app.beauty.preset.MiscUtils;

import com.bytedance.sdk.openadsdk.TTAppDownloadListener;

public final class BannerDownloadListener implements TTAppDownloadListener {
    public final BannerAdManager manager;

    public BannerDownloadListener(BannerAdManager manager) {
        this.manager = manager;
    }

    @Override
    public void onIdle() {
    }

    @Override
    public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
        // This listener only ever sets the flag to true and never clears it.
        if (!manager.downloading) {
            manager.downloading = true;
        }
    }

    @Override
    public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
    }

    @Override
    public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
    }

    @Override
    public void onDownloadFinished(long totalBytes, String fileName, String appName) {
        MiscUtils.logError("loadExpressAd: ", appName, "BannerAdActivity");
    }

    @Override
    public void onInstalled(String fileName, String appName) {
    }
}
