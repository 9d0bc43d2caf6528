package com.prilaren.feedback.http.response;

import java.util.List;

/** The chat's auto replies, given one after another, and the questions offered after the first. */
public class AutoReplyResponse {
    public List<AppAutoReply> autoReplys;
    public List<AppQuestion> questions;

    public boolean autoReplaysIsNull() {
        return autoReplys == null;
    }
}
