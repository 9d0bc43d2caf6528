/*
 * Receives keyword reply messages and appends them to the manager's keywordReplies list, creating
 * the list on first use. Replies flagged local are not stored. The local flag is then passed
 * unchanged to the SendListener.
 */
package feedback.messages;

import com.prilaren.feedback.message.TalkManager;

import listeners.ReplyListener;
import listeners.SendListener;

import java.util.LinkedList;
import java.util.List;

public final class MessageListCallback implements ReplyListener {
    public final TalkManager manager;
    public final SendListener callback;

    public MessageListCallback(TalkManager manager, SendListener callback2) {
        this.manager = manager;
        this.callback = callback2;
    }

    @Override
    public final void onReplyLoaded(List messages, boolean local) {
        if (!local) {
            // Creating and appending under the manager's monitor means two loads that lock on it
            // can't both create a list and drop one batch.
            synchronized (manager) {
                // Null or empty input leaves keywordReplies untouched, even if it is still null.
                if (messages != null && messages.size() != 0) {
                    if (manager.keywordReplies == null) {
                        manager.keywordReplies = new LinkedList();
                    }

                    manager.keywordReplies.addAll(messages);
                }
            }
        }

        if (callback != null) {
            callback.onSent(local);
        }
    }
}
