/*
 * On the back button, hides the soft keyboard using the input field's window token, then runs the
 * activity's normal back handling through onBackPressed.
 */
package feedback.ui;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.prilaren.feedback.FeedbackActivity;

public final class FeedbackBackClick implements View.OnClickListener {
    public final FeedbackActivity activity;

    public FeedbackBackClick(FeedbackActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        View view1 = activity.inputText;
        ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE))
                .hideSoftInputFromWindow(view1.getWindowToken(), 0);
        activity.onBackPressed();
    }
}
