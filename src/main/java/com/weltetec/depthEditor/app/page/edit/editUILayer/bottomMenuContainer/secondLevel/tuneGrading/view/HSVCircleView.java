/*
 * Color wheel view in which a hue sweep is drawn under a white radial fade, so hue follows the
 * angle and saturation grows from the center to the rim. The first layout builds both gradients
 * and snapshots the rendered wheel into hueBitmap. Touches clamp the marker to the disc, read the
 * color under it from that snapshot and store the point in the panel reached through the listener.
 * ACTION_DOWN begins an edit and ACTION_UP or ACTION_CANCEL applies it. setPosByColor places the
 * marker from a color's hue and saturation.
 */
package com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.tuneGrading.view;

import app.tune2.BaseTuneMenu;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RadialGradient;
import android.graphics.Shader;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;

import androidx.activity.SelectionTaskRunnable;

import com.weltetec.adjustfilter.dratetec.bean.ColorEditBean;
import com.weltetec.depthEditor.R;

import dratetec.DrateTecMenuView;
import dratetec.DrateTecPanel;
import dratetec.HsvCircleListener;
import app.page.panel.PanelState;

public class HSVCircleView extends View {

    public static final int STROKE_COLOR = Color.parseColor("#1D1B24");

    public ColorPickListener listener;

    public float radius;
    public final PointF curPos = new PointF();
    /**
     * Lets only the first layout center the marker, so later layouts keep the picked point.
     */
    public boolean initialized;

    public SweepGradient hueGradient;
    public RadialGradient valueGradient;
    /**
     * Snapshot of the drawn wheel, used for getPixel lookups; it is built once, at the first
     * layout size.
     */
    public Bitmap hueBitmap;
    public final Paint huePaint = new Paint();
    public final Paint ringPaint;
    public final Paint valuePaint;

    public HSVCircleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        huePaint.setStyle(Paint.Style.FILL);
        huePaint.setAntiAlias(true);

        ringPaint = new Paint();
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(3f);
        ringPaint.setColor(STROKE_COLOR);

