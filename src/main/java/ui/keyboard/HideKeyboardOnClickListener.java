/*
 * Hides the soft keyboard when the attached view is clicked, using the window token of whichever
 * view in the activity currently holds focus.
 */
package ui.keyboard;

import android.app.Activity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public final class HideKeyboardOnClickListener implements View.OnClickListener {
    public final Activity activity;

    public HideKeyboardOnClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        Activity activity = this.activity;
        // With no activity or no focused view there is no window token to hide from, so the click
        // does nothing. Flag 2 below is InputMethodManager.HIDE_NOT_ALWAYS.
        if (activity == null || activity.getCurrentFocus() == null) {
            return;
        }
        ((InputMethodManager) activity.getSystemService("input_method")).hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 2);
    }
}
