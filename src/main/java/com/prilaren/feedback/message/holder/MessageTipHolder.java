/*
 * Binds a tip row: it runs the base step, which hides the date label if the layout has one, then
 * shows the message content in the tips text view.
 */
package com.prilaren.feedback.message.holder;

import android.view.View;
import android.widget.TextView;

import com.prilaren.feedback.R;
import com.prilaren.feedback.message.Message;

public class MessageTipHolder extends MessageHolder {
    private TextView tv;

    public MessageTipHolder(View itemView) {
        super(itemView);
        tv = itemView.findViewById(R.id.tv_tips);
    }

    @Override
    public void resetWithData(Message message) {
        super.resetWithData(message);
        tv.setText(message.getContent());
    }
}
