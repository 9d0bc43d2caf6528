/*
 * Shows or hides the saved-tip animation on the overlay as the saved-tip state changes, collecting
 * only while the fragment is started. Each value is stored on compareHelper as tipPresenter. A
 * hidden state clears and detaches the tip binding. A shown state inflates the tip into the
 * binding root only when no tip binding exists, then starts its frame animation from the
 * fragment's saveIcon.
 */
package com.weltetec.depthEditor.app.page.cyriLix.fragment.overlayFragment

import android.view.LayoutInflater
import androidx.activity.UiActionTask
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.weltetec.depthEditor.databinding.PageResultSavedTipViewBinding

class SavedTipLauncher(
    private val fragment: CyriLixOverlayFragment
) {

    suspend fun launch() {
        fragment.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
            fragment.viewModel.savedTipState.collect {
                fragment.binding?.run binding@{

                    fragment.compareHelper.run {
                        tipPresenter = it
                        val overlay = this@binding.root
                        val saveIcon = fragment.saveIcon
                        // A null state value ends this emission without touching any view.
                        val tipPresenter = tipPresenter ?: return@run
                        if (!tipPresenter.show) {
                            // Hide the tip: release its frame model and detach it from the overlay
                            savedTipBinding?.apply {
                                // The model is cleared before the view is removed, and
                                // savedTipBinding is set to null so that the next shown value
                                // inflates a fresh tip.
                                serialFrameView.setModel(null, false)
                                overlay.removeView(root)
                                savedTipBinding = null
                            }
                        } else if (savedTipBinding == null) {
                            savedTipBinding = PageResultSavedTipViewBinding.inflate(
                                LayoutInflater.from(overlay.context),
                                overlay,
                                true
                            ).apply {
                                if (serialFrameView.model == null) {
                                    serialFrameView.setModel(saveIcon, false)
                                }
                                serialFrameView.seekTo(0)
                                serialFrameView.setFinishTask(
                                    UiActionTask(this@run, 17)
                                )
                                serialFrameView.start()
                            }
                        }
                    }

                }
            }
        }
    }


}
