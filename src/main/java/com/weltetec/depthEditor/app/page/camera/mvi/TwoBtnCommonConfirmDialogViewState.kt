/*
 * Two-button dialog state: visibility, string resource ids for title, content and both buttons,
 * and functionType, defaulting to hidden, empty-string resources and -1.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

import com.weltetec.depthEditor.R

data class TwoBtnCommonConfirmDialogViewState(
    val show: Boolean = false,
    val titleResId: Int = R.string.empty_string_not_translate,
    val contentResId: Int = R.string.empty_string_not_translate,
    val confirmResId: Int = R.string.empty_string_not_translate,
    val cancelResId: Int = R.string.empty_string_not_translate,
    val functionType: Int = -1,
)
