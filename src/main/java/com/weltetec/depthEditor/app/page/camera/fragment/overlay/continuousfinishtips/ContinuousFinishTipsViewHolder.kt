/*
 * Holds what the continuous-shoot finish tip needs: a nullable view binding plus a lateinit state
 * and viewModel.
 */
package com.weltetec.depthEditor.app.page.camera.fragment.overlay.continuousfinishtips

import com.weltetec.depthEditor.app.page.camera.mvi.CameraContinuousFinishTipsViewState
import com.weltetec.depthEditor.app.page.camera.mvi.CameraViewModel
import com.weltetec.depthEditor.databinding.PageCameraZenteRioContinuousShootTipViewBinding

class ContinuousFinishTipsViewHolder {
    /**
     * 连拍结束提示
     */
    var binding: PageCameraZenteRioContinuousShootTipViewBinding? = null
    /**
     * Both lateinit fields throw UninitializedPropertyAccessException if read before assignment,
     * for example when ContinuousFinishTipsAutoHideLambda reads viewModel.
     */
    lateinit var overlayController: CameraContinuousFinishTipsViewState
    lateinit var viewModel: CameraViewModel
}
