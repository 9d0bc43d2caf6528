/*
 * Input filter that caps a name at eight characters and shows a long toast when an edit would push
 * the text past that cap. The trimming itself is left to InputFilter.LengthFilter, whose result is
 * returned unchanged.
 */
package pribeno

import android.content.Context
import android.text.InputFilter
import android.text.Spanned
import app.toast.ToastUtils
import com.weltetec.depthEditor.R
import java.util.Locale

class NameLengthFilter(context: Context) : InputFilter.LengthFilter(MAX_LENGTH) {
    @JvmField
    val context: Context;

    init {
        this.context = context;
    }

    override fun filter(
        source: CharSequence,
        start: Int,
        end: Int,
        dest: Spanned,
        dstart: Int,
        dend: Int
    ): CharSequence? {
        val newSource: CharSequence? = super.filter(source, start, end, dest, dstart, dend);
        val sourceLength: Int = end - start;
        val destLength: Int = dend - dstart;
        // insertCount is characters added minus characters replaced. Example: dest "abcdefg"
        // (length 7) with "xy" typed at the end gives insertCount 2 and a total of 9, which is
        // more than 8. The toast shows, and the superclass keeps only "x".
        val insertCount: Int = sourceLength - destLength;
        // Tell the user when an insertion would go past the limit
        if (insertCount > 0) {
            val destLen: Int = dest.length;
            val totalLen: Int = destLen + insertCount;
            if (totalLen > MAX_LENGTH) {
                val src: String = context.getString(R.string.Common_ShortLongDescLimitTips);
                // The limit is formatted into the localized tip with Locale.US, so the digits
                // don't depend on the device locale.
                val content: String = String.format(Locale.US, src, MAX_LENGTH);
                ToastUtils.showLong(content);
            }
        }
        return newSource;
    }

    companion object {
        private const val MAX_LENGTH: Int = 8;
    }
}
