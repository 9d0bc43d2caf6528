/*
 * Forwards every click to PurchaseActivity.handleClick with the stored activity and the clicked
 * view. The index passed at construction is kept in a field.
 */
package com.weltetec.depthEditor.app.page.purchase;

import android.view.View;

public final class PurchaseClickListener implements View.OnClickListener {
    public final int index;
    public final PurchaseActivity activity;
    public PurchaseClickListener(PurchaseActivity activity, int index) {
        this.index = index;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        PurchaseActivity.handleClick(activity, v);
    }
}
