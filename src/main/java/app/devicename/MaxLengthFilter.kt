/*
 * Caps the field at 8 characters through LengthFilter and shows a long toast with the limit
 * whenever an edit would exceed it. The superclass's trimmed result is still returned.
 */
package app.devicename

import android.content.Context
import android.text.InputFilter
import android.text.Spanned
import app.toast.ToastUtils
import com.weltetec.depthEditor.R
import java.util.Locale

class MaxLengthFilter internal constructor(private val context: Context) : InputFilter.LengthFilter(8) {

    override fun filter(source: CharSequence, start: Int, end: Int, dest: Spanned, dstart: Int, dend: Int): CharSequence? {
        val s = super.filter(source, start, end, dest, dstart, dend)
        // Example: dest "abcdef" has 6 characters, and pasting 4 with nothing replaced gives
        // addedLen 4. Since 10 > 8 the toast shows, and super keeps only 2 of the pasted
        // characters.
        val addedLen = end - start - (dend - dstart)
        // Warn when the edit would push the text past the limit.
        if (addedLen > 0 && dest.length + addedLen > 8) {
            ToastUtils.showLong(String.format(Locale.US, context.getString(R.string.exceed_max_version_tip), 8))
        }
        return s
    }
}
