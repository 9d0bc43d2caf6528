/*
 * Shows a lens-renaming panel inside a container while the edit-page state is marked modified, and
 * removes it once that flag is cleared. updateView inflates the panel the first time it is needed
 * and wires its listeners. It then copies serviceManager.lensRenameState.lensName into the text
 * field. While the user types, DeviceNameTextWatcher writes each edit back into that same
 * lensName. Cancel puts back state.pendingText, OK keeps the typed name, and both clear modified
 * and dispatch EventPresets.SCALE.
 */
package app.editor.devicename

import android.text.InputFilter
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.context.TypefaceCache
import app.util3.CommonUtils
import com.weltetec.depthEditor.R
import com.weltetec.depthEditor.app.page.Event.EventPresets
import com.weltetec.depthEditor.databinding.PageEditCustomDeviceNameDialogBinding

class DeviceNameDialogController {
    /**
     * Null whenever the panel is not attached; updateView creates it and drops it again.
     */
    var binding: PageEditCustomDeviceNameDialogBinding? = null
    var state: EditPageHolder? = null

    fun updateView(container: ViewGroup) {
        val state = state ?: return
        val pending = state.modified
        // When nothing is pending, the view is detached and the binding is nulled, so the next
        // show inflates a fresh panel with a fresh listener set.
        if (!pending) {
            binding?.run {
                container.removeView(root)
                this@DeviceNameDialogController.binding = null
            }
            return
        }
        // Inflating with attachToParent true adds the panel to the container; listeners, filter
        // and typeface are set only here, once per inflation.
        if (binding == null) {
            val context = container.context
            binding = PageEditCustomDeviceNameDialogBinding.inflate(LayoutInflater.from(context), container, true).also { binding ->
                binding.et.setSingleLine(true)
                binding.et.filters = arrayOf<InputFilter>(MaxLengthFilter(context))
                binding.et.onFocusChangeListener = KeyboardFocusListener(context, this)
                binding.et.addTextChangedListener(DeviceNameTextWatcher(this))
                CommonUtils.showKeyboard(context, binding.et)
                binding.et.typeface = TypefaceCache.loadTypeface(context, "font/poppins_regular.ttf")
                binding.et.setOnClickListener { onClick(it) }
                binding.btnCancel.setOnClickListener { onClick(it) }
                binding.btnOk.setOnClickListener { onClick(it) }
                binding.btnCancel.setText(R.string.cancel)
                binding.btnOk.setText(R.string.ok)
            }
        }
        val lensName = state.pageContext.serviceManager.lensRenameState.lensName
        val binding = binding!!
        val s = if (binding.et.text == null) "" else binding.et.text.toString()
        // The text is reset only when it differs, because edits already flow back through the
        // watcher: typing "Lens A" sets lensName to "Lens A", so the next updateView finds them
        // equal and leaves the caret alone.
        if (!TextUtils.equals(s, lensName)) {
            binding.et.setText(lensName)
            // Puts the caret after the last character of the newly set name.
            binding.et.setSelection(if (binding.et.text == null) 0 else binding.et.text.length)
        }
        binding.tvTitle.setText(state.pageContext.activity.getString(R.string.custom_device_name))
    }

    fun onClick(view: View) {
        val state = state ?: return
        val binding = binding!!
        when (view) {
            binding.et -> {
                CommonUtils.showKeyboard(view.context, binding.et)
            }

            binding.btnCancel -> {
                // Restores the name saved in pendingText, which discards the edits the watcher has
                // already written into lensName.
                val cacheLensName = state.pendingText
                val pageContext = state.pageContext
                pageContext.serviceManager.lensRenameState.lensName = cacheLensName
                // SCALE is dispatched only when modified actually changes from true to false, so
                // repeated taps send no extra events.
                if (state.modified) {
                    state.modified = false
                    pageContext.dispatchEvent(EventPresets.SCALE)
                }
            }

            // OK leaves lensName as the watcher last wrote it and only closes the panel.
            binding.btnOk -> {
                if (state.modified) {
                    state.modified = false
                    state.pageContext.dispatchEvent(EventPresets.SCALE)
                }
            }
        }
    }
}
