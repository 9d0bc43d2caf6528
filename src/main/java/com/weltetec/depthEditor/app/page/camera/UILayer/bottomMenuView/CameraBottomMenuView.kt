/*
 * Bottom menu of the camera page. It is a FrameLayout that inflates its binding layout into
 * itself. It holds the project button's sizes and an optional ContinuousShootController for other
 * code to set.
 */
package com.weltetec.depthEditor.app.page.camera.UILayer.bottomMenuView

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.weltetec.depthEditor.databinding.LayoutCameraBottomRefactorMenuViewBinding
import app.camera.control.ContinuousShootController

class CameraBottomMenuView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    /**
     * Passing true attaches the inflated views to this layout as soon as it is constructed.
     */
    val binding: LayoutCameraBottomRefactorMenuViewBinding =
        LayoutCameraBottomRefactorMenuViewBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * The project button's enlarged and normal sizes; -1 means not measured yet, and all four
     * start there.
     */
    var expandedWidth = -1
    var expandedHeight = -1

    var normalHeight = -1
    var normalWidth = -1
    /**
     * This stays null until other code assigns it.
     */
    var menuState: ContinuousShootController? = null

    companion object {
        const val DEFAULT_VALUE = 0
    }

}
