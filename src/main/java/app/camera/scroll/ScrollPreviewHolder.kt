/*
 * Mutable holder shared with ScrollPreviewRunnable, which reads viewModel from it when it runs.
 */
package app.camera.scroll

import com.weltetec.depthEditor.app.page.camera.mvi.DSLRCameraScrollPreviewViewState
import com.weltetec.depthEditor.app.page.camera.mvi.dslr.DslrCameraViewModel
import com.weltetec.depthEditor.databinding.LayoutDslrCameraScrollPreviewViewBinding

class ScrollPreviewHolder {
    var binding: LayoutDslrCameraScrollPreviewViewBinding? = null
    /**
     * Must be assigned before any ScrollPreviewRunnable runs, or reading this lateinit property
     * throws.
     */
    lateinit var viewModel: DslrCameraViewModel
    var state: DSLRCameraScrollPreviewViewState? = null
    var ready = false
}
