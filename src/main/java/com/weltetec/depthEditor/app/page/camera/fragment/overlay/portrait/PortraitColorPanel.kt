/*
 * Shows and refreshes the mood-light color panel from a view state. renderState removes the
 * inflated view when the panel should be hidden. On first show it inflates the view and wires the
 * swatch list, sliders and fold button. On every call it then syncs swatch selection, slider
 * positions, the saturation gradient and panel visibility to the state. Swatch taps and slider
 * drags go back to viewModel as actions, so viewModel must be set before any of them is used.
 */
package com.weltetec.depthEditor.app.page.camera.fragment.overlay.portrait

import android.graphics.Color
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.OvalShape
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.graphics.ColorUtils
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.weltetec.depthEditor.app.page.camera.manager.CameraColorPalette
import com.weltetec.depthEditor.app.page.camera.mvi.BeautyPaletteViewModel
import com.weltetec.depthEditor.app.page.camera.mvi.ColorItem
import com.weltetec.depthEditor.app.page.camera.mvi.PCameraMoodLightViewState
import com.weltetec.depthEditor.databinding.PageCameraPortraitColorPanelViewBinding
import com.weltetec.depthEditor.databinding.RvItemCameraMoodLightColorBinding
import com.weltetec.depthEditor.utils.CenterLayoutManager
import app.page.listener.ClickDispatcher

class PortraitColorPanel {
    /**
     * Created anew on each inflation. Because it is lateinit, reading it before the first visible
     * render throws.
     */
    lateinit var colorAdapter: ColorAdapter
    /**
     * Non-null only while the panel view is inflated. It is set back to null when the panel is
     * hidden, so the next show inflates afresh.
     */
    var binding: PageCameraPortraitColorPanelViewBinding? = null
    /**
     * The slider and click listeners reach the view model through this field.
     */
    lateinit var viewModel: BeautyPaletteViewModel
    lateinit var state: PCameraMoodLightViewState

