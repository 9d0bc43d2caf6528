package com.weltetec.depthEditor.app.page.edit.zenteRioUILayer.selneTro

/**
 * The AI removal's detect loading view (page_edit_tune_selnetro_detect_loading_view): its state is
 * the page's crop controller, whose crop rect sizes the view and which it tells once the loading
 * animation is set up (CacheFillTask kind 16). State must be assigned before that task runs.
 */
class SelneTroDetectLoadingLayer {
    lateinit var state: SelneTroCropController
}
