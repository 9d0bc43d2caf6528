/*
 * Runnable that applies a position to one of the panel's two lists through
 * BraviNorPanel.applySpanSize. The public constructor used picks the list: context first gives the
 * LUT list, and binding first hides the category bar and uses the collect list.
 */
package com.weltetec.depthEditor.app.page.camera.fragment.overlay.presetpanel

import android.view.View
import com.weltetec.depthEditor.databinding.PageBraviNorPanelViewBinding

/**
 * The constructor is private, so type can only be 0 or 1, set by the two constructors below.
 */
class PresetApplyTask private constructor(
    private val binding: PageBraviNorPanelViewBinding,
    private val context: BraviNorPanel,
    private val position: Int,
    private val type: Int
) : Runnable {

    // The order of the arguments selects the list that is scrolled.
    constructor(context: BraviNorPanel, binding: PageBraviNorPanelViewBinding, position: Int) :
        this(binding, context, position, 0)

    constructor(binding: PageBraviNorPanelViewBinding, context: BraviNorPanel, position: Int) :
        this(binding, context, position, 1)

    override fun run() {
        when (type) {
            0 -> {
                BraviNorPanel.applySpanSize(binding.rvLut, position)
            }
            else -> {
                // The category bar is hidden before the collect list is updated.
                binding.clCategory.visibility = View.GONE
                BraviNorPanel.applySpanSize(binding.rvFilterCollect, position)
            }
        }
    }
}
