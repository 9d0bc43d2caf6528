/*
 * Provides a dimmed FrameLayout overlay that swallows touches, holding a PageComponents state
 * reference and five helper objects created with the view. In the code shown, nothing is inflated
 * here and setState only stores the reference; the helpers are public and final, so they live as
 * long as the view.
 */
package com.weltetec.depthEditor.app.page.purchase.promoCodeFlowDialogContainer;

import app.page.PageComponents;

import app.promocode.PromoCodeClickHandler;

import app.promo.dialog.DialogHolder;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import app.page.wxlogin.WxNotBoundDialog;
import app.vipdialog.AntiLostClickHandler;
import app.wxlogin.WxLoginFailedDialog;

public class PromoCodeFlowDialogContainerView extends FrameLayout
{
    public PageComponents state;
    public final PromoCodeClickHandler promoCodeClickHandler = new PromoCodeClickHandler();
    public final DialogHolder dialogHolder = new DialogHolder();
    public final WxNotBoundDialog wxNotBoundDialog = new WxNotBoundDialog();
    public final AntiLostClickHandler antiLostClickHandler = new AntiLostClickHandler();
    public final WxLoginFailedDialog wxLoginFailedDialog = new WxLoginFailedDialog();

    public PromoCodeFlowDialogContainerView(Context context, AttributeSet attrs)
    {
        super(context, attrs, 0);

        setClickable(true);

        setBackgroundColor(Color.parseColor("#b3000000"));
    }

    /**
     * Stores the reference only; it triggers no inflation or drawing.
     */
    public void setState(PageComponents state)
    {
        this.state = state;
    }
}
