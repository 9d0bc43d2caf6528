/*
 * Coordinates the feedback chat through one shared instance. That instance holds the question
 * state, the attached view, the loaded auto-reply list and its next index, queued auto-reply
 * messages, keyword lists and per-message refund flags. User texts go through sendUserText and
 * sendMessage, optionally detouring through a keyword-reply lookup. Auto replies go through
 * sendAutoReplies, which prefers stored keyword replies and otherwise steps through the loaded
 * list, and sendAutoReplyMessages, which either shows messages locally or sends the whole queue.
 * UI updates are posted with runOnUiThread, and only while a view is attached and its activity is
 * not destroyed or finishing.
 */
package com.prilaren.feedback.message;

import android.os.Handler;
import android.os.HandlerThread;

import com.prilaren.feedback.AppQuestionCallback;
import com.prilaren.feedback.FeedbackActivity;
import com.prilaren.feedback.http.response.AppAutoReply;
import com.prilaren.feedback.http.response.AutoReplyResponse;
import com.prilaren.feedback.http.response.KeywordReply;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import feedback.messages.AutoMsgSendCallback;
import feedback.messages.BoutEndCallback;
import feedback.messages.MessageLoadCallback;
import feedback.messages.MsgSendCallback;
import listeners.BoutEndListener;
import listeners.MessageListListener;
import listeners.SendListener;
import app.net.HttpClient;
import feedback.ui.AppendMessageRunnable;
import feedback.ui.ChatListener;
import feedback.ui.FeedbackToastRunnable;
import feedback.ui.HideViewRunnable;
import feedback.ui.MergeMessagesRunnable;
import feedback.ui.RefreshMessagesRunnable;

import org.litepal.crud.DataSupport;

/**
 * 帮助从服务器获取对话消息的管理类
 */
public final class TalkManager {

    /**
     * The static initializer runs on first access to instance, so the instance is fully built
     * before anyone sees it. A TalkManager built any other way has null refundFlags and
     * pendingMessages, which reset, sendAutoReplyMessages and fetchMessage dereference.
     */
    public static final class TalkManagerHolder {
        public static final TalkManager instance;

        static {
            TalkManager temp = new TalkManager();
            temp.refundFlags = new HashMap<>();
            temp.pendingMessages = new LinkedList<>();

            instance = temp;
        }
    }

    /**
     * reset uses this handler to run the state-saving task and then quit workerThread; when the
     * handler is null, reset skips both.
     */
    public Handler workerHandler;
    public HandlerThread workerThread;

    /**
     * 当前的问答状态
     */
    public QuestionState questionState;

    /**
     * Marker type with no methods; every UI path casts the stored view to ChatListener to reach
     * its activity.
     */
    public interface TalkView {
    }

    /**
     * Any assigned view must be a ChatListener because of those casts. Null means no chat screen
     * is attached, and UI updates are then dropped rather than queued.
     */
    public TalkView view;

    /**
     * 消息id对应的退款标记
     */
    public HashMap refundFlags;

    /**
     * 自动回复消息列表，获取完成前为null
     */
    public AutoReplyResponse autoReplyResponse;
    /**
     * 下一条要发送的自动回复的索引
     */
    public int autoReplyIndex;

    /**
     * 待发送到服务端的自动回复消息
     */
    public LinkedList<Message> pendingMessages;

    /**
     * 用于匹配用户消息的关键词列表
     */
    public List<String> matchKeywords;

    /**
     * 重置，清空待发送消息等
     */
    public void reset(){
        // Detaching the view first makes callbacks still in flight skip their UI updates.
        view = null;
        // Queued local-only auto replies are discarded, so they will not travel with any later
        // batch.
        pendingMessages.clear();
        matchKeywords = null;
        // Both fields are cleared before the posts, so a second reset finds no handler and returns
        // early. The local copies keep the old handler and thread for this call.
        Handler handler = workerHandler;
        workerHandler = null;
        HandlerThread thread = workerThread;
        workerThread = null;
        if (handler == null) {
            return;
        }
        // Deletes every saved QuestionState row, then clears the current state's saved part,
        // stores autoReplyIndex as lastReplyIndex and saves it again. autoReplyIndex is read when
        // the task runs on the worker thread, not when reset is called.
        handler.post(new Runnable() {
            @Override
            public void run() {
                // 清空本地数据库中保存的问答状态
                DataSupport.deleteAll(QuestionState.class);
                if(TalkManager.this.questionState!= null){
                    TalkManager.this.questionState.clearSavedState();
                    TalkManager.this.questionState.setLastReplyIndex(autoReplyIndex);
                    TalkManager.this.questionState.save();
                }
            }
        });
        // Posted after the save task on the same handler, so the handler's in-order queue lets the
        // save finish before the thread quits.
        handler.post(new ThreadQuitter(thread));
    }

