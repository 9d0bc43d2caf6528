/*
 * Carries a single boolean, submitDetectResultSuc, as its only field.
 */
package com.weltetec.depthEditor.app.page.album.entity

data class ImageDetectFeedbackResponse(
    val submitDetectResultSuc: Boolean
)
