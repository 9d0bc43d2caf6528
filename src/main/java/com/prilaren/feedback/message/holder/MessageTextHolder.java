/*
 * Shows a text message, lets the user copy the first email address found in it, and may show a
 * refund view. The copy row is shown only for non-user messages that contain an address. The
 * refund view is shown only when the message allows refund, the view exists, the language version
 * is VERSION_CN and the copy row is hidden, so that check must come after the email step. Clicks
 * copy the address to the clipboard with a toast, or call the callback from setRefundCb.
 */
package com.prilaren.feedback.message.holder;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.prilaren.feedback.R;
import com.prilaren.feedback.message.Message;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import feedback.ui.LanguageVersion;
import feedback.ui.VersionHolder;
import callback.ActionCallback;

public class MessageTextHolder extends MessageHolder {
    private TextView contentTv;
    private LinearLayout copyEmailLl;
    private RelativeLayout contentRl;
    private TextView tvRefund;
    private ActionCallback refundCb;

    public MessageTextHolder(View itemView) {
        super(itemView);
        contentRl = itemView.findViewById(R.id.rl_chat_content);
        contentTv = itemView.findViewById(R.id.tv_chat_content);
        copyEmailLl = itemView.findViewById(R.id.ll_copy_email);
        tvRefund = itemView.findViewById(R.id.tv_refund);
    }

    @Override
    public void resetWithData(Message message) {
        super.resetWithData(message);
        contentTv.setText(message.getContent());
        // email is final so the click handler below can capture it; it is null when no address is
        // found.
        final String email = findEmail(message.getContent());
        if (TextUtils.isEmpty(email) || message.isUserMessage()) {
            copyEmailLl.setVisibility(View.GONE);
        } else {
            copyEmailLl.setVisibility(View.VISIBLE);
        }
        // The handler is set even when the row is hidden, and it copies the address from this
        // bind.
        copyEmailLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClipboardManager clipboardManager = ((ClipboardManager) itemView.getContext().getSystemService(Context.CLIPBOARD_SERVICE));
                ClipData clipData = ClipData.newPlainText("Label", email);
                clipboardManager.setPrimaryClip(clipData);
                Toast.makeText(itemView.getContext(), itemView.getContext().getString(R.string.mvr_copied), Toast.LENGTH_SHORT).show();
            }
        });

        if (message.isWithRefund() && tvRefund != null
                && VersionHolder.version == LanguageVersion.VERSION_CN && copyEmailLl.getVisibility() != View.VISIBLE) {
            tvRefund.setVisibility(View.VISIBLE);
        } else {
            if (tvRefund != null) {
                tvRefund.setVisibility(View.GONE);
            }
        }


        if (tvRefund != null) {
            tvRefund.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The static version is read again at click time, not only at bind time.
                    if (refundCb != null && VersionHolder.version == LanguageVersion.VERSION_CN) {
                        refundCb.onAction();
                    }
                }
            });
        }
    }

    /**
     * 匹配邮箱 目前仅支持.com、.cn 和.com.cn 结尾的
     */
    public static String findEmail(String input) {
        if (input == null) {
            return null;
        }
        String reg = "\\w+@\\w+\\.(com\\.cn)|\\w+@\\w+\\.(com|cn)";
        Matcher matcher = Pattern.compile(reg).matcher(input);
        // find stops at the leftmost match, so only the first address is returned; no match
        // returns null.
        if (matcher.find()) {
            return matcher.group();
        }
        return null;
    }

    public void setRefundCb(ActionCallback refundCb) {
        this.refundCb = refundCb;
    }
}
