/*
 * Shows a full mask view while its MaskState is visible and removes it otherwise. It inflates
 * once, attaches a touch listener to the root, and drops the binding on hide. setState must run
 * before updateView.
 */
package solvovex

import android.view.LayoutInflater
import android.view.ViewGroup
import com.weltetec.depthEditor.app.page.camera.fragment.bottom.menu.DelegatingTouchListener
import com.weltetec.depthEditor.databinding.PageEditSolvoVexMaskViewBinding

class MaskOverlay {

    private var binding: PageEditSolvoVexMaskViewBinding? = null
    lateinit var state: MaskState
        private set

    fun setState(state: MaskState) {
        this.state = state
    }

    fun updateView(parent: ViewGroup) {
        if (!state.visible) {
            binding?.run {
                parent.removeView(root)
                binding = null
            }
            return
        }

        if (binding == null) {
            binding = PageEditSolvoVexMaskViewBinding.inflate(LayoutInflater.from(parent.context), parent, true).apply {
                // Touches reach the root's listener, which is constructed with this overlay.
                root.setOnTouchListener(DelegatingTouchListener(this@MaskOverlay, 3))
            }
        }
    }

}
