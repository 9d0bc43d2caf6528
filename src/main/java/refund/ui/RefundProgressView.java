/*
 * Builds one row of a refund progress timeline: the constructor inflates the row into a
 * LinearLayout at a given index, and bind fills the time, status icon, title and detail from a
 * WechatRefundProgress. For a failed step that has server text, bind turns the detail's
 * lightweight markup (line breaks, bold, colour and bold-colour tags) into a SpannableString. It
 * collects each tag pair with its position and strips the tags in start order. As it goes, it
 * shifts each recorded start left by the tag characters already removed, then applies bold and
 * colour spans to the cleaned text.
 */
package refund.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.feedback.RefundSelectCallback;

import com.prilaren.feedback.R;
import com.prilaren.feedback.refund.model.WechatRefundProgress;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class RefundProgressView {

    public final Context context;
    public final View itemView;
    public final ImageView statusIcon;
    public final TextView titleText, detailText, actionText, timeText;

    /**
     * position is the child index passed to addView, so rows can be inserted anywhere in the
     * container rather than only appended.
     */
    public RefundProgressView(Context context, LinearLayout container, int position) {
        this.context = context;
        this.itemView = LayoutInflater.from(context).inflate(R.layout.item_refund_progress, container, false);
        container.addView(itemView, position);
        statusIcon = itemView.findViewById(R.id.refund_progress_status);
        titleText = itemView.findViewById(R.id.tv_title);
        detailText = itemView.findViewById(R.id.refund_progress_detail);
        actionText = itemView.findViewById(R.id.refund_progress_action);
        timeText = itemView.findViewById(R.id.refund_progress_time);
    }

    public final void bind(WechatRefundProgress item, boolean isActive, boolean showAction, RefundSelectCallback action, boolean isRefunding) {
        // gmtCreate is read as milliseconds since the epoch and shown to the minute in the
        // device's default time zone and locale.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        String str = formatter.format(new Date(item.gmtCreate));

        timeText.setText(str);
        // An active row only updates its icon (in-progress while refunding, otherwise the initial
        // icon); title, detail and action keep whatever they showed before.
        if (isActive) {
            statusIcon.setImageResource(isRefunding ? R.drawable.ic_progress : R.drawable.ic_progress_init);
        } else {
            final int progressStatus = item.progressStatus;
            // Status 0 is the initial step, and its detail line is hidden.
            if (progressStatus == 0) {
                statusIcon.setImageResource(R.drawable.ic_progress_init);
                titleText.setText(context.getString(R.string.wechat_refund_init));
                detailText.setVisibility(View.GONE);
            } else if (item.progressStatus == 1) {
                statusIcon.setImageResource(isRefunding ? R.drawable.ic_progress_done : R.drawable.ic_progress_init);
                titleText.setText(context.getString(R.string.wechat_refund_ing));
                detailText.setText(context.getString(R.string.button_wait_for_new_status));
            } else if (item.progressStatus == 2) {
                final String local = context.getString(R.string.wechat_refund_fail);
                final String server = item.shortText;
                if (TextUtils.isEmpty(server)) {
                    statusIcon.setImageResource(isRefunding ? R.drawable.ic_progress_failed : R.drawable.ic_progress_error);
                    titleText.setText(local);
                } else {
                    // 只比较下划线之前的部分
                    String underline = "_";
                    // For a short text "abc_12", idx is 3 and substringSafe(0, 3) yields "abc";
                    // with no underscore the whole text is compared.
                    final int idx = server.indexOf(underline);
                    final String serverNoUnderline;
                    if (idx != -1)
                        serverNoUnderline = substringSafe(0, idx, server);
                    else
                        serverNoUnderline = server;
                    // A match keeps the regular failure icon and title; any other prefix is shown
                    // as unsupported and always gets the error icon.
                    if (TextUtils.equals(serverNoUnderline, local)) {
                        statusIcon.setImageResource(isRefunding ? R.drawable.ic_progress_failed : R.drawable.ic_progress_error);
                        titleText.setText(local);
                    } else {
                        statusIcon.setImageResource(R.drawable.ic_progress_error);
                        final String unsupported = context.getString(R.string.wechat_refund_unsupported);
                        titleText.setText(unsupported);
                    }

                    // The detail markup and the action button are processed only in this branch,
                    // where server short text is present.
                    String str1 = item.detailText;

                    // 解析 <b>、<#RRGGBB>、<b#RRGGBB> 标记
                    final List<MarkupSpan> markupList = new ArrayList<>();
                    // Line breaks are substituted first, so the tag patterns below, whose "." does
                    // not cross newlines, only match pairs that lie on a single line.
                    String str2 = str1.replaceAll("<br/>", "\n");

                    Pattern pattern = Pattern.compile("<b>.*?<b/>");
                    Matcher matcher = pattern.matcher(str2);

                    while (matcher.find()) {
                        String group = matcher.group();
                        // The inner text lies between the 3-character opening tag and the closing
                        // "<b/>"; matcher.start() is an index into the string with every tag still
                        // present.
                        int start = group.indexOf("<b>") + 3;
                        int end = group.indexOf("<b/>");
                        String replaceText = substringSafe(start, end, group);
                        markupList.add(new MarkupSpan(matcher.start(), 0, group, replaceText, ""));
                    }

                    // Colour tags repeat a six-character code on both the opening and closing tag,
                    // e.g. <#FF0000>red<#FF0000/>; the regex does not require the two codes to be
                    // equal.
                    pattern = Pattern.compile("<#[0-9a-zA-Z]{6}>.*?<#[0-9a-zA-Z]{6}/>");
                    matcher = pattern.matcher(str2);

                    while (matcher.find()) {
                        String group = matcher.group();
                        int start = group.indexOf(">") + 1;
                        int end = group.lastIndexOf("<#");
                        String replaceText = substringSafe(start, end, group);
                        // Characters 1 to 7 of the match are "#" plus the six code characters,
                        // e.g. "#FF0000", the form Color.parseColor reads.
                        String color = substringSafe(1, 8, group);
                        markupList.add(new MarkupSpan(matcher.start(), 1, group, replaceText, color));
                    }

                    pattern = Pattern.compile("<b#[0-9a-zA-Z]{6}>.*?<b#[0-9a-zA-Z]{6}/>");
                    matcher = pattern.matcher(str2);

                    while (matcher.find()) {
                        String group = matcher.group();
                        int start = group.indexOf(">") + 1;
                        int end = group.lastIndexOf("<b#");
                        String replaceText = substringSafe(start, end, group);
                        // The extra "b" moves the code one place right, so characters 2 to 8 give
                        // the "#" and the code.
                        String color = substringSafe(2, 9, group);
                        markupList.add(new MarkupSpan(matcher.start(), 2, group, replaceText, color));
                    }

                    // Spans from the three passes are merged by start index so tags are removed
                    // from left to right.
                    Collections.sort(markupList, new SpanStartComparator());
                    int indexOffset = 0;
                    for (MarkupSpan span : markupList) {
                        // Pattern.quote and quoteReplacement make both the tagged text and the
                        // inner text literal, so regex or "$" characters in them are not
                        // interpreted.
                        str2 = str2.replaceFirst(Pattern.quote(span.match), Matcher.quoteReplacement(span.text));
                        // Each start moves left by the tag characters removed before it: a bold
                        // pair is 3+4=7, a colour pair 9+10=19, a bold-colour pair 10+11=21. For
                        // "<b>Hi<b/> and <#FF0000>red<#FF0000/>", the colour span starts at 14,
                        // drops to 7 after the bold pair, and "red" sits at 7 in "Hi and red".
                        span.start -= indexOffset;
                        if (span.type == 0) indexOffset += 7;
                        else if (span.type == 1) indexOffset += 19;
                        else if (span.type == 2) indexOffset += 21;
                    }

                    SpannableString spString = new SpannableString(str2);
                    // Each span covers its inner text's length from the adjusted start, and
                    // EXCLUSIVE_EXCLUSIVE keeps it from growing when text is inserted at its
                    // edges.
                    for (MarkupSpan span : markupList) {
                        int type = span.type;
                        String text = span.text;
                        if (type == 0) {
                            spString.setSpan(new StyleSpan(Typeface.BOLD), span.start, span.start + text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        } else if (type == 1) {
                            int color = Color.BLACK;
                            // The regex admits any letter, so a code such as "#GGGGGG" makes
                            // parseColor throw; the span then keeps black.
                            try {
                                color = Color.parseColor(span.color);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            spString.setSpan(new ForegroundColorSpan(color), span.start, span.start + text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        } else if (type == 2) {
                            int color = Color.BLACK;
                            // A bold-colour pair gets two spans over the same range: bold, then
                            // the parsed colour or black.
                            spString.setSpan(new StyleSpan(Typeface.BOLD), span.start, span.start + text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            try {
                                color = Color.parseColor(span.color);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            spString.setSpan(new ForegroundColorSpan(color), span.start, span.start + text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        }
                    }

                    detailText.setText(spString);
                    // The action button is shown only when showAction is true, and a tap on it is
                    // forwarded to the given callback through ActionClickListener.
                    final int actionVisibility = showAction ? View.VISIBLE : View.GONE;
                    actionText.setVisibility(actionVisibility);
                    actionText.setOnClickListener(new ActionClickListener(action));
                }
            }
        }
    }

    /**
     * Returns "" for null or empty input and the whole string when start is negative, end is past
     * the length, or start exceeds end; only a valid range is cut.
     */
    public static String substringSafe(int start, int end, String str) {
        String ret = str;
        if (TextUtils.isEmpty(str)) {
            ret = "";
        } else if (start < 0 || end > str.length()) {
            ret = str;
        } else if (start <= end) {
            ret = str.substring(start, end);
        }
        return ret;
    }

    /**
     * One markup pair: start is its index, first in the tagged text and then adjusted. type is 0
     * for bold, 1 for colour and 2 for bold colour. match is the full tagged text, text its inner
     * content, and color is "" for bold.
     */
    public static final class MarkupSpan {
        public int start;
        public final int type;
        public final String color;
        public final String match, text;
        public MarkupSpan(int start, int type, String match, String text, String color) {
            this.start = start;
            this.match = match;
            this.text = text;
            this.type = type;
            this.color = color;
        }
    }
}
