/*
 * Shows a submit failure on the UI thread. It hides the loading spinner, then binds a
 * RefundInfoView in the activity's container with a message chosen by the error.
 * SubmitCallback.onError posts it through runIfAlive.
 */
package com.prilaren.feedback;

import app.net.HttpException;
import refund.ui.LoadingSpinnerController;
import refund.ui.RefundInfoView;

public final class ErrorRunnable implements Runnable {
    public final SubmitCallback submitCallback;
    public final HttpException error;

    public ErrorRunnable(SubmitCallback submitCallback, HttpException error) {
        this.submitCallback = submitCallback;
        this.error = error;
    }

    @Override
    public final void run() {
        LoadingSpinnerController spinner = this.submitCallback.activity.loadingView;
        if (spinner != null) {
            spinner.setLoading(false);
        }

        RefundFormActivity activity = this.submitCallback.activity;
        RefundInfoView dialog = new RefundInfoView(this.submitCallback.activity, this.submitCallback.activity.container);
        // NetwordError and ParameterConstructError each get their own message string, and any
        // other error gets a generic one. The second string and the null third argument are the
        // same in every case, whereas SuccessRunnable passes a DialogCallback.
        if (this.error == HttpException.NetwordError) {
            dialog.bind(activity.getString(2131888451), activity.getString(2131886299), null);
        } else if (this.error == HttpException.ParameterConstructError) {
            dialog.bind(activity.getString(2131890479), activity.getString(2131886299), null);
        } else {
            dialog.bind(activity.getString(2131890429), activity.getString(2131886299), null);
        }
    }
}
