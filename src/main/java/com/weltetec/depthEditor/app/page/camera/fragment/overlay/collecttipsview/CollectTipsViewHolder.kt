package com.weltetec.depthEditor.app.page.camera.fragment.overlay.collecttipsview

import com.weltetec.depthEditor.app.page.camera.mvi.CameraFilterCollectTipsViewState
import com.weltetec.depthEditor.app.page.camera.mvi.CameraViewModel2
import com.weltetec.depthEditor.databinding.PageCameraZenteRioFilterCollectTipViewBinding
import kotlinx.coroutines.Job

/**
 * state and viewModel are lateinit, so reading one before it is assigned throws
 * UninitializedPropertyAccessException; binding and hideJob are null while no tip is shown.
 */
class CollectTipsViewHolder {
    var binding: PageCameraZenteRioFilterCollectTipViewBinding? = null
    lateinit var state: CameraFilterCollectTipsViewState
    lateinit var viewModel: CameraViewModel2
    var hideJob: Job? = null
}
