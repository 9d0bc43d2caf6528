/*
 * Centers the tapped light row in the light list with a smooth scroll, then tells the fragment's
 * view model to switch to that light model.
 */
package com.weltetec.depthEditor.app.page.camera.fragment.bottom.params

import android.util.Log

import app.camera.ui.CameraLightAdapter

import com.weltetec.depthEditor.app.page.camera.manager.LightModel
import com.weltetec.depthEditor.app.page.camera.mvi.CameraAction8

class ItemScrollListener constructor(
    private val fragment: BottomParamsFragment,
) : CameraLightAdapter.OnLightClickListener {

    override fun onLightClick(item: LightModel, position: Int) {
        val layoutManager = fragment.lightLayoutManager
        val binding = fragment.binding
        val rvLight = binding.rvLight
        try {
            val centerSmoothScroller = layoutManager.CenterSmoothScroller(rvLight.context)
            centerSmoothScroller.targetPosition = position
            layoutManager.startSmoothScroll(centerSmoothScroller)
        } catch (e: Exception) {
            // A failed scroll is only logged, so the model change below is still sent.
            Log.e("CenterLayout", "", e)
        }
        fragment.viewModel.handleParamsAction(CameraAction8.ChangeLightModelAction(item))
    }

}
