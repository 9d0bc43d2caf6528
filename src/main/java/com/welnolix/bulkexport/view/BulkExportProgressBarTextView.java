/*
 * Text view that draws a rounded border and a translucent progress fill behind its text. The
 * fill's width is the view width times the current progress fraction.
 */
package com.welnolix.bulkexport.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import util.CommonUtils;

public class BulkExportProgressBarTextView extends AppCompatTextView {
    public final Paint borderPaint = new Paint();
    public final Paint progressPaint = new Paint();
    public final RectF backgroundRect = new RectF();
    public final RectF progressRect = new RectF();
    public float progress;

    public BulkExportProgressBarTextView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        borderPaint.setColor(0xff000000);
        borderPaint.setStyle(Paint.Style.STROKE);
        // Converts 1dp to whole pixels with rounding; at density 2.75 this gives (int)3.25 = 3 px.
        borderPaint.setStrokeWidth((int) (1.0F * CommonUtils.appContext.getResources().getDisplayMetrics().density + 0.5F));
        progressPaint.setColor(0x6600BBFF);
    }

    /**
     * Takes a fraction where 1 fills the full width, so 0.5 on a 400 px view draws a 200 px fill.
     * invalidate schedules a redraw with the new value.
     */
    public void setProgress(float progress) {
        this.progress = progress;
        invalidate();
    }

    public void setProgressColor(int color) {
        progressPaint.setColor(color);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        // 8dp corner radius rounded to whole pixels; at density 2 this gives (int)16.5 = 16 px.
        float round = (int) (8.0F * CommonUtils.appContext.getResources().getDisplayMetrics().density + 0.5F);
        backgroundRect.set(0, 0, getWidth(), getHeight());
        canvas.drawRoundRect(backgroundRect, round, round, borderPaint);
        progressRect.set(0, 0, getWidth() * progress, getHeight());
        canvas.drawRoundRect(progressRect, round, round, progressPaint);
        // Text is drawn last so it stays on top of the border and the fill.
        super.onDraw(canvas);
    }
}
