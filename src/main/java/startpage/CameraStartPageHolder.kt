package startpage

import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.click.ClickHandler
import com.weltetec.depthEditor.app.page.camera.mvi.CameraViewModel
import com.weltetec.depthEditor.databinding.PageCameraStartPageViewBinding
import util2.KeyValueStore

/**
 * The camera's start-page prompt: offers to make the camera the page the app opens on.
 */
class CameraStartPageHolder {
    var binding: PageCameraStartPageViewBinding? = null
    var viewModel: CameraViewModel? = null

    fun setStartPageShown(parent: ConstraintLayout, shown: Boolean) {
        if (shown) {
            if (binding == null) {
                binding = PageCameraStartPageViewBinding.inflate(LayoutInflater.from(parent.context), parent, true).apply {
                    cvSetDefaultPage.setOnClickListener(ClickHandler(this@CameraStartPageHolder, 20))
                    cvNotSetDefaultPage.setOnClickListener(ClickHandler(this@CameraStartPageHolder, 20))
                    cvContinue.setOnClickListener(ClickHandler(this@CameraStartPageHolder, 20))
                }
            }
        } else {
            binding?.let { parent.removeView(it.root) }
            binding = null
        }
    }

    /** Shows and hides the prompt as the view model's start-page state changes, while collected. */
    suspend fun observe(parent: ConstraintLayout) {
        viewModel?.startPageVisibility?.collect { setStartPageShown(parent, it) }
    }

    fun onClick(view: View) {
        val b = binding ?: return
        // Mode 1 opens the app on the camera; the splash reads it.
        if (view === b.cvSetDefaultPage) {
            KeyValueStore.getInstance().getPreferences("SP_NAME_START_PAGE")?.edit()?.putInt("SP_KEY_START_PAGE_MODE", 1)?.apply()
        }
        (b.root.parent as? ConstraintLayout)?.let { setStartPageShown(it, false) }
    }
}
