/*
 * Holds the live mode tips' mutable state: a nullable binding, a lateinit view state and view
 * model that must both be assigned before reading, and the current hide job.
 */
package com.weltetec.depthEditor.app.page.camera.fragment.overlay.livemodetips

import com.weltetec.depthEditor.app.page.camera.mvi.CameraLiveModeTipsViewState
import com.weltetec.depthEditor.app.page.camera.mvi.CameraViewModel
import com.weltetec.depthEditor.databinding.LayoutPageCameraLiveModeTipsBinding
import kotlinx.coroutines.Job

class LiveModeTipsHolder {

    var binding: LayoutPageCameraLiveModeTipsBinding? = null

    lateinit var state: CameraLiveModeTipsViewState

    lateinit var viewModel: CameraViewModel

    var hideJob: Job? = null

}
