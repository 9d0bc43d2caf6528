/*
 * RecyclerView adapter that shows one row per WechatRefundProgressDto. Each row holds the refund's
 * order number, a status line from the first progress step, dates and an icon from the last step,
 * and RefundProgressViews for the steps before the last. onCreateViewHolder records the parent's
 * context, which binding reads through the holder's adapter reference to load strings and build
 * views. Earlier steps whose status is neither 0 nor 1 get a RefundSelectCallback that passes the
 * row's WechatRefund to the adapter's callback.
 */
package app.feedback;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.prilaren.feedback.refund.model.WechatRefund;
import com.prilaren.feedback.refund.model.WechatRefundProgress;
import com.prilaren.feedback.refund.model.WechatRefundProgressDto;

import crash.Callback2;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import refund.ui.RefundProgressView;

public final class RefundProgressAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public List<WechatRefundProgressDto> progressList;
    public Callback2<WechatRefund> callback;
    public Context context;

    @Override
    public final int getItemCount() {
        List<WechatRefundProgressDto> list = progressList;
        // A null list shows no rows.
        return list == null ? 0 : list.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (!(holder instanceof RefundProgressHolder)) {
            return;
        }
        RefundProgressHolder viewHolder = (RefundProgressHolder) holder;
        // Binding assumes progressList is non-null, which holds whenever getItemCount() reported rows.
        WechatRefundProgressDto wrapper = progressList.get(position);
        // A null entry returns before any clearing, so the row keeps its previous content.
        if (wrapper == null) {
            return;
        }
        WechatRefund refund = wrapper.refund;
        if (refund != null) {
            // A null refund leaves the previous title in place, since the text is only set when a
            // refund is present.
            viewHolder.title.setText(refund.wxorderNum);
        }
        List<WechatRefundProgress> steps = wrapper.refundProgressList;

        // Drop rows added by a previous bind, keeping the last two fixed children
        LinearLayout container = viewHolder.progressContainer;
        while (container.getChildCount() > 2) {
            container.removeView(container.getChildAt(0));
        }
        viewHolder.statusText.setText("");

        // A missing or empty step list returns after old progress rows are removed.
        if (steps == null) {
            return;
        }
        if (steps.isEmpty()) {
            return;
        }

        // viewIndex is the position handed to each new RefundProgressView; it grows by 2 after a
        // status-0 step and by 1 after other steps before the last.
        int viewIndex = 0;
        int i;
        for (int stepIndex = 0; stepIndex < steps.size(); stepIndex++) {
            WechatRefundProgress middle = steps.get(stepIndex);
            if (middle == null) {
                continue;
            }
            RefundProgressAdapter adapter = viewHolder.adapter;
            // Only the first step sets the status text and color.
            if (stepIndex == 0) {
                // progressStatus is unboxed here and below, so a step with a null status throws
                // NullPointerException.
                int progressStatus = middle.progressStatus;
                // Status 0 sets the text and restores the layout's default text color.
                if (progressStatus == 0) {
                    TextView statusTxt = viewHolder.statusText;
                    String str = adapter.context.getString(2131890485);
                    statusTxt.setText(str);
                    statusTxt.setTextColor(viewHolder.defaultStatusColor);
                } else {
                    if (middle.progressStatus.intValue() == 1) {
                        TextView statusTxt = viewHolder.statusText;
                        String str = adapter.context.getString(2131890471);
                        statusTxt.setText(str);
                        statusTxt.setTextColor(Color.parseColor("#10CB4E"));
                    } else {
                        // For other statuses the failure string is the default; a non-empty
                        // shortText replaces it, cut at its first underscore, so "Rejected_42"
                        // shows "Rejected".
                        String failedTxt = adapter.context.getString(2131890473);
                        String shortText = middle.shortText;
                        if (TextUtils.isEmpty(shortText)) {
                            TextView statusTxt = viewHolder.statusText;
                            statusTxt.setText(failedTxt);
                            statusTxt.setTextColor(Color.parseColor("#F92250"));
                        } else {
                            i = shortText.indexOf("_");
                            if (i != -1) {
                                shortText = shortText.substring(0, i);
                            }
                            TextView statusTxt = viewHolder.statusText;
                            statusTxt.setText(shortText);
                            // The trimmed text gets the plain failure color only when it equals
                            // the failure string; any other text gets a different color.
                            if (TextUtils.equals(shortText, failedTxt)) {
                                statusTxt.setTextColor(Color.parseColor("#F92250"));
                            } else {
                                statusTxt.setTextColor(Color.parseColor("#54576C"));
                            }
                        }
                    }
                }
            }

            // The last step is never drawn as a RefundProgressView; it fills both date fields and
            // the icon instead, and the icon depends on whether earlier steps exist.
            i = stepIndex == steps.size() - 1 ? 1 : 0;
            if (i != 0) {
                // gmtCreate is read as epoch milliseconds and formatted in the default time zone,
                // so 0 gives 1970-01-01 00:00 in UTC.
                String dateStr = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(middle.gmtCreate));
                viewHolder.secondaryDate.setText(dateStr);
                viewHolder.primaryDate.setText(dateStr);
                int iconRes = steps.size() > 1 ? 2131232063 : 2131232067;
                viewHolder.iconView.setImageResource(iconRes);
            } else if (middle.progressStatus.intValue() == 0) {
                int nextIndex = viewIndex + 1;
                RefundProgressView view = new RefundProgressView(adapter.context, container, viewIndex);
                boolean isFirst = stepIndex == 0;
                view.bind(middle, true, false, null, isFirst);
                viewIndex += 2;
                RefundProgressView view2 = new RefundProgressView(adapter.context, container, nextIndex);
                view2.bind(middle, false, false, null, false);
            } else {
                int nextIndex;
                if (middle.progressStatus.intValue() == 1) {
                    nextIndex = viewIndex + 1;
                    RefundProgressView view = new RefundProgressView(adapter.context, container, viewIndex);
                    boolean isFirst = stepIndex == 0;
                    view.bind(middle, false, false, null, isFirst);
                } else {
                    nextIndex = viewIndex + 1;
                    RefundProgressView view = new RefundProgressView(adapter.context, container, viewIndex);
                    RefundSelectCallback callback = new RefundSelectCallback(viewHolder, refund);
                    boolean isFirst = stepIndex == 0;
                    view.bind(middle, false, isFirst, callback, isFirst);
                }
                viewIndex = nextIndex;
            }
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        // Binding later uses the context kept here for strings and views, so a holder must be
        // created before any bind.
        this.context = context;

        View v = inflater.inflate(2131558508, parent, false);
        return new RefundProgressHolder(v);
    }
    /**
     * Holds the row's views, looked up by resource id, plus the adapter reference that binding and
     * callbacks use.
     */
    public final class RefundProgressHolder extends RecyclerView.ViewHolder {
        /** The adapter that made this row (its outer instance). */
        public final RefundProgressAdapter adapter = RefundProgressAdapter.this;
        public final TextView title;
        public final TextView statusText;
        public final LinearLayout progressContainer;
        public final TextView primaryDate;
        public final TextView secondaryDate;
        public final ImageView iconView;
        private final ColorStateList defaultStatusColor;


        public RefundProgressHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(2131365215);
            statusText = itemView.findViewById(2131364877);
            progressContainer = itemView.findViewById(2131363675);
            primaryDate = itemView.findViewById(2131365604);
            secondaryDate = itemView.findViewById(2131365467);
            iconView = itemView.findViewById(2131362981);
            // The layout's initial status colors are captured once per holder, so status 0 can
            // restore them after a recycled row was recolored.
            defaultStatusColor = statusText.getTextColors();
        }
    }
}
