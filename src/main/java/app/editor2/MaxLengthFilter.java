/*
 * Caps the text field at 15 characters and shows a long toast with that limit when an edit would
 * grow the text past it.
 */
package app.editor2;

import android.content.Context;
import android.text.InputFilter;
import android.text.Spanned;

import java.util.Locale;

import app.toast.ToastUtils;

public final class MaxLengthFilter extends InputFilter.LengthFilter {

    public final Context context;

    public MaxLengthFilter(Context context) {
        super(15);
        this.context = context;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        CharSequence filter = super.filter(source, start, end, dest, dstart, dend);

        // Net growth is inserted minus replaced characters. With 14 chars present, a 3-char paste
        // gives 3, and 17 > 15 shows the toast while the parent keeps 1 char. Deletions and
        // same-length replacements never toast.
        int inputLen = end - start - (dend - dstart);
        if (inputLen > 0 && dest.length() + inputLen > 15) {
            String format = context.getString(2131890057);
            ToastUtils.showLong(String.format(Locale.US, format, 15));
        }
        return filter;
    }

}
