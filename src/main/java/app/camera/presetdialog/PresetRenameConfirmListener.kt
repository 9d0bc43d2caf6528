/*
 * On confirm, reads the rename field, settles on a name and sends it to the holder's view model as
 * a save-name action. The holder's lateinit viewModel must be assigned before any click, or
 * reading it throws.
 */
package app.camera.presetdialog

import android.view.View
import com.weltetec.depthEditor.R
import com.weltetec.depthEditor.app.App
import com.weltetec.depthEditor.app.page.camera.manager.DslrBeautyPresetConfig
import com.weltetec.depthEditor.app.page.camera.mvi.DSLRCameraBeautyPresetNameInputState
import com.weltetec.depthEditor.app.page.camera.mvi.dslr.BeautyPresetAction
import com.weltetec.depthEditor.databinding.DialogDslrCameraBeautyPresetRenameBinding

class PresetRenameConfirmListener(
    private val binding: DialogDslrCameraBeautyPresetRenameBinding,
    private val state: DSLRCameraBeautyPresetNameInputState,
    private val holder: PresetRenameDialogHolder,
) : View.OnClickListener {
    override fun onClick(v: View) {
        val text: String? = binding.et.text?.toString()
        // An empty input falls back to the preset's own name or a numbered default
        val name: String = if (text.isNullOrEmpty()) {
            val presetBeans = DslrBeautyPresetConfig.instance.presetBeans
            // The default number is one past the stored preset count, e.g. 3 saved presets give 4,
            // and a null list counts as 0, giving 1.
            val index = (presetBeans?.size ?: 0) + 1
            // The preset's own name wins whenever it is non-null, and only then is the numbered
            // default skipped.
            state.presetBean?.name
                ?: String.format(App.instance.getString(R.string.preset_count), index)
        } else {
            text
        }

        holder.viewModel.handleAction(BeautyPresetAction.SavePresetNameAction(name))
    }
}
