package com.weltetec.depthEditor.app.page.camera.mvi.dslr

/** Signals the DSLR view model emits on its event channel. */
enum class DslrCameraSignal {
    Notify,
}
