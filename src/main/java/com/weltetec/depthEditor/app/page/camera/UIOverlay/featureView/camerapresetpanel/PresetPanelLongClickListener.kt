/*
 * A long press turns on the view model's delete-button flag and refreshes; returning true consumes
 * the press, so no click follows.
 */
package com.weltetec.depthEditor.app.page.camera.UIOverlay.featureView.camerapresetpanel

import android.view.View

class PresetPanelLongClickListener(private val panel: BraviNorPanel): View.OnLongClickListener {
    override fun onLongClick(v: View?): Boolean {
        panel.apply {
            viewModel?.apply {
                showDeleteBtn = true
                refresh()
            }
        }
        return true
    }

}
