/*
 * Draws a tone aid over the camera: either a filled RGB or single-channel histogram, or a
 * per-column waveform scatter when mode is 6. The caller sizes the drawing areas through
 * updateBounds and fills histogramData or waveformData before invalidating. computeFromBitmap
 * starts a computation only while idle is true and clears that flag. Each histogram curve keeps
 * its last drawn heights, so small frame-to-frame changes are held steady instead of flickering.
 */
package com.weltetec.depthEditor.app.page.camera.view.camera;

import util.DensityUtils;
import app.context.ThreadUtil;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.weltetec.depthEditor.app.page.camera.fragment.overlay.presetpanel.PresetPanelRunnable;

import app.view.layout.BitmapUtils;

/**
 * <p>
 * 曝光的直方图
 * 图片色调辅助视图
 */
public class ImageToneAssistView extends View {

    public static final int DEFAULT_MODE = 0;

    // 低于此高度的值不做平滑处理
    private static final int EXTERMA_THRESHOLD = 10;

    /**
     * Scratch copy of one 256-bin channel, refilled for each colour before it is passed to
     * drawCurve.
     */
    public final int[] channelValues = new int[256];

    /**
     * Last drawn bar heights per channel in pixels, read and updated by drawCurve for smoothing.
     */
    public final int[] redCurve = new int[256];
    public final int[] greenCurve = new int[256];
    public final int[] blueCurve = new int[256];

    public final Paint paint = new Paint();
    public final Path path = new Path();

    public final RectF histogramBounds = new RectF(0f, 0f, 100f, 100f);
    public final RectF fullBounds = new RectF(0f, 0f, 100f, 100f);

    /**
     * Minimum pixel change before a bar moves; updateBounds sets it to 10% of the view height.
     */
    public int smoothThreshold;

    /**
     * Either 768 values (three 256-bin channels stored back to back) or a single channel of any
     * length.
     */
    public int[] histogramData;
    /**
     * Indexed by image column, then by level 0–255; each entry is a count drawn as one dot.
     */
    public int[][] waveformData;

    /**
     * Volatile because it is cleared here and set back from other code that may run on another
     * thread.
     */
    public volatile boolean idle = true;

    public int mode;

    public ImageToneAssistView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    @Override
    public final void onDraw(Canvas canvas) {
        System.currentTimeMillis();

        Paint paint = this.paint;
        paint.setStyle(Paint.Style.FILL);
        Path path = this.path;
        path.reset();
        // Half-transparent rounded backdrop covering the full bounds, drawn before the translate
        // so it keeps the full width.
        path.addRoundRect(fullBounds, DensityUtils.dp2px(3), DensityUtils.dp2px(3), Path.Direction.CW);
        paint.setColor(Color.argb(128, 0, 0, 0));
        canvas.drawPath(path, paint);

        canvas.save();
        // Shifts drawing 3dp right; histogramBounds is 6dp narrower than the view, which leaves a
        // 3dp margin on each side.
        canvas.translate(DensityUtils.dp2px(3), 0);
        // draw histogram
        if (mode == 6) {
            if (waveformData != null && waveformData.length != 0) {
                try {
                    int width = waveformData.length;
                    RectF bounds = histogramBounds;
                    int h = (int) bounds.width();
                    int height = (int) bounds.height();
                    paint.setStrokeWidth(0.8f);
                    for (int i = 0; i < width; i++) {
                        int[] item = waveformData[i];
                        // Spreads the columns over the histogram width, for example column 50 of
                        // 200 in a 400px area lands at x = 100.
                        float x = i * 1.0f / width * h;
                        for (int j = 0; j < item.length; j++) {
                            // Level 0 sits at the bottom and 255 at the top; with a height of 100,
                            // level 51 is drawn at y = 80.
                            float y = height - j / 255.0f * height;
                            int alpha = 255;
                            int line = item[j];
                            // Counts below 2 are skipped. Higher counts brighten the other two
                            // components up to 255, so a count of 5 gives 100.
                            if (line >= 2) {
                                // The left, middle and right thirds of the columns are tinted red,
                                // green and blue.
                                if (i <= width / 3) {
                                    paint.setColor(Color.argb(alpha, 255, Math.min(255, line * 20), Math.min(255, line * 20)));
                                } else if (i > width / 3 && i <= width / 3 * 2) {
                                    paint.setColor(Color.argb(alpha, Math.min(255, line * 20), 255, Math.min(255, line * 20)));
                                } else {
                                    paint.setColor(Color.argb(alpha, Math.min(255, line * 20), Math.min(255, line * 20), 255));
                                }
                                canvas.drawPoint(x, y, paint);
                            }
                        }
                    }
                } catch (Exception e) {
                    Log.e("ImageToneAssistView:  ", e.toString());
                }
            }
        } else {
            int[] histogram = histogramData;
            if (histogram != null && histogram.length != 0) {
                // Each channel is scaled by its own maximum, so the three curves reach the same
                // height regardless of their absolute counts.
                if (histogram.length == 768) {
                    // RGB
                    int index = 0;
                    int maxR = 0;
                    for (int i = 0; i < 256; i++, index++) {
                        maxR = Math.max(maxR, channelValues[i] = histogramData[index]);
                    }
                    paint.setColor(Color.argb(151, 255, 0, 0));
                    // drawCurve fills with the paint colour set on the previous line.
                    drawCurve(canvas, channelValues, maxR, redCurve);
                    int maxG = 0;
                    for (int i = 0; i < 256; i++, index++) {
                        maxG = Math.max(maxG, channelValues[i] = histogramData[index]);
                    }
                    paint.setColor(Color.argb(110, 0, 255, 0));
                    drawCurve(canvas, channelValues, maxG, greenCurve);
                    int maxB = 0;
                    for (int i = 0; i < 256; i++, index++) {
                        maxB = Math.max(maxB, channelValues[i] = histogramData[index]);
                    }
                    paint.setColor(Color.argb((int) (255 * 0.37f), 0, 0, 255));
                    drawCurve(canvas, channelValues, maxB, blueCurve);
                } else {
                    int count = 0;
                    for (int val : histogram) {
                        count = Math.max(count, val);
                    }
                    paint.setColor(Color.argb(192, 255, 255, 255));
                    // Single-channel data reuses redCurve as its smoothing memory, so switching
                    // between formats starts from the other format's heights.
                    drawCurve(canvas, histogramData, count, redCurve);
                }
            }
        }
        canvas.restore();
    }


