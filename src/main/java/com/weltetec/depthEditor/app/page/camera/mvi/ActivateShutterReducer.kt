/*
 * Marks the beauty palette state active, taking the panel's setting flag from an open-panel action
 * and the held shutter from a shared boolean ref.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

import kotlin.jvm.internal.Ref

class ActivateShutterReducer(private val action: CameraPageAction, private val activation: Ref.BooleanRef) : (BeautyPaletteViewState) -> BeautyPaletteViewState {
    override fun invoke(state: BeautyPaletteViewState): BeautyPaletteViewState {
        // The ref's element is read at invoke time, so writes made after construction still count.
        return state.copy(isActivity = true, openPanelIsSetting = (action as CameraPageAction.OpenBeautyPalettePanelAction).isSetting, holdSelectedShutter = activation.element)
    }
}
