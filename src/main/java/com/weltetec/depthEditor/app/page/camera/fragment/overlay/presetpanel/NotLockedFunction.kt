/*
 * Boolean callback that returns true while the panel is not expanded.
 */
package com.weltetec.depthEditor.app.page.camera.fragment.overlay.presetpanel

class NotLockedFunction(
    private val context: BraviNorPanel
) : Function0<Boolean> {
    override fun invoke(): Boolean {
        return !context.isExpanded
    }
}
