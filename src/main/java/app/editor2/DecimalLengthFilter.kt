/*
 * Rejects any insertion into a numeric field unless the whole resulting text parses as a decimal
 * and matches the dialog's number pattern, and shows a toast instead. Accepted input still goes
 * through the platform LengthFilter, which does the trimming; this class only adds a toast when
 * the edit would pass the maximum length.
 */
package app.editor2

import android.content.Context
import android.text.InputFilter
import android.text.Spanned
import app.toast.ToastUtils
import com.weltetec.depthEditor.R
import java.math.BigDecimal
import java.util.Locale

class DecimalLengthFilter(private val maxLength: Int, private val dialog: PhotoInfoDialog, private val context: Context) :
    InputFilter.LengthFilter(maxLength) {
    override fun filter(source: CharSequence?, start: Int, end: Int, dest: Spanned?, dstart: Int, dend: Int): CharSequence? {
        val res = super.filter(source, start, end, dest, dstart, dend)
        // Net change in length: characters inserted minus characters replaced. For example,
        // replacing one character with three gives 2.
        val added = end - start - (dend - dstart)

        // Pure deletions pass unchecked, so a field can always be cleared.
        if (end <= start) {
            return res
        }

        val destStr = (dest ?: "").toString()
        // The filter only sees the fragment being inserted, so the full text as it would read
        // after the edit is rebuilt here and checked.
        val newStr = destStr.replaceRange(dstart, dend, (source ?: "").subSequence(start, end))
        try {
            // BigDecimal throws on text such as "" or "-", which falls through to the rejection.
            // Exponent forms such as "1E3" print as "1E+3" and then fail the pattern.
            val valueStr = BigDecimal(newStr).toString()
            if (dialog.numberPattern.matcher(valueStr).matches()) {
                val finalLen = (dest?.length ?: 0) + added

                // With maxLength 4, adding "6" to "12.5" gives finalLen 5, so the toast shows,
                // while res from LengthFilter drops the extra character.
                if (finalLen > maxLength) {
                    ToastUtils.showLong(String.format(Locale.US, context.getString(R.string.atom_ui_param_item_watermark_exposure_unit_text), maxLength))
                }

                return res
            }
        } catch (_: Exception) {
        }

        ToastUtils.showLong(context.getString(R.string.atom_ui_watermark_plz_input_float))
        // Returning an empty string discards the whole insertion and leaves dest unchanged.
        return ""
    }
}
