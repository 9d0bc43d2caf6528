/*
 * Draws a rounded on/off toggle: a CardView holding an inflated label and a dot, styled entirely
 * in setSelected. Colors, labels and showText are plain properties read only inside setSelected,
 * so a change shows on the next setSelected call. The selected state puts the label at one side
 * and the dot at the other, with padding that keeps the label clear of the dot.
 */
package com.weltetec.depthEditor.utils.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.cardview.widget.CardView
import com.weltetec.depthEditor.R
import com.weltetec.depthEditor.databinding.ViewSwitchBinding
import com.weltetec.depthEditor.app.App
import depth.util.DepthUtils

class SwitchView @JvmOverloads constructor(context: Context, set: AttributeSet? = null) :
    CardView(context, set, 0) {
    var selectedColor: Int = Color.parseColor("#EEA135")
    var unselectedColor: Int = Color.parseColor("#555555")
    var selectedText: String = App.context.getString(R.string.on)
    var unselectedText: String = App.context.getString(R.string.off)
    var showText: Boolean = true
    private val binding: ViewSwitchBinding

    init {
        // With attachToRoot true, the layout is added inside this card and the card itself is the
        // view that gets bound.
        binding = ViewSwitchBinding.bind(LayoutInflater.from(context).inflate(R.layout.view_switch, this, true))

        // When no params exist yet, a 41x24 dp default is created. The height is then forced to 24
        // dp in either case.
        if (layoutParams == null) {
            layoutParams = FrameLayout.LayoutParams(DepthUtils.dpToPx(41f), DepthUtils.dpToPx(24f))
        }
        layoutParams!!.height = DepthUtils.dpToPx(24f)
        // 12 dp is half the 24 dp height, so both ends are fully rounded.
        radius = DepthUtils.dpToPx(12f).toFloat()
        cardElevation = 0f
        invalidate()
    }

    /**
     * Example: selected=true gives selectedColor, selectedText aligned to the start, the dot at
     * the end, and 27 dp right padding to keep the label off the dot.
     */
    override fun setSelected(selected: Boolean) {
        super.setSelected(selected)
        binding.apply {
            tvText.apply {
                setBackgroundColor(if (selected) selectedColor else unselectedColor)
                text = if (selected) selectedText else unselectedText
                gravity = (if (selected) Gravity.START else Gravity.END) or Gravity.CENTER_VERTICAL
                // The label is cleared only after being set, so color, alignment and padding still
                // change when showText is false.
                if (!showText) {
                    text = ""
                }
            }
            // The dot sits on the side opposite the text
            dot.apply {
                (layoutParams as FrameLayout.LayoutParams).gravity =
                    (if (!selected) Gravity.START else Gravity.END) or Gravity.CENTER_VERTICAL
            }
            if (selected) {
                tvText.setPadding(
                    DepthUtils.dpToPx(9f),
                    DepthUtils.dpToPx(1f),
                    DepthUtils.dpToPx(27f),
                    0
                )
            } else {
                tvText.setPadding(
                    DepthUtils.dpToPx(27f),
                    DepthUtils.dpToPx(1f),
                    DepthUtils.dpToPx(9f),
                    0
                )
            }
        }
    }

}
