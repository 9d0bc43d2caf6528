/*
 * Confirm-dialog state: visibility, string resources for title, body and button, and an integer
 * function type defaulting to -1.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

import androidx.annotation.StringRes

data class CommonConfirmDialogViewState(
    val show: Boolean = false,
    @StringRes val titleResId: Int = com.weltetec.depthEditor.app.R.string.app_continue_shoot,
    @StringRes val contentResId: Int = com.weltetec.depthEditor.app.R.string.app_continue_shoot,
    @StringRes val confirmResId: Int = com.weltetec.depthEditor.app.R.string.app_continue_shoot,
    val functionType: Int = -1
)
