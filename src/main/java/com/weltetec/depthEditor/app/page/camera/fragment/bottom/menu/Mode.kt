package com.weltetec.depthEditor.app.page.camera.fragment.bottom.menu

/**
 * The capture modes the DSLR bottom bar's mode tabs ask for: photo (the focus tab), video and the
 * portrait tab.
 */
enum class Mode { FOCUS, VIDEO, PORTRAIT }
