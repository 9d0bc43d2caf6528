/*
 * Writes a mode code, chosen from the capture flags, into a copied BottomMenuState.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

import kotlin.jvm.internal.Ref

class BottomMenuModeUpdateLambda(private val isVideoMode: Ref.BooleanRef, private val isContinuousShootMode: Boolean): Function1<BottomMenuState, BottomMenuState> {
    override fun invoke(state: BottomMenuState): BottomMenuState {
        // Video is checked first, so both flags true yields 1, and neither yields 0. The
        // BooleanRef is read on each invoke, so later changes to it are seen.
        val targetMode = when {
            isVideoMode.element -> 1
            isContinuousShootMode -> 2
            else -> 0
        }
        return state.copy(modeControl = targetMode)
    }
}
