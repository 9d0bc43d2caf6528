/*
 * Shows or removes a save notice overlay according to saveNoticeState, inflating it at most once
 * per shown period. The title comes from a localized string formatted with the app version name.
 * The cancel and go-to-setting buttons get click handlers bound to this controller.
 */
package app.camera.savenotice

import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import app.camera.click.ViewClickHandler
import app.context.AppInfo
import com.weltetec.depthEditor.R
import com.weltetec.depthEditor.app.page.album.depthanalysisloading.DepthAnalysisLoadingClickListener
import com.weltetec.depthEditor.databinding.PageCameraOverlayFeatureViedeoSaveNoticeBinding
import java.util.Locale

class SaveNoticeController {

    var binding: PageCameraOverlayFeatureViedeoSaveNoticeBinding? = null

    var saveNoticeState: SaveNoticeState? = null

    fun refreshSaveNotice(parent: ConstraintLayout) {
        // Without a state nothing changes, not even removal.
        val saveNoticeState = saveNoticeState ?: return
        if (!saveNoticeState.enabled) {
            binding?.let {
                parent.removeView(it.root)
                binding = null
            }
            return
        }
        // Once the view is inflated, later calls while enabled leave it untouched.
        if (binding == null) {
            binding = PageCameraOverlayFeatureViedeoSaveNoticeBinding.inflate(
                LayoutInflater.from(parent.context), parent, true
            )
            binding?.apply {
                // Formatting with Locale.US keeps the version text independent of the device
                // locale.
                tvTitle.text = parent.context.getString(R.string.Edit_Save_Notice).format(Locale.US, AppInfo.getVersionName())
                ivCancel.setOnClickListener(ViewClickHandler(this@SaveNoticeController, 13))
                tvGoToSetting.setOnClickListener(DepthAnalysisLoadingClickListener(this@SaveNoticeController, 13))
            }
        }
    }

}
