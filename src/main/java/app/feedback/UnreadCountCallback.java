/*
 * HttpClient.ResultCallback that reduces an unread-count response to a single integer for the
 * wrapped listener.
 */
package app.feedback;

import feedback.ui.UnreadCountListener;
import app.net.HttpClient;
import app.net.HttpException;
import com.prilaren.feedback.http.response.UnreadResponse;
import crash.Callback2;
import util2.JsonUtils;

public final class UnreadCountCallback implements HttpClient.ResultCallback {
    public final Callback2 callback;

    public UnreadCountCallback(UnreadCountListener callback) {
        this.callback = callback;
    }

    @Override
    public final void onError(HttpException exception, String msg) {
        Callback2 callback = this.callback;
        if (callback != null) {
            // Errors report a count of 0, so a listener cannot tell a failure from having no
            // unread items.
            callback.onResult(0);
        }
    }

    @Override
    public final void onSuccess(String json) {
        UnreadResponse response;
        try {
            response = JsonUtils.fromJsonClass(json, UnreadResponse.class);
        } catch (Exception e) {
            e.printStackTrace();
            response = null;
        }
        Callback2 callback = this.callback;
        if (callback != null) {
            int count;
            // A parse failure also yields 0; otherwise unreadCount is passed through as it stands.
            if (response == null) {
                count = 0;
            } else {
                count = response.unreadCount;
            }
            callback.onResult(count);
        }
    }
}
