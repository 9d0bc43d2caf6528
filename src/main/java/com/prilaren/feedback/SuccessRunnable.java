/*
 * Shows the outcome of a successful submission on the UI thread: it hides the spinner, updates the
 * shared preferences and binds a RefundInfoView that carries a DialogCallback.
 */
package com.prilaren.feedback;

import android.content.Context;
import android.content.SharedPreferences;

import refund.ui.LoadingSpinnerController;
import refund.ui.RefundInfoView;

public final class SuccessRunnable implements Runnable {
    public final SubmitCallback submitCallback;

    public SuccessRunnable(SubmitCallback submitCallback) {
        this.submitCallback = submitCallback;
    }

    @Override
    public final void run() {
        LoadingSpinnerController spinner = this.submitCallback.activity.loadingView;
        if (spinner != null) {
            spinner.setLoading(false);
        }

        RefundFormActivity activity = this.submitCallback.activity;
        // prefs is created lazily both here and in saveDraft; both use the "SP_NAME" file in
        // private mode, which is what the 0 passed in saveDraft means.
        if (activity.prefs == null) {
            activity.prefs = activity.getSharedPreferences("SP_NAME", Context.MODE_PRIVATE);
        }

        SharedPreferences.Editor editor = activity.prefs.edit();
        editor.putBoolean("SHOW_REFUND_ENTRY", true);
        // Clears the REFUND_HISTORY flag that saveDraft sets to true.
        editor.putBoolean("REFUND_HISTORY", false);
        editor.apply();

        RefundInfoView dialog = new RefundInfoView(this.submitCallback.activity, this.submitCallback.activity.container);
        dialog.bind(activity.getString(2131886300), activity.getString(2131886299), new DialogCallback(this));
    }
}
