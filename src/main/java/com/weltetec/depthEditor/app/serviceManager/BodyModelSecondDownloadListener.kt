/*
 * Handles progress of the second body-model download, in the same way as the first listener.
 */
package com.weltetec.depthEditor.app.serviceManager

import download2.DownloadHelper
import download2.DownloadState

class BodyModelSecondDownloadListener : DownloadHelper.ProgressListener {

    override fun onProgress(
        fileName: String,
        downloaded: Long,
        total: Long,
        downloadState: DownloadState,
    ) {

        if(downloadState == DownloadState.SUCCESS){
            // Posting waits until both files are usable, whichever download finishes last.
            if (BodyModelDownloader.isBodyModelReady()) {
                BodyModelDownloader.eventBus
                    .post(BodyModelDownloader.BodyModelReadyEvent())
            }
        }
    }
}
