package com.weltetec.depthEditor.app.page.camera.fragment.overlay.collecttipsview

import com.weltetec.depthEditor.app.page.camera.mvi.CameraFilterCollectTipsViewState
import com.weltetec.depthEditor.app.page.camera.mvi.CameraViewModel2
import com.weltetec.depthEditor.databinding.PageCameraZenteRioFilterCollectTipViewBinding
import kotlinx.coroutines.Job

/**
 * Every field is lateinit, so reading one before it is assigned throws
 * UninitializedPropertyAccessException.
 */
class CollectTipsViewHolder {
    lateinit var binding: PageCameraZenteRioFilterCollectTipViewBinding
    lateinit var tipsController: CameraFilterCollectTipsViewState
    lateinit var viewModel: CameraViewModel2
    lateinit var coroutineScope: Job
}
