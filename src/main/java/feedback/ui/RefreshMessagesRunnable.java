package feedback.ui;

import com.prilaren.feedback.FeedbackActivity;
import com.prilaren.feedback.message.Message;

import java.util.List;

/**
 * Shows messages fetched from the server. With messageId 0 they are the newest page and replace
 * the chat; otherwise they are the page before messageId and go in front of it. Either way the
 * pull-to-refresh ends.
 */
public final class RefreshMessagesRunnable implements Runnable {
    public final ChatListener view;
    public final List messages;
    public final long messageId;

    public RefreshMessagesRunnable(ChatListener view, List messages, long messageId) {
        this.view = view;
        this.messages = messages;
        this.messageId = messageId;
    }

    @Override
    @SuppressWarnings("unchecked")
    public final void run() {
        FeedbackActivity activity = view.activity;
        activity.refreshLayout.setRefreshing(false);
        activity.loadingMore = false;
        List<Message> shown = activity.adapter.messages;
        if (messageId == 0) {
            FeedbackActivity.insertAskMessage(activity, messages);
            shown.clear();
            shown.addAll(messages);
            activity.adapter.notifyDataSetChanged();
            if (!shown.isEmpty()) {
                activity.recyclerView.scrollToPosition(shown.size() - 1);
            }
        } else {
            shown.addAll(0, messages);
            activity.adapter.notifyDataSetChanged();
            activity.recyclerView.scrollToPosition(messages.size());
        }
    }
}
