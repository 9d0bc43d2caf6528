/*
 * Caps names at 15 characters and shows a toast when an edit would go past the cap.
 */
package app.device.edit

import android.content.Context
import android.text.InputFilter
import android.text.Spanned
import app.toast.ToastUtils
import com.weltetec.depthEditor.R
import java.util.Locale

class NameLengthFilter(val mCtx: Context) : InputFilter.LengthFilter(15) {
    override fun filter(
        source: CharSequence, sourceStart: Int, sourceEnd: Int, dest: Spanned,
        destStart: Int, destEnd: Int
    ): CharSequence? {
        val cs = super.filter(source, sourceStart, sourceEnd, dest, destStart, destEnd)
        // Inserted minus replaced characters. For example, 2 typed into a 14-character name gives
        // 16 > 15, so the toast shows and super keeps 1. Replacing 3 characters with 2 gives -1,
        // so no toast.
        val count = sourceEnd - sourceStart - (destEnd - destStart)
        if (count > 0 && dest.length + count > 15) {
            ToastUtils.showLong(
                String.format(
                    Locale.US,
                    mCtx.getString(R.string.model2_main_device_name_tip),
                    15
                )
            )
        }
        return cs
    }
}
