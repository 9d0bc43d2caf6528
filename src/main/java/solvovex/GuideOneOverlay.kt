/*
 * Keeps the first guide's view in step with a GuideOneState. When visible, it inflates once into
 * parent; when hidden, it removes the root and drops the binding. setState must run before
 * updateView, or the lateinit state throws.
 */
package solvovex

import android.view.LayoutInflater
import android.view.ViewGroup
import com.weltetec.depthEditor.app.page.edit.zenteRioUILayer.filterShop.FilterShopClickListener
import com.weltetec.depthEditor.databinding.PageEditSolvoVexGuide1Binding

class GuideOneOverlay {

    private var binding: PageEditSolvoVexGuide1Binding? = null
    lateinit var state: GuideOneState
        private set

    fun setState(state: GuideOneState) {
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
            binding = PageEditSolvoVexGuide1Binding.inflate(LayoutInflater.from(parent.context), parent, true).apply {
                // The tap listener is constructed with this overlay.
                tvGuide.setOnClickListener(FilterShopClickListener(this@GuideOneOverlay, 6))
            }
        }
    }

}
