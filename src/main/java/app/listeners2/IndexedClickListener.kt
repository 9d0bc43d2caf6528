/*
 * Handles clicks whose meaning depends on kind: kind 0 treats owner as a CameraIntroducePage and
 * moves its preset pager forward, and any other kind treats owner as a FaqAdapter.FaqViewHolder
 * and toggles an answer. The owner's type must match kind, or the cast throws ClassCastException.
 */
package app.listeners2

import android.view.View
import app.faq.ui.FaqAdapter
import com.weltetec.depthEditor.app.page.camera.mvi.CameraAction3

class IndexedClickListener(val index:Int,val kind:Int,val owner:Any): View.OnClickListener {
    override fun onClick(v: View?) {

        when(kind){
            0->{
                with(owner as CameraIntroducePage){
                    viewBinding?.apply {
                        // index is the page clicked; with 4 presets, index 3 is the last page and
                        // nothing happens.
                        if(index + 1 <= presets.size - 1) {
                            vpPreset.setCurrentItem(index + 1, true)
                            // The view model is told which preset is now shown, using its id and
                            // groupId.
                            presets[index + 1].apply {
                                (owner).viewModel.dispatch(CameraAction3.TurnThePresetIntroducePage(id, groupId))
                            }
                        }
                    }
                }
            }
            else->{
                with(owner as FaqAdapter.FaqViewHolder){
                    with(adapter){
                        // Flips the stored visibility for that row, then notifyItemChanged rebinds
                        // it.
                        answerVisibility[index] = if (answerVisibility[index] == View.VISIBLE) View.GONE else View.VISIBLE
                        notifyItemChanged(index)
                    }
                }
            }
        }

    }
}
