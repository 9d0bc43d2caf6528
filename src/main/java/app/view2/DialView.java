/*
 * Base for a dial control drawn as a circle centered at (centerX, radius), so the circle touches
 * the top edge, with an icon drawn over it. Touches become angles around that center. Each move
 * adds the wrapped difference to the current angle and passes the result to the subclass through
 * rotate, then onValueChanged. Subclasses draw extras and react to press start and end.
 */
package app.view2;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import app.context.TypefaceCache;
import app.dispatch5.DispatchRunnable;
import dispatch.DeviceUtils;
import util.DensityUtils;

public abstract class DialView extends View {
    public static final int INITIAL_STATE;
    public final Paint circlePaint = new Paint();
    public final Paint textPaint = new Paint();
    public float angle;
    public int progressDegrees;
    public float radius;
    public final Bitmap icon;
    public final int iconOffset;
    public float centerX;
    public float lastAngle;
    public DialListener callback;
    public final int handleSize;
    public final int tickSize;
    public final int labelSize;
    public int bgColor;

    static {
        INITIAL_STATE = 0;
    }

    public DialView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    // Full opacity inside the range, fading out within 5px of its edges, hidden outside it.
    public static float tickAlpha(float offset, float spacing, float range, int index) {
        // Example with range 50: dist 40 gives 1.0, dist 47 has edge distance 3 and gives 0.6*3/5
        // = 0.36, dist 50 gives 0, and dist 51 is hidden.
        float dist = spacing * index + offset;
        float range1 = -range;
        if (dist < range1 + 5.0f || dist > range - 5.0f) {
            float edgeDist = Math.min(Math.abs(dist + range), Math.abs(dist - range));
            if (dist < range1 || dist > range) {
                return 0.0f;
            }
            return 0.6f * (edgeDist / 5.0f);
        }
        return 1.0f;
    }

    public static int measureText(Paint paint, String text) {
        if (text == null) {
            return 0;
        }
        if (text.length() <= 0) {
            return 0;
        }
        // Each glyph width is rounded up before summing, so widths 3.2 and 4.0 give 4 + 4 = 8,
        // more than the fractional total. Null or empty text gives 0.
        int n = text.length();
        float[] widths = new float[n];
        paint.getTextWidths(text, widths);
        int textWidth = 0;
        for (int i = 0; i < n; ++i) {
            textWidth += (int) Math.ceil(widths[i]);
        }
        return textWidth;
    }

    public abstract void drawExtras(Canvas canvas);

    public abstract void onPressStart();

    public abstract void onPressEnd();

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Paint paint = this.circlePaint;
        paint.setColor(this.bgColor);
        canvas.drawCircle(this.centerX, this.radius, this.radius, paint);
        // Extras are drawn between the background circle and the icon, so the icon stays on top.
        drawExtras(canvas);
        canvas.drawBitmap(this.icon, this.centerX - (this.icon.getWidth() / 2.0f), this.iconOffset, null);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        // The angle is measured around the dial center, the same point onDraw uses as the circle's
        // center.
        float angle0 = DeviceUtils.angleDegrees(event.getX(), event.getY(), this.centerX, this.radius);
        // Every event is consumed, so the dial keeps receiving the rest of the gesture.
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // A press only records the start angle; nothing rotates until the first move.
                this.lastAngle = angle0;
                onPressStart();
                return true;
            case MotionEvent.ACTION_MOVE:
                float diff;
                // Unwrap the jump across the 0/360 boundary
                if (Math.abs(angle0 - this.lastAngle) > 180) {
                    // From 350 to 10, the raw difference of -340 becomes +20; from 10 to 350, +340
                    // becomes -20.
                    if (angle0 - this.lastAngle > 0) {
                        diff = Math.abs(angle0 - this.lastAngle) - 360;
                    } else {
                        diff = 360 - Math.abs(angle0 - this.lastAngle);
                    }
                } else {
                    diff = angle0 - this.lastAngle;
                }
                Log.e("TAG", "onTouchEvent:1 " + this.angle);
                // The sum is passed on unwrapped, and this method never assigns angle, so updating
                // it is up to rotate.
                float newAngle = this.angle + diff;
                Log.e("TAG", "onTouchEvent:2 " + newAngle);
                rotate(newAngle);
                onValueChanged();
                this.lastAngle = angle0;
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                onPressEnd();
                this.lastAngle = angle0;
                return true;
        }
        return true;
    }

    public void setBgColor(int color) {
        this.bgColor = color;
        invalidate();
    }

    public void setCallback(DialListener callback) {
        this.callback = callback;
    }

    public abstract void onValueChanged();

    public abstract void rotate(float degrees);

    public DialView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, 0);
        this.progressDegrees = 60;
        this.angle = 0.0f;
        this.iconOffset = DensityUtils.dpToPx(3.0f);
        this.handleSize = DensityUtils.dpToPx(50.0f);
        this.tickSize = DensityUtils.dpToPx(12.0f);
        this.labelSize = DensityUtils.dpToPx(12.0f);
        this.bgColor = 855638016;
        this.circlePaint.setAntiAlias(true);
        this.circlePaint.setColor(-6645094);
        this.circlePaint.setStrokeWidth(2);
        // Posted rather than run now, so it executes later through the view's message queue, after
        // construction.
        post(new DispatchRunnable(this, 5));
        this.textPaint.setTypeface(TypefaceCache.loadTypeface(this.getContext(), "font/poppins_medium.ttf"));
        this.textPaint.setColor(-1);
        this.textPaint.setTextSize(DensityUtils.dpToPx(12.0f));
        this.textPaint.setAntiAlias(true);
        this.icon = BitmapFactory.decodeResource(this.getContext().getResources(), 2131233724);
        // Replaces the 60 set above with twice the arc-cosine of the constant, converted to
        // degrees and truncated to an int.
        this.progressDegrees = (int) Math.toDegrees(Math.acos(0.8333333134651184) * 2.0);
    }
}
