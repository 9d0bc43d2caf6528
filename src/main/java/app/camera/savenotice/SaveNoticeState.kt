/*
 * A camera overlay toggle with no members of its own; SaveNoticeController reads its enabled flag.
 */
package app.camera.savenotice

import app.camera.page.CameraOverlayToggle
import app.camera.page.CameraPageState

class SaveNoticeState(
    pageState: CameraPageState,
) : CameraOverlayToggle(pageState) {

}
