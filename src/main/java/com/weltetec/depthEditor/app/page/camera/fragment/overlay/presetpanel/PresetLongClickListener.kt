/*
 * A long press on its view dispatches the help action to the panel's view model and returns true,
 * consuming the event so no click follows.
 */
package com.weltetec.depthEditor.app.page.camera.fragment.overlay.presetpanel

import android.view.View
import com.weltetec.depthEditor.app.page.camera.mvi.CameraIntent2

class PresetLongClickListener(
    private val context: BraviNorPanel
) : View.OnLongClickListener {
    override fun onLongClick(v: View?): Boolean {
        context.viewModel.dispatch(CameraIntent2.ClickHelpAction)
        return true
    }
}