    fun renderState(parent: ConstraintLayout, state: PCameraMoodLightViewState) {
        this.state = state
        // If either flag is off, the root is removed from parent and the binding is dropped. The
        // listeners and adapter are then rebuilt on the next show.
        if (!state.isShowColorAllPanel || !state.isOpen) {
            if (binding != null) {
                parent.removeView(binding!!.root)
                binding = null
            }
            return
        }

        // Also re-inflates when the old root has no parent, since the binding would otherwise
        // point at a view that is not on screen.
        if (binding == null || binding!!.root.parent == null) {
            binding = PageCameraPortraitColorPanelViewBinding.inflate(LayoutInflater.from(parent.context), parent, true)
            val layoutManger = CenterLayoutManager(RecyclerView.HORIZONTAL)
            binding?.apply {
                rvColor.layoutManager = layoutManger
                colorAdapter = ColorAdapter(ColorDiffCallback())
                rvColor.adapter = colorAdapter
            }

            binding?.apply {
                // 设置颜色滑块
                val colors = IntArray(361)
                for (i in 0..360) {
                    colors[i] = Color.HSVToColor(floatArrayOf(i.toFloat(), 1f, 1f))
                }
                sbColor.setGradientColors(colors)
                sbColor.minProgress = 0
                // Progress is capped at 359, so a hue of 360 is never sent; it would give the same
                // color as 0.
                sbColor.maxProgress = 359
                // 屏幕
                val screenColors = intArrayOf(
                    Color.parseColor("#00000000"),
                    Color.parseColor("#000000"),
                    Color.parseColor("#FFFFFF"),
                    Color.parseColor("#00FFFFFF")
                )
                sbScreen.setGradientColors(screenColors)

                // 设置监听器
                sbColor.setOnSliderChangeListener(ColorSliderListener(this@PortraitColorPanel))
                sbSaturation.setOnSliderChangeListener(FaceSliderListener(this@PortraitColorPanel))
                sbScreen.setOnSliderChangeListener(FacialSliderListener(this@PortraitColorPanel))
            }

            binding?.apply {
                btnFold.setOnClickListener(ClickDispatcher(this@PortraitColorPanel, 22))
            }
        }


        binding?.apply {
            // 设置选中颜色滑块
            val list = ArrayList<ColorItem>()
            // The list is rebuilt from the palette on every render. Each swatch's own selected
            // flag is overwritten, so only swatches whose color equals pickColor are marked, and
            // two palette entries with the same color would both be marked.
            state.let { s ->
                CameraColorPalette.colors.forEach {
                    val item = ColorItem(it.color, it.selected)
                    item.selected = (it.color == s.pickColor)
                    list.add(item)
                }
            }
            // submitList diffs against the previous list with ColorDiffCallback, so swatches whose
            // selection changed count as different items.
            colorAdapter.submitList(list)
            // Skipped while the user drags the hue slider, so a state update does not move the
            // thumb under the finger. The hue is truncated to an int: a hue of 200.7 puts the
            // thumb at 200.
            if (!state.isSeekColor) {
                val hsv = FloatArray(3)
                Color.colorToHSV(state.pickColor, hsv)
                val position = hsv[0]
                Log.e("TAG", "refreshViewState: ${state.pickColor},${position}")
                sbColor.progress = position.toInt()
            }

            // 设置背景渐变色
            val hCastColor = state.pickColor
            val saturationColors = IntArray(2)
            val hsl = FloatArray(3)
            ColorUtils.colorToHSL(hCastColor, hsl)
            // The gradient runs from the picked color at 5% of its HSL saturation to the same hue
            // and lightness at full saturation. For pure red (0, 1, 0.5) the ends have saturation
            // 0.05 and 1.0.
            hsl[1] *= 0.05f
            saturationColors[0] = ColorUtils.HSLToColor(hsl)
            hsl[1] = 1f
            saturationColors[1] = ColorUtils.HSLToColor(hsl)
            binding?.sbSaturation?.setGradientColors(saturationColors)

            if (!state.isSeekSaturation) {
                // Intensity is scaled by 100 and truncated toward zero, so 0.456 gives 45. Each
                // slider has its own drag guard.
                sbSaturation.progress = (state.saturationIntensity * 100).toInt()
            }
            if (!state.isSeekScreen) {
                sbScreen.progress = (state.screenIntensity * 100).toInt()
            }

            // Visibility is written only when it differs from the state. INVISIBLE, unlike GONE,
            // keeps the panel's space in the layout.
            if (rlColorPanel.visibility != View.VISIBLE && state.isShowColorPanel) {
                rlColorPanel.visibility = View.VISIBLE
            } else if (rlColorPanel.visibility != View.INVISIBLE && !state.isShowColorPanel) {
                rlColorPanel.visibility = View.INVISIBLE
            }

            // The fold button's selected state mirrors whether the panel body is shown.
            btnFold.isSelected = state.isShowColorPanel
        }

    }

    /**
     * An inner class, so each view holder can pass the enclosing panel to its click listener.
     */
    inner class ColorAdapter(callback: ColorDiffCallback) : ListAdapter<ColorItem, ColorAdapter.ColorViewHolder>(callback) {


        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ColorViewHolder {
            val binding = RvItemCameraMoodLightColorBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return ColorViewHolder(binding)
        }

        inner class ColorViewHolder(val binding: RvItemCameraMoodLightColorBinding) : RecyclerView.ViewHolder(binding.root) {
            init {
                // One listener is made per holder, and it looks up the row through layoutPosition
                // at click time, so a recycled holder still reports the row it currently shows.
                binding.root.setOnClickListener(PortraitClickListener(this@ColorAdapter, 0, this, this@PortraitColorPanel))
            }
        }

        /**
         * The selection mark shows only on the selected swatch, and a new oval background in the
         * swatch color is set on each bind.
         */
        override fun onBindViewHolder(holder: ColorViewHolder, position: Int) {
            // The row is read by the position argument.
            val item = currentList[position]
            item as ColorItem
            val binding = holder.binding

            // 设置选中状态
            binding.ivSelected.visibility = if (item.selected) View.VISIBLE else View.GONE

            // 设置颜色
            val shapeDrawable = ShapeDrawable(OvalShape())
            shapeDrawable.paint.color = item.color
            binding.ivColor.background = shapeDrawable
        }
    }
}
