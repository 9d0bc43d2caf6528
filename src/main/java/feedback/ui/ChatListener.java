package feedback.ui;

import com.prilaren.feedback.FeedbackActivity;
import com.prilaren.feedback.message.TalkManager;

/**
 * The chat screen as the talk manager sees it: callbacks reach the activity through this view.
 */
public final class ChatListener implements TalkManager.TalkView {
    public final FeedbackActivity activity;

    public ChatListener(FeedbackActivity activity) {
        this.activity = activity;
    }
}
