/*
 * Required fields come first; dfbi, taskId, prompt and mode default to null when omitted.
 */
package com.weltetec.depthEditor.app.page.album.entity

data class ImageDetectFeedbackRequest(
    val appId: String, val platform: Int, val uid: String,
    val imgUrls: List<String>, val di: String, val dfbi: String? = null,
    val taskId: String? = null, val prompt: String? = null, val mode: String? = null
)
