/*
 * Checks after each edit that the render canvas max edge field holds an int, showing a long toast
 * otherwise; the parsed value is thrown away.
 */
package app.blur.settings;

import android.text.Editable;
import android.text.TextWatcher;

import app.toast.ToastUtils;

public final class FocusRenderMaxEdgeWatcher implements TextWatcher {
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        try {
            String inputString = s.toString();
            // Only validates the input; the parsed value is not stored.
            Integer.parseInt(inputString);
        } catch (Exception e) {
            // Empty text, decimals such as "1.5" and values beyond the int range all end up here.
            ToastUtils.showLong("参数非法，请重新输入!");
        }
    }
}
