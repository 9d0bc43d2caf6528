/*
 * Keeps a RenriRix state and an optional inflated binding. hide detaches that binding's root from
 * the container, drops the binding and cancels any image decode scope.
 */
package renririx

import android.view.ViewGroup
import app.context.AppInfo
import com.weltetec.depthEditor.app.App
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.databinding.PageEditRenriRixBinding
import kotlinx.coroutines.CoroutineScope
import scope.PrjFileHelper

class RenriRixController {

    private lateinit var state: RenriRixState
    private var binding: PageEditRenriRixBinding? = null
    private var imgDecodeJob: CoroutineScope? = null

    init {
        val appContext = AppInfo.appContext
        val hdrDir = App.context.filesDir.toString() + "/hdr"
        val videoFullPath = "$hdrDir/popup_hdr_video_cn.mp4"
    }

    fun hide(event: Event, container: ViewGroup) {
        // Fails if setState was never called.
        val currentState = state
        // binding doubles as the shown flag: a second hide finds it null and does nothing.
        if (binding != null) {
            container.removeView(binding!!.root)
            binding = null
            val job = imgDecodeJob
            if (job != null) {
                PrjFileHelper.cancelScope(job)
            }
            // Cleared so that a later hide cannot cancel the same scope twice.
            imgDecodeJob = null
        }
    }

    fun setState(state: RenriRixState) {
        this.state = state
    }
}
