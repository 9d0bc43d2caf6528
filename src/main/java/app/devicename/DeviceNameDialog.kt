/*
 * Shows an inline dialog inside a ConstraintLayout for renaming an imported LUT, driven by a
 * NameEditState. render inflates and wires the view on the first pending pass, removes it once
 * pending is false, and otherwise keeps the field in step with the LUT's current name. handleClick
 * receives taps routed back from the click listeners. A tap on the field reopens the keyboard.
 * Cancel first restores the cached name. Both Cancel and OK then clear pending, save the LUT
 * config and send an overlay event.
 */
package app.devicename

import android.text.InputFilter
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.listener.ActionClickListener
import app.listener.ClickRouter
import app.context.TypefaceCache
import app.util3.CommonUtils
import com.weltetec.depthEditor.R
import com.weltetec.depthEditor.app.page.camera.UIOverlay.featureView.filterPanelView.manager.FilterLutRepository
import com.weltetec.depthEditor.databinding.PageEditCustomDeviceNameDialogBinding
import app.ui.click.ClickDispatcher

class DeviceNameDialog {

    /**
     * Non-null only while the dialog view is attached to the parent; render nulls it right after
     * removing the view.
     */
    var binding: PageEditCustomDeviceNameDialogBinding? = null
    var state: NameEditState? = null
    fun render(parent: ConstraintLayout) {
        // With no state, render does nothing and leaves any attached view in place.
        val name = state ?: return
        if (!name.pending) {
            if (binding != null) {
                parent.removeView(binding!!.root)
                binding = null
            }
            return
        }
        // Inflation and listener wiring happen only once. Later renders reuse the binding and only
        // resync the text.
        if (binding == null) {
            val context = parent.context
            binding = PageEditCustomDeviceNameDialogBinding.inflate(LayoutInflater.from(context), parent, true)
            binding!!.et.isSingleLine = true
            binding!!.et.filters = arrayOf<InputFilter>(MaxLengthFilter(context))
            binding!!.et.onFocusChangeListener = NameFocusListener(context, this)
            binding!!.et.addTextChangedListener(NameTextWatcher(this))

            CommonUtils.showKeyboard(context, binding!!.et)

            binding!!.et.setTypeface(TypefaceCache.loadTypeface(context, "font/poppins_regular.ttf"))
            binding!!.et.setOnClickListener(ClickRouter(this, 17))
            binding!!.btnCancel.setOnClickListener(ClickDispatcher(this, 16))
            binding!!.btnOk.setOnClickListener(ActionClickListener(this, 17))
            binding!!.btnCancel.setText(R.string.string_cancel)
            binding!!.btnOk.setText(R.string.string_done)
        }

        run {
            val model = FilterLutRepository.findImportedLutById(state!!.lutIndex)
            // A LUT that cannot be found yields an empty name.
            var text: String? = model?.name ?: ""
            val editText = binding!!.et
            var et_noname: String? = ""
            if (editText.text != null) {
                et_noname = binding!!.et.text.toString()
            }
            // The text is reset only when it differs. setText fires NameTextWatcher and moves the
            // cursor, so an unconditional reset would do that on every render. After a reset the
            // cursor is placed at the end.
            if (!TextUtils.equals(et_noname, text)) {
                binding!!.et.setText(text)
                val et = binding!!.et
                et.setSelection(if (binding!!.et.text == null) 0 else binding!!.et.text.length)
            }
            text = app.imageutils.CommonUtils.application.getString(R.string.custom_your_pribeNo)
            binding!!.tvTitle.text = text
        }
    }

    fun handleClick(view: View) {
        if (state == null) {
            return
        }
        // Tapping the field only reopens the keyboard, so it returns before the Cancel and OK
        // handling.
        if (view == binding!!.et) {
            CommonUtils.showKeyboard(view.context, binding!!.et)
            return
        }
        if (view == binding!!.btnCancel) {
            val name = state
            val cache = name!!.cachePribeNo
            // NameTextWatcher writes each edit into the model as it happens, so Cancel writes
            // cachePribeNo back before the config is saved.
            val model = FilterLutRepository.findImportedLutById(name.lutIndex)
            model?.name = cache
            // The pending check keeps a repeated tap from saving and sending the event a second
            // time.
            if (state!!.pending) {
                state!!.pending = false
                FilterLutRepository.saveImportedLutsConfig()
                state!!.state.sendOverlayEvent()
            }
        } else if (view == binding!!.btnOk) {
            val name = state
            if (name!!.pending) {
                state!!.pending = false
                FilterLutRepository.saveImportedLutsConfig()
                state!!.state.sendOverlayEvent()
            }
        }
    }
}
