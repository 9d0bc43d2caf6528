package tasks

import analytics.ThreadUtils
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.app.page.cameraAlbum.CameraAlbumPageContext

/**
 * Page-context work chosen by kind. Kind 23 is the camera album's export failure callback: the
 * export calls it on its own thread, so the page refresh is posted to the main thread, as the
 * portfolio page's export failure callback does.
 */
class PageContextRunnable(val target: Any, val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            23 -> {
                val pageContext = target as CameraAlbumPageContext
                ThreadUtils.post { pageContext.dispatchEvent(Event.EventPresets.SCALE) }
            }
        }
    }
}
