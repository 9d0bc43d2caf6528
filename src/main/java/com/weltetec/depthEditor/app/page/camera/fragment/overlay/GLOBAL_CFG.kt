package com.weltetec.depthEditor.app.page.camera.fragment.overlay

/** Global switches the camera overlay reads. */
object GLOBAL_CFG {
    // Nothing in this version turns the business tip on, so it stays hidden.
    var SHOW_RIND_BUSINESS = false
}
