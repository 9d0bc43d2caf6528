/*
 * Builds and updates the one-click preset menu. createView inflates the layout once and wires a
 * click listener to each of the four style buttons, attachTo takes the view back out of its parent
 * and drops the binding, and handleEvent redraws labels, images and the selection marker from a
 * OneClickPresetController state. handleEvent does nothing until createView has run, because it
 * reads the binding, and it stays inert after attachTo until the next createView. The applied
 * preset id on the render model decides which of the four selection markers shows.
 */
package com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.oneclickpreset

import app.depth.mibetro.ViewActionClickListener
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import app.context.AppInfo
import app.mode.BaseDrateTecView
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.app.page.cameraAlbum.purchaseview.DispatchingClickListener
import com.weltetec.depthEditor.app.page.camera.fragment.overlay.newYearPromotion.NewYearClickListener
import com.weltetec.depthEditor.app.serviceManager.RegionHelper
import com.weltetec.depthEditor.databinding.PageEditSecondLevelMenuOneClickPresetBinding
import app.listeners3.ClickDispatcher
import app.page.panel.PanelState

class PresetMenuPanel : BaseDrateTecView<PanelState>() {
    /**
     * Null before the first createView and again after attachTo; handleEvent checks it before
     * touching any view.
     */
    @JvmField
    var binding: PageEditSecondLevelMenuOneClickPresetBinding? = null

    /**
     * Returns the existing root when the layout is already inflated, so repeated calls neither
     * inflate twice nor add a second copy to parent.
     */
    override fun createView(parent: FrameLayout): View {
        var binding = binding
        if (binding != null) {
            return binding.root
        }
        // attachToParent is true, so the inflated root is added to parent here and needs no
        // separate addView.
        binding = PageEditSecondLevelMenuOneClickPresetBinding.inflate(
            LayoutInflater.from(
                parent.context
            ), parent, true
        )
        this.binding = binding
        if (binding != null) {
            // Each listener gets this panel and a number; the second and third buttons both get
            // 19.
            binding.ivStyle1.setOnClickListener(ViewActionClickListener(this, 11))
            binding.ivStyle2.setOnClickListener(ClickDispatcher(this, 19))
            binding.ivStyle3.setOnClickListener(DispatchingClickListener(this, 19))
            binding.ivStyle4.setOnClickListener(NewYearClickListener(this, 23))
        }
        return this.binding!!.root
    }

    /**
     * Removes the inflated root from parent and nulls the binding, so the next createView inflates
     * a fresh layout; a call with no binding does nothing.
     */
    override fun attachTo(parent: ViewGroup) {
        val binding = binding
        if (binding != null) {
            parent.removeView(binding.getRoot())
            this.binding = null
        }
    }

    override fun handleEvent(event: Event?, state1: PanelState) {
        // The cast throws ClassCastException if the state is not a OneClickPresetController.
        val state = state1 as OneClickPresetController
        val binding = binding
        if (binding == null) return
        // Faces switch the first three buttons to a different set of images and labels; both
        // branches hide the fourth button, its label and its marker.
        if (state.hasFace) {
            val appContext = AppInfo.appContext
            binding.ivStyle1.setImageResource(2131231061)
            binding.ivStyle2.setImageResource(2131232381)
            binding.ivStyle3.setImageResource(2131232431)
            binding.tvStyle1.setText(2131887602)
            binding.tvStyle2.setText(2131887603)
            binding.tvStyle3.setText(2131887605)
            binding.ivStyle4.visibility = View.GONE
            binding.tvStyle4.visibility = View.GONE
            binding.ivSelected4.visibility = View.GONE
        } else {
            binding.ivStyle1.setImageResource(2131232250)
            binding.ivStyle2.setImageResource(2131231153)
            binding.ivStyle3.setImageResource(2131232170)
            binding.tvStyle1.setText(2131887620)
            binding.tvStyle2.setText(2131887621)
            binding.tvStyle3.setText(2131887622)
            binding.ivStyle4.visibility = View.GONE
            binding.tvStyle4.visibility = View.GONE
            binding.ivSelected4.visibility = View.GONE
        }
        val renderModel = state.pageContext.editState.renderModel
        val oneClickPresetApplied: String = renderModel.oneClickPresetId
        // Each branch below sets all four markers, so a marker left visible by an earlier event
        // never lingers. scenery and soft_facial mark slot 1, dark and three_Dimensional_face mark
        // slot 2, and humanity and original mark slot 3.
        when (oneClickPresetApplied) {
            "humanity" -> {
                binding.ivSelected1.visibility = View.GONE
                binding.ivSelected2.visibility = View.GONE
                binding.ivSelected3.visibility = View.VISIBLE
                binding.ivSelected4.visibility = View.GONE
            }

            "scenery" -> {
                binding.ivSelected1.visibility = View.VISIBLE
                binding.ivSelected2.visibility = View.GONE
                binding.ivSelected3.visibility = View.GONE
                binding.ivSelected4.visibility = View.GONE
            }

            "soft_facial" -> {
                binding.ivSelected1.visibility = View.VISIBLE
                binding.ivSelected2.visibility = View.GONE
                binding.ivSelected3.visibility = View.GONE
                binding.ivSelected4.visibility = View.GONE
            }

            "dark" -> {
                binding.ivSelected1.visibility = View.GONE
                binding.ivSelected2.visibility = View.VISIBLE
                binding.ivSelected3.visibility = View.GONE
                binding.ivSelected4.visibility = View.GONE
            }

            "black_face" -> {
                // black_face marks slot 4 when RegionHelper reports that region, and slot 3
                // otherwise.
                if (RegionHelper.isSoutheastAsiaAndChinaRegion()) {
                    binding.ivSelected1.visibility = View.GONE
                    binding.ivSelected2.visibility = View.GONE
                    binding.ivSelected3.visibility = View.GONE
                    binding.ivSelected4.visibility = View.VISIBLE
                } else {
                    binding.ivSelected1.visibility = View.GONE
                    binding.ivSelected2.visibility = View.GONE
                    binding.ivSelected3.visibility = View.VISIBLE
                    binding.ivSelected4.visibility = View.GONE
                }
            }

            "three_Dimensional_face" -> {
                binding.ivSelected1.visibility = View.GONE
                binding.ivSelected2.visibility = View.VISIBLE
                binding.ivSelected3.visibility = View.GONE
                binding.ivSelected4.visibility = View.GONE
            }

            "original" -> {
                val appContext = AppInfo.appContext
                binding.ivSelected1.visibility = View.GONE
                binding.ivSelected2.visibility = View.GONE
                binding.ivSelected3.visibility = View.VISIBLE
                binding.ivSelected4.visibility = View.GONE
            }

            else -> {
                // Any other id, matched case-sensitively, hides every marker.
                binding.ivSelected1.visibility = View.GONE
                binding.ivSelected2.visibility = View.GONE
                binding.ivSelected3.visibility = View.GONE
                binding.ivSelected4.visibility = View.GONE
            }
        }
    }
}
