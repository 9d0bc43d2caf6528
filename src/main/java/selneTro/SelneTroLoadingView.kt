/*
 * Shows the upload loading screen and forwards updates to its SelneTroLoadingPresenter owner.
 * onShow starts the animation, begins the presenter's delayed text updates and wires the cancel
 * button. dispatchState refreshes the text when an event carries UPDATE_TEXT extra info. onUpdate
 * writes the presenter's progress as a percentage.
 */
package selneTro

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import app.clicks.ClickDispatcher2
import app.viewholder.PageViewHolder
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.databinding.PageEditTuneSelnetroLoadingViewBinding

class SelneTroLoadingView : PageViewHolder<PageEditTuneSelnetroLoadingViewBinding, Any>() {

    override fun createView(inflater: LayoutInflater, container: ViewGroup): ViewBinding? {
        return PageEditTuneSelnetroLoadingViewBinding.inflate(inflater, container, true)
    }


    override fun onShow() {
        // menuItemCache must already be set when onShow runs; each !! throws otherwise.
        menuItemCache!!.lottieAnimView.playAnimation()
        (owner as SelneTroLoadingPresenter?)?.updateText(menuItemCache!!.tvUploadingText, true)
        menuItemCache!!.btnCancelUpload.setOnClickListener(ClickDispatcher2(this, 7))
    }

    override fun dispatchState(event: Event, container: ViewGroup) {
        super.dispatchState(event, container)
        when {
            event != null -> {
                // Throws if the view has no owner when an event arrives.
                owner!!
                val tempState = event.getExtraInfoAs(
                    Any::class.java,
                    "UPDATE_TEXT"
                )
                when (tempState) {
                    null -> Unit
                    else -> menuItemCache?.let {
                        (owner as SelneTroLoadingPresenter?)?.updateText(it.tvUploadingText,false)
                    }
                }
            }
        }
    }


    @SuppressLint("SetTextI18n")
    override fun onUpdate() {
        // Example: progress 42 displays "42%"; the unchecked cast throws if the owner is missing
        // or of another type.
        menuItemCache!!.tvProgress.text = "${(owner as SelneTroLoadingPresenter).progress}%"
    }
}
