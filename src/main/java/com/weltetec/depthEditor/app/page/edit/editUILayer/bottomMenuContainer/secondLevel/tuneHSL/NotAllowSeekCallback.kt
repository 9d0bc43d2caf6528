package com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.tuneHSL

/**
 * Told when the seek bar refuses a touch because seeking is off.
 */
interface NotAllowSeekCallback {
    fun showTip()
}
