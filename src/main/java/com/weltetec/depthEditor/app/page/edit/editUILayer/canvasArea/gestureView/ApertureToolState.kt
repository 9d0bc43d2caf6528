/*
 * Shared mutable holder for the aperture tool's breath-light controller and view binding, both
 * null until assigned.
 */
package com.weltetec.depthEditor.app.page.edit.editUILayer.canvasArea.gestureView

import com.weltetec.depthEditor.databinding.PageEditCanvasAreaApertureToolViewBinding

class ApertureToolState {
  var breathLight: OneClickPresetController? = null
  var binding: PageEditCanvasAreaApertureToolViewBinding? = null
}
