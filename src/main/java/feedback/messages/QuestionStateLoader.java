/*
 * Restores the saved question state into the TalkManager and then starts message loading. It takes
 * the most recent QuestionState row, or a fresh one with no last question and reply id -1, and
 * copies its reply index into autoReplyIndex. If the resolve request is at least an hour old it
 * ends the bout. Only then does it post a MessageLoadTask, so loading sees the restored state.
 */
package feedback.messages;

import com.prilaren.feedback.message.MessageLoadTask;
import com.prilaren.feedback.message.QuestionState;
import com.prilaren.feedback.message.TalkManager;

import org.litepal.crud.DataSupport;

public final class QuestionStateLoader implements Runnable {
    public final TalkManager manager;

    public QuestionStateLoader(TalkManager manager) {
        this.manager = manager;
    }

    @Override
    public final void run() {
        manager.questionState = DataSupport.findLast(QuestionState.class);

        if (manager.questionState == null) {
            manager.questionState = new QuestionState();
            manager.questionState.setLastQuestion(null);
            manager.questionState.setLastReplyMsgId(-1);
        } else {
            String lastQuestion = manager.questionState.getLastQuestion();
        }

        manager.autoReplyIndex = manager.questionState.getLastReplyIndex();

        // 60 * 60 * 1000 is one hour in milliseconds. An askResolveTime of 0 is skipped, so it
        // never ends a bout.
        if (manager.questionState != null
                && manager.questionState.getAskResolveTime() > 0
                && System.currentTimeMillis() - manager.questionState.getAskResolveTime() >= 60 * 60 * 1000) {
            manager.endBout(manager.questionState.getBoutNewestMessageId());
        }

        manager.workerHandler.post(new MessageLoadTask(manager));
    }
}
