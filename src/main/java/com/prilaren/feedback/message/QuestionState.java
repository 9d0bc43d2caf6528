/*
 * Stores one question bout of the feedback chat: the question's id and the last question, the id
 * and list index of the last auto reply, when resolution was asked, and the newest message id of
 * the bout.
 */
package com.prilaren.feedback.message;

import org.litepal.crud.DataSupport;

/**
 * Where the user's current question stands, kept in one stored row: the auto replies given so
 * far, the newest message of the bout, and whether the bout ended (state 1).
 */
public class QuestionState extends DataSupport {
    /**
     * Any other state, including the default 0, reads as not solved.
     */
    public static final int STATE_SOLVED = 1;

    /**
     * Has a getter but no setter here, so it keeps the value loaded with the row.
     */
    private String qid;
    private int state;
    private String lastQuestion;
    private long lastReplyMsgId;
    private int lastReplyIndex;
    /**
     * Read-only here as well; nothing in this class sets it.
     */
    private long askResolveTime;
    private long boutNewestMessageId;

    public String getQid() {
        return qid;
    }

    public void setState(int state) {
        this.state = state;
    }

    public boolean isSolved() {
        return state == STATE_SOLVED;
    }

    public String getLastQuestion() {
        return lastQuestion;
    }

    public void setLastQuestion(String lastQuestion) {
        this.lastQuestion = lastQuestion;
    }

    public long getLastReplyMsgId() {
        return lastReplyMsgId;
    }

    public void setLastReplyMsgId(long lastReplyMsgId) {
        this.lastReplyMsgId = lastReplyMsgId;
    }

    public int getLastReplyIndex() {
        return lastReplyIndex;
    }

    public void setLastReplyIndex(int lastReplyIndex) {
        this.lastReplyIndex = lastReplyIndex;
    }

    public long getAskResolveTime() {
        return askResolveTime;
    }

    public long getBoutNewestMessageId() {
        return boutNewestMessageId;
    }

    public void setBoutNewestMessageId(long boutNewestMessageId) {
        this.boutNewestMessageId = boutNewestMessageId;
    }
}
