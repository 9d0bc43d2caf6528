package com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.portrait.makeup

import download2.DownloadHelper
import download2.DownloadState

/**
 * Turns DownloadHelper's progress reports into one success or error call. A failure's code is the
 * length DownloadHelper reports with it (0, -1 or -2).
 */
abstract class DownloadListenerAdapter : DownloadHelper.ProgressListener {
    override fun onProgress(key: String?, currentLength: Long, fileLength: Long, state: DownloadState?) {
        when (state) {
            DownloadState.SUCCESS -> handleMessageDownloadSuccess(key)
            DownloadState.FAIL -> handleMessageDownloadError(fileLength.toInt())
            else -> {}
        }
    }

    open fun handleMessageDownloadSuccess(path: String?) {}

    open fun handleMessageDownloadError(errorCode: Int) {}
}
