/*
 * Shows or hides the face preset rename dialog in the fragment's root view, driven by each
 * PCameraFacePresetNameInputState. On show, and only when the renameDialog holder has no binding,
 * it inflates the dialog and stores the binding. It sets the text field to a single line with a
 * length filter, a focus listener and a font loaded through TypefaceCache, then asks for the
 * keyboard. The field is pre-filled with the state's preset name, or with a numbered default when
 * the state has no preset, and the cursor is placed at the end. The done button's listener gets
 * the current state and the holder, so it can act on that preset. On hide, the dialog is removed
 * and the holder cleared.
 */
package com.weltetec.depthEditor.app.page.camera.fragment.overlay

import android.text.InputFilter
import android.view.LayoutInflater
import app.ui.click.ClickHandler
import com.weltetec.depthEditor.R
import com.weltetec.depthEditor.app.App
import com.weltetec.depthEditor.app.page.camera.fragment.overlay.portrait.DispatchingClickListener
import com.weltetec.depthEditor.app.page.camera.fragment.overlay.portrait.LengthLimitFilter
import com.weltetec.depthEditor.app.page.camera.fragment.overlay.portrait.PortraitEmptyClickListener
import com.weltetec.depthEditor.app.page.camera.fragment.overlay.portrait.RenameDialogHolder
import com.weltetec.depthEditor.app.page.camera.fragment.overlay.portrait.PresetActionClickListener
import com.weltetec.depthEditor.app.page.camera.fragment.overlay.portrait.PresetRenameFocusListener
import com.weltetec.depthEditor.app.page.camera.manager.FacePresetConfig
import com.weltetec.depthEditor.app.page.camera.mvi.PCameraFacePresetNameInputState
import com.weltetec.depthEditor.databinding.DialogPortraitCameraFacePresetRenameBinding
import util.CommonUtils
import kotlinx.coroutines.flow.FlowCollector
import app.context.TypefaceCache

class PortraitFacePresetRenameCollector<T>(val cameraOv: CameraOverlayFragment) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        // Any value of another type throws ClassCastException, because T is not checked.
        val v = value as PCameraFacePresetNameInputState
        val holder: RenameDialogHolder = cameraOv.renameDialog
        val binding = cameraOv.binding
        val root = binding.root

        if (v.show) {
            // Later show states while the dialog is attached change nothing, so a newer presetBean
            // is not applied until the dialog is hidden and shown again.
            if (holder.binding == null) {
                val dialogBinding = DialogPortraitCameraFacePresetRenameBinding.inflate(
                    LayoutInflater.from(root.context),
                    root,
                    true
                )
                holder.binding = dialogBinding

                dialogBinding.run {
                    this.root.setOnClickListener(PortraitEmptyClickListener())

                    et.isSingleLine = true
                    et.filters = arrayOf<InputFilter>(LengthLimitFilter())
                    et.onFocusChangeListener = PresetRenameFocusListener(dialogBinding)
                    // The keyboard request runs before the text is filled in, within the same
                    // inflate pass.
                    CommonUtils.showKeyboard(this.root.context, et)

                    et.typeface = TypefaceCache.loadTypeface(this.root.context, "font/poppins_regular.ttf")

                    et.setOnClickListener(DispatchingClickListener(dialogBinding, 0))

                    val presetBean = v.presetBean
                    if (presetBean != null) {
                        et.setText(presetBean.name)
                        // Setting the selection to the name's length puts the cursor after the
                        // last character, so a name of length 6 gives a cursor at index 6.
                        et.setSelection((presetBean.name.length))
                    } else {
                        // Default name numbers the new preset after the existing ones
                        val presetSize = FacePresetConfig.instance.presets?.size ?: 0
                        val defaultName = App.instance
                            .getString(R.string.depth_camera_preset_name_default)
                        // With two presets stored, the format argument is 3; with a null or empty
                        // list, it is 1.
                        val formattedName = String.format(defaultName, presetSize + 1)
                        et.setText(formattedName)
                        et.setSelection((formattedName.length))
                    }

                    btnCancel.setOnClickListener(ClickHandler(holder, 28))
                    // The done listener is built with this show's state, so it acts on the
                    // presetBean, or its absence, that the dialog opened with.
                    btnDone.setOnClickListener(PresetActionClickListener(dialogBinding, 0, v, holder))
                }
            }
        } else {
            // When no dialog is attached, no view is removed and the holder binding just stays
            // null.
            holder.binding?.let {
                root.removeView(it.root)
            }
            holder.binding = null
        }
    }
}
