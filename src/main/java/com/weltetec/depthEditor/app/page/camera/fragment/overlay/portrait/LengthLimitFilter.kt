/*
 * Caps edited text at 15 characters through the platform length filter, and shows a restriction
 * toast when an edit would push the text past that cap.
 */
package com.weltetec.depthEditor.app.page.camera.fragment.overlay.portrait

import android.text.InputFilter
import android.text.Spanned
import com.weltetec.depthEditor.R
import app.toast.ToastUtils

class LengthLimitFilter :  InputFilter.LengthFilter(15) {
    override fun filter(
        source: CharSequence?,
        start: Int,
        end: Int,
        dest: Spanned,
        dstart: Int,
        dend: Int
    ): CharSequence? {
        val sourceStr = super.filter(source, start, end, dest, dstart, dend)
        // This is the net growth, inserted minus replaced characters: replacing 1 character with 3
        // gives 2, and a deletion gives a negative value, so it never toasts.
        val addLength = end - start - (dend - dstart)
        if (addLength > 0 && dest.length + addLength > 15) {
            ToastUtils.show(R.string.str_restriction_15_characters)
        }
        return sourceStr
    }
}
