/*
 * Outcome passed to jump callbacks; a failure carries false and an empty prjId.
 */
package com.weltetec.depthEditor.app.page.edit

data class EditPageJumpCbData(
    val success: Boolean,
    val prjId: String
)
