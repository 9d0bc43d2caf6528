/*
 * Builds the denoise tune panel's views and forwards each button tap to a DenoiseMenuState.
 * createView inflates the layout once and gives each of the four buttons a listener object
 * constructed with this panel. onUserClick matches the tapped view and calls the matching state
 * method. handleEvent must run before any tap, because it is the only place that assigns the
 * lateinit state, and it also sets the apply label from the processing flag. attachTo removes the
 * root and clears the binding, so the next createView inflates a fresh layout.
 */
package app.dispatch

import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import zebra.ZebraClickListener
import app.mode.BaseDrateTecView
import app.page.panel.PanelState
import app.prefs.MiscHelper
import com.weltetec.depthEditor.R
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.app.page.camera.fragment.overlay.newYearPromotion.NewYearClickListener
import com.weltetec.depthEditor.app.page.camera.fragment.overlay.portrait.DispatchingClickListener
import com.weltetec.depthEditor.app.page.camera.fragment.overlay.promotion.PromotionClickHandler
import com.weltetec.depthEditor.databinding.PageEditSecondLevelMenuTuneDenoiseBinding

class DenoiseMenuPanel : BaseDrateTecView<PanelState>() {
    private var binding: PageEditSecondLevelMenuTuneDenoiseBinding? = null
    /**
     * Assigned only in handleEvent while a binding exists; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var state: DenoiseMenuState

    override fun createView(parent: FrameLayout): View {
        // Inflating with attachToRoot true adds the root to parent once; later calls just return
        // the same root.
        if (binding == null) {
            binding = PageEditSecondLevelMenuTuneDenoiseBinding.inflate(LayoutInflater.from(parent.context),
                parent, true)

            binding?.run {
                ivCancel.setOnClickListener(NewYearClickListener(this@DenoiseMenuPanel, 26))
                ivDone.setOnClickListener(DispatchingClickListener(this@DenoiseMenuPanel, 23))
                tvApply.setOnClickListener(PromotionClickHandler(this@DenoiseMenuPanel, 28))
                ivTutorial.setOnClickListener(ZebraClickListener(this@DenoiseMenuPanel, 19))
            }
        }
        return binding!!.root
    }

    /**
     * Detaches rather than attaches: it removes the current root from parent and nulls the
     * binding, and does nothing when no view exists.
     */
    override fun attachTo(parent: ViewGroup) {
        binding?.let {
            parent.removeView(it.root)
            binding = null
        }
    }

    /**
     * Views are compared in a fixed order and the first match returns. Every check uses binding!!,
     * so a tap arriving after attachTo throws.
     */
    fun onUserClick(view: View) {
        binding!!.ivDone.let {
            if (view == it) {
                state.commitRegionOp()
                return
            }
        }
        binding!!.ivCancel.let {
            if (view == it) {
                state.commitEdit()
                return
            }
        }
        binding!!.tvApply.let {
            if (view == it) {
                // While a denoise is processing, apply is refused and only logged, so a second
                // submit cannot start.
                if (!state.isProcessing) {
                    state.submitDenoise()
                } else {
                    Log.d(state.logTag, "onUserClickApply: can not apply")
                }
                return
            }
        }
        binding!!.ivTutorial.let {
            if (view == it) {
                // Shows the tutorial layer, asks the page to redraw, and stores the shown flag
                // that show2 checks.
                state.pageContext.layerManager.briraRiaTutorial.run {
                    visible = true
                    pageContext.dispatchEvent(Event.EventPresets.EVENT_PAGE_STATE_UPD)
                    MiscHelper.saveBoolean(store, "SP_KEY_HAS_SHOW_TUTORIAL", true)
                }

            }
        }
    }

    override fun handleEvent(event: Event, state: PanelState) {
        // Throws ClassCastException if the panel receives any PanelState other than
        // DenoiseMenuState.
        val denoiseState = state as DenoiseMenuState

        binding?.let {
            this.state = denoiseState
            val tvApply: TextView = it.tvApply
            val ivVipIcon: View = it.ivVipIcon

            // When not processing, the button is selected and reads denoise_start; when
            // processing, it is unselected and reads apply.
            if (!this.state.isProcessing) {
                tvApply.setSelected(true)
                tvApply.setText(R.string.denoise_start)
            } else {
                tvApply.setSelected(false)
                tvApply.setText(R.string.apply)
            }
            // 会员图标始终隐藏
            if (ivVipIcon.getVisibility() != View.GONE) {
                ivVipIcon.setVisibility(View.GONE)
            }
        }
    }
}
