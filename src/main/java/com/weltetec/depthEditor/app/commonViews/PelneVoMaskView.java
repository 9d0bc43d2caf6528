/*
 * Draws one yellow outline, 2 dp thick, around each rectangle it is given, and nothing else.
 */
package com.weltetec.depthEditor.app.commonViews;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Outlines the highlighted areas, one stroked rect each, in view coordinates.
 */
public class PelneVoMaskView extends View {
    private final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<RectF> rects = new ArrayList<>();

    public PelneVoMaskView(Context context, AttributeSet attrs) {
        super(context, attrs);
        strokePaint.setStyle(Paint.Style.STROKE);
        // The width is given in dp: on a density-3 screen, 2 × 3 gives a 6 px stroke.
        strokePaint.setStrokeWidth(2f * context.getResources().getDisplayMetrics().density);
        strokePaint.setColor(Color.rgb(255, 214, 0));
    }

    public void setHighlightRects(List<RectF> list) {
        rects.clear();
        // The entries are copied by reference. Later changes to the caller's list have no effect,
        // but a change to one of its RectF objects shows on the next draw. An empty list clears
        // all outlines.
        rects.addAll(list);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        for (RectF rect : rects) {
            canvas.drawRect(rect, strokePaint);
        }
    }
}
