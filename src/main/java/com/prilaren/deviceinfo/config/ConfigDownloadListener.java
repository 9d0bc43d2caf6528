/*
 * Adapts download progress callbacks to CUtil.onConfigResult, passing along the remote config
 * whose file is being downloaded and forwarding the other arguments in the order received.
 */
package com.prilaren.deviceinfo.config;

import app.download3.DownloadManager;
import download2.DownloadState;

public final class ConfigDownloadListener implements DownloadManager.ProgressListener {
    public final Config config;

    public ConfigDownloadListener(Config config) {
        this.config = config;
    }

    @Override
    public final void onProgress(final String filePath, final long totalBytes, final long localSize, final DownloadState downloadState) {
        CUtil.onConfigResult(this.config, filePath, totalBytes, localSize, downloadState);
    }
}