    /**
     * 根据消息id从服务端查询消息
     *
     * @param messageId 查询新消息使用的消息id
     */
    public void fetchMessage(final long messageId) {
        FeedbackConfig config = FeedbackConfig.FeedbackConfigHolder.instance;
        // On error or a null list only a toast is shown. Otherwise, each message whose id maps to
        // true in refundFlags gets withRefund set, and the list is passed with messageId to
        // RefreshMessagesRunnable. A false or missing flag leaves the server value unchanged.
        final MessageListListener listener = new MessageListListener() {
            @Override
            public void onMessagesLoaded(ArrayList messages, boolean error) {
                if (error || messages == null) {
                    TalkView targetView = TalkManager.this.view;
                    if (targetView != null) {
                        FeedbackActivity activity = ((ChatListener) targetView).activity;
                        if (!activity.isDestroyedOrFinishing()) {
                            activity.runOnUiThread(new FeedbackToastRunnable(activity));
                        }
                    }
                    return;
                }
                TalkView targetView = TalkManager.this.view;
                if (targetView != null) {
                    Message message;
                    Boolean flag;
                    for (Object m : messages) {
                        message = (Message) m;
                        // Keys are boxed from getMsgId exactly as MessageLoadTask stores them, so
                        // ids recorded there match here.
                        flag = (Boolean) refundFlags.get(message.getMsgId());
                        if (flag != null && flag) {
                            // 恢复本地记录的退款标记
                            message.setWithRefund(true);
                        }
                    }
                    FeedbackActivity activity = ((ChatListener) targetView).activity;
                    if (!activity.isDestroyedOrFinishing()) {
                        activity.runOnUiThread(new RefreshMessagesRunnable(
                                ((ChatListener) targetView), messages, messageId));
                    }
                }
            }
        };

        // The request carries only the app id, the device token and the message id to query from.
        HashMap<String, Object> params = new HashMap<>(3);
        params.put("appId", config.appId);
        params.put("token", config.getDeviceUuid());
        params.put("msgId", messageId);
        HttpClient.INSTANCE.postForm("https://api.helpdesk.example/guest/message2",
                params, new MessageLoadCallback(listener));
    }

    /**
     * 展示消息
     *
     * @param messages new Message list
     */
    public void showMessages(AbstractList messages) {
        // With no view attached, or a destroyed or finishing activity, the messages are dropped
        // without being kept for later display.
        TalkView targetView = TalkManager.this.view;
        if (targetView != null) {
            FeedbackActivity activity = ((ChatListener) targetView).activity;
            if (!activity.isDestroyedOrFinishing()) {
                activity.runOnUiThread(new MergeMessagesRunnable(
                        ((ChatListener) targetView), messages));
            }
        }
    }

    /**
     * 结束当前对话回合
     *
     * @param msgId 结束对话使用的消息id
     */
    public void endBout(long msgId) {
        // A new state is created when none exists, so the round end is still recorded locally.
        if (questionState == null) {
            questionState = new QuestionState();
        }
        // The local state is reset before any request. State becomes 1, the last reply points at
        // msgId with index 0, and -1 marks no newest message yet. autoReplyIndex 0 makes the next
        // sendAutoReplies restart at the local-only first entry.
        questionState.setLastQuestion(null);
        questionState.setState(1);
        questionState.setLastReplyMsgId(msgId);
        questionState.setLastReplyIndex(0);
        questionState.setBoutNewestMessageId(-1L);
        autoReplyIndex = 0;
        // A negative id ends the round locally only. Example: endBout(-1) resets the state above
        // but sends no request and changes no view.
        if (msgId < 0L) {
            return;
        }

        FeedbackConfig config = FeedbackConfig.FeedbackConfigHolder.instance;
        final BoutEndListener listener = new BoutEndListener() {
            @Override
            public void onEnded(boolean success) {
                // On failure only a toast appears; the local reset done above is not undone.
                if (success) {
                    TalkView targetView = TalkManager.this.view;
                    if (targetView != null) {
                        FeedbackActivity activity = ((ChatListener) targetView).activity;
                        if (!activity.isDestroyedOrFinishing()) {
                            activity.runOnUiThread(new HideViewRunnable(
                                    ((ChatListener) targetView)));
                        }
                    }
                } else {
                    TalkView targetView = TalkManager.this.view;
                    if (targetView != null) {
                        FeedbackActivity activity = ((ChatListener) targetView).activity;
                        if (!activity.isDestroyedOrFinishing()) {
                            activity.runOnUiThread(new FeedbackToastRunnable(activity));
                        }
                    }
                }
            }
        };
        HashMap<String, Object> params = new HashMap<>(3);
        params.put("appId", config.appId);
        params.put("token", config.getDeviceUuid());
        params.put("msgId", msgId);
        HttpClient.INSTANCE.postForm("https://api.helpdesk.example/guest/msg/bout/end",
                params, new BoutEndCallback(listener));
    }

