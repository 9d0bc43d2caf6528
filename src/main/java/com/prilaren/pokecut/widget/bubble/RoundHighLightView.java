/*
 * Dims only a rounded rectangle covering the view instead of the whole view; the parent's onDraw
 * then cuts the highlight holes from it.
 */
package com.prilaren.pokecut.widget.bubble;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

/**
 * A HighLightView whose dimmed area itself has rounded corners, of the radius set by setBgRound.
 */
public class RoundHighLightView extends HighLightView {
    private final Paint bgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bgRect = new RectF();
    /**
     * 0 until set, which draws square corners like the parent.
     */
    private float bgRound;

    public RoundHighLightView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Matches the parent's dim colour.
        bgPaint.setColor(android.graphics.Color.argb(178, 0, 0, 0));
    }

    public void setBgRound(float radius) {
        bgRound = radius;
    }

    @Override
    protected void drawBackground(Canvas canvas) {
        // Set on each draw, so it follows the view's current size.
        bgRect.set(0, 0, getWidth(), getHeight());
        canvas.drawRoundRect(bgRect, bgRound, bgRound, bgPaint);
    }
}
