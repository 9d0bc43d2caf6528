/*
 * Marks the local depth side ready, logs an event if the server task is still pending, posts a
 * page update, then calls applyResult.
 */
package com.weltetec.depthEditor.app.page.album.depthanalysisloading

import analytics2.Analytics
import com.weltetec.depthEditor.app.page.Event.EventPresets.EVENT_PAGE_STATE_UPD

suspend fun DepthAnalysisLoader.depthReadyCoroutine() {
    serverReady = true
    if (isWaitingForTask()) {
        Analytics.logEvent("导入编辑_极致模式_本地弹出")
    }
    postEvent(EVENT_PAGE_STATE_UPD)
    applyResult()
}