    /**
     * 发送用户简单文字消息
     *
     * @param content  消息内容
     * @param filterKw 是否检查关键词
     * @param listener 消息发送回调
     */
    public boolean sendUserText(String content, boolean filterKw, AppQuestionCallback listener) {
        // The content is read back from the created message below, so matching uses whatever
        // createUserTextMessage stored.
        Message message = Message.createUserTextMessage(content);
        LinkedList<String> matchedKeywords = null;
        String text;
        // Matching is a case-sensitive substring test of each keyword against the text. Example:
        // keywords ["refund", "delay"] and text "Refund delay" match only "delay". Matching is
        // skipped when filterKw is false or no keyword list is loaded.
        if (filterKw && (text = message.getContent()) != null && matchKeywords != null) {
            matchedKeywords = new LinkedList<>();
            for (String kw : matchKeywords) {
                if (text.contains(kw)) {
                    matchedKeywords.add(kw);
                }
            }
            // An empty match list is turned into null so an unmatched message takes the normal
            // path.
            if (matchedKeywords.isEmpty()) {
                matchedKeywords = null;
            }
        }
        // Returns false after a normal send that is shown in the view and reported to listener.
        // Returns true when keywords matched: the message is then sent unshown,
        // KeywordReplySendCallback takes over, and listener is not called.
        if (matchedKeywords == null) {
            sendMessage(message, listener, true);
            return false;
        } else {
            sendMessage(message, new KeywordReplySendCallback(this, message, matchedKeywords), false);
            return true;
        }
    }

    public void sendMessage(final Message message, final SendListener listener, final boolean showInView) {
        // questionState must be non-null here, because its qid is read before any null check.
        message.setQid(questionState.getQid());
        FeedbackConfig config = FeedbackConfig.FeedbackConfigHolder.instance;
        // Runs after the send. It records the message id as the round's newest, updates the view
        // only when showInView is true, and then passes the same error flag to the caller's
        // listener.
        final SendListener nextListener = new SendListener() {
            @Override
            public void onSent(boolean error) {
                if (questionState != null) {
                    questionState.setBoutNewestMessageId(message.getMsgId());
                }
                TalkView targetView = TalkManager.this.view;
                if (targetView != null && showInView) {
                    if (error) {
                        FeedbackActivity activity = ((ChatListener) targetView).activity;
                        if (!activity.isDestroyedOrFinishing()) {
                            activity.runOnUiThread(new FeedbackToastRunnable(activity));
                        }
                    } else {
                        FeedbackActivity activity = ((ChatListener) targetView).activity;
                        if (!activity.isDestroyedOrFinishing()) {
                            activity.runOnUiThread(new AppendMessageRunnable(
                                    ((ChatListener) targetView), message));
                        }
                    }
                }
                if (listener != null) {
                    listener.onSent(error);
                }
            }
        };
        // The body carries the text, the message's qid string as extend, and the config's
        // extraInfo as info.
        HashMap<String, Object> params = new HashMap<>(5);
        params.put("appId", config.appId);
        params.put("token", config.getDeviceUuid());
        params.put("msg", message.getContent());
        params.put("extend", message.getRequestQidString());
        params.put("info", config.extraInfo);
        HttpClient.INSTANCE.postForm("https://api.helpdesk.example/guest/message/send",
                params, new MsgSendCallback(message, nextListener));
    }

