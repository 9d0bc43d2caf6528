/*
 * Shows the loading overlay for the upload. createView inflates its layout. onShow starts the
 * Lottie animation, hands the uploading and progress text views to the owning
 * RenvoVoProgressPresenter and wires the cancel button. onUpdate redraws the percentage and the
 * cancel button's visibility from that presenter.
 */
package app.zenrador

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import app.viewholder.PageViewHolder
import com.weltetec.depthEditor.app.page.cameraAlbum.cameraalbumpreview.CameraAlbumClickListener
import com.weltetec.depthEditor.databinding.PageEditTuneRenvoVoLoadingViewBinding

class RenvoVoLoadingView : PageViewHolder<ViewBinding, Any>() {
    override fun createView(
        layoutInflater: LayoutInflater,
        viewGroup: ViewGroup,
    ): ViewBinding {
        // attachToRoot is true, so the layout is added to viewGroup during inflation.
        val view = PageEditTuneRenvoVoLoadingViewBinding.inflate(layoutInflater!!, viewGroup, true)
        return view
    }

    override fun onShow() {
        (binding as PageEditTuneRenvoVoLoadingViewBinding).lottieAnimView.playAnimation()
        // In onShow a null owner just skips the text updates, whereas onUpdate below uses owner!!
        // and throws instead.
        val ownerEditProgress = owner as RenvoVoProgressPresenter?
        if (ownerEditProgress != null) {
            ownerEditProgress.updateUploadingText((binding as PageEditTuneRenvoVoLoadingViewBinding).tvUploadingText)
        }
        val ownerProgress = owner as RenvoVoProgressPresenter?
        if (ownerProgress != null) {
            ownerProgress.updateProgressText((binding as PageEditTuneRenvoVoLoadingViewBinding).tvProgress)
        }
        (binding as PageEditTuneRenvoVoLoadingViewBinding).btnCancelUpload.setOnClickListener(CameraAlbumClickListener(this, 28))
    }

    /**
     * Shows the clamped value, so a progress of 120 reads "100%".
     */
    override fun onUpdate() {
        (binding as PageEditTuneRenvoVoLoadingViewBinding).tvProgress.setText("${(owner!! as RenvoVoProgressPresenter).getProgress()}%")
        (binding as PageEditTuneRenvoVoLoadingViewBinding).btnCancelUpload.visibility = if ((owner!! as RenvoVoProgressPresenter).cancelVisible) View.VISIBLE else View.GONE
    }
}
