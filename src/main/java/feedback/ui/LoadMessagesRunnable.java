package feedback.ui;

import com.prilaren.feedback.FeedbackActivity;
import com.prilaren.feedback.message.Message;

import java.util.List;

/**
 * Shows the messages saved on the device as the whole chat, with the ask message after the last
 * unanswered one, and scrolls to the end.
 */
public final class LoadMessagesRunnable implements Runnable {
    public final ChatListener view;
    public final List<Message> messages;

    public LoadMessagesRunnable(ChatListener view, List<Message> messages) {
        this.view = view;
        this.messages = messages;
    }

    @Override
    public final void run() {
        FeedbackActivity activity = view.activity;
        FeedbackActivity.insertAskMessage(activity, messages);
        activity.adapter.messages.clear();
        activity.adapter.messages.addAll(messages);
        activity.adapter.notifyDataSetChanged();
        if (!messages.isEmpty()) {
            activity.recyclerView.scrollToPosition(messages.size() - 1);
        }
    }
}
