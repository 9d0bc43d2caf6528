/*
 * Download progress listener whose callback does nothing with the url, id, progress or state it
 * receives.
 */
package com.weltetec.depthEditor.app.page.home;

import download2.DownloadHelper;
import download2.DownloadState;

public final class NoOpProgressListener implements DownloadHelper.ProgressListener {

    @Override
    public final void onProgress(String url, long id, long progress, DownloadState downloadState) {}

}
