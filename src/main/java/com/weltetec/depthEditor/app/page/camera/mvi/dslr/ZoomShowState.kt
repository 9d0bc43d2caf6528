/*
 * Builds a reducer that writes the opposite of the given flag into zoomShow: passing true stores
 * false, and passing false stores true.
 */
package com.weltetec.depthEditor.app.page.camera.mvi.dslr

import com.weltetec.depthEditor.app.page.camera.mvi.DSLRBottomParamsState

class ZoomShowState(private val zoomShow: Boolean) : Function1<DSLRBottomParamsState, DSLRBottomParamsState> {

    override fun invoke(p1: DSLRBottomParamsState): DSLRBottomParamsState {
        return p1.copy(zoomShow = !zoomShow)
    }

}