    /**
     * 发送新的自动回复消息，优先发送关键词回复，否则逐条发送自动回复列表中的消息
     */
    public void sendAutoReplies() {
        // With no loaded list, or an empty one, nothing is sent and a toast is shown. This check
        // comes before keyword replies, so those also wait for a loaded list.
        if (autoReplyResponse == null ||
                autoReplyResponse.autoReplaysIsNull() ||
                autoReplyResponse.autoReplys == null ||
                autoReplyResponse.autoReplys.size() == 0) {
            TalkView targetView = TalkManager.this.view;
            if (targetView != null) {
                FeedbackActivity activity = ((ChatListener) targetView).activity;
                if (!activity.isDestroyedOrFinishing()) {
                    activity.runOnUiThread(new FeedbackToastRunnable(activity));
                }
            }
            return;
        }
        // 先判断是否有关键词与之匹配需要回复，有则优先回复关键词，在关键词回复完后才继续逐条发自动回复消息
        LinkedList<Message> keywordMsgs = null;
        // The keyword-reply list is read and cleared under this manager's lock, so each batch
        // becomes messages only once. If building a message throws, the batch is still cleared in
        // finally and dropped, and the normal auto reply below is used instead.
        synchronized (this) {
            if (keywordReplies != null && keywordReplies.size() != 0) {
                try {
                    keywordMsgs = new LinkedList<>();
                    for (KeywordReply reply : keywordReplies) {
                        Message kwMsg = Message.createAutoReplyTextMessage(reply.msg);
                        kwMsg.setMsgId(reply.msgId);
                        kwMsg.addKeywordFlag();
                        keywordMsgs.add(kwMsg);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    keywordMsgs = null;
                } finally {
                    keywordReplies.clear();
                }
            }
        }
        // Keyword replies are only shown, never sent, and autoReplyIndex is left as is, so the
        // next call resumes the list where it stopped.
        if (keywordMsgs != null) {
            // 不需要更新自动回复列表
            showMessages(keywordMsgs);
            return;
        }

        // The index is clamped into the list before use. Example: with 3 entries and index 5, it
        // becomes 2, entry 2 is used, and the index becomes 3. Each later call clamps back to 2,
        // so the last entry repeats once the list is used up.
        autoReplyIndex = Math.max(0, autoReplyIndex);
        autoReplyIndex = Math.min(autoReplyResponse.autoReplys.size() - 1, autoReplyIndex);
        AppAutoReply autoReply = autoReplyResponse.autoReplys.get(autoReplyIndex++);
        // The kind is REPLY_QUES for question auto replies and REPLY_DEF otherwise; refund support
        // is on only when supportRefund equals 1.
        Message autoMessage = Message.createAutoReplyTextMessage(
                autoReply.getReplyContent(),
                (autoReply.isQuestionAutoReply ? Message.ReplyKind.REPLY_QUES : Message.ReplyKind.REPLY_DEF),
                (autoReply.extendObj.supportRefund == 1));
        LinkedList<Message> messages = new LinkedList<>();
        messages.add(autoMessage);

        // After the increment, index 1 means entry 0 was just used. That entry still enters the
        // pending queue, so it reaches the server with the next batch that is sent.
        boolean sendToServer = (autoReplyIndex != 1); // 第一条消息只在本地展示，无须发送到服务器
        sendAutoReplyMessages(messages, sendToServer);

        // The response's question list is shown as an option message only right after the first
        // entry.
        if (autoReplyIndex == 1) {
            if (autoReplyResponse == null) {
                TalkView targetView = TalkManager.this.view;
                if (targetView != null) {
                    FeedbackActivity activity = ((ChatListener) targetView).activity;
                    if (!activity.isDestroyedOrFinishing()) {
                        activity.runOnUiThread(new FeedbackToastRunnable(activity));
                    }
                }
            } else {
                // 显示第二条消息为问题列表
                Message question = Message.createOptionMessage(autoReplyResponse.questions);
                ArrayList<Message> optionMessages = new ArrayList<>(1);
                optionMessages.add(question);
                showMessages(optionMessages);
            }
        }
    }

    public void sendAutoReplyMessages(AbstractList<Message> messages, boolean sendToServer) {
        SendListener listener = null;
        // Every batch is queued first, whichever path follows.
        pendingMessages.addAll(messages);
        if (sendToServer) {
            // The queue is copied and then cleared before the request. Messages queued while it is
            // in flight therefore go with the next batch, and AutoReplySendCallback works on this
            // copy.
            LinkedList<Message> safeMessages = new LinkedList<>(pendingMessages);
            pendingMessages.clear();
            FeedbackConfig config = FeedbackConfig.FeedbackConfigHolder.instance;
            listener = new AutoReplySendCallback(this, safeMessages);
            HashMap<String, Object> params = new HashMap<>(3);
            params.put("appId", config.appId);
            params.put("token", config.getDeviceUuid());
            List<HashMap<String, String>> msgs = new ArrayList<>(safeMessages.size());
            for (Message message : safeMessages) {
                HashMap<String, String> one = new HashMap<>(2);
                one.put("msgContent", message.getContent());
                // Each entry carries only the content and the enum constant name of the message's
                // type flag.
                one.put("msgType", message.msgTypeFlag.name());
                msgs.add(one);
            }
            params.put("replyMsgs", msgs);
            HttpClient.INSTANCE.postForm("https://api.helpdesk.example/guest/auto/msg/send/v2",
                    params, new AutoMsgSendCallback(safeMessages, listener));
        } else {
            // Messages are marked shown after being posted to the view, so AutoReplySendCallback
            // skips them when this still-queued batch is later sent.
            showMessages(messages);
            Iterator<Message> iterator = messages.iterator();
            while (iterator.hasNext()) {
                iterator.next().setShowed(true);
            }
        }
    }

    // 关键词匹配到的回复列表
    public LinkedList<KeywordReply> keywordReplies;

}
