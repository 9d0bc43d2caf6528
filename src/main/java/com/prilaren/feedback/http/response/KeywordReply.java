package com.prilaren.feedback.http.response;

/** The server's reply to one keyword of the user's message. */
public class KeywordReply {
    public long msgId;
    public String msg;
}
