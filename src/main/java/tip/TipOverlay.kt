package tip

import android.view.ViewGroup
import com.weltetec.depthEditor.app.page.camera.mvi.CameraViewModel

/**
 * The camera page's tip layer, refreshed with the overlays on every page event (update) and
 * collected while the overlay fragment is started (observe). No state in this code says which
 * tip it shows, so it adds no view.
 */
class TipOverlay {
    var state: Any? = null
    lateinit var viewModel: CameraViewModel

    fun update(root: ViewGroup) {
    }

    suspend fun observe(container: ViewGroup) {
    }
}
