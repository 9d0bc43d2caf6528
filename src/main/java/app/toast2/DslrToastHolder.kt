/*
 * Holds the toast view binding and its overlay toast state as two nullable public fields, with no
 * logic of its own.
 */
package app.toast2

import com.weltetec.depthEditor.app.page.camera.mvi.DSLROverlayToastState
import com.weltetec.depthEditor.databinding.LayoutDslrToastViewBinding

class DslrToastHolder {

    @JvmField
    var binding: LayoutDslrToastViewBinding? = null

    @JvmField
    var viewModel: DSLROverlayToastState? = null
}
