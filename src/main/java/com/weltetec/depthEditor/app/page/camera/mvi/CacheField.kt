package com.weltetec.depthEditor.app.page.camera.mvi

/** The guide flags kept in the CACHE store, each under its property name. */
class CacheField {
    var isCompleteShootModeGuide = false
    var isCompleteShootGuide = false
    var isCompleteLiveModeGuide = false
}
