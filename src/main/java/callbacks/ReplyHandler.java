package callbacks;

import com.prilaren.feedback.http.response.KeywordReply;
import com.prilaren.feedback.message.TalkManager;

import java.util.LinkedList;
import java.util.List;

import listeners.ReplyListener;
import listeners.SendListener;

/**
 * Keeps the keyword replies on the talk manager, where the next auto reply shows them, then
 * reports the user's message as sent.
 */
public final class ReplyHandler implements ReplyListener {
    public final TalkManager talkManager;
    public final SendListener next;

    public ReplyHandler(TalkManager talkManager, SendListener next) {
        this.talkManager = talkManager;
        this.next = next;
    }

    @Override
    public void onReplyLoaded(List<KeywordReply> replies, boolean error) {
        if (!error && replies != null) {
            synchronized (talkManager) {
                talkManager.keywordReplies = new LinkedList<>(replies);
            }
        }
        if (next != null) {
            next.onSent(error);
        }
    }
}
