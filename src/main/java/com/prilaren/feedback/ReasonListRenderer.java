/*
 * Rebuilds the refund-reason panel from a server response. It clears the panel, then inflates one
 * clickable cell for each reason with non-empty short text. Choosing a cell copies its text into
 * the form, toggles the upload hint, closes the panel if open and revalidates the submit button.
 */
package com.prilaren.feedback;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prilaren.feedback.http.response.WechatRefundReasonResponse;

import crash.Callback2;

import refund.ui.StringClickListener;

public final class ReasonListRenderer implements Runnable {
    public final RefundFormActivity activity;
    public final WechatRefundReasonResponse response;

    public ReasonListRenderer(final RefundFormActivity activity,
                              final WechatRefundReasonResponse response) {
        this.activity = activity;
        this.response = response;
    }

    @Override
    public final void run() {
        // Clearing first keeps repeated runs from stacking duplicate cells.
        activity.panelContent.removeAllViews();
        for (int i = 0; i < response.reasons.size(); i++) {
            WechatRefundReasonResponse.WechatRefundReasonConfig reason = response.reasons.get(i);
            // Reasons with null or empty short text get no cell, but the index still advances, so
            // the last-item check below compares against the full list size.
            if (TextUtils.isEmpty(reason.shortText)) {
                continue;
            }
            // 添加item
            LayoutInflater inflater = LayoutInflater.from(activity);
            // Inflating with the panel as parent but attachToRoot false yields layout params
            // generated by the panel, which the margin code below casts to LinearLayout params.
            View item = inflater.inflate(R.layout.model_panel_cell, activity.panelContent, false);
            activity.panelContent.addView(item);

            TextView textView = item.findViewById(R.id.label_cell);
            final String text = reason.shortText;
            // 最后一项的下边距与上边距相同
            boolean lastTwo = i == response.reasons.size() - 1;
            Callback2<String> callback = new Callback2<String>() {
                @Override
                public void onResult(String reason) {
                    activity.reasonText.setText(reason);
                    activity.reasonHintText.setText(reason);
                    // The upload hint shows only for the duplicate-charge reason, matched by exact
                    // string equality.
                    activity.uploadHintText.setVisibility(
                            "重复扣款".equals(reason) ? View.VISIBLE : View.GONE
                    );
                    // 收起列表
                    if (activity.panelLayout.getVisibility() == View.VISIBLE) {
                        activity.togglePanel(false);
                    }
                    // 刷新提交按钮状态
                    activity.submitButton.setSelected(activity.validateForm(false));
                }
            };
            // For the final reason the bottom margin is set equal to the top margin, and
            // requestLayout makes the change take effect.
            if (lastTwo) {
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) item.getLayoutParams();
                lp.bottomMargin = lp.topMargin;
                item.requestLayout();
            }

            // 设置内容
            textView.setText(text);
            item.setOnClickListener(new StringClickListener(callback, text));
        }
    }
}
