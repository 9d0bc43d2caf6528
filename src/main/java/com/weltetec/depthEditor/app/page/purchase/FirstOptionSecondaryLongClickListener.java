/*
 * A second long-press target for the first option. It makes the same page context call and refresh
 * as FirstOptionLongClickListener and consumes the event.
 */
package com.weltetec.depthEditor.app.page.purchase;

import android.view.View;

public final class FirstOptionSecondaryLongClickListener implements View.OnLongClickListener {

    public final PurchaseActivity activity;
    public FirstOptionSecondaryLongClickListener(PurchaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onLongClick(View v) {
        activity.pageContext.onFirstOptionLongClick();
        activity.pageContext.refreshViews();
        return true;
    }
}
