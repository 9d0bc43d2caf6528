/*
 * Handles the server reply to a batched send of automatic messages. On success it parses the JSON
 * body, gives the returned ids to the queued messages in order, saves each one, and then reports
 * to the SendListener. The flag passed to onSent is true whenever the request or the parse failed.
 */
package feedback.messages;

import app.beauty.preset.MiscUtils;
import app.net.HttpClient;
import app.net.HttpException;

import com.prilaren.feedback.http.response.AutoMsgSendResponse;
import com.prilaren.feedback.message.Message;

import listeners.SendListener;
import util2.JsonUtils;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public final class AutoMsgSendCallback implements HttpClient.ResultCallback {
    public final List messages;
    public final SendListener callback;

    public AutoMsgSendCallback(LinkedList messages, SendListener listener) {
        this.messages = messages;
        this.callback = listener;
    }

    @Override
    public final void onError(HttpException e, String extra) {
        MiscUtils.logError("sendAutoReplay err=", extra, "MessageManager");
        if (callback != null) {
            callback.onSent(true);
        }
    }

    @Override
    public final void onSuccess(String response) {
        AutoMsgSendResponse resp = null;
        try {
            resp = JsonUtils.fromJsonClass(response, AutoMsgSendResponse.class);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (resp != null) {
            int index = 0;
            // Ids are matched to messages by position: with three messages and msgIds [11, 12],
            // the third message gets 0. Every message is saved, even one without an id.
            for (Iterator it = messages.iterator(); it.hasNext(); ) {
                Object msg = it.next();

                long msgId = 0;
                if (resp.msgIds != null && resp.msgIds.size() > index) {
                    msgId = resp.msgIds.get(index++);
                }

                ((Message) msg).setMsgId(msgId);
                ((Message) msg).save();
            }
        }

        if (callback != null) {
            // True here means the body could not be parsed, and in that case no message was
            // updated or saved.
            callback.onSent(resp == null);
        }
    }
}
