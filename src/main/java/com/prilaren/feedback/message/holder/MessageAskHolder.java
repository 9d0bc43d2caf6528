/*
 * Binds a yes/no prompt row. Each bind attaches click handlers to the two button views, and they
 * report true or false to whatever AskClickListener was set through setAskListenr.
 */
package com.prilaren.feedback.message.holder;

import android.view.View;
import android.widget.TextView;

import com.prilaren.feedback.R;
import com.prilaren.feedback.message.Message;

public class MessageAskHolder extends MessageHolder {

    private TextView yesBtn;
    private TextView noBtn;

    private AskClickListener listener;

    public MessageAskHolder(View itemView) {
        super(itemView);
        yesBtn = itemView.findViewById(R.id.tv_yes_btn);
        noBtn = itemView.findViewById(R.id.tv_no_btn);
    }

    @Override
    public void resetWithData(Message message) {
        super.resetWithData(message);
        // Handlers are re-attached on every bind and read the listener field when clicked, so a
        // listener set after binding still gets the clicks.
        yesBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks that arrive before any listener is set are dropped.
                if (listener != null){
                    listener.onClick(true);
                }
            }
        });
        noBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null){
                    listener.onClick(false);
                }
            }
        });
    }

    public void setAskListenr(AskClickListener listener) {
        this.listener = listener;
    }

    public interface AskClickListener{
        void onClick(boolean isUseful);
    }
}
