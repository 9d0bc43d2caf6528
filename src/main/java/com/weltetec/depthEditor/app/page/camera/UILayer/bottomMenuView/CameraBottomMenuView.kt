package com.weltetec.depthEditor.app.page.camera.UILayer.bottomMenuView

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.weltetec.depthEditor.databinding.LayoutCameraBottomRefactorMenuViewBinding
import menu.BottomMenuState

class CameraBottomMenuView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    /**
     * attachToRoot is true, so the inflated layout becomes a child of this view at construction.
     */
    val binding: LayoutCameraBottomRefactorMenuViewBinding =
        LayoutCameraBottomRefactorMenuViewBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * -1 means no item; all four indices start there.
     */
    var selectedIndex = -1
    var previousIndex = -1

    var pendingIndex = -1
    var lastIndex = -1
    var state: BottomMenuState? = null

    companion object {
        const val DEFAULT_VALUE = 0
    }

}
