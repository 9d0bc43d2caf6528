/*
 * Ties the keyboard to the rename field's focus: gaining focus shows it for binding.et, and losing
 * focus hides it. The v argument is not used.
 */
package com.weltetec.depthEditor.app.page.camera.fragment.overlay.portrait

import android.view.View
import com.weltetec.depthEditor.databinding.DialogPortraitCameraFacePresetRenameBinding
import app.util3.CommonUtils

class PresetRenameFocusListener(
  val binding: DialogPortraitCameraFacePresetRenameBinding,
) : View.OnFocusChangeListener {
  override fun onFocusChange(
    v: View,
    hasFocus: Boolean,
  ) {
    if (hasFocus) {
      CommonUtils.showKeyboard(binding.root.context, binding.et)
    } else {
      CommonUtils.hideKeyboard(binding.et)
    }
  }
}
