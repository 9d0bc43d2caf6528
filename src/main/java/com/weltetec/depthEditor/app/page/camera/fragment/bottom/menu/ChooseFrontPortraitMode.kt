package com.weltetec.depthEditor.app.page.camera.fragment.bottom.menu

import com.weltetec.depthEditor.app.page.camera.mvi.DslrSharedViewState

/**
 * The bottom bar's shutter check: test() is true when the given lens params are the front
 * camera's.
 */
class ChooseFrontPortraitMode(private val lensParams: DslrSharedViewState) {
    fun test(): Boolean = lensParams.isFrontCamera
}
