/*
 * A container that creates one CloseAccountDialog, one CloseAccountDialogHolder and one
 * JalneZoDialogHolder together with the view. It stores a PageHelpers state passed in through
 * setState.
 */
package com.weltetec.depthEditor.app.page.purchase.wxCloseAccountDialogContainer;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import page.helpers.PageHelpers;

import app.account.close.CloseAccountDialog;

import app.closeaccount.CloseAccountDialogHolder;

import app.dravera.JalneZoDialogHolder;

public class WXCloseAccountDialogContainerView extends FrameLayout {
    public final CloseAccountDialog closeAccountHelper;
    public final CloseAccountDialogHolder closeAccountTracker;
    public final JalneZoDialogHolder closeAccountLogger;


    public PageHelpers state;

    public WXCloseAccountDialogContainerView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        this.closeAccountHelper = new CloseAccountDialog();
        this.closeAccountTracker = new CloseAccountDialogHolder();
        this.closeAccountLogger = new JalneZoDialogHolder();

        // The #AARRGGBB colour gives a translucent black backdrop. Because the view is clickable,
        // it consumes touches on that backdrop so they don't reach the views beneath.
        setBackgroundColor(Color.parseColor("#b3000000"));
        setClickable(true);
    }

    public void setState(PageHelpers state) {
        this.state = state;
    }
}
