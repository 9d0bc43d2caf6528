/*
 * Sets a view's autofill importance to the given mode value.
 */
package app.autofill;

import android.view.View;

public final class AutofillHelper {
    public static void setAutofillImportance(int mode, View view) {
        view.setImportantForAutofill(mode);
    }
}
