/*
 * Shared with ElreVanDialog, which reads visible and index and clears visible when the dialog
 * closes.
 */
package app.elrevan

import app.camera.page.CameraPageState

class ElreVanState(
    val state: CameraPageState
) {
    /**
     * 是否展示
     */
    var visible: Boolean = false

    var index = -1
}
