/*
 * Draws a comparison overlay: a draggable vertical separator with a handle, and two rounded
 * labels, each clipped to its own side of the separator. The separator sits at the fraction
 * separate (0..1) of clipBounds' width. clipBounds is imageBounds trimmed to the view and is
 * rebuilt only by updateClipRect, so that call must follow any change to imageBounds. A touch that
 * starts within 30 dp of the separator and inside clipBounds drags it. Moves dispatch throttled
 * events through the listener's canvas-area page context, and lifting the finger dispatches one
 * more. getRelativeSeparate maps the separator to a fraction of the whole image width.
 */
package com.weltetec.depthEditor.app.page.renvovo.enhancepage.canvasArea;

import com.weltetec.depthEditor.R;
import com.weltetec.depthEditor.app.page.Event;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.Arrays;

import compat.ResourceLoader;
import app.util.image.ImageSizes;
import app.dispatch6.CommonUtils;
import app.viewclick.TimestampStore;

public class EnhanceCompareView extends View {
    /**
     * Image rectangle in view coordinates. It may extend past the view, which is why
     * updateClipRect trims it into clipBounds.
     */
    public final RectF imageBounds = new RectF();
    public final RectF clipBounds = new RectF();
    public final Paint paint;
    public final Drawable handleDrawable;
    /**
     * X of the previous touch event, so that ACTION_MOVE applies only the finger's delta.
     */
    public float lastTouchX;

    public final Path labelPath;
    public final RectF labelBounds = new RectF();
    /**
     * Eight values, an x/y radius pair for each of the four corners, as Path.addRoundRect expects.
     * onDraw fills all of them with 3 dp.
     */
    public final float[] cornerRadii = new float[8];
    public final float textHeight;
    public final float textBaselineOffset;

    /**
     * Starts at the middle. Dragging clamps it to 0..1, but setSeparate stores whatever it is
     * given.
     */
    public float separate = .5f;
    public String leftLabel = "";
    public String rightLabel = "";
    /**
     * Measured once in the constructor with the 12 sp paint. onDraw sizes the label boxes from
     * these widths.
     */
    public final float leftTextWidth, rightTextWidth;
    public CompareChangeListener compareChangeListener;

