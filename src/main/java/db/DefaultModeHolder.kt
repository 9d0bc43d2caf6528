package db

import android.view.ViewGroup
import com.weltetec.depthEditor.databinding.PageEditDepthModeDefaultModeBinding

/**
 * Holds the page state and the optional inflated default depth mode view.
 */
class DefaultModeHolder {

    lateinit var state: PageState

    private var binding: PageEditDepthModeDefaultModeBinding? = null

    /**
     * Removes the inflated root and clears the binding, so a second call does nothing. bindState
     * must run first.
     */
    fun detach(parent: ViewGroup) {
        // Reading the lateinit state fails fast if the holder was never bound
        state
        binding.run {
            if (this != null) {
                parent.removeView(root)
                binding = null
            }

        }
    }

    fun bindState(state: PageState) {
        this.state = state
    }

}
