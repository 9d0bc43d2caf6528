/*
 * Passes each value of the view model's dslrIntroFlow to a DslrIntroVipEmitter.
 */
package com.weltetec.depthEditor.app.page.camera.fragment.overlay

internal suspend inline fun DslrOverlayAreaFragment.collectDslrIntroFlow() {
    viewModel.dslrIntroFlow.collect(DslrIntroVipEmitter(this))
}