    public EnhanceCompareView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        paint = new Paint();
        paint.setAntiAlias(true);
        // 12 sp rounded to the nearest pixel; e.g. scaledDensity 3 gives 36 + 0.5, which truncates
        // to 36.
        paint.setTextSize((int) (12.0F * getResources().getDisplayMetrics().scaledDensity + 0.5F));
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setStrokeWidth(dpToPx(1));
        paint.setStyle(Paint.Style.FILL);
        labelPath = new Path();
        leftLabel = getResources().getString(R.string.enhance_compare_label_before);
        rightLabel = getResources().getString(R.string.enhance_compare_label_after);
        final Paint.FontMetrics fontMetrics = paint.getFontMetrics();
        // top is negative, so this is the full line height. E.g. top -40 and bottom 10 give 50,
        // and the offset below becomes 25 - 10 = 15.
        textHeight = fontMetrics.bottom - fontMetrics.top;
        // offset from a label's vertical center to the text baseline
        textBaselineOffset = textHeight / 2.f - fontMetrics.bottom;
        leftTextWidth = paint.measureText(leftLabel);
        rightTextWidth = paint.measureText(rightLabel);
        handleDrawable = ResourceLoader.Impl.getDrawable(getResources(), R.drawable.enhance_compare_line_handle, null);
    }

    public void setDisplayableHeight(int height) {
    }

    /**
     * Before layout the size is 0, so the method reposts itself and retries once the view has a
     * size. E.g. imageBounds (-20, 10, 1100, 800) in a 1080x1920 view gives clipBounds (0, 10,
     * 1080, 800).
     */
    public final void updateClipRect() {
        if (getWidth() == 0 || getHeight() == 0) {
            post(this::updateClipRect);
            return;
        }
        float l = Math.max(0, imageBounds.left);
        float t = Math.max(0, imageBounds.top);
        float r = Math.min(getWidth(), imageBounds.right);
        float b = Math.min(getHeight(), imageBounds.bottom);
        clipBounds.set(l, t, r, b);
        invalidate();
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Converts the separator from view x to a fraction of the full image. E.g. image left -100 and
     * width 1200, clip 0..1080, separate 0.5: x = 540, so (540 + 100) / 1200 ≈ 0.533.
     */
    public float getRelativeSeparate() {
        float x = clipBounds.left + separate * clipBounds.width();
        return CommonUtils.clampFloat((x - imageBounds.left)/imageBounds.width(), 0, 1);
    }

    public void setSeparate(float separate) {
        this.separate = separate;
        invalidate();
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        // The action is read without masking, so pointer-down/up and cancel actions match no case
        // and are still consumed; a cancel sends no event.
        int action = event.getAction();
        switch (action) {
            // Returning false from DOWN declines the whole gesture. E.g. separator at 540 px and
            // density 3 give a 90 px reach: a touch at 600 starts a drag, a touch at 700 does not.
            case MotionEvent.ACTION_DOWN:
                lastTouchX = event.getX();
                float x2 = clipBounds.left + separate * clipBounds.width();
                if (!(Math.abs(x2 - event.getX()) < dpToPx(30))) {
                    return false;
                }
                if (clipBounds.contains(event.getX(), event.getY())) {
                    break;
                }
                return false;
            case MotionEvent.ACTION_MOVE:
                float x = clipBounds.left + separate * clipBounds.width();
                // Adds the finger's movement to the current separator instead of snapping to the
                // finger, so a grab 20 px off the line keeps that 20 px offset.
                float newX = event.getX() - lastTouchX + x;
                separate = (newX - clipBounds.left) / clipBounds.width();
                // Clamping keeps the separator inside clipBounds even when the finger leaves it.
                separate = CommonUtils.clampFloat(separate, 0, 1);
                lastTouchX = event.getX();
                invalidate();

                if (compareChangeListener != null) {
                    // Only CanvasAreaCompareListener is supported here; any other
                    // CompareChangeListener makes this cast throw.
                    CanvasAreaCompareListener listener = (CanvasAreaCompareListener) compareChangeListener;
                    // drag events are sent at most once every 25 ms while moving
                    long now = System.currentTimeMillis();
                    // TimestampStore.lastEventTime is static, so this throttle is shared by every
                    // instance. Math.abs keeps it working if the clock steps backwards.
                    if (Math.abs(now - TimestampStore.lastEventTime) >= 25L) {
                        TimestampStore.lastEventTime = now;
                        Event dragEvent = new Event(5);
                        dragEvent.putExtraInfo("EVENT_USER_DRAG_LINE", "");
                        listener.canvasView.pageContext.dispatchEvent(dragEvent);
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                if (compareChangeListener != null) {
                    CanvasAreaCompareListener listener = (CanvasAreaCompareListener) compareChangeListener;
                    // Dispatched without the throttle, so every drag ends with one event even when
                    // the last moves were dropped.
                    Event dragEvent = new Event(5);
                    dragEvent.putExtraInfo("EVENT_USER_DRAG_LINE", "");
                    listener.canvasView.pageContext.dispatchEvent(dragEvent);
                }
                break;
        }
        return true;
    }

    public void setCompareChangeListener(CompareChangeListener compareChangeListener) {
        this.compareChangeListener = compareChangeListener;
    }

    @Override
    public final void onDraw(final Canvas canvas) {
        // Clips the handle and the separator line to the visible part of the image.
        canvas.save();
        canvas.clipRect(clipBounds.left, clipBounds.top, clipBounds.right, clipBounds.bottom);
        float separateX = clipBounds.left + separate * clipBounds.width();

        // The handle is 60 dp wide, its height follows the drawable's aspect ratio, and it is
        // centred on the separator 25 dp above the clip bottom. E.g. a 120x240 drawable at density
        // 3 becomes 180x360 px.
        float intrinsicRatio = (float) handleDrawable.getIntrinsicWidth() / handleDrawable.getIntrinsicHeight();
        float width = dpToPx(60);
        float height = width / intrinsicRatio;
        float left = separateX - 0.5f * width;
        float top = clipBounds.bottom - height - ImageSizes.dpToPx(25);
        handleDrawable.setBounds((int) left, (int) top, (int) (left + width), (int) (top + height));
        handleDrawable.draw(canvas);

        paint.setColor(Color.WHITE);
        {
            // Draws the line one pixel at a time, with alpha falling linearly from 255 at the
            // middle to 0 at both ends. E.g. height 1000: row 250 gets t = 0.5 and alpha 127. With
            // height 1, 0/0 gives NaN, which casts to alpha 0.
            int from = 0;
            int to = (getHeight() - 0);
            int height1 = to / 2;
            for (int i = from; i < to; ++i) {
                float y = 0 + i;
                // separator line fades out towards the top and bottom
                float t = Math.abs(i - height1) * 1f / height1;
                float a = 1f - t;
                paint.setAlpha((int) (a * 255));
                canvas.drawLine(separateX, y, separateX, y + 1, paint);
            }
        }
        // Restored before the labels, because each label sets its own clip.
        canvas.restore();

        float cornerRadius = dpToPx(3);
        Arrays.fill(cornerRadii, cornerRadius);
        int labelOffsetY = dpToPx(5);
        int labelOffsetX = dpToPx(5);
        // Alpha 0x4d, roughly 30% opaque black, behind the white text.
        int labelColor = Color.parseColor("#4d000000");
        // name of left image
        {
            // Clipped to the area left of the separator, so the label is cut away as the separator
            // moves over it. The box is 1.46 times the text width and 1.26 times its height, inset
            // 5 dp from the top-left corner; e.g. 60 px of text gives an 87.6 px box.
            float l = clipBounds.left;
            float t = clipBounds.top;
            float r = l + separate * clipBounds.width();
            float b = clipBounds.bottom;
            canvas.save();
            canvas.clipRect(l, t, r, b);

            final float textWrapPaddingLR = 1.46f;
            final float textWrapPaddingTB = 1.26f;
            float width1 = leftTextWidth * textWrapPaddingLR;
            float height1 = textHeight * textWrapPaddingTB;
            labelBounds.set(l + labelOffsetX, t + labelOffsetY, l + width1 + labelOffsetX, t + labelOffsetY + height1);
            paint.setColor(labelColor);
            labelPath.reset();
            labelPath.addRoundRect(labelBounds, cornerRadii, Path.Direction.CW);
            canvas.drawPath(labelPath, paint);
            float x1 = labelBounds.centerX() - dpToPx(0.5f);
            float y1 = labelBounds.centerY() + textBaselineOffset;
            paint.setColor(Color.WHITE);
            canvas.drawText(leftLabel, x1, y1, paint);

            canvas.restore();
        }
        // name of right image
        {
            // Mirrors the left label: clipped to the right of the separator and anchored 5 dp in
            // from the top-right corner.
            float l = clipBounds.left + separate * clipBounds.width();
            float t = clipBounds.top;
            float r = clipBounds.right;
            float b = clipBounds.bottom;
            canvas.save();
            canvas.clipRect(l, t, r, b);

            final float textWrapPaddingLR = 1.46f;
            final float textWrapPaddingTB = 1.26f;
            float width1 = rightTextWidth * textWrapPaddingLR;
            float height1 = textHeight * textWrapPaddingTB;
            labelBounds.set(r - width1 - labelOffsetX, t + labelOffsetY, r - labelOffsetX, t + labelOffsetY + height1);
            paint.setColor(labelColor);
            labelPath.reset();
            labelPath.addRoundRect(labelBounds, cornerRadii, Path.Direction.CW);
            canvas.drawPath(labelPath, paint);
            float x1 = labelBounds.centerX() + dpToPx(0.5f);
            float y1 = labelBounds.centerY() + textBaselineOffset;
            paint.setColor(Color.WHITE);
            canvas.drawText(rightLabel, x1, y1, paint);

            canvas.restore();
        }
    }

    public interface CompareChangeListener {
    }

    /**
     * Uses the density of CommonUtils.baseContext, not of the view, and truncates. E.g.
     * dpToPx(0.5f) is 0 below density 2, so the half-dp text nudges in onDraw then vanish.
     */
    public static int dpToPx(float dp) {
        return (int) (dp * CommonUtils.baseContext.getResources().getDisplayMetrics().density);
    }

    public static final int DEFAULT_FLAG = 0;
}
