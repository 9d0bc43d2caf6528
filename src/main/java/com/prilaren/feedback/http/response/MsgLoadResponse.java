package com.prilaren.feedback.http.response;

import com.prilaren.feedback.message.Message;

import java.util.List;

/** The chat messages that the server returns, newest first. */
public class MsgLoadResponse {
    public List<Message> msgs;
}
