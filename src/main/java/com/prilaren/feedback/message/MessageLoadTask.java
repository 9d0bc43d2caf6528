/*
 * Loads every stored Message from the local database, ordered by msgid, and records each one's
 * refund flag in the manager's refundFlags map by message id. It then posts the list to the
 * attached, still-live chat view on the UI thread. fetchMessage later uses these flags to restore
 * refund marks on messages fetched from the server.
 */
package com.prilaren.feedback.message;

import com.prilaren.feedback.FeedbackActivity;

import java.util.List;

import feedback.ui.ChatListener;
import feedback.ui.LoadMessagesRunnable;

import org.litepal.crud.DataSupport;

public final class MessageLoadTask implements Runnable {

    public final TalkManager talkManager;

    public MessageLoadTask(TalkManager talkManager) {
        this.talkManager = talkManager;
    }

    @Override
    public void run() {
        // The query runs on whichever thread executes this Runnable; only the view update is moved
        // to the UI thread.
        List<Message> messages = DataSupport
                .order("msgid")
                .find(Message.class);
        for (Message msg : messages) {
            talkManager.refundFlags.put(msg.getMsgId(), msg.isWithRefund());
        }
        TalkManager.TalkView targetView = talkManager.view;
        if (targetView != null) {
            FeedbackActivity activity = ((ChatListener) targetView).activity;
            if (!activity.isDestroyedOrFinishing()) {
                activity.runOnUiThread(new LoadMessagesRunnable(
                        ((ChatListener) targetView), messages));
            }
        }
    }
}
