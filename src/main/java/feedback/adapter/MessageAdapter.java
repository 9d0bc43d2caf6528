package feedback.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.prilaren.feedback.R;
import com.prilaren.feedback.http.response.AppQuestion;
import com.prilaren.feedback.message.Message;
import com.prilaren.feedback.message.MessageType;
import com.prilaren.feedback.message.holder.MessageAskHolder;
import com.prilaren.feedback.message.holder.MessageHolder;
import com.prilaren.feedback.message.holder.MessageImageHolder;
import com.prilaren.feedback.message.holder.MessageOptionHolder;
import com.prilaren.feedback.message.holder.MessageTextHolder;
import com.prilaren.feedback.message.holder.MessageTipHolder;

import java.util.ArrayList;
import java.util.List;

import callback.ActionCallback;
import optionlist.AdjustValuesWrapper;

/**
 * The feedback chat's message list: one row per message, drawn by the holder of its type (the
 * user's own text on the right, the service's on the left). The listeners that the chat screen
 * sets are handed to the rows that need them on every bind.
 */
public class MessageAdapter extends RecyclerView.Adapter<MessageHolder> {
    /** The user's own text; every other view type is the message's type. */
    private static final int TYPE_USER_TEXT = 100;

    public final List<Message> messages = new ArrayList<>();
    /** The question the user picked last; the option lists show it selected. */
    public AppQuestion appQuestion;
    /** The refund link of a service text. */
    public ActionCallback openRefundFormCallback;
    /** A tapped question option. */
    public AdjustValuesWrapper.OptionClickListener askDialogListener;
    /** The yes/no answer of the ask message. */
    public MessageAskHolder.AskClickListener askResolveListener;

    @Override
    public int getItemViewType(int position) {
        Message message = messages.get(position);
        if (message.getType() == MessageType.TEXT && message.isUserMessage()) {
            return TYPE_USER_TEXT;
        }
        return message.getType();
    }

    @Override
    public MessageHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        switch (viewType) {
            case TYPE_USER_TEXT:
                return new MessageTextHolder(inflate(inflater, R.layout.item_feedback_text_right, parent));
            case MessageType.IMAGE:
                return new MessageImageHolder(inflate(inflater, R.layout.item_feedback_image, parent));
            case MessageType.OPTION:
                return new MessageOptionHolder(inflate(inflater, R.layout.item_feedback_option, parent));
            case MessageType.ASK:
                return new MessageAskHolder(inflate(inflater, R.layout.item_feedback_ask, parent));
            case MessageType.TIP:
                return new MessageTipHolder(inflate(inflater, R.layout.item_feedback_tip, parent));
            default:
                return new MessageTextHolder(inflate(inflater, R.layout.item_feedback_text_left, parent));
        }
    }

    private static View inflate(LayoutInflater inflater, int layout, ViewGroup parent) {
        return inflater.inflate(layout, parent, false);
    }

    @Override
    public void onBindViewHolder(MessageHolder holder, int position) {
        // The holders read their listeners while binding, so they are set first.
        if (holder instanceof MessageTextHolder) {
            ((MessageTextHolder) holder).setRefundCb(openRefundFormCallback);
        } else if (holder instanceof MessageOptionHolder) {
            MessageOptionHolder optionHolder = (MessageOptionHolder) holder;
            optionHolder.setCurAppQuestion(appQuestion);
            optionHolder.setClickOptionListener(askDialogListener);
        } else if (holder instanceof MessageAskHolder) {
            ((MessageAskHolder) holder).setAskListenr(askResolveListener);
        }
        holder.resetWithData(messages.get(position));
    }

    @Override
    public int getItemCount() {
        return messages.size();
    }
}
