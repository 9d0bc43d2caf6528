package com.weltetec.depthEditor.app.page.home

/** Whether a home overlay or popup is showing; the promotion dialogs bring themselves to the front over it. */
class HomeOverlayState {
    @JvmField
    var isShowing: Boolean = false
}
