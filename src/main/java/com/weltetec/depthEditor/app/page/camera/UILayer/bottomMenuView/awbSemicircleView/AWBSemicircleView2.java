/*
 * A variant of the white balance dial. It draws long major and short minor ticks with separate
 * colors, smaller labels at a fixed height, and the same 105 degree gradient arc, then fades the
 * left and right edges. All of drawExtras paints into an offscreen layer, and a horizontal DST_IN
 * gradient mask multiplies that layer at the end. The angle range, the callback mapping and the
 * press forwarding match the first dial, and onSizeChanged sets the layer size and builds the
 * mask.
 */
package com.weltetec.depthEditor.app.page.camera.UILayer.bottomMenuView.awbSemicircleView;

import app.context.ScreenUtil;

import util.DensityUtils;

import tracking.ColorTempTransform;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.util.Log;

import app.view2.DialView;

public class AWBSemicircleView2 extends DialView {
    public final int totalTicks = 21;
    public final int ticksPerLabel = 3;
    public final float tickSpacing = 5f;
    public final Paint maskPaint = new Paint();
    /**
     * Set in onSizeChanged and used as the layer bounds and the mask width; both are 0 until the
     * first size change.
     */
    public int viewWidth;
    public int viewHeight;


    public final String[] labels = {"10000", "8000", "6500", "4800", "4000", "3200", "2500", "2000"};

    public static final int[] sweepColors = new int[]{
            Color.parseColor("#FF2319"),
            Color.parseColor("#FFF126"),
            Color.parseColor("#FFFFFF"),
            Color.parseColor("#41F3FF"),
            Color.parseColor("#14AFFF"),
            Color.parseColor("#00A05A")};
    public final float[] gradientStops = new float[]{0, 0.2f, 0.4f, 0.6f, 0.8f, 1f};

    public int longLineColor = Color.WHITE;
    public int shortLineColor = Color.parseColor("#66FFFFFF");
    public int textColor = Color.WHITE;


    // 尺寸参数
    public final int longLineLength = DensityUtils.dpToPx(14);
    public final int shortLineLength = DensityUtils.dpToPx(12);
    /**
     * Line widths are raw pixels, while the line lengths and the label height are in dp.
     */
    public final int longLineWidth = 3;
    public final int shortLineWidth = 2;
    public final int labelBaseY = DensityUtils.dpToPx(40);
    public final Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final RectF arcRect = new RectF();

    public AWBSemicircleView2(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        float total = totalTicks * tickSpacing;
        float scale = total / 360f;
        // Same scaling as the other dial: each stop is multiplied by 105/360 so the gradient fits
        // the drawn arc.
        for (int i = 0; i < gradientStops.length; i++) {
            gradientStops[i] *= scale;
        }

    }

