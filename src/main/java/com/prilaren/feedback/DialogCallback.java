/*
 * Token passed to the success dialog; it holds the SuccessRunnable that showed it and adds no
 * methods of its own.
 */
package com.prilaren.feedback;

import refund.ui.RefundInfoView;

public final class DialogCallback implements RefundInfoView.ItemToken {
    public final SuccessRunnable successRunnable;

    public DialogCallback(SuccessRunnable runnable) {
        this.successRunnable = runnable;
    }

}
