/*
 * Removes the dialog's root view from parent, then clears the binding so the dialog holds no view.
 */
package com.weltetec.depthEditor.app.page.camera.fragment.overlay.newYearPromotion

import android.view.ViewGroup

class NewYearPromotionRemoveView(
    private val parent: ViewGroup,
    private val dialog: NewYearPromotionDialog,
) : () -> Unit {
    override fun invoke() {
        parent.removeView(dialog.binding?.root)
        dialog.binding = null
    }
}
