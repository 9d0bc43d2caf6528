/*
 * Turns a message-list response into local records and hands the list to a MessageListListener.
 * Network errors and parse failures both end in onMessagesLoaded(null, true). On success each
 * message is typed as TEXT and stored only if no row with its msgid exists yet. The list is then
 * reversed and delivered with false.
 */
package feedback.messages;

import app.net.HttpClient;
import app.net.HttpException;

import com.prilaren.feedback.http.response.MsgLoadResponse;
import com.prilaren.feedback.message.FeedbackConfig;
import com.prilaren.feedback.message.Message;
import com.prilaren.feedback.message.MessageType;

import listeners.MessageListListener;
import util2.JsonUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.litepal.crud.DataSupport;

public final class MessageLoadCallback
        implements HttpClient.ResultCallback {

    public final MessageListListener callback;
    public final FeedbackConfig messageManager;

    public MessageLoadCallback(MessageListListener callback) {
        // Takes the FeedbackConfig singleton at construction time.
        messageManager = FeedbackConfig.FeedbackConfigHolder.instance;
        this.callback = callback;
    }

    @Override
    public final void onError(HttpException e, String message) {
        if (callback != null) {
            callback.onMessagesLoaded(null, true);
        }
    }

    @Override
    public final void onSuccess(String response) {
        List<Message> messages;
        try {
            // If the parsed response is null, resp.msgs throws inside the try, so it takes the
            // same error path as malformed JSON.
            MsgLoadResponse resp = JsonUtils.fromJsonClass(response, MsgLoadResponse.class);

            messages = resp.msgs;
        } catch (Exception e) {
            e.printStackTrace();
            if (callback != null) {
                callback.onMessagesLoaded(null, true);
            }
            return;
        }

        for (int i = 0; i < messages.size(); i++) {
            Message m = messages.get(i);
            m.setType(MessageType.TEXT);

            // save to database
            final long msgid = m.getMsgId();
            // Looking up by msgid before saving keeps a reload from inserting duplicate rows. A
            // message already stored is left as it is and is not updated.
            List<Message> list = DataSupport
                    .where("msgid=?", String.valueOf(msgid))
                    .find(Message.class);
            Message old = null;
            if (list != null && list.size() > 0) {
                old = list.get(0);
            }
            if (old == null) {
                m.save();
            }
        }

        // Reversal happens after saving, so it only changes what the listener sees: a response
        // [m3, m2, m1] is delivered as [m1, m2, m3].
        Collections.reverse(messages);

        if (callback != null) {
            callback.onMessagesLoaded((ArrayList) messages, false);
        }
    }
}
