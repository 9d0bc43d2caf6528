/*
 * Handles progress of the first body-model download: on SUCCESS it posts BodyModelReadyEvent, but
 * only when both files are already usable.
 */
package com.weltetec.depthEditor.app.serviceManager

import download2.DownloadHelper
import download2.DownloadState

class BodyModelFirstDownloadListener : DownloadHelper.ProgressListener {

    override fun onProgress(
        fileName: String,
        downloaded: Long,
        total: Long,
        downloadState: DownloadState,
    ) {

        if(downloadState == DownloadState.SUCCESS){
            // If the other file is still missing, nothing is posted here.
            if (BodyModelDownloader.isBodyModelReady()) {
                BodyModelDownloader.eventBus
                    .post(BodyModelDownloader.BodyModelReadyEvent())
            }
        }
    }
}
