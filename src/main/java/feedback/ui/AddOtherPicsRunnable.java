/*
 * Adds each other picture from the activity's refund model to the form. While uploadingCount is 0
 * each path is passed as is. Otherwise it is first turned into an image URL by buildImageUrl.
 */
package feedback.ui;

import com.prilaren.feedback.RefundFormActivity;

public final class AddOtherPicsRunnable implements Runnable {
    public final RefundFormActivity activity;

    public AddOtherPicsRunnable(RefundFormActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        for (String otherPic : activity.refundModel.otherPics) {
            if (activity.uploadingCount == 0) {
                RefundFormActivity.addOtherPic(activity, otherPic);
            } else {
                RefundFormActivity.addOtherPic(activity, RefundFormActivity.buildImageUrl(activity, otherPic));
            }
        }
    }
}