    /**
     * Drops the bitmap if BitmapUtils rejects it; when a computation is already running, the
     * bitmap is recycled instead of queued.
     */
    public final void computeFromBitmap(Bitmap origin, int mode) {
        if (!BitmapUtils.isValid(origin)) {
            return;
        }

        if (idle) {
            // Mode is stored before the work is posted, so the next onDraw uses the new mode.
            this.mode = mode;
            idle = false;
            ThreadUtil.postOnMain(new PresetPanelRunnable(this, origin, mode, 1));
        } else {
            // 当前忙， 释放一个原图 不计算
            BitmapUtils.recycle(origin);
        }
    }

    /**
     * Builds a closed path from the bottom-left corner along the scaled bar tops and back along
     * the bottom edge, then fills it with the current paint. prevValues is both read and written.
     */
    public final void drawCurve(Canvas canvas, int[] values, int maxCount, int[] prevValues) {
        Path path = this.path;
        path.reset();
        RectF bounds = this.histogramBounds;
        path.moveTo(bounds.left, bounds.bottom);
        float lastY = bounds.bottom;
        float lastX = bounds.left;

        for (int i = 0; i < values.length; i++) {
            float percent = i / (float) values.length;
            float x = Math.round(bounds.width() * percent);
            int h = Math.round(bounds.height() * values[i] / maxCount);
            int prev = prevValues[i];
            // A bar keeps its previous height unless it moved by more than smoothThreshold or is
            // under 10px. With a height of 200 (threshold 20), a previous value of 100 and a new
            // one of 110, it stays at 100.
            if (Math.abs(h - prev) > smoothThreshold || h < EXTERMA_THRESHOLD) {
                prevValues[i] = h;
            } else {
                h = prev;
            }
            x += bounds.left;
            float y = bounds.bottom - h;
            // On a rise, the control point sits at the previous x; on a fall, it sits at the new
            // x. Either way the control point takes the higher y, so each segment bulges downward.
            path.quadTo(y < lastY ? lastX : x, Math.min(y, lastY), x, y);
            lastY = y;
            lastX = x;
        }

        path.lineTo(bounds.right, bounds.bottom);
        path.close();
        canvas.drawPath(path, paint);
    }

    /**
     * Call with the view size before drawing; the histogram width is reduced by the 3dp margins on
     * both sides.
     */
    public final void updateBounds(int w, int h) {
        histogramBounds.set(0f, 0f, w - DensityUtils.dp2px(6), h);
        fullBounds.set(0, 0, w, h);
        smoothThreshold = (int) (h * 0.1f);
    }

}
