/*
 * Removes the dialog's root view from its parent and then clears the controller's binding, after
 * which the controller's onClick and animateContainer do nothing.
 */
package com.weltetec.depthEditor.app.page.camera.fragment.overlay.springFestival

import android.view.ViewGroup

/**
 * Remove-binding action.
 *
 * parent - 弹窗父容器
 * controller - 对应弹窗的控制器
 */
class RemoveBindingAction(
    private val parent: ViewGroup,
    private val controller: PromotionDialogController
) : () -> Unit {

    override fun invoke() {
        val binding = controller.binding
        parent.removeView(binding?.root)
        controller.binding = null
    }

}
