/*
 * Shows the soft keyboard for a view after focusing it, or hides it by the view's window token;
 * both skip the request when no input method service is returned.
 */
package app.util3;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Showing and hiding the soft keyboard for a text field.
 */
public final class KeyboardUtils {
    private KeyboardUtils() {
    }

    public static void showKeyboard(Context context, View view) {
        // showSoftInput acts only on the focused view, so focus comes first.
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    public static void hideKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
