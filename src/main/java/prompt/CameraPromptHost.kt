package prompt

import android.view.View
import android.view.ViewGroup
import com.weltetec.depthEditor.app.App
import com.weltetec.depthEditor.app.page.camera.mvi.AspectRatioState
import androidx.lifecycle.ViewModel

/**
 * The camera page's prompt (guide) holder: CameraOverlayFragment2 keeps one as guideState with
 * the aspect-ratio state it shows under, and the click dispatchers hand its taps to
 * onPromptClick. No file shows what a tap on it does, so onPromptClick changes nothing.
 */
class CameraPromptHost {
    var aspectRatioState: AspectRatioState? = null
    /** The camera view model, which the overlay fragment hands to each holder; nothing here reads it yet. */
    var viewModel: ViewModel? = null

    /** Collected while the overlay fragment is started; no state says when the prompt shows, so it adds no view. */
    suspend fun observe(container: ViewGroup) {
    }

    fun onPromptClick(view: View?) {
    }

    companion object {
        /** Where the new-user white-balance video is copied from the assets. */
        @JvmStatic
        val WB_VIDEO_DEST: String
            get() = App.instance.filesDir.path + "/camera_res/white_balance_video/new_user_wb_video.mp4"
    }
}
