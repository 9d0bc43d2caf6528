/*
 * Callback that detaches the owner's binding root from parent, then clears the owner's binding
 * reference.
 */
package com.weltetec.depthEditor.app.page.camera.fragment.overlay.promotion

import android.view.ViewGroup

class SpringFestivalRemoveAction(
    private val parent: ViewGroup, private val owner: SpringFestivalPromotionOverlay
) : () -> Unit {

    override fun invoke() {
        parent.removeView(owner.binding?.root)
        owner.binding = null
    }
}
