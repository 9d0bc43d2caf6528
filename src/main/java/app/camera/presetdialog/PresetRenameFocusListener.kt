/*
 * Shows the soft keyboard for the rename field on focus gain and hides it on focus loss, acting on
 * binding.et whichever view reports.
 */
package app.camera.presetdialog

import android.view.View
import app.util3.CommonUtils
import com.weltetec.depthEditor.databinding.DialogDslrCameraBeautyPresetRenameBinding

class PresetRenameFocusListener(private val binding: DialogDslrCameraBeautyPresetRenameBinding) :
    View.OnFocusChangeListener {
    override fun onFocusChange(v: View, hasFocus: Boolean) {
        if (hasFocus) {
            CommonUtils.showKeyboard(binding.root.context, binding.et)
        } else {
            CommonUtils.hideKeyboard(binding.et)
        }
    }
}
