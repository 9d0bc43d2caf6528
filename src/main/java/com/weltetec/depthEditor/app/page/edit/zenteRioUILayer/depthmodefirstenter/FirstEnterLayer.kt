/*
 * Binds a FirstEnterState, and each updateView checks that the state is set, then removes any
 * bound view from the parent and leaves binding null.
 */
package com.weltetec.depthEditor.app.page.edit.zenteRioUILayer.depthmodefirstenter

import android.view.ViewGroup
import com.weltetec.depthEditor.databinding.PageEditDepthModeFirstEnterBinding

class FirstEnterLayer {

    lateinit var state: FirstEnterState

    private var binding: PageEditDepthModeFirstEnterBinding? = null

    fun updateView(parent: ViewGroup) {
        // state 尚未设置时在此抛出异常
        state.javaClass
        binding?.let {
            parent.removeView(it.root)
        }
        // Clearing binding after removal means no reference to a detached view is kept.
        binding = null
    }

    fun bindState(state: FirstEnterState) {
        this.state = state
    }
}
