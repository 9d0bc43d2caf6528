/*
 * Each touch asks the input method service to hide the keyboard tied to the text field's window,
 * then returns false so the touch is not consumed.
 */
package feedback.ui;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.prilaren.feedback.FeedbackActivity;

/** A touch on the message list hides the keyboard; the list still gets the touch. */
public final class HideKeyboardTouchListener implements View.OnTouchListener {
    public final FeedbackActivity activity;

    public HideKeyboardTouchListener(FeedbackActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        // The input field's window token names the window whose keyboard is hidden; flag 0 adds no
        // condition on hiding.
        View input = activity.inputText;
        ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE))
                .hideSoftInputFromWindow(input.getWindowToken(), 0);
        return false;
    }
}
