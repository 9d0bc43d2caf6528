/*
 * Holds an image chat row inside a BubbleMaskFrame. Binding only runs the base step, and
 * setMaskSize sizes the image view to the frame's mask dimensions, which are derived from the
 * ratio field.
 */
package com.prilaren.feedback.message.holder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.prilaren.feedback.R;
import com.prilaren.feedback.message.Message;
import com.prilaren.feedback.view.BubbleMaskFrame;

public class MessageImageHolder extends MessageHolder {

    private BubbleMaskFrame maskFrame;
    private ImageView contentImageView;

    private String url;
    private String bigUrl;
    private double ratio;

    public MessageImageHolder(View itemView) {
        super(itemView);
        contentImageView = itemView.findViewById(R.id.iv_chat_content);
        maskFrame = itemView.findViewById(R.id.fl_pic_mask_frame);

        contentImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    @Override
    public void resetWithData(Message message) {
        super.resetWithData(message);
    }

    /**
     * Order matters here. setRatio must run first so that maskWidth and maskHeight reflect ratio
     * before they are copied into the image's layout params. setLayoutParams then requests a new
     * layout with that size.
     */
    private void setMaskSize() {
        maskFrame.setRatio(ratio);
        ViewGroup.LayoutParams layoutParams = contentImageView.getLayoutParams();
        layoutParams.width = maskFrame.maskWidth;
        layoutParams.height = maskFrame.maskHeight;
        contentImageView.setLayoutParams(layoutParams);
    }

}
