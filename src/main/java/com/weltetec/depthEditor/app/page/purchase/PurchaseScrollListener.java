/*
 * Shows the floating price bar only while the continue button's visible rectangle reports a
 * negative top. The check runs again on every scroll change of the NestedScrollView.
 */
package com.weltetec.depthEditor.app.page.purchase;

import android.graphics.Rect;
import android.view.View;

import androidx.core.widget.NestedScrollView;

public final class PurchaseScrollListener implements NestedScrollView.OnScrollChangeListener {
    public final PurchaseActivity activity;
    public PurchaseScrollListener(PurchaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        Rect sel = new Rect();

        // Check if btnContinue is visible and show/hide clFloatPrice accordingly
        activity.binding.btnContinue.getLocalVisibleRect(sel);
        // The boolean result of getLocalVisibleRect is not read, and neither are the scroll
        // offsets. A top of 0 or more hides clFloatPrice.
        if (sel.top >= 0) {
            activity.binding.clFloatPrice.setVisibility(View.GONE);
        } else {
            activity.binding.clFloatPrice.setVisibility(View.VISIBLE);
        }
    }
}
