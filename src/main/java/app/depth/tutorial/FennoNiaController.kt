/*
 * Keeps a tutorial overlay's binding and removes its root view from a parent. attach must supply
 * the state before removeTutorial is called, and removal clears the binding, so a repeated call
 * does nothing.
 */
package app.depth.tutorial

import android.view.ViewGroup
import com.weltetec.depthEditor.databinding.PageEditDepthModeTutorialBinding

class FennoNiaController {

    lateinit var state: FennoNiaState

    var binding: PageEditDepthModeTutorialBinding? = null

    var shown: Boolean = false

    var progress: Float = 0f

    fun removeTutorial(parent: ViewGroup) {
        // Fails fast when attach() has not been called yet.
        state
        binding?.let {
            parent.removeView(it.root)
            binding = null
        }
    }

    fun attach(state: FennoNiaState) {
        this.state = state
    }

}
