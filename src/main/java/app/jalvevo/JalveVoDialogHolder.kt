/*
 * Holds three nullable references that all start null: viewState holds a DslrCameraViewModel,
 * presenter a DSLRCameraHalfVipDialogViewState, and binding the dialog's layout binding.
 */
package app.jalvevo

import com.weltetec.depthEditor.app.page.camera.mvi.DSLRCameraHalfVipDialogViewState
import com.weltetec.depthEditor.app.page.camera.mvi.dslr.DslrCameraViewModel
import com.weltetec.depthEditor.databinding.LayoutDslrHalfVipCameraDialogBinding

class
JalveVoDialogHolder {
    var viewState: DslrCameraViewModel? = null
    var presenter: DSLRCameraHalfVipDialogViewState? = null
    var binding: LayoutDslrHalfVipCameraDialogBinding? = null
}
