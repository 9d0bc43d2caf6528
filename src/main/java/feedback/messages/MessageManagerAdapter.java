/*
 * Holds a TalkManager as a KeywordListener and adds no methods of its own.
 */
package feedback.messages;

import com.prilaren.feedback.message.TalkManager;

import listeners.KeywordListener;

public final class MessageManagerAdapter implements KeywordListener {
    public final TalkManager manager;

    public MessageManagerAdapter(TalkManager manager) {
        this.manager = manager;
    }
}
