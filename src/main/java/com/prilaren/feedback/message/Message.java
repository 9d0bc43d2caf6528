package com.prilaren.feedback.message;

import com.prilaren.feedback.http.response.AppQuestion;

import org.litepal.crud.DataSupport;

import java.util.ArrayList;
import java.util.List;

/**
 * One message of the feedback chat. Messages from the server and the user's own are stored
 * (by msgId); auto replies, question lists and the ask message are made here and only shown.
 */
public class Message extends DataSupport {

    /** How an auto reply came about; sent to the server by its name. */
    public enum ReplyKind {
        /** The next reply of the default list. */
        REPLY_DEF,
        /** The reply to a question the user picked. */
        REPLY_QUES
    }

    private long msgId;
    private int type = MessageType.TEXT;
    private String content;
    private boolean userMessage;
    private boolean autoReply;
    private boolean keywordReply;
    private boolean talkBoutEnd;
    private boolean withRefund;
    private boolean showed;
    private String qid;
    public transient ReplyKind msgTypeFlag = ReplyKind.REPLY_DEF;
    private transient List<AppQuestion> questions = new ArrayList<>();

    public static Message createUserTextMessage(String content) {
        Message message = new Message();
        message.content = content;
        message.userMessage = true;
        return message;
    }

    public static Message createAutoReplyTextMessage(String content) {
        return createAutoReplyTextMessage(content, ReplyKind.REPLY_DEF, false);
    }

    public static Message createAutoReplyTextMessage(String content, ReplyKind kind, boolean withRefund) {
        Message message = new Message();
        message.content = content;
        message.autoReply = true;
        message.msgTypeFlag = kind;
        message.withRefund = withRefund;
        return message;
    }

    /** The question list, shown as options; the list is copied. */
    public static Message createOptionMessage(List<AppQuestion> questions) {
        Message message = new Message();
        message.type = MessageType.OPTION;
        message.autoReply = true;
        if (questions != null) {
            message.questions = new ArrayList<>(questions);
        }
        return message;
    }

    public static Message createAskMessage() {
        Message message = new Message();
        message.type = MessageType.ASK;
        message.autoReply = true;
        return message;
    }

    /** Marks an auto reply that answers a keyword of the user's message. */
    public void addKeywordFlag() {
        keywordReply = true;
    }

    public boolean isKeywordReply() {
        return keywordReply;
    }

    public long getMsgId() {
        return msgId;
    }

    public void setMsgId(long msgId) {
        this.msgId = msgId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getContent() {
        return content;
    }

    public boolean isUserMessage() {
        return userMessage;
    }

    public boolean isAutoReply() {
        return autoReply;
    }

    public boolean isTalkBoutEnd() {
        return talkBoutEnd;
    }

    public boolean isWithRefund() {
        return withRefund;
    }

    public void setWithRefund(boolean withRefund) {
        this.withRefund = withRefund;
    }

    public boolean isShowed() {
        return showed;
    }

    public void setShowed(boolean showed) {
        this.showed = showed;
    }

    public List<AppQuestion> getQuestions() {
        return questions;
    }

    public void setQid(String qid) {
        this.qid = qid;
    }

    /** The question id that a sent message belongs to; "" when it belongs to none. */
    public String getRequestQidString() {
        return qid == null ? "" : qid;
    }
}
