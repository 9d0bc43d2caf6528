/*
 * A second long-press target for the second option. It makes the same page context call and
 * refresh as SecondOptionLongClickListener and consumes the event.
 */
package com.weltetec.depthEditor.app.page.purchase;

import android.view.View;

public final class SecondOptionSecondaryLongClickListener implements View.OnLongClickListener {

    public final PurchaseActivity activity;
    public SecondOptionSecondaryLongClickListener(PurchaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onLongClick(View v) {
        activity.pageContext.onSecondOptionLongClick();
        activity.pageContext.refreshViews();
        return true;
    }
}