        valuePaint = new Paint();
        valuePaint.setStyle(Paint.Style.FILL);
        valuePaint.setAntiAlias(true);
    }

    @Override
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        radius = Math.min(getWidth() / 2f, getHeight() / 2f);
        if (hueGradient == null) {
            int[] colors = new int[360];
            for (int i = 0; i < 360; i++) {
                // Hue runs backwards along the sweep: stop i gets hue (360 - i) % 360, so i = 0 is
                // red and i = 270 is hue 90; setPosByColor mirrors this with its 1 - h/360 angle.
                colors[i] = Color.HSVToColor(new float[]{(360 - i) % 360, 1, 1});
            }
            hueGradient = new SweepGradient(getWidth() / 2f, getHeight() / 2f, colors, null);
            huePaint.setShader(hueGradient);
        }

        if (valueGradient == null) {
            int[] colors = new int[360];
            for (int i = 0; i < 360; i++) {
                // Opaque white at the center fading to transparent at the rim: stop 0 has alpha
                // 255, stop 180 has 127, and stop 359 rounds to 0, which desaturates the hue
                // toward the middle.
                colors[i] = Color.HSVToColor((int) (Math.max(360 - i, 0) / 360f * 255), new float[]{0, 0, 1});
            }
            valueGradient = new RadialGradient(getWidth() / 2f, getHeight() / 2f, radius, colors, null, Shader.TileMode.REPEAT);
            valuePaint.setShader(valueGradient);
        }

        // 将色盘绘制到位图上，用于取色
        if (hueBitmap == null) {
            hueBitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas();
            canvas.setBitmap(hueBitmap);
            // draw also runs the marker pass, but curPos is still at the origin because centering
            // comes after, so that ring lands in the corner.
            draw(canvas);
        }

        if (!initialized) {
            curPos.x = getWidth() / 2f;
            curPos.y = getHeight() / 2f;
            initialized = true;
        }
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (huePaint != null) {
            canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, radius, huePaint);
        }

        if (huePaint != null) {
            canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, radius, valuePaint);
        }

        if (ringPaint != null) {
            canvas.drawCircle(curPos.x, curPos.y, 6, ringPaint);
        }
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }

        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (listener != null) {
                    BaseTuneMenu mChannelPanel = (DrateTecPanel) ((HsvCircleListener) listener).page.page;
                    if (mChannelPanel != null) {
                        mChannelPanel.applyPendingEdit();
                    }
                }
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(false);
                }
                // UP and CANCEL return before the position code, so lifting the finger applies the
                // edit without moving the marker.
                return true;

            default:
                // Other actions, such as extra pointers, are consumed without effect.
                return true;
        }

        // Only DOWN and MOVE reach this point; DOWN also begins an edit with the color-grading
        // string resource, and UP or CANCEL later applies it.
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN && listener != null) {
            DrateTecMenuView page = ((HsvCircleListener) listener).page;
            BaseTuneMenu mChannelPanel = (DrateTecPanel) page.page;
            if (mChannelPanel != null) {
                page.release();
                mChannelPanel.beginEdit(R.string.tune_color_grading_color);
            }
        }

        double curDistance = Math.pow(event.getX() - getWidth() / 2f, 2) + Math.pow(event.getY() - getHeight() / 2f, 2);
        float distance = (float) Math.sqrt(curDistance);
        // 触点超出色盘时，将选点限制在色盘边缘
        if (distance > radius) {
            // Scaling the offset by radius / (distance + 4) keeps the point just inside the rim:
            // with radius 100, a touch 200 px right of center lands about 98 px out.
            float x = (event.getX() - getWidth() / 2f) * radius / (distance + 4) + getWidth() / 2f;
            float y = (event.getY() - getHeight() / 2f) * radius / (distance + 4) + getHeight() / 2f;
            curPos.set(x, y);
        } else {
            curPos.set(event.getX(), event.getY());
        }

        if (listener != null
                && hueBitmap != null
                && curPos.x < hueBitmap.getWidth()
                && curPos.y < hueBitmap.getHeight()) {
            // The color is read from the snapshot, so it matches what is shown, including the
            // white fade.
            int color = hueBitmap.getPixel((int) curPos.x, (int) curPos.y);
            HsvCircleListener circleListener = (HsvCircleListener) listener;
            DrateTecMenuView page = circleListener.page;
            DrateTecPanel mChannelPanel = (DrateTecPanel) page.page;
            if (mChannelPanel != null) {
                page.binding.getRoot().post(new SelectionTaskRunnable(circleListener, color, curPos, 4));
                PointF selectPoint = new PointF(curPos.x, curPos.y);
                // A fresh PointF is stored because curPos is reused on every move and would
                // otherwise change the saved point.
                mChannelPanel.colorPoints[mChannelPanel.lumMode] = selectPoint;
                ColorEditBean colorEditBean = mChannelPanel.colorBean;
                // Select points are stored flat as x,y pairs. lumMode 1 uses slots 2 and 3.
                colorEditBean.getColorSelectPoints()[mChannelPanel.lumMode * 2] = selectPoint.x;
                colorEditBean.getColorSelectPoints()[mChannelPanel.lumMode * 2 + 1] = selectPoint.y;
                mChannelPanel.refreshPanel();
                PanelState.refreshPreview();
            }
        }

        invalidate();
        return true;
    }

    public void setColorPickListener(ColorPickListener listener) {
        this.listener = listener;
    }

    public void setCurPos(PointF pos) {
        this.curPos.set(pos);
        // pos must lie inside the snapshot, since getPixel throws for coordinates outside the
        // bitmap; before the first layout the bubble is not updated, and that layout then
        // recenters the marker.
        if (listener != null && hueBitmap != null) {
            ((HsvCircleListener) listener).page.updateBubblePosition(hueBitmap.getPixel((int) pos.x, (int) pos.y), pos);
        }
        invalidate();
    }

    /**
     * 根据色值设置选点位置
     */
    public void setPosByColor(int color) {
        float[] hsv = new float[3];
        Color.colorToHSV(color, hsv);
        // Inverse of the sweep: pure green (hue 120, saturation 1) gives an angle of 240 degrees,
        // so with radius 100 centered at (100,100) the marker lands near (50, 13.4); brightness is
        // ignored.
        float curRadian = hsv[0] / 360;
        curRadian = 2 * (float) Math.PI * (1 - curRadian);
        float centerRadius = hsv[1] * radius;
        curPos.x = (float) (getWidth() / 2f + centerRadius * Math.cos(curRadian));
        curPos.y = (float) (getHeight() / 2f + centerRadius * Math.sin(curRadian));
        if (listener != null && hueBitmap != null) {
            ((HsvCircleListener) listener).page.updateBubblePosition(color, curPos);
        }
        invalidate();
    }

    /**
     * Empty marker type; every place that uses the listener casts it to HsvCircleListener, so any
     * other implementation fails with ClassCastException.
     */
    public interface ColorPickListener {
    }

}
