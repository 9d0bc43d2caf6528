/*
 * One long-click listener shared by two screens and chosen by kind. Kind 0 resumes playback on a
 * VipResourcePreviewOverlay when its playing flag is set. Any other value resets and refreshes a
 * PurchaseActivity's page context.
 */
package com.weltetec.depthEditor.app.page.camera.UIOverlay.featureView.vipResourcePreviewView;

import android.view.View;

import com.weltetec.depthEditor.app.page.purchase.PurchaseActivity;

public final class LongClickDispatcher implements View.OnLongClickListener {
    public final int kind;
    public final Object target;

    /**
     * target must match the cast for the given kind, or onLongClick throws ClassCastException.
     */
    public LongClickDispatcher(Object t, int kind) {
        this.kind = kind;
        this.target = t;
    }


    @Override
    public boolean onLongClick(View v) {
        switch (kind) {
            case 0: {
                VipResourcePreviewOverlay view = (VipResourcePreviewOverlay) target;
                if (view.playing) {
                    view.resumePlayback();
                }
                // Both branches return true, so the long click is always consumed.
                return true;
            }
            default: {
                PurchaseActivity view = (PurchaseActivity) target;
                view.pageContext.resetState();
                view.pageContext.refreshViews();
                return true;
            }
        }
    }
}
