/*
 * Holds a view and a DSLR view-model reference; both start null until assigned.
 */
package app.camera.view

import android.view.View
import com.weltetec.depthEditor.app.page.camera.mvi.dslr.DslrCameraViewModel

class CameraViewRefs {
    var view: View? = null
    var dslrState: DslrCameraViewModel? = null
}
