package handlers

import app.task4.MediaExporter
import com.weltetec.depthEditor.app.page.portfolio.PortfolioPageContext
import pool.Consumer

/**
 * The portfolio page's video export progress (kind 4, the only kind sent): each progress report
 * flags the export cancelled once the page's selection bar has stopped exporting, as the camera
 * album's progress callback does.
 */
class ExportCancelListener(private val pageContext: PortfolioPageContext, private val kind: Int) : Consumer<Float> {
    override fun accept(progress: Float) {
        MediaExporter.INSTANCE.cancelled = !pageContext.selectionBarState.exporting
    }
}
