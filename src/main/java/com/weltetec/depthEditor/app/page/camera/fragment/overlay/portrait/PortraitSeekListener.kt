/*
 * Turns user drags on the portrait seek bar into view-model actions on the presenter. On the
 * makeup tab with a recipe selected, the progress becomes a makeup intensity. Otherwise it is
 * mapped onto the selected beauty parameter's range, scaled and sent as a fraction. Both paths
 * vibrate at landmark values.
 */
package com.weltetec.depthEditor.app.page.camera.fragment.overlay.portrait

import app.context.VibratorHelper
import com.weltetec.depthEditor.app.page.camera.mvi.CameraAction
import com.weltetec.depthEditor.app.page.camera.mvi.CameraFeatureType
import com.weltetec.depthEditor.app.page.camera.mvi.PCameraFaceViewState
import com.weltetec.depthEditor.app.page.camera.view.SeekbarView2

class PortraitSeekListener(
    val presenter: PortraitFacePanel,
) : SeekbarView2.OnSeekBarChangeListener {
    override fun onProgressChanged(seekBar: SeekbarView2, progress: Int, fromUser: Boolean) {
        // Ignores changes made from code, so setting the bar's progress programmatically does not
        // dispatch an action again.
        if (!fromUser) return
        val vs = presenter.state
        if (vs.tab == CameraFeatureType.MAKEUP && vs.selectedMakeupRecipeId != null) {
            val intensity = progress.coerceIn(0, 100)

            // Gives haptic feedback only at the ends and the midpoint of the 0..100 intensity
            // range.
            if (intensity == 0 || intensity == 50 || intensity == 100) {
                VibratorHelper.getInstance().vibrate()
            }

            presenter.viewModel.dispatch(CameraAction.ChangeMakeupIntensityAction(intensity))
        } else {
            // 进度 0..100 映射为 默认值..100
            var index: Int
            val currParamId = vs.selectedParamId
            // Width of the span from the parameter's default up to 100. For example, a default of
            // -100 gives 200.
            val icf3 = 100 - PCameraFaceViewState.defaultParamValue(currParamId)
            // Integer division truncates. With a width of 200, progress 33 gives 6600 / 100 = 66.
            val icf = progress * icf3 / 100
            val icf2 = PCameraFaceViewState.defaultParamValue(currParamId)
            index = icf2 + icf

            // Vibrates when the mapped index lands exactly on -100, 0 or 100.
            if (index == -100 || index == 0 || index == 100) {
                VibratorHelper.getInstance().vibrate()
            }

            // Parameter 400 is damped to a fifth, and 401, 407 and 412 to a half. For example,
            // index 100 on parameter 400 becomes 20, then 0.2 after dividing by 100.
            var value = if (currParamId == 400) {
                index * 0.2f
            } else if (
                currParamId == 401
                || currParamId == 407
                || currParamId == 412
            ) {
                index * 0.5f
            } else {
                index.toFloat()
            }

            value /= 100f
            presenter.viewModel.dispatch(CameraAction.ChangeBeautyParamsAction(currParamId, value))
        }

    }
}
