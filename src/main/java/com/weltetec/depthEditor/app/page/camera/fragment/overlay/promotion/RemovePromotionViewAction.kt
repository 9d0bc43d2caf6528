/*
 * Detaches the dialog's root view from parent, reading binding before it is set to null.
 */
package com.weltetec.depthEditor.app.page.camera.fragment.overlay.promotion

import android.view.ViewGroup

/**
 * 从 container 中移除 binding.root，并清空 overlay binding 引用。
 */
class RemovePromotionViewAction(private val parent: ViewGroup, private val owner: NewYearPromotionDialog) : () -> Unit {
    override fun invoke() {
        parent.removeView(owner.binding?.root)
        owner.binding = null
    }
}
