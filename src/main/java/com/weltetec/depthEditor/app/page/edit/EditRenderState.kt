package com.weltetec.depthEditor.app.page.edit

/** The edit page's render queues that the aperture ruler flushes when a drag starts and ends. */
class EditRenderState {
    @JvmField val renderQueue: RenderQueue = RenderQueue()
    @JvmField val inputQueue: RenderQueue = RenderQueue()

    class RenderQueue {
        fun flush() {
            // Nothing in the program queues work here; the preview refresh runs through PanelState.
        }
    }
}
