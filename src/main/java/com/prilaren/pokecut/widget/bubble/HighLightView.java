package com.prilaren.pokecut.widget.bubble;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import highlight.HighlightViewsData;

/**
 * Dims everything it covers except the highlighted areas: one target rect with a corner radius,
 * or a list of rects, each with its own radius, given by setData. Nothing is dimmed until one of
 * them is set.
 */
public class HighLightView extends View {
    private final Paint clearPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int dimColor = Color.argb(178, 0, 0, 0);
    private RectF targetRect;
    private float round;
    private List<HighlightViewsData> data;

    public HighLightView(Context context, AttributeSet attrs) {
        super(context, attrs);
        clearPaint.setStyle(Paint.Style.FILL);
        clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
        // DST_OUT clears real holes only in the view's own offscreen layer.
        setLayerType(LAYER_TYPE_SOFTWARE, null);
    }

    public void setTargetRect(RectF rect) {
        targetRect = rect;
    }

    public void setRound(float radius) {
        round = radius;
    }

    public void setData(ArrayList<HighlightViewsData> list) {
        data = list;
    }

    protected void drawBackground(Canvas canvas) {
        canvas.drawColor(dimColor);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (targetRect == null && data == null) {
            return;
        }
        drawBackground(canvas);
        if (targetRect != null) {
            canvas.drawRoundRect(targetRect, round, round, clearPaint);
        }
        if (data != null) {
            for (HighlightViewsData item : data) {
                canvas.drawRoundRect(item.getRect(), item.getRound(), item.getRound(), clearPaint);
            }
        }
    }
}
