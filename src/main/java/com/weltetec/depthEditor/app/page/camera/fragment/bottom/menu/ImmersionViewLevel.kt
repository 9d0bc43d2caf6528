package com.weltetec.depthEditor.app.page.camera.fragment.bottom.menu

/**
 * The level of the DSLR page's immersion view, as DslrCameraViewModel.findImmersionViewState
 * finds it: Alpha is the normal view, Full the full-display one.
 */
enum class ImmersionViewLevel { Alpha, Full }
