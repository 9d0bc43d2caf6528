package com.weltetec.depthEditor.app.page.camera.fragment.overlay

import com.weltetec.depthEditor.app.page.camera.mvi.ContinuousShootLoadingViewState
import com.weltetec.depthEditor.databinding.PageCameraZenteRioContinuousShootLoadingViewBinding

/**
 * The continuous-shoot loading view of the camera overlay: the last state rendered and the view,
 * which exists only while the state shows it.
 */
class ContinuousShootLoadingViewHolder {
    var state: ContinuousShootLoadingViewState = ContinuousShootLoadingViewState()
    var binding: PageCameraZenteRioContinuousShootLoadingViewBinding? = null
}
