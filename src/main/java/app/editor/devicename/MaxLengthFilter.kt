/*
 * Limits input to 8 characters and shows a toast when an edit would pass that limit.
 */
package app.editor.devicename

import android.content.Context
import android.text.InputFilter
import android.text.Spanned
import app.toast.ToastUtils
import java.util.Locale

class MaxLengthFilter
(private val ctx: Context) : InputFilter.LengthFilter(8) {
    override fun filter(source: CharSequence, start: Int, end: Int, dest: Spanned, dstart: Int, dend: Int): CharSequence? {
        val filter: CharSequence? = super.filter(source, start, end, dest, dstart, dend)
        // Inserted minus replaced length. Typing 2 characters into 7 gives added 2 and 9 > 8, so
        // the toast shows. Deletions never show it.
        val added = end - start - (dend - dstart)
        if (added > 0 && dest.length + added > 8) {
            ToastUtils.showShort(String.format(Locale.US, ctx.getString(2131887175), 8))
        }
        return filter
    }
}
