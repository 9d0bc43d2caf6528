/*
 * Shows and removes the preset rename dialog according to captureState while the fragment is
 * STARTED. Each DSLRCameraBeautyPresetNameInputState either tears the dialog down or inflates it
 * into clNormalView. The dialog holder's binding is the only record of whether the dialog exists.
 * The same holder is passed to the cancel and done listeners.
 */
package com.weltetec.depthEditor.app.page.camera.fragment.overlay

import android.view.LayoutInflater
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import app.camera.presetdialog.PresetNameLengthFilter
import app.camera.presetdialog.PresetRenameConfirmListener
import app.camera.presetdialog.PresetRenameFocusListener
import app.listener3.ClickListener
import app.util3.CommonUtils
import app.context.TypefaceCache
import com.weltetec.depthEditor.R
import com.weltetec.depthEditor.app.App
import com.weltetec.depthEditor.app.page.camera.fragment.overlay.chrismasPromotion.EmptyClickListener
import com.weltetec.depthEditor.app.page.camera.manager.DslrBeautyPresetConfig
import com.weltetec.depthEditor.app.page.camera.mvi.DSLRCameraBeautyPresetNameInputState
import com.weltetec.depthEditor.databinding.DialogDslrCameraBeautyPresetRenameBinding
import kotlinx.coroutines.flow.FlowCollector

/**
 * 预设重命名对话框状态观察者
 * 负责处理预设重命名对话框的显示和隐藏，以及输入框的交互
 */
object PresetRenameDialogObserver {
    
    suspend fun observe(fragment: DslrOverlayAreaFragment) {
        fragment.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
            fragment.viewModel.captureState.collect(PresetRenameStateHandler(fragment))
        }
    }

    /**
     * 预设重命名状态处理器
     */
    private class PresetRenameStateHandler(private val fragment: DslrOverlayAreaFragment) :
        FlowCollector<DSLRCameraBeautyPresetNameInputState> {
        override suspend fun emit(value: DSLRCameraBeautyPresetNameInputState) {
            val dialogHolder = fragment.dSLRBeautyPresetReNameDialog
            val container = fragment.binding.clNormalView
            
            if (!value.show) {
                // Removing the root and clearing the binding together lets a later shown state
                // inflate a fresh dialog. A hidden state arriving when no dialog exists does
                // nothing.
                dialogHolder.binding?.let { container.removeView(it.root) }
                dialogHolder.binding = null
            } else {
                // Shown states that repeat while the dialog exists change nothing, so the user's
                // typed text is never reset by a re-emission.
                if(null == dialogHolder.binding){
                    // Passing true for attachToParent adds the root to the container immediately,
                    // so no addView call is needed.
                    val binding = DialogDslrCameraBeautyPresetRenameBinding.inflate(
                        LayoutInflater.from(container.context),
                        container,
                        true,
                    )
                    dialogHolder.binding = binding
                    // Setting any click listener makes the root clickable, so taps on the dialog
                    // are not passed through to the views beneath it.
                    binding.root.setOnClickListener(EmptyClickListener())
                    binding.et.setSingleLine(true)
                    binding.et.filters = arrayOf(PresetNameLengthFilter())
                    binding.et.onFocusChangeListener = PresetRenameFocusListener(binding)
                    CommonUtils.showKeyboard(binding.root.context, binding.et)
                    binding.et.typeface = TypefaceCache.loadTypeface(binding.root.context, "font/poppins_regular.ttf")
                    binding.et.setOnClickListener(ClickListener(binding, 22))
                    val preset = value.presetBean
                    if (preset != null) {
                        binding.et.setText(preset.name)
                        binding.et.setSelection(preset.name.length)
                    } else {
                        // Without a preset, the default name is numbered by the preset count plus
                        // one. For example, a null list gives 1, and a list of 3 presets gives 4.
                        val currentPresetSize = DslrBeautyPresetConfig.presets?.size ?: 0
                        val newName = String.format(App.instance.getString(R.string.p_camera_face_preset_new), currentPresetSize + 1)
                        binding.et.setText(newName)
                        binding.et.setSelection(newName.length)
                    }

                    binding.btnCancel.setOnClickListener(ClickListener(dialogHolder, 29))
                    binding.btnDone.setOnClickListener(PresetRenameConfirmListener(binding, value, dialogHolder))
                }
            }
        }
    }
}
