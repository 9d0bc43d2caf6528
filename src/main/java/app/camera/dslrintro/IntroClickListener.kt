/*
 * A single click listener whose kind decides the action. Kind 0 moves the intro page's view model
 * to the previous position. Kind 1 forwards a picture selection to the IntroduceView's listener.
 * Any other kind switches the preset shop's selected category. target is stored as Any and cast
 * inside onClick, so its real type must match kind or the cast throws a ClassCastException.
 */
package app.camera.dslrintro

import android.view.View
import app.lens2.IntroduceView
import com.weltetec.depthEditor.app.page.camera.mvi.dslr.CameraEvent
import com.weltetec.depthEditor.app.page.home.presetshopviewholder.PresetShopViewHolder

// Shared click listener; kind selects how target is handled.
class IntroClickListener : View.OnClickListener {
    private val target: Any
    private val position: Int
    private val kind: Int

    internal constructor(position: Int, kind: Int, target: Any) {
        this.position = position
        this.kind = kind
        this.target = target
    }

    /**
     * Shorthand for kind 0, where target is the intro page.
     */
    internal constructor(position: Int, target: DslrIntroPage) {
        this.position = position
        this.target = target
        kind = 0
    }

    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                val holder = target as DslrIntroPage
                val adapterPosition = position
                // Position 0 has no previous page, so the click is ignored there. Position 3, for
                // example, dispatches 2.
                if (adapterPosition > 0) {
                    holder.viewModel.dispatch(CameraEvent.OnUserClickChangeToPosition(adapterPosition - 1))
                }
            }
            1 -> {
                val holder = target as IntroduceView<*>.PicturesAdapter.PictureHolder
                val adapter = holder.imageViewModelAdapter
                val introduceView = adapter.outerView
                val listener = introduceView.listener
                // With no listener attached, the click has no effect.
                if (listener != null) {
                    listener.onPictureSelected(position, introduceView.introduceModel)
                }
            }
            else -> {
                val independPreset = target as PresetShopViewHolder
                // old is read before any change, so the scroll below runs only when the selection
                // actually moved. Clicking the already selected category neither dispatches nor
                // scrolls.
                val old = independPreset.state!!.selectedCategory
                if (independPreset.state!!.selectedCategory != position) {
                    independPreset.state!!.selectedCategory = position
                    independPreset.state!!.dispatchEvent()
                }
                if (old != independPreset.state!!.selectedCategory) {
                    independPreset.presetLayoutManager.scrollToPositionWithOffset(independPreset.state!!.getSelectedPosition(), 0)
                }
            }
        }
    }
}
