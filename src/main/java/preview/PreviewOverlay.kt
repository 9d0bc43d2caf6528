package preview

import android.view.ViewGroup
import com.weltetec.depthEditor.app.page.camera.mvi.CameraViewModel2

/**
 * The camera overlay fragment's preview layer, given the page's view model. It is collected while
 * the fragment is started (observe); no state in this code says when it shows, so it adds no view.
 */
class PreviewOverlay {
    lateinit var viewModel: CameraViewModel2

    suspend fun observe(container: ViewGroup) {
    }
}
