package listeners;

import com.prilaren.feedback.http.response.KeywordReply;

import java.util.List;

/** The replies to the keywords of a user's message; null with error set on failure. */
public interface ReplyListener {
    void onReplyLoaded(List<KeywordReply> replies, boolean error);
}
