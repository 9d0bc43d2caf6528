/*
 * Shows a swipeable introduction to the camera presets inside a given container, driven by a bound
 * PresetState. While the state is enabled, render inflates the overlay once, builds one indicator
 * per preset and wires a ViewPager2 whose adapter and page callback both read that same state.
 * Once enabled turns false, the next render detaches the inflated root and drops the binding.
 * bindState must come before render, which otherwise does nothing.
 */
package camera.presetintro

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.context.ScreenUtil
import com.weltetec.depthEditor.R
import com.weltetec.depthEditor.databinding.PageCameraOverlayFeaturePresetIntroduceViewBinding
import com.weltetec.depthEditor.databinding.RecycleItemPageBraviNorIntroduceBinding

class PresetIntroOverlay {

    var state: PresetState? = null
    var binding: PageCameraOverlayFeaturePresetIntroduceViewBinding? = null
    /**
     * One indicator per preset, in page order; rebuilt only when the binding is inflated, and read
     * by PresetPageChangeListener to mark the current page.
     */
    val indicators = ArrayList<ImageView>()


    fun bindState(state: PresetState?) {
        this.state = state
    }

    fun render(container: ConstraintLayout) {
        // With no bound state, nothing is inflated or removed.
        val state = state ?: return
        if (state.enabled) {
            // Inflation happens once; later renders while still enabled leave the existing views
            // untouched.
            if (binding == null) {
                binding = PageCameraOverlayFeaturePresetIntroduceViewBinding.inflate(
                    LayoutInflater.from(container.context), container, true
                )

                binding!!.llIndicator.let { llIndicator ->
                    llIndicator.removeAllViews()
                    indicators.clear()

                    // Each indicator is a 20 by 6 dp image with 1 dp side margins, and its
                    // selected flag marks the current page.
                    for (i in 0 until state.presets.size) {
                        val ivIndicator = ImageView(container.context)
                        ivIndicator.layoutParams = RelativeLayout.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                        ).apply {
                            leftMargin = ScreenUtil.dpToPx(1F)
                            rightMargin = ScreenUtil.dpToPx(1F)
                            height = ScreenUtil.dpToPx(6F)
                            width = ScreenUtil.dpToPx(20F)
                        }
                        ivIndicator.setImageResource(R.drawable.icon_page_camera_preset_introduce_indicator)
                        indicators += ivIndicator
                        llIndicator.addView(ivIndicator)
                    }
                    // Selects the first dot up front; presets must be non-empty or this index
                    // throws.
                    indicators[0].isSelected = true
                }

                binding!!.vpPreset.adapter = PresetAdapter()
                binding!!.vpPreset.registerOnPageChangeCallback(PresetPageChangeListener(this))
                // Restores state.currentPage without animation, so an overlay inflated again for
                // the same state opens on the last viewed page.
                binding!!.vpPreset.setCurrentItem(state.currentPage, false)

                // Both buttons only clear enabled; the views stay on screen until render runs
                // again and takes the removal branch.
                binding!!.tvUse.setOnClickListener {
                    this.state?.enabled = false
                }

                binding!!.ivCancel.setOnClickListener {
                    this.state?.enabled = false
                }
            }
        } else {
            // Nulling the binding lets a later enabled render inflate afresh and rebuild the
            // indicators.
            binding?.also {
                container.removeView(it.root)
                binding = null
            }
        }
    }

    /**
     * Pages come straight from the outer overlay's state, which must stay bound while the pager is
     * attached.
     */
    inner class PresetAdapter : RecyclerView.Adapter<PresetAdapter.PresetViewHolder>() {
        override fun getItemCount(): Int {
            return state!!.presets.size
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PresetViewHolder {
            val binding = RecycleItemPageBraviNorIntroduceBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
            return PresetViewHolder(binding)
        }

        override fun onBindViewHolder(holder: PresetViewHolder, position: Int) {
            val preset = state!!.presets[position]

            holder.binding.apply {
                ivIcon.setImageResource(preset.iconResId)
                ivPreview.setImageResource(preset.imageResId)
                tvTitle.setText(preset.titleResId)
                tvDescription.setText(preset.descriptionResId)
            }
        }

        inner class PresetViewHolder(val binding: RecycleItemPageBraviNorIntroduceBinding) :
            RecyclerView.ViewHolder(binding.root)
    }

}
