package com.weltetec.depthEditor.app.page.camera.mvi

/**
 * How a camera panel's part shows or hides: the [type] of change and the [delay] in ms before it
 * starts (the palette's first open waits 500 ms).
 */
data class UiInfo(val type: Behavior, val delay: Int = 0)

/** A panel part either slides in from [enter] or out towards [exit]. */
sealed class Behavior {
    data class Visible(val enter: EnterDirection) : Behavior()
    data class Gone(val exit: ExitDirection) : Behavior()
}

enum class EnterDirection { Top }

enum class ExitDirection { Top }
