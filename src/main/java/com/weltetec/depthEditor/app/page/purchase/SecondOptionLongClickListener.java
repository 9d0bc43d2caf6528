/*
 * A long press on the second option notifies the page context and then redraws its views.
 * Returning true marks the long click as consumed.
 */
package com.weltetec.depthEditor.app.page.purchase;

import android.view.View;

public final class SecondOptionLongClickListener implements View.OnLongClickListener {

    public final PurchaseActivity activity;
    public SecondOptionLongClickListener(PurchaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onLongClick(View v) {
        activity.pageContext.onSecondOptionLongClick();
        activity.pageContext.refreshViews();
        return true;
    }
}
