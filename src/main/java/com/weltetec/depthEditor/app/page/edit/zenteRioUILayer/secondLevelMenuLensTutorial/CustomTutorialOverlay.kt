/*
 * Shows or removes the lens custom tutorial view inside a parent ViewGroup, based on the visible
 * flag of a CustomTutorialState. Callers set the state with setState and then call
 * updateTutorialView. The binding is inflated once and kept until the state turns invisible.
 */
package com.weltetec.depthEditor.app.page.edit.zenteRioUILayer.secondLevelMenuLensTutorial

import android.view.LayoutInflater
import android.view.ViewGroup
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.databinding.PageEditSecondLevelMenuLensCreateCustomTutorialViewBinding

class CustomTutorialOverlay {

    @JvmField
    var state: CustomTutorialState? = null

    @JvmField
    var binding: PageEditSecondLevelMenuLensCreateCustomTutorialViewBinding? = null

    /**
     * Does nothing while state is null; event is never read.
     */
    fun updateTutorialView(event: Event, parent: ViewGroup) {
        val state = state ?: return

        if (state.visible) {
            if (binding == null) {
                // Passing true attaches the inflated view to parent at once; the empty click
                // listener consumes taps on it.
                binding = PageEditSecondLevelMenuLensCreateCustomTutorialViewBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    true
                ).also { binding ->
                    binding.root.setOnClickListener { }
                }
            }
        } else {
            parent.removeView(binding?.root)
            // Clearing binding lets a later visible update inflate a new view.
            binding = null
        }
    }

    fun setState(state: CustomTutorialState?) {
        this.state = state
    }

}
