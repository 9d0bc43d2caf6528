package com.prilaren.feedback.http.response;

/** One auto reply of the chat: its text, whether it answers a picked question, and its extras. */
public class AppAutoReply {
    public String replyContent;
    public boolean isQuestionAutoReply;
    public Extend extendObj = new Extend();

    public String getReplyContent() {
        return replyContent;
    }

    /** Extras of a reply: supportRefund 1 offers the refund link with it. */
    public static class Extend {
        public int supportRefund;
    }
}
