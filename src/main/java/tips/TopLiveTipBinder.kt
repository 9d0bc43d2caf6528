package tips

import android.view.View
import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider
import com.weltetec.depthEditor.app.page.camera.mvi.CameraModeAction
import com.weltetec.depthEditor.app.page.camera.mvi.CameraTopLiveViewState
import com.weltetec.depthEditor.app.page.camera.mvi.CameraViewModel2
import com.weltetec.depthEditor.databinding.LayoutCameraTopFirstLiveViewBinding

/**
 * Holds the top live-mode panel of the common camera's top menu: the last state shown and the
 * panel's binding while it is attached (null once it is removed).
 */
class TopLiveTipBinder {
    var state = CameraTopLiveViewState()
    var binding: LayoutCameraTopFirstLiveViewBinding? = null

    /** A tap on one of the four items picks live mode 0 (off) to 3 (ultra HD). */
    fun onItemClick(binding: LayoutCameraTopFirstLiveViewBinding, view: View) {
        val mode = listOf(binding.llLiveOff, binding.llNormalLive, binding.llHDLive, binding.llUltraHDLive)
            .indexOf(view)
        if (mode < 0) return
        val activity = view.context as ComponentActivity
        ViewModelProvider(activity)[CameraViewModel2::class.java]
            .dispatch(CameraModeAction.ChooseLiveModeAction(mode))
    }
}
