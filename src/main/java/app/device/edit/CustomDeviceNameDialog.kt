package app.device.edit

import android.text.InputFilter
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.context.TypefaceCache
import app.util3.CommonUtils
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.databinding.PageEditCustomDeviceNameDialogBinding

/**
 * The name dialog of a watermark page's tip layer for one frame name field. It shows while the
 * field is dirty (set by the watermark menu's name click, which also syncs the field's cache); the
 * text writes through to the field on every change, OK keeps it and Cancel restores the cached
 * name. Either button clears dirty and dispatches SCALE, so the next render removes the view.
 */
class CustomDeviceNameDialog {
    /** Set by the tip layer before each render. */
    lateinit var state: FrameNameField
    var binding: PageEditCustomDeviceNameDialogBinding? = null

    fun render(event: Event, parent: ViewGroup) {
        val s = state
        if (!s.dirty) {
            if (binding != null) {
                parent.removeView(binding!!.root)
                binding = null
            }
            return
        }
        if (binding == null) {
            val context = parent.context
            val b = PageEditCustomDeviceNameDialogBinding.inflate(LayoutInflater.from(context), parent, true)
            binding = b
            b.et.setSingleLine(true)
            b.et.filters = arrayOf<InputFilter>(NameLengthFilter(context))
            b.et.setOnFocusChangeListener(FocusChangeListener(context, this))
            b.et.addTextChangedListener(NameTextWatcher(this))
            CommonUtils.showKeyboard(context, b.et)
            b.et.typeface = TypefaceCache.loadTypeface(context, "font/poppins_regular.ttf")
            b.et.setHint(s.getHintResId())
            b.et.setOnClickListener { onClick(it) }
            b.btnCancel.setOnClickListener { onClick(it) }
            b.btnOk.setOnClickListener { onClick(it) }
        }
        val b = binding!!
        val value = s.value
        val old = b.et.text?.toString() ?: ""
        // Rewritten only when it differs, so a refresh while typing keeps the caret.
        if (!TextUtils.equals(old, value)) {
            b.et.setText(value)
            b.et.setSelection(b.et.text?.length ?: 0)
        }
    }

    fun onClick(v: View) {
        val s = state
        val b = binding ?: return
        if (v == b.et) {
            CommonUtils.showKeyboard(v.context, b.et)
            return
        }
        if (v == b.btnCancel) {
            s.value = s.cachedValue ?: ""
        } else if (v != b.btnOk) {
            return
        }
        if (s.dirty) {
            s.dirty = false
            s.pageContext.dispatchEvent(Event.EventPresets.SCALE)
        }
    }
}
