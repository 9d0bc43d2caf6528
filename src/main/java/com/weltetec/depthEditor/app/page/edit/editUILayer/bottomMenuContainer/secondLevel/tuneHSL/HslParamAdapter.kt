/*
 * Shows the HSL color tabs as a horizontal list of round swatches and lets a tap switch the color
 * being tuned. HslTuneMenu sets tuneHsl and the item list. Each bind then reads the page's
 * selection and HSL arguments and either marks the selected row or draws a darker ring on a color
 * whose values were changed. A tap writes the new selection back to the page and refreshes the
 * preview.
 */
package com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.tuneHSL

import adapter.BaseListAdapter
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.OvalShape
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import colors.ColorConverter
import com.weltetec.depthEditor.databinding.RecycleItemEditBottomTuneHslParamItemBinding
import app.page.panel.PanelState
import app.context.ScreenUtil

class HslParamAdapter : BaseListAdapter<_2ndLMenuTuneHSLParamsTabConfigModel>(ArrayList()) {
    /**
     * Page that owns the selection and the HSL values; until it is set, bind leaves every row
     * untouched.
     */
    var tuneHsl: TuneHslPage? = null

    /**
     * Scratch HSL triple shared by every bind call. It is overwritten on each use and carries
     * nothing from one row to the next.
     */
    val hslBuffer = FloatArray(3)

    inner class HslParamViewHolder(val binding: RecycleItemEditBottomTuneHslParamItemBinding) : BaseViewHolder(binding.root) {
        /** The adapter that binds this row; a row click reads its tuneHsl. */
        val adapter: HslParamAdapter get() = this@HslParamAdapter

        override fun bind(position: Int, item: Any?) {
            item as _2ndLMenuTuneHSLParamsTabConfigModel

            // Without a page there is nothing to compare against, so the row keeps whatever state
            // it last had.
            val tuneHsl = tuneHsl ?: return
            with(binding) {
                item?.let {
                    val d = ShapeDrawable()
                    d.shape = OvalShape()
                    d.paint.color = it.color
                    ivParamIcon.background = d
                }

                // A row counts as used when its color's HSL values differ from the defaults; the
                // selected row hides this marker either way.
                val isSelect = tuneHsl.selectedColorModel == item
                val isUsed = item.run {
                    !tuneHsl.getHslArgs().isDefaultColor(color, paramKey)
                }

                if (isSelect) {
                    rlParam.isSelected = true
                    ivUsed.visibility = View.GONE
                } else {
                    rlParam.isSelected = false
                    if (isUsed) {
                        ivUsed.visibility = View.VISIBLE
                        val d = GradientDrawable()
                        d.shape = GradientDrawable.OVAL

                        // The ring takes the item's own color with its third HSL component,
                        // lightness as the menu uses it, halved. A color at 0.6 gets a stroke at
                        // 0.3, so the ring reads darker than the swatch.
                        val hsl = hslBuffer
                        ColorConverter.colorToHsl(item.color, hsl)
                        hsl[2] *= 0.5f
                        d.setStroke(ScreenUtil.dpToPx(2f), ColorConverter.hslToColor(hsl))
                        ivUsed.setImageDrawable(d)
                    } else {
                        ivUsed.visibility = View.GONE
                    }
                }
                // The touch-start signal is sent on every tap. Selection and preview refresh
                // happen only when a different row is tapped, so tapping the selected row again
                // changes nothing.
                itemView.setOnClickListener {
                    tuneHsl.pageContext.canvasArea.previewGuard.touchStartListener.onTouchStart()
                    if (tuneHsl.selectedColorModel != item) {
                        tuneHsl.selectedColorModel = item
                        PanelState.refreshPreview()
                    }
                }
            }
        }
    }

    override fun onCreateViewHolder(viewType: Int, parent: RecyclerView): RecyclerView.ViewHolder {
        val binding = RecycleItemEditBottomTuneHslParamItemBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return HslParamViewHolder(binding)
    }

    /**
     * Every holder comes from onCreateViewHolder as an HslParamViewHolder, so the cast holds and
     * bind receives the item at this position.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as BaseViewHolder
        holder.bind(position, items[position])
    }
}
