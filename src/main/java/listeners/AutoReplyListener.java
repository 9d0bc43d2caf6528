package listeners;

import com.prilaren.feedback.http.response.AutoReplyResponse;

/** The chat's auto replies, loaded from the feedback service. */
public interface AutoReplyListener {
    void onAutoReplyLoaded(boolean error, AutoReplyResponse autoReplyResponse);
}
