/*
 * Draws a translucent circle filled with a vertical dark gradient, centered in a FrameLayout, with
 * the radius set by the shorter side. setGradientHeight builds the paint and must run before the
 * first draw.
 */
package com.weltetec.depthEditor.app.page.firstTimeSplash;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class RoundView extends FrameLayout {
    public int gradientHeight;

    public Paint paint;

    public RoundView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // ViewGroups skip onDraw by default; without this the circle is never painted.
        setWillNotDraw(false);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float r = Math.min(getWidth() / 2.0f, getHeight() / 2.0f);
        canvas.drawCircle(getWidth() / 2.0f, getHeight() / 2.0f, r, paint);
    }

    public void setGradientHeight(int gradientHeight) {
        // The field starts at 0, so a first call with 0 returns here and creates no paint.
        if (this.gradientHeight == gradientHeight) {
            return;
        }
        this.gradientHeight = gradientHeight;
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setAlpha(179);
        {
            Shader newShader;
            int startColor = Color.parseColor("#242424");
            int endColor = Color.parseColor("#333333");
            // The gradient runs from #242424 at y = gradientHeight to #333333 at y = 0 and is
            // clamped beyond that; alpha 179 is about 70% opacity.
            newShader = new LinearGradient(0, gradientHeight, 0, 0, new int[]{startColor, endColor}, null, Shader.TileMode.CLAMP);
            paint.setShader(newShader);
        }
        invalidate();
    }
}
