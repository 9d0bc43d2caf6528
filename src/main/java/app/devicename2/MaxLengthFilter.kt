/*
 * Caps device-name input at 8 characters through the platform's LengthFilter, and shows a long
 * toast naming the limit whenever an edit would push the text past it.
 */
package app.devicename2

import android.text.InputFilter
import android.text.Spanned
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import java.util.Locale
import com.weltetec.depthEditor.R
import app.toast.ToastUtils

class MaxLengthFilter(layout: ConstraintLayout) : InputFilter.LengthFilter(8) {
    val viewGroup: ViewGroup = layout

    override fun filter(
        source: CharSequence,
        start: Int,
        end: Int,
        dest: Spanned,
        dstart: Int,
        dend: Int
    ): CharSequence? {
        val ret = super.filter(source, start, end, dest, dstart, dend)
        // Net number of characters this edit adds
        val charCount_input = end - start - (dend - dstart)
        // dest.length still counts the replaced range, so this sum is the resulting length. For
        // example, typing "xy" into 7 characters gives 9, which is over 8, so the toast shows.
        // Deletions and same-size replacements never trigger it.
        if (charCount_input > 0 && dest.length + charCount_input > 8) {
            ToastUtils.showLong(
                String.format(
                    Locale.US,
                    viewGroup.context.getString(R.string.custom_device_name_max_length),
                    8
                )
            )
        }
        // The toast does not change the result, so the text is still trimmed by LengthFilter
        // alone.
        return ret
    }
}
