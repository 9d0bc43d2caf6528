/*
 * Stateless reducer that refreshes shutterStyle in a DslrSharedViewState from
 * CameraSettings.isUseShutterStyle, read again on every invoke.
 */
package com.weltetec.depthEditor.app.page.camera.mvi.dslr

import app.storage.CameraSettings
import com.weltetec.depthEditor.app.page.camera.mvi.DslrSharedViewState

object BeautyConfigUpdate : Function1<DslrSharedViewState, DslrSharedViewState> {

    override fun invoke(p1: DslrSharedViewState): DslrSharedViewState {
        return p1.copy(shutterStyle = CameraSettings.isUseShutterStyle())
    }

}
