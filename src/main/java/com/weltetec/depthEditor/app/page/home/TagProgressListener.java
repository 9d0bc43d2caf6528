/*
 * Download progress listener that takes no action on the url, id, progress or state passed to its
 * callback.
 */
package com.weltetec.depthEditor.app.page.home;

import download2.DownloadHelper;
import download2.DownloadState;

public final class TagProgressListener implements DownloadHelper.ProgressListener {

    @Override
    public final void onProgress(String url, long id, long progressIncrement, DownloadState downloadState) {
        String str = PortraitRetouchResources.introBannerPath;
    }
}
