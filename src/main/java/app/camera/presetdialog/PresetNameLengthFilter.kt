/*
 * Caps preset-name input at 15 characters through the platform length filter, and shows a toast
 * when an edit would push the text past that cap.
 */
package app.camera.presetdialog

import android.text.InputFilter
import android.text.Spanned
import app.toast.ToastUtils
import com.weltetec.depthEditor.R

class PresetNameLengthFilter : InputFilter.LengthFilter(15) {
    override fun filter(
        source: CharSequence?,
        start: Int,
        end: Int,
        dest: Spanned,
        dstart: Int,
        dend: Int,
    ): CharSequence? {
        val result = super.filter(source, start, end, dest, dstart, dend)
        // Net growth is inserted minus replaced characters, e.g. typing 3 over a 1-character
        // selection gives 2.
        val srcAdded = end - start - (dend - dstart)
        if (srcAdded > 0 && dest.length + srcAdded > 15) {
            val toastId = R.string.n_preset_beyond_15_characters
            ToastUtils.show(toastId)
        }

        return result
    }
}
