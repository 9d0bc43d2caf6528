/*
 * Completes sending one message. If the reply parses, it stores the server-assigned msgId on the
 * message, saves it, and then notifies the SendListener. The onSent flag is true for a network
 * error or an unparsable body, and false otherwise.
 */
package feedback.messages;

import app.net.HttpClient;
import app.net.HttpException;

import com.prilaren.feedback.http.response.MsgSendResponse;
import com.prilaren.feedback.message.Message;
import com.prilaren.feedback.message.TalkManager;

import listeners.SendListener;
import util2.JsonUtils;

public final class MsgSendCallback implements HttpClient.ResultCallback {
    public final Message message;
    public final SendListener callback;

    public MsgSendCallback(Message message, SendListener callback) {
        this.message = message;
        this.callback = callback;
    }

    @Override
    public final void onError(HttpException e, String extra) {
        if (callback != null) {
            callback.onSent(true);
        }
    }

    @Override
    public final void onSuccess(String response) {
        MsgSendResponse resp = null;
        try {
            // If parsing throws, resp stays null, so the save is skipped and the failure flag is
            // reported.
            resp = JsonUtils.fromJsonClass(response, MsgSendResponse.class);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (resp != null) {
            message.setMsgId(resp.msgId);
            message.save();
        }

        if (callback != null) {
            callback.onSent(resp == null);
        }
    }
}