    @Override
    public final void drawExtras(Canvas canvas) {
        // Everything drawn until restoreToCount lands in an offscreen layer the size of the view,
        // so the DST_IN mask at the end fades only this content and not what was already on the
        // canvas.
        int savedCount = canvas.saveLayer(0, 0, viewWidth, viewHeight, null);
        canvas.save();
        canvas.rotate(angle, centerX, radius);

        for (int i = 0; i <= totalTicks; i++) {
            // Multiples of 3 are major ticks with a label and a longer, wider line; with 22 ticks
            // that makes 8 labels, one for each entry.
            if (i % ticksPerLabel == 0) {
                // 主刻度
                circlePaint.setColor(longLineColor);
                circlePaint.setStrokeWidth(longLineWidth);

                // The label turns orange only when its tick is at the top; angle -30 puts tick 6
                // there.
                float diff = Math.abs(angle + i * tickSpacing);
                if (diff < 0.2f) {
                    textPaint.setColor(Color.parseColor("#EEA135"));
                } else {
                    textPaint.setColor(textColor);
                }

                String label = labels[i / ticksPerLabel];
                float textW = measureText(textPaint, label);
                textPaint.setTextSize(ScreenUtil.dpToPx(9));
                int labelY = labelBaseY;
                canvas.drawText(label, 0, label.length(), centerX - textW / 2, labelY, textPaint);

                canvas.drawLine(centerX, tickSize, centerX, tickSize + longLineLength, circlePaint);
            } else {
                // 副刻度
                circlePaint.setColor(shortLineColor);
                circlePaint.setStrokeWidth(shortLineWidth);
                canvas.drawLine(centerX, tickSize, centerX, tickSize + shortLineLength, circlePaint);
            }
            canvas.rotate(tickSpacing, centerX, radius);
        }
        canvas.restore();

        canvas.save();
        // The extra -90 degrees moves the start of drawArc and of the sweep gradient from 3
        // o'clock to the top, where tick 0 is drawn.
        canvas.rotate(angle - 90, centerX, radius);
        // 绘制一个颜色渐变的圆弧 从0 开始画tickSpacing*totalTicks角度
        arcRect.set(-(radius - ScreenUtil.getScreenWidth() / 2f - ScreenUtil.dpToPx(10)), ScreenUtil.dpToPx(10), radius + ScreenUtil.getScreenWidth() - ScreenUtil.getScreenWidth() / 2f - ScreenUtil.dpToPx(10), 2 * (radius - ScreenUtil.dpToPx(10)) + ScreenUtil.dpToPx(10));

        SweepGradient sg = new SweepGradient(centerX, radius, sweepColors, gradientStops);
        arcPaint.setShader(sg);
        arcPaint.setStyle(Paint.Style.STROKE);

        arcPaint.setStrokeWidth(ScreenUtil.dpToPx(2));
        float sweepAngle = tickSpacing * totalTicks;
        canvas.drawArc(arcRect, 0, sweepAngle, false, arcPaint);
        canvas.restore();


        // 绘制透明蒙层，使左右两端逐渐透明
        canvas.drawRect(0, 0, viewWidth, viewHeight, maskPaint);
        // Dropping the layer composites the masked ticks, labels and arc onto the canvas.
        canvas.restoreToCount(savedCount);
    }

    @Override
    public final void onValueChanged() {
        if (callback != null) {
            // Progress is 0 at angle 0 and 1 at -105; angle -21 gives 0.2.
            float k = (-angle / (totalTicks * tickSpacing));
            float curve = ColorTempTransform.fromProgress(k);
            callback.onAngleChanged(curve);
        }
    }

    @Override
    public final void onPressStart() {
        if (callback != null) {
            callback.onDragEnd();
        }
    }

    @Override
    public final void onPressEnd() {
        if (callback != null) {
            callback.onReset();
        }
    }

    @Override
    public final void rotate(float angle) {
        // The angle is clamped to [-105, 0], so 5 becomes 0 and -110 becomes -105.
        if (angle > 0) {
            angle = 0;
        }
        // cannot be less than -(totalTicks * tickSpacing)
        if (angle < -(totalTicks * tickSpacing)) {
            angle = -(totalTicks * tickSpacing);
        }
        this.angle = angle;
        invalidate();
    }


    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        viewWidth = w;
        viewHeight = h;

        // 创建一个线性渐变，使得画布两端逐渐透明
        maskPaint.setShader(
                new LinearGradient(
                        0,
                        0,
                        viewWidth,
                        0,
                        new int[]{Color.TRANSPARENT, Color.argb((int) (255 * 0.7), 0x00, 0x00, 0x00), Color.BLACK, Color.argb((int) (255 * 0.7), 0x00, 0x00, 0x00), Color.TRANSPARENT},
                        new float[]{0f, 0.15f, 0.5f, 0.85f, 1f},
                        Shader.TileMode.CLAMP
                )
        );
        // The view is switched to software rendering on every size change, so the layer and the
        // mask are drawn without hardware acceleration.
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        // With DST_IN the layer keeps its colors and multiplies its alpha by the mask's alpha. The
        // edges become transparent, content 15 percent in from either side keeps 70 percent of its
        // alpha, and the middle stays opaque.
        maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        Log.e("AWBSemicircleView2", "onSizeChanged: " + viewWidth);
    }

    /**
     * Only setTextColor requests a redraw; a change to either line color shows on the next redraw
     * triggered elsewhere.
     */
    public void setLongLineColor(int longLineColor) {
        this.longLineColor = longLineColor;
    }

    public void setShortLineColor(int shortLineColor) {
        this.shortLineColor = shortLineColor;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
        invalidate();
    }
}
