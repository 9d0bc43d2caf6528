/*
 * Keeps the newest chat message in view. When the keyboard appears, the list scrolls to the last
 * adapter position. When the keyboard hides, nothing happens.
 */
package feedback.ui;

import com.prilaren.feedback.FeedbackActivity;
import com.prilaren.feedback.message.Message;

import java.util.List;

import keyboard.KeyboardHelper;

public final class FeedbackScrollListener implements KeyboardHelper.OnKeyboardListener {
    public final FeedbackActivity activity;

    public FeedbackScrollListener(FeedbackActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onKeyboardShown() {
        List<Message> messages = activity.adapter.messages;
        // A null or empty message list skips the scroll to the last position.
        if (messages != null && messages.size() > 0) {
            activity.recyclerView.scrollToPosition(activity.adapter.getItemCount() - 1);
        }
    }

    @Override
    public final void onKeyboardHidden() {
    }
}
