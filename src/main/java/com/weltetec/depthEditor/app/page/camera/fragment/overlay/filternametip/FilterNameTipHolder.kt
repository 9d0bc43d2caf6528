/*
 * Holds the filter name tip's mutable state: an optional view binding, a lateinit view model that
 * must be set before reading, and the pending hide job.
 */
package com.weltetec.depthEditor.app.page.camera.fragment.overlay.filternametip

import com.weltetec.depthEditor.app.page.camera.mvi.CameraViewModel2
import com.weltetec.depthEditor.databinding.PageCameraZenteRioFilterNameTipViewBinding
import kotlinx.coroutines.Job

class FilterNameTipHolder {

    var binding: PageCameraZenteRioFilterNameTipViewBinding? = null

    lateinit var viewModel: CameraViewModel2

    var hideJob: Job? = null

}
