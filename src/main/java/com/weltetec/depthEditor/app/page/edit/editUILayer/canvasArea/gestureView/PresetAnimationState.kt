/*
 * Mutable holder that pairs the preset animation view binding with its breath light effect; both
 * start as null.
 */
package com.weltetec.depthEditor.app.page.edit.editUILayer.canvasArea.gestureView

import com.weltetec.depthEditor.databinding.PageEditCanvasAreaOneClickPresetAnimationViewBinding

internal class PresetAnimationState {
    var binding: PageEditCanvasAreaOneClickPresetAnimationViewBinding? = null
    var effect: BreathLightEffect? = null
}
