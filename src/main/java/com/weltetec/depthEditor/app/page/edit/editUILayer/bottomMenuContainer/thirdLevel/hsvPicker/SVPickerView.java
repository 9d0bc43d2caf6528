/*
 * Custom view that draws a saturation/value square for the hue in hsv[0] and turns touches into
 * saturation and value. The square is a shader built by rebuildShader from the hue and the current
 * size; setColor(float[]) and setHue rebuild it and request a redraw. Touches move pickerPoint
 * inside the palette, and notifyColorChanged converts it into hsv[1] and hsv[2] and reports them
 * to the SvPickListener, which also hears when the gesture ends. setColor(float, float) moves the
 * point from ratios without notifying the listener.
 */
package com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.thirdLevel.hsvPicker;

import app.context.ScreenUtil;

import util.MathUtil.FloatCompare;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ComposeShader;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class SVPickerView extends View {
    /**
     * Inset on every side of the palette. Palette size, touch bounds and coordinate conversions
     * all subtract it.
     */
    public static final int PADDING = ScreenUtil.dpToPx(0.0f);

    /**
     * Current color. Hue is set from outside through setHue or setColor(float[]), while touches
     * overwrite saturation and value.
     */
    public final float[] hsv = new float[3];

    /**
     * pickerPoint is the selected position in view pixels. touchPoint only records where the last
     * accepted press landed.
     */
    public final PointF pickerPoint = new PointF();
    public final PointF touchPoint = new PointF();

    public final Paint paint;

    public ComposeShader shader;
    public SvPickListener listener;

    public SVPickerView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);

        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // Draws through a software layer with this paint, so the composed shader is rendered by
        // the software canvas.
        setLayerType(LAYER_TYPE_SOFTWARE, paint);
    }

    private float getPaletteHeight() {
        return Math.max(getHeight() - 2 * PADDING, 0);
    }

    private float getPaletteWidth() {
        return Math.max(getWidth() - 2 * PADDING, 0);
    }

    /**
     * The horizontal gradient runs from white to the hue at full saturation and value, the
     * vertical one from white to black, and MULTIPLY combines them. The result is white at
     * top-left, the pure hue at top-right and black along the bottom. Gradient ends use the size
     * at call time, so a call before layout gets zero lengths.
     */
    public final void rebuildShader() {
        final LinearGradient saturationGradient = new LinearGradient(
                0, 0, getPaletteWidth(), 0,
                Color.WHITE, Color.HSVToColor(new float[] {hsv[0], 1.0f, 1.0f}), Shader.TileMode.CLAMP
        );
        final LinearGradient valueGradient = new LinearGradient(
                0, 0, 0, getPaletteHeight(),
                Color.WHITE, Color.BLACK, Shader.TileMode.CLAMP
        );

        shader = new ComposeShader(valueGradient, saturationGradient, PorterDuff.Mode.MULTIPLY);
    }

    public final void notifyColorChanged() {
        // Example: with a 200 x 100 palette, a point at (50, 25) gives saturation 50 / 200 = 0.25
        // and value 1 - 25 / 100 = 0.75. y is flipped so the top is brightest.
        hsv[1] = (pickerPoint.x - PADDING) / getPaletteWidth();
        hsv[2] = 1.0f - (pickerPoint.y - PADDING) / getPaletteHeight();
        if (listener != null) {
            listener.onSaturationValueChanged(hsv[1], hsv[2]);
        }
    }

    /**
     * 获得取色点x方向上的比例，x方向左根边距为0，右根左边距为1
     */
    public float getPickerXRatio() {
        return pickerPoint.x * 1.0f / getPaletteWidth();
    }

    /**
     * 获得取色点y方向上的比例，y方向上根边距为0，下根边距为1
     */
    public float getPickerYRatio() {
        return pickerPoint.y * 1.0f / getPaletteHeight();
    }

    /**
     * 获得根据取色点的坐标计算出的颜色值
     */
    public int getRgbColor() {
        return Color.HSVToColor(hsv);
    }

    /**
     * 设置新的色值
     *
     * @param xRatio x方向比例
     * @param yRatio y方向比例
     */
    public final void setColor(float xRatio, float yRatio) {
        float oldX = pickerPoint.x;
        float oldY = pickerPoint.y;
        // when both ratios are zero the current x position is kept
        float newX = FloatCompare.isEqual(xRatio, 0)
                && FloatCompare.isEqual(yRatio, 0) ? oldX : xRatio * getPaletteWidth() + PADDING;
        // Inverse of notifyColorChanged for y: yRatio 0.75 on a 100 px palette puts the point at y
        // = 25. A redraw is requested only when either coordinate actually moves.
        float newY = (1 - yRatio) * getPaletteHeight() + PADDING;

        if (!FloatCompare.isEqual(oldX, newX) ||
                !FloatCompare.isEqual(oldY, newY)) {
            pickerPoint.x = newX;
            pickerPoint.y = newY;
            invalidate();
        }
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // shader stays null until the first rebuildShader, so nothing is drawn before a hue
        // arrives.
        if (paint == null || shader == null) {
            return;
        }

        paint.setShader(shader);
        canvas.drawRect(
                PADDING,
                PADDING,
                Math.max(getWidth() - PADDING, PADDING),
                Math.max(getHeight() - PADDING, PADDING),
                paint
        );
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                final float x = event.getX();
                final float y = event.getY();
                // A press outside the palette returns false. By Android touch dispatch, the view
                // then gets no further events from that gesture and the listener is never told.
                if (x >= PADDING && x <= getWidth() - PADDING &&
                        y >= PADDING && y <= getHeight() - PADDING) {
                    pickerPoint.set(x, y);
                    notifyColorChanged();
                    touchPoint.set(x, y);
                    postInvalidate();
                    break;
                }
                return false;
            }

            case MotionEvent.ACTION_MOVE: {
                float x = event.getX();
                float y = event.getY();
                pickerPoint.x = x;
                pickerPoint.y = y;
                // Moves are clamped to the palette bounds so saturation and value stay between 0
                // and 1. For example, a drag to x = -20 is pinned to the left edge, giving
                // saturation 0.
                pickerPoint.x = Math.max(PADDING, Math.min(getWidth() - PADDING, pickerPoint.x));
                pickerPoint.y = Math.max(PADDING, Math.min(getHeight() - PADDING, pickerPoint.y));

                notifyColorChanged();
                postInvalidate();
                break;
            }
            case MotionEvent.ACTION_UP:
            // Up and cancel are both reported as onActionUp, so the listener cannot tell a
            // cancelled drag from a release.
            case MotionEvent.ACTION_CANCEL: {
                if (listener != null) {
                    listener.onActionUp();
                }
                break;
            }
            default:
                return true;
        }
        return true;
    }

    public void setColor(float[] hsv) {
        // setHue runs before the copy and always rebuilds the shader. The copy then also replaces
        // saturation and value, but pickerPoint is left as it is. The array must hold at least
        // three values.
        setHue(hsv[0]);
        System.arraycopy(hsv, 0, this.hsv, 0, 3);
    }

    public void setHue(float hue) {
        // Both branches rebuild and redraw; an equal hue only skips the assignment. postInvalidate
        // lets this be called off the UI thread.
        if (FloatCompare.isEqual(this.hsv[0], hue)) {
            rebuildShader();
            postInvalidate();
            return;
        }

        this.hsv[0] = hue;
        rebuildShader();
        postInvalidate();
    }

    public void setSvPickListener(SvPickListener listener) {
        this.listener = listener;
    }

    /**
     * Callbacks from the view's touch handling. onSaturationValueChanged fires on every press
     * inside the palette and on every move, and onActionUp fires on release or cancel.
     */
    public interface SvPickListener {
        void onSaturationValueChanged(float saturation, float value);

        void onActionUp();
    }
}
