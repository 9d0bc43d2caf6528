/*
 * Sends typed feedback text through the shared TalkManager and then hides the soft keyboard. Text
 * is trimmed before the check, and nothing is sent when the trimmed text is empty.
 */
package feedback.ui;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.prilaren.feedback.FeedbackActivity;
import com.prilaren.feedback.message.TalkManager;

public final class FeedbackSendClick implements View.OnClickListener {
    public final FeedbackActivity activity;

    public FeedbackSendClick(FeedbackActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        String str = activity.inputText.getText().toString().trim();
        // The field is cleared before the length check. So whitespace-only input is also wiped,
        // but it is never sent and the keyboard stays open.
        activity.inputText.setText("");
        if (str.length() > 0) {
            TalkManager.TalkManagerHolder.instance.sendUserText(str, true, null);
            View view1 = activity.inputText;
            ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE)).
                    hideSoftInputFromWindow(view1.getWindowToken(), 0);
        }
    }
}
