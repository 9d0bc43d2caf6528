/*
 * Sizes the deal-picture add button as a square, one third of the row width left after the count
 * text and 52 dp.
 */
package feedback.ui;

import android.view.ViewGroup;

import com.prilaren.feedback.RefundFormActivity;

import depth.util.DepthUtils;

public final class RefundPicSizeRunnable implements Runnable {
    public final RefundFormActivity activity;

    public RefundPicSizeRunnable(RefundFormActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // getWidth is 0 before layout, so this must run after layout. Example: a 1080 px row with
        // 120 px of count text and dpToPx giving 156 yields (1080 - 120 - 156) / 3 = 268 px.
        activity.dealPicSize = (activity.dealPicsLayout.getWidth() - activity.dealPicCountText.getWidth() - DepthUtils.dpToPx(52.0F)) / 3;
        ViewGroup.LayoutParams layoutParams = activity.dealPicAddButton.getLayoutParams();
        layoutParams.width = layoutParams.height = activity.dealPicSize;
        activity.dealPicAddButton.setLayoutParams(layoutParams);
    }
}
