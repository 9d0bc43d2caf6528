/*
 * A frame layout holding a PageEventPoster state that can hide itself once that state is set.
 * setState only stores the value, so hideIfStateSet must be called afterwards to take effect.
 */
package com.weltetec.depthEditor.app.page.purchase.jalneZoFlowDialogContainer.confirmAgreementBeforeLoginView;

import app.event.PageEventPoster;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class ConfirmAgreementBeforeLoginView extends FrameLayout {
    public PageEventPoster state;

    public ConfirmAgreementBeforeLoginView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
    }

    public final void hideIfStateSet() {
        // With no state yet, visibility is left untouched; GONE also frees the view's layout
        // space.
        if (this.state == null) {
            return;
        }
        setVisibility(View.GONE);
    }

    public void setState(PageEventPoster state) {
        this.state = state;
    }
}
