package feedback.ui;

import com.prilaren.feedback.FeedbackActivity;
import com.prilaren.feedback.message.Message;

/** Adds one sent or received message at the end of the chat and scrolls to it. */
public final class AppendMessageRunnable implements Runnable {
    public final ChatListener view;
    public final Message message;

    public AppendMessageRunnable(ChatListener view, Message message) {
        this.view = view;
        this.message = message;
    }

    @Override
    public final void run() {
        FeedbackActivity activity = view.activity;
        activity.adapter.messages.add(message);
        activity.adapter.notifyDataSetChanged();
        activity.recyclerView.scrollToPosition(activity.adapter.messages.size() - 1);
    }
}
