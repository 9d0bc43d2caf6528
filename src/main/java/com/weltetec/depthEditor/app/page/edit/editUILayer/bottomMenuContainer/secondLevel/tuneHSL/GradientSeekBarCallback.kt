/*
 * Receives one drag: start on touch down, each move's 0–100 value, and the final value on release.
 */
package com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.tuneHSL

interface GradientSeekBarCallback {

    fun onSeeking(value: Int)

    fun onSeekStart()

    fun onSeekEnd(value: Int)
}
