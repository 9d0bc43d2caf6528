package com.prilaren.feedback.http.response;

import java.util.List;

/** The ids that the server gave a batch of auto replies, in the order they were sent. */
public class AutoMsgSendResponse {
    public List<Long> msgIds;
}
