/*
 * Adds each deal picture from the activity's refund model to the form. While uploadingCount is 0
 * each path is passed as is. Otherwise it is first turned into an image URL by buildImageUrl.
 */
package feedback.ui;

import com.prilaren.feedback.RefundFormActivity;

public final class AddDealPicsRunnable implements Runnable {
    public final RefundFormActivity activity;

    public AddDealPicsRunnable(RefundFormActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        for (String dealPic : activity.refundModel.dealPics) {
            if (activity.uploadingCount == 0) {
                RefundFormActivity.addDealPic(activity, dealPic);
            } else {
                RefundFormActivity.addDealPic(activity, RefundFormActivity.buildImageUrl(activity, dealPic));
            }
        }
    }
}
