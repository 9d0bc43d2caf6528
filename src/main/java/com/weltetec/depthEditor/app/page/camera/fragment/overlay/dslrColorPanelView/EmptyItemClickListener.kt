/*
 * No-op handler, used as the adapter's default click target, so clicks before wiring are ignored.
 */
package com.weltetec.depthEditor.app.page.camera.fragment.overlay.dslrColorPanelView

import com.weltetec.depthEditor.app.page.camera.mvi.dslr.StyleAction

object EmptyItemClickListener: (StyleAction) -> Unit {
    override fun invoke(it: StyleAction) {
    }
}
