/*
 * Builds a text popup, white on translucent black, and shows it below the activity's refund entry.
 * The entry must already be attached to a window, or run does nothing. A detach listener on the
 * entry and the popup's dismiss listener tie the two together: when the entry leaves its window
 * the popup closes, and any close unregisters that detach listener.
 */
package feedback.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.prilaren.feedback.FeedbackActivity;
import com.prilaren.feedback.R;

/**
 * The one-time tip under the refund entry that the chat screen posts on the entry once it shows.
 * Tapping the tip or anywhere outside it closes it.
 */
public final class ShowGuideTipRunnable implements Runnable {
    public final FeedbackActivity activity;

    public ShowGuideTipRunnable(FeedbackActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // A finishing activity, or an entry not yet in a window, leaves the popup nothing to
        // anchor to, so the tip is skipped.
        if (activity.isDestroyedOrFinishing() || activity.refundEntry.getWindowToken() == null) {
            return;
        }
        TextView tipView = new TextView(activity);
        tipView.setText(R.string.feedback_refund_guide);
        tipView.setTextColor(0xffffffff);
        tipView.setBackgroundColor(0xcc000000);
        // 8 dp in pixels; at density 2.0 this is 16 px.
        int padding = (int) (8 * activity.getResources().getDisplayMetrics().density);
        tipView.setPadding(padding, padding, padding, padding);
        final PopupWindow popup = new PopupWindow(tipView,
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popup.setOutsideTouchable(true);
        tipView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popup.dismiss();
            }
        });
        final View.OnAttachStateChangeListener detachListener = new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                popup.dismiss();
            }
        };
        activity.refundEntry.addOnAttachStateChangeListener(detachListener);
        popup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Without this, the entry would keep holding the listener and the closed popup
                // after the tip is gone.
                activity.refundEntry.removeOnAttachStateChangeListener(detachListener);
            }
        });
        popup.showAsDropDown(activity.refundEntry);
    }
}
