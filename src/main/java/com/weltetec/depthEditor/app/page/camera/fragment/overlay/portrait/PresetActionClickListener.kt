/*
 * Handles two kinds of click, chosen by actionId. Id 0 saves a face preset name from the rename
 * dialog through the holder's view model. Any other id removes a confirm dialog's root from target
 * and then runs callback. state and callback are cast per branch, so their types must match the
 * id.
 */
package com.weltetec.depthEditor.app.page.camera.fragment.overlay.portrait

import android.view.View
import android.view.ViewGroup
import com.weltetec.depthEditor.app.App
import com.weltetec.depthEditor.app.page.camera.manager.FacePresetConfig
import com.weltetec.depthEditor.app.page.camera.mvi.BraviNorAction
import com.weltetec.depthEditor.app.page.camera.mvi.PCameraFacePresetNameInputState
import com.weltetec.depthEditor.databinding.DialogPortraitCameraFacePresetRenameBinding
import com.weltetec.depthEditor.databinding.PageCommonConfirmDialogViewBinding

class PresetActionClickListener(
  val target: Any,
  val actionId: Int,
  val state: Any,
  val callback: Any,
) : View.OnClickListener {
  override fun onClick(view: View) {
    when (actionId) {
      0 -> {
        with(target as DialogPortraitCameraFacePresetRenameBinding) {
          val inputState = state as PCameraFacePresetNameInputState
          val dialog = callback as RenameDialogHolder
          val editText = et.text?.toString()
          val presetName =
            if (editText.isNullOrEmpty()) {
              // With 3 presets stored and no current preset name, i is 4 and the default name is
              // formatted with 4. A null preset list counts as 0, which gives 1.
              val size = FacePresetConfig.instance.presets?.size ?: 0
              val i = size + 1
              // Fall back to the current preset's name, else a numbered default name.
              inputState.presetBean?.name
                ?: String.format(App.instance.getString(2131886398), i)
            } else {
              editText
            }

          dialog.viewModel!!.handlePresetAction(BraviNorAction.PresetNameInputSaveAction(presetName))
        }
      }

      else ->
        with(target as ViewGroup) {
          val binding = state as PageCommonConfirmDialogViewBinding
          val runnable = callback as Runnable
          // The dialog view is removed before the callback runs, so the callback never sees it
          // attached.
          this.removeView(binding.root)
          runnable.run()
        }
    }
  }
}
