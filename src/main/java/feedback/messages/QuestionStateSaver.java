/*
 * Writes the manager's current autoReplyIndex back into its question state and saves it, the index
 * the loader reads. Nothing happens if no state is loaded.
 */
package feedback.messages;

import com.prilaren.feedback.message.TalkManager;

public final class QuestionStateSaver implements Runnable {
    public final TalkManager manager;

    public QuestionStateSaver(TalkManager manager) {
        this.manager = manager;
    }

    @Override
    public final void run() {
        if (manager.questionState != null) {
            manager.questionState.setLastReplyIndex(manager.autoReplyIndex);
            manager.questionState.save();
        }
    }
}
