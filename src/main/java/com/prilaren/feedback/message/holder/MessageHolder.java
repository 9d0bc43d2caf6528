/*
 * Base for the chat row holders: it looks up the optional date label once, and on each bind it
 * stores the message for subclasses and hides that label.
 */
package com.prilaren.feedback.message.holder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.prilaren.feedback.R;
import com.prilaren.feedback.message.Message;

public abstract class MessageHolder extends RecyclerView.ViewHolder {

    private TextView timeLabel;
    protected Message message;

    public MessageHolder(View itemView) {
        super(itemView);
        timeLabel = itemView.findViewById(R.id.tv_message_date);
    }

    public void resetWithData(Message message) {
        this.message = message;
        // findViewById returns null for layouts without the date view, so this check keeps those
        // rows working.
        if (timeLabel != null) {
            timeLabel.setVisibility(View.GONE);
        }
    }

}
