package com.weltetec.depthEditor.app.page.cyriLix.fragment.topFragment

/**
 * Feature switches of the camera-edit top bar. The one-key jump (the edit-jump button, which asks
 * through the view model's edit dialog before opening the edit page) is on: the button, the
 * dialog and its confirm handling are all in the program, and nothing turns it off.
 */
object Constants {
    @JvmField
    var isOnKeyJumpEnabled: Boolean = true
}
