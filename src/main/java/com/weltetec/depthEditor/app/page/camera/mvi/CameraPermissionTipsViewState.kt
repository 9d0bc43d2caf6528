/*
 * View state for the permission tips: a visibility flag plus title and content resource ids.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

data class CameraPermissionTipsViewState(
    val show: Boolean = false,
    val titleResId: Int = 2131888939,
    val contentResId: Int = 2131888938
) {
    /**
     * Calling copy() with no arguments picks this overload. It keeps both resource ids but resets
     * show to its default of false.
     */
    fun copy(): CameraPermissionTipsViewState {
        return CameraPermissionTipsViewState(
            titleResId = titleResId,
            contentResId = contentResId,
        )
    }
}
