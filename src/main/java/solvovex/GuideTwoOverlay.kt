/*
 * Keeps the second guide's view in step with a GuideTwoState. When visible, it inflates once into
 * parent; when hidden, it removes the root and drops the binding. setState must be called first,
 * since state is lateinit.
 */
package solvovex

import android.view.LayoutInflater
import android.view.ViewGroup
import com.weltetec.depthEditor.app.page.edit.zenteRioUILayer.projectEditSettingView.ActionClickListener
import com.weltetec.depthEditor.databinding.PageEditSolvoVexGuide2Binding

class GuideTwoOverlay {

    private var binding: PageEditSolvoVexGuide2Binding? = null
    lateinit var state: GuideTwoState
        private set

    fun setState(state: GuideTwoState) {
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
            binding = PageEditSolvoVexGuide2Binding.inflate(LayoutInflater.from(parent.context), parent, true).apply {
                // Built only on first inflation, so repeated visible updates add neither a second
                // view nor a second listener.
                tvGuide.setOnClickListener(ActionClickListener(this@GuideTwoOverlay, 3))
            }
        }
    }

}
