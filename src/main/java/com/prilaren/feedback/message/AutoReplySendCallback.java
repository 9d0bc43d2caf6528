/*
 * Runs after a batch of auto-reply messages has been posted to the server. It records the batch's
 * element from elementFromEnd as the round's newest message. On error it shows a toast; on success
 * it shows each batch message not yet marked as shown. Nothing reaches the view when no view is
 * attached.
 */
package com.prilaren.feedback.message;

import com.prilaren.feedback.FeedbackActivity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import listeners.SendListener;
import feedback.ui.ChatListener;
import feedback.ui.FeedbackToastRunnable;
import util.DrmHelper;

/**
 * 自动回复消息发送到服务端后的回调
 */
public final class AutoReplySendCallback implements SendListener {

    public final TalkManager talkManager;
    public final List pendingMessages;
    public final SendListener nextCallback;

    public AutoReplySendCallback(TalkManager talkManager, LinkedList pendingMessages) {
        this.talkManager = talkManager;
        this.pendingMessages = pendingMessages;
        this.nextCallback = null;
    }

    @Override
    public void onSent(boolean error) {
        QuestionState questionState = talkManager.questionState;
        // The id is stored even when error is true, so the round's newest message advances
        // whatever the send result.
        if (questionState != null && pendingMessages != null && pendingMessages.size() > 0) {
            talkManager.questionState.setBoutNewestMessageId(
                    ((Message) DrmHelper.elementFromEnd(pendingMessages, 1)).getMsgId());
        }
        if (nextCallback != null) {
            nextCallback.onSent(error);
        }
        TalkManager.TalkView targetView = talkManager.view;
        if (targetView == null) {
            return;
        }
        if (error) {
            FeedbackActivity activity = ((ChatListener) targetView).activity;
            if (!activity.isDestroyedOrFinishing()) {
                activity.runOnUiThread(new FeedbackToastRunnable(activity));
            }
        } else {
            // 展示尚未显示的消息
            Iterator<Message> it = pendingMessages.iterator();
            Message msg = null;
            while (it.hasNext()) {
                msg = it.next();
                if (!msg.isShowed()) {
                    ArrayList<Message> single = new ArrayList<>(1);
                    single.add(msg);
                    talkManager.showMessages(single);
                }
            }
        }
    }
}
