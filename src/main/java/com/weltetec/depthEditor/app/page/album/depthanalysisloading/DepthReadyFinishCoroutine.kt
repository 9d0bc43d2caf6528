/*
 * Edit-page counterpart of depthReadyCoroutine: it sets serverReady, logs an event if the server
 * task is still pending, posts a page update, then runs finishEditAnalysis with the caller's
 * action.
 */
package com.weltetec.depthEditor.app.page.album.depthanalysisloading

import analytics2.Analytics
import com.weltetec.depthEditor.app.page.Event.EventPresets.EVENT_PAGE_STATE_UPD

internal suspend fun DepthAnalysisLoader.depthReadyFinishCoroutine(
    onDepthReadyCompleted: Runnable?
) {
    serverReady = true
    if (isWaitingForTask()) {
        Analytics.logEvent("导入编辑_极致模式_本地弹出")
    }
    postEvent(EVENT_PAGE_STATE_UPD)
    finishEditAnalysis(onDepthReadyCompleted)
}
