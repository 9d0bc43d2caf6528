/*
 * Draws a horizontal meter of 25 small rounded bars whose lit count follows a level set by
 * setLevel; each bar starts 5dp after the previous one and is 4dp wide and 7dp tall.
 */
package com.weltetec.depthEditor.app.page.camera.UILayer.topMenuView.topAssistView;

import util.DensityUtils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class SoundChannelView extends View {
    public final Paint paint;
    public final int barWidth = DensityUtils.dpToPx(4);
    public final int barHeight = DensityUtils.dpToPx(7);
    public final int barTopOffset = DensityUtils.dpToPx(2.5f);
    public final int barSpacing = DensityUtils.dpToPx(5);
    public final int barCornerRadius = DensityUtils.dpToPx(0.5f);
    private final int barCount = 25;
    public int level = 10;

    public SoundChannelView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);

        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(0xFF555555);
    }

    /**
     * level is volume times 25, truncated: 0.5 gives 12. Values above 1 light every bar, and
     * values at or below 0 light none.
     */
    public final void setLevel(float volume) {
        this.level = (int) (barCount * volume);
        invalidate();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (int i = 0; i < barCount; i++) {
            // Bars below level - 2 get the first color, the two bars just below level get the
            // second, and the rest get the base color: level 12 gives bars 0-9 and then 10-11.
            if (i < level - 2) {
                paint.setColor(0xFF3DE24D);
            } else if (i < level) {
                paint.setColor(0xFF2F8434);
            } else {
                paint.setColor(0xFF555555);
            }
            canvas.drawRoundRect(
                    i * barSpacing + 0.0f,
                    barTopOffset + 0.0f,
                    i * barSpacing + barWidth,
                    barTopOffset + barHeight,
                    barCornerRadius,
                    barCornerRadius,
                    paint
            );
        }
    }
}
