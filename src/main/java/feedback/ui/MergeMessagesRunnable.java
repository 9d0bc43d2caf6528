/*
 * Appends a batch of messages to the adapter that the chat view's activity holds, redraws the
 * whole list, and jumps to the newest row.
 */
package feedback.ui;

import com.prilaren.feedback.FeedbackActivity;
import com.prilaren.feedback.message.Message;

import java.util.AbstractList;

/** Adds the shown messages at the end of the chat and scrolls to the last one. */
public final class MergeMessagesRunnable implements Runnable {
    public final ChatListener view;
    public final AbstractList messages;

    public MergeMessagesRunnable(ChatListener view, AbstractList messages) {
        this.view = view;
        this.messages = messages;
    }

    @Override
    public final void run() {
        // A null or empty batch returns early, so the list is neither redrawn nor scrolled.
        if (messages == null || messages.isEmpty()) {
            return;
        }
        FeedbackActivity activity = view.activity;
        // The batch is a raw list, so each element is cast to Message.
        for (Object message : messages) {
            activity.adapter.messages.add((Message) message);
        }
        activity.adapter.notifyDataSetChanged();
        // The target is the adapter's last index, not the batch's: with 10 rows shown and 3 added
        // it scrolls to position 12.
        activity.recyclerView.scrollToPosition(activity.adapter.messages.size() - 1);
    }
}
