package com.prilaren.feedback.http.response;

/** One auto reply of the chat: its text, whether it answers a picked question, and its extras. */
public class AppAutoReply {
    public String replyContent;
    public boolean isQuestionAutoReply;
    public RefundExtend extendObj = new RefundExtend();

    public String getReplyContent() {
        return replyContent;
    }
}
