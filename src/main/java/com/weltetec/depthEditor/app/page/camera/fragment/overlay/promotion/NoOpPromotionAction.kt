/*
 * Does nothing when invoked; it fills places that need a () -> Unit callback.
 */
package com.weltetec.depthEditor.app.page.camera.fragment.overlay.promotion

/**
 * 空回调。
 */
object NoOpPromotionAction : () -> Unit {
    override fun invoke() {
        // 不做任何事
    }
}
