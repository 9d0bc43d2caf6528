package app.editor.tasks

import com.weltetec.depthEditor.app.page.Event
import pool.Consumer
import task.loader.LoadProgress

/**
 * Waits on the edit page's preview after the HDR result was submitted as the new image: once the
 * preview reports a terminal state the progress text that applyHdr started stops, as it does when
 * no usable result comes.
 */
class HdrAppliedTask(private val page: TuneHdrPageContext) : Consumer<LoadProgress> {
    override fun accept(progress: LoadProgress) {
        if (!progress.isTerminal) return
        val textCycler = page.pageContext.layerManager.colorController
        if (!textCycler.running) return
        textCycler.running = false
        textCycler.pageContext.dispatchEvent(Event.EventPresets.SCALE)
    }
}
