/*
 * Builds a reducer that copies DslrSharedViewState with zoomType set to the given Int, stored as
 * passed without validation.
 */
package com.weltetec.depthEditor.app.page.camera.mvi.dslr

import com.weltetec.depthEditor.app.page.camera.mvi.DslrSharedViewState

class ZoomTypeUpdate(private val zoomType: Int) : Function1<DslrSharedViewState, DslrSharedViewState> {

    override fun invoke(p1: DslrSharedViewState): DslrSharedViewState {
        return p1.copy(zoomType = zoomType)
    }

}
