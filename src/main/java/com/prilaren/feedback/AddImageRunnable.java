/*
 * Finishes an image pick on the UI thread. It hides the spinner left by showLoading, then adds the
 * copied file at path to whichever picture group pendingPickView names. ImagePickTask posts it
 * once copying is over.
 */
package com.prilaren.feedback;

import android.view.View;

import refund.ui.LoadingSpinnerController;

public final class AddImageRunnable implements Runnable {
    public final ImagePickTask imagePickTask;
    public final String path;

    public AddImageRunnable(ImagePickTask imagePickTask, String path) {
        this.imagePickTask = imagePickTask;
        this.path = path;
    }

    @Override
    public final void run() {
        RefundFormActivity activity = this.imagePickTask.activity;
        LoadingSpinnerController spinner = activity.loadingView;
        if (spinner != null) {
            spinner.setLoading(false);
        }

        // pendingPickView is set by requestImagePick or onRequestPermissionsResult; any other
        // value adds nothing.
        View pickView = activity.pendingPickView;
        if (pickView == activity.dealPicAddButton) {
            RefundFormActivity.addDealPic(activity, this.path);
        } else if (pickView == activity.otherPicAddButton) {
            RefundFormActivity.addOtherPic(activity, this.path);
        }
    }
}
