/*
 * Caps names at 8 characters through the parent length filter, and shows a long toast formatted
 * with that limit when an edit would grow the text past it.
 */
package app.pelretec;

import app.toast.ToastUtils;

import android.content.Context;
import android.text.InputFilter;
import android.text.Spanned;

import com.weltetec.depthEditor.R;

import java.util.Locale;

public final class NameLengthFilter extends InputFilter.LengthFilter {

    public final Context context;

    public NameLengthFilter(Context context) {
        super(8);
        this.context = context;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest,
                               int dstart, int dend) {
        var result = super.filter(source, start, end, dest, dstart, dend);

        int srcLen = end - start;
        int destLen = dend - dstart;
        // Net growth of the text is the inserted length minus the replaced length. Example: with 7
        // characters present, typing 2 gives 9, which is over 8, so the toast shows while the
        // superclass keeps only 1 of them.
        int inLen = srcLen - destLen;

        if (inLen > 0 && dest.length() + inLen > 8) {
            String toastMsg = context.getString(R.string.page_album_text_length_limit_text);
            ToastUtils.showLong(String.format(Locale.US, toastMsg, 8));
        }

        return result;
    }

}
