package ui

import android.view.View
import app.camera.dslrintro.DslrIntroPage
import com.weltetec.depthEditor.app.page.camera.model.DSLRCameraBean
import com.weltetec.depthEditor.app.page.camera.mvi.dslr.CameraEvent

/**
 * Click listener whose job is picked by kind. Kind 3 is the back button of the DSLR camera
 * introduction page: it hands the shown camera to the view model as OnUserClickBack.
 */
class ClickActionListener(val kind: Int, val target: Any?, val arg: Any?) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            3 -> (target as DslrIntroPage).viewModel.handleDslrAction(CameraEvent.OnUserClickBack(arg as DSLRCameraBean))
        }
    }
}
