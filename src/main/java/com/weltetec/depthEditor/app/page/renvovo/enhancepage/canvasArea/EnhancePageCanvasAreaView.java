/*
 * Inflates the canvas-area layout into itself and connects its compare line to a
 * CanvasAreaCompareListener that points back at this view. setState stores the binder and copies
 * its page context. The compare view dereferences that context on every drag, so setState must run
 * before the user can drag.
 */
package com.weltetec.depthEditor.app.page.renvovo.enhancepage.canvasArea;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.weltetec.depthEditor.app.page.BasePageContext;
import com.weltetec.depthEditor.databinding.PageEnhanceCanvasAreaBinding;

import app.page.zoom.PageHostBinder;

@SuppressLint("NonConstantResourceId")
public class EnhancePageCanvasAreaView extends RelativeLayout {
    public final PageEnhanceCanvasAreaBinding binding;

    public final RectF clipBounds = new RectF();

    public PageHostBinder state;

    public BasePageContext pageContext;

    public EnhancePageCanvasAreaView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        binding = PageEnhanceCanvasAreaBinding.inflate(LayoutInflater.from(context), this, true);
        // The listener keeps this view rather than its page context, so drags use whatever context
        // setState set most recently.
        binding.enhanceCompareLine.setCompareChangeListener(new CanvasAreaCompareListener(this));
    }

    public void setState(PageHostBinder state) {
        this.state = state;
        pageContext = state.pageContext;
    }
}
