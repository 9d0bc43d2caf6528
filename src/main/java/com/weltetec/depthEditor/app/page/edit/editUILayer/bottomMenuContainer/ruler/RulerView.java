/*
 * Draws a horizontally scrolling ruler of tick marks with aperture labels and a fixed centre
 * indicator, and turns drags into scroll offsets. Drags move a Scroller instantly, and release or
 * cancel animates a snap to the offset ValueSelector returns. Touch-down opens an aperture change
 * on the DepthModeController reached through the touch callback, and snapToNearest commits it, so
 * the two must stay paired. ValueSelector receives this view and scrolls it back through
 * onValueChanged. Tick positions, margins and the selector's current centre are shared between
 * onDraw and the touch path.
 */
package com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.ruler;

import app.aperture.ApertureMenuPage;
import app.aperture.DepthModeController;
import app.dispatch6.CommonUtils;
import app.context.ScreenUtil;
import app.context.TypefaceCache;
import app.page.panel.PanelState;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

import selector.RulerListener;
import selector.ValueListener;
import selector.ValueSelector;

import util.LogFormatHelper;

/**
 * As a ValueListener, the view takes requested offsets from its ValueSelector and turns them into
 * animated scrolls.
 */
public final class RulerView extends View implements ValueListener {
    public boolean needToDrawLongLineText = true;
    public Paint longLinePaint;
    public Paint textPaint;
    public Paint shortLinePaint;
    public Paint greyLinePaint;
    public final Paint indicatorBasePaint;
    public final Paint indicatorPaint;
    public Rect lineRect;
    public float centerX;
    public int leftMargin;
    public int rightMargin;
    /**
     * A value of -1 means "not yet computed"; onDraw fills it in, together with leftMargin, on the
     * first draw that has ticks.
     */
    public int scrollRange = -1;
    public int contentWidth;
    /**
     * Holds the tick indexes drawn with the long-line paint; setABTest swaps the last entry.
     */
    public int[] longLineIndexes;
    public final int[] textLineIndexes;
    public int lineWidth;
    public int lineSpacing;
    public int shortLineHeight;
    public int longLineHeight;
    public int lineInset;
    /**
     * Compared against each move delta; -1.0 is the only delta that starts no scroll.
     */
    public float invalidDelta;
    public float lastTouchX;
    public Scroller scroller;
    public VelocityTracker velocityTracker;
    public int viewHeight;
    public RulerListener scrollSelectedListener;
    public TouchCallback touchCallback;
    public ValueSelector valueSelector;

    public RulerView(Context context) {
        this(context, null, 0);
    }

    /** ScrollRulerLayout builds the ruler with this constructor and then sets its fields itself. */
    public RulerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.invalidDelta = -1.0f;
        this.leftMargin = -1;
        this.rightMargin = -1;
        // Ticks share one rectangle size, so long and short ticks differ only in paint, not in
        // length.
        this.longLineIndexes = new int[]{0, 5, 10, 15, 20, 25, 30, 35};
        this.textLineIndexes = new int[]{0, 10, 20, 30, 35};
        this.lineWidth = dpToPx(1.0f);
        this.lineSpacing = dpToPx(8.0f);
        this.shortLineHeight = dpToPx(12.0f);
        this.longLineHeight = dpToPx(17.0f);
        this.lineInset = dpToPx(0.5f);
        dpToPx(14.0f);
        // The selector is given this view, so selector-driven changes come back through
        // onValueChanged.
        this.valueSelector = new ValueSelector(this);
        Paint paint = new Paint();
        this.textPaint = paint;
        paint.setAntiAlias(true);
        this.textPaint.setTextSize((float) dpToPx(9.0f));
        this.textPaint.setColor(Color.parseColor("#ffffff"));
        this.textPaint.setTypeface(TypefaceCache.loadTypeface(context, "font/poppins_light.ttf"));
        Paint paint2 = new Paint();
        this.longLinePaint = paint2;
        paint2.setAntiAlias(true);
        this.longLinePaint.setStrokeWidth((float) this.lineWidth);
        this.longLinePaint.setStyle(Paint.Style.FILL);
        this.longLinePaint.setColor(Color.parseColor("#FFFFFF"));
        Paint paint3 = new Paint();
        this.shortLinePaint = paint3;
        paint3.setAntiAlias(true);
        this.shortLinePaint.setStrokeWidth((float) this.lineWidth);
        this.shortLinePaint.setStyle(Paint.Style.FILL);
        this.shortLinePaint.setColor(Color.parseColor("#555555"));
        Paint paint4 = new Paint();
        this.greyLinePaint = paint4;
        paint4.setAntiAlias(true);
        this.greyLinePaint.setStrokeWidth((float) this.lineWidth);
        this.greyLinePaint.setStyle(Paint.Style.FILL);
        this.greyLinePaint.setColor(Color.parseColor("#585858"));
        Paint paint5 = new Paint();
        this.indicatorBasePaint = paint5;
        paint5.setAntiAlias(true);
        this.indicatorBasePaint.setStyle(Paint.Style.FILL);
        this.indicatorBasePaint.setColor(Color.parseColor("#EEA135"));
        this.indicatorBasePaint.setStrokeWidth((float) ScreenUtil.dpToPx(1.0f));
        Paint paint6 = new Paint();
        this.indicatorPaint = paint6;
        paint6.setAntiAlias(true);
        this.indicatorPaint.setStyle(Paint.Style.FILL);
        this.indicatorPaint.setColor(Color.parseColor("#EEA135"));
        this.indicatorPaint.setStrokeWidth((float) this.lineWidth);
        this.lineRect = new Rect();
        this.scroller = new Scroller(context);
        // The tracker is obtained once and kept for the view's life; onTouchEvent ignores events
        // if it is ever null.
        this.velocityTracker = VelocityTracker.obtain();
        ViewConfiguration.get(context).getScaledMinimumFlingVelocity();
    }

    /**
     * Adding 0.5 before truncating rounds to the nearest pixel, e.g. density 2.75 × 0.5 dp =
     * 1.375, +0.5 = 1.875, giving 1 px.
     */
    public final int dpToPx(float f) {
        return (int) ((getContext().getResources().getDisplayMetrics().density * f) + 0.5f);
    }

    /**
     * The snap is measured from the scroller's final x rather than its current x, so a running
     * animation's target is the base, and the offset is then animated over 300 ms.
     */
    public final void snapToNearest() {
        int snapToValue = this.valueSelector.snapToValue(this.valueSelector.current + this.scroller.getFinalX());
        this.scroller.startScroll(this.scroller.getFinalX(), this.scroller.getFinalY(), -snapToValue, 0, 300);
        invalidate();
        // The listener gets the selected text as it stands now, before the 300 ms snap animation
        // finishes.
        RulerListener rulerListener = this.scrollSelectedListener;
        if (rulerListener != null) {
            rulerListener.onTextChanged(getCurrentText());
        }
        TouchCallback touchCallback = this.touchCallback;
        if (touchCallback != null) {
            // This cast requires every TouchCallback to be an app.aperture.RulerListener.
            // TouchCallback declares no methods, so any other implementation throws
            // ClassCastException here and on touch-down.
            DepthModeController depthModeController = (DepthModeController) ((app.aperture.RulerListener) touchCallback).holder.page;
            if (depthModeController != null) {
                // This closes the change opened on touch-down (beginApertureChange): it clears the
                // pending flag, commits the change and flushes the render queue.
                depthModeController.hasPendingTask = false;
                PanelState.refreshPreview();
                depthModeController.commitApertureChange();
                depthModeController.pageContext.renderState.renderQueue.flush();
            }
        }
    }

    @Override
    public final void computeScroll() {
        // Each frame copies the scroller's x into the view's scroll and redraws until the
        // animation ends; the vertical scroll is always held at 0.
        if (this.scroller.computeScrollOffset()) {
            this.scroller.getCurrX();
            this.scroller.getFinalX();
            scrollTo(this.scroller.getCurrX(), 0);
            invalidate();
        }
        super.computeScroll();
    }

    public String getCurrentText() {
        return this.valueSelector.selected;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Nothing is drawn until the selector has a positive max.
        if (this.valueSelector.max > 0) {
            ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) getLayoutParams();
            // Margins and the selector's centre are set once, on the first draw with ticks;
            // current becomes half the width, where the indicator sits.
            if (this.leftMargin == -1 || this.scrollRange == -1) {
                if (marginLayoutParams != null) {
                    this.leftMargin = marginLayoutParams.leftMargin;
                    this.rightMargin = marginLayoutParams.rightMargin;
                }
                this.scrollRange = (this.contentWidth - getWidth()) + this.leftMargin + this.rightMargin;
                this.valueSelector.current = getWidth() / 2;
            }
            // The bound is inclusive, so max + 1 ticks are drawn, indexes 0 to max.
            for (int i2 = 0; i2 <= this.valueSelector.max; i2++) {
                boolean isLongLine = false;
                for (int index : this.longLineIndexes) {
                    if (i2 == index) {
                        isLongLine = true;
                        break;
                    }
                }
                boolean hasText = false;
                for (int index : this.textLineIndexes) {
                    if (i2 == index) {
                        hasText = true;
                        break;
                    }
                }
                // Ticks sit at a pitch of spacing plus line width; at density 1 that is 8 + 1 = 9
                // px, so tick 10 starts at 90 + leftMargin.
                this.lineRect.left = (this.lineSpacing * i2) + (i2 * this.lineWidth) + this.leftMargin;
                this.lineRect.top = ((getMeasuredHeight() - this.shortLineHeight) / 2) - this.lineInset;
                this.lineRect.right = this.lineRect.left + this.lineWidth;
                this.lineRect.bottom = LogFormatHelper.scaleOffset(getMeasuredHeight(), this.longLineHeight, 2, this.longLineHeight) + this.lineInset;
                // recordValue gets each tick's left edge only while both lists exist and differ in
                // size; once their sizes match, later draws skip it.
                if (!(this.valueSelector.values == null || this.valueSelector.labels == null || this.valueSelector.values.size() == this.valueSelector.labels.size())) {
                    this.valueSelector.recordValue(this.lineRect.left);
                }
                if (isLongLine) {
                    canvas.drawRect(this.lineRect, this.longLinePaint);
                } else {
                    canvas.drawRect(this.lineRect, this.shortLinePaint);
                }
                if (this.needToDrawLongLineText && hasText) {
                    // The label is chosen by which slot of textLineIndexes the tick matches; the
                    // first slot uses a string resource and the others use fixed text.
                    String str = i2 == this.textLineIndexes[0] ? CommonUtils.appContext.getString(2131889243) : i2 == this.textLineIndexes[1] ? "f / 8.0" : i2 == this.textLineIndexes[2] ? "f / 4.0" : i2 == this.textLineIndexes[3] ? "f / 2.0" : i2 == this.textLineIndexes[4] ? "f / 1.0" : "";
                    try {
                        Integer.parseInt(this.valueSelector.selected);
                    } catch (Exception ignored) {
                    }
                    this.textPaint.setColor(Color.parseColor("#FFFFFF"));
                    // Text width as the sum of the rounded-up glyph widths
                    int textWidth = 0;
                    if (str != null && str.length() > 0) {
                        int length = str.length();
                        float[] widths = new float[length];
                        this.textPaint.getTextWidths(str, widths);
                        for (int k = 0; k < length; k++) {
                            textWidth += (int) Math.ceil(widths[k]);
                        }
                    }
                    // The label is centred on its tick. For example, with a 2 px tick, 40 px text,
                    // pitch 18 and tick 10, x = 1 - 20 + 180 + leftMargin = 161 + leftMargin.
                    canvas.drawText(str, ((((float) this.lineRect.width()) * 1.0f) / 2.0f) - ((((float) textWidth) * 1.0f) / 2.0f) + ((this.lineSpacing + this.lineWidth) * i2) + this.leftMargin, 30.0f, this.textPaint);
                }
                this.lineRect.setEmpty();
            }
            // The indicator is drawn after all ticks so it lies on top of them.
            int dpToPx = ScreenUtil.dpToPx(21.0f);
            this.indicatorPaint.setStrokeWidth((float) ScreenUtil.dpToPx(2.0f));
            int scaleOffset = LogFormatHelper.scaleOffset((this.viewHeight - getPaddingTop()) - getPaddingBottom(), dpToPx, 2, getPaddingTop());
            // Adding getScrollX cancels the canvas scroll translation, so the indicator stays at
            // the view's centre while the ticks move under it.
            float paddingStart = ((float) getPaddingStart()) + this.centerX + ((float) getScrollX()) + ((float) ScreenUtil.dpToPx(0.5f));
            // The line ends at the bottom of a vertically centred long tick; with height 54 px and
            // long tick 17 px that is 18.5 + 17 = 35.5 px plus the inset.
            canvas.drawLine(paddingStart, (float) scaleOffset, paddingStart, ((float) (getMeasuredHeight() - this.longLineHeight)) / 2.0f + this.longLineHeight + this.lineInset, this.indicatorPaint);
        }
    }

    @Override
    public final void onMeasure(int i, int i2) {
        setMeasuredDimension(i, i2);
        super.onMeasure(i, i2);
        // Integer.MIN_VALUE is MeasureSpec.AT_MOST, so a wrap-content height becomes 54 dp, while
        // EXACTLY or UNSPECIFIED use the spec size; width is always the spec size.
        int size = (View.MeasureSpec.getMode(i2) != Integer.MIN_VALUE ? View.MeasureSpec.getSize(i2) : dpToPx(54.0f));
        this.viewHeight = size;
        // centerX is half the width measured by super.onMeasure and is the indicator's x before
        // padding and scroll.
        this.centerX = ((float) getMeasuredWidth()) / 2.0f;
        setMeasuredDimension(View.MeasureSpec.getSize(i), size);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent motionEvent) {
        VelocityTracker velocityTracker = this.velocityTracker;
        if (velocityTracker == null) {
            return true;
        }
        velocityTracker.addMovement(motionEvent);
        int action = motionEvent.getAction();
        if (action == MotionEvent.ACTION_DOWN) {
            // Stopping the scroller first makes a new drag start from wherever a fling or snap had
            // reached.
            this.scroller.forceFinished(true);
            this.lastTouchX = motionEvent.getX();
            TouchCallback touchCallback = this.touchCallback;
            if (touchCallback != null) {
                // Touch-down collapses the holder page, marks a pending task and opens an aperture
                // change; snapToNearest on up or cancel closes it.
                ApertureMenuPage apertureMenuPage = ((app.aperture.RulerListener) touchCallback).holder;
                DepthModeController depthModeController = (DepthModeController) apertureMenuPage.page;
                if (depthModeController != null) {
                    apertureMenuPage.onCollapsed();
                    depthModeController.hasPendingTask = true;
                    PanelState.refreshPreview();
                    depthModeController.beginApertureChange(2131888554);
                    depthModeController.pageContext.renderState.inputQueue.flush();
                }
            }
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            snapToNearest();
        } else if (action == MotionEvent.ACTION_MOVE) {
            // Units of 1000 give velocity in pixels per second.
            this.velocityTracker.computeCurrentVelocity(1000);
            float xVelocity = this.velocityTracker.getXVelocity();
            Log.e("RulerView", "onTouchEvent: xVelocity " + xVelocity);
            float x2 = motionEvent.getX() - this.lastTouchX;
            // A move delta exactly equal to invalidDelta (-1.0) starts no scroll, and lastTouchX
            // is kept so that delta carries into the next move.
            if (this.invalidDelta != x2) {
                this.lastTouchX = motionEvent.getX();
                // A zero-duration scroll moves the final x at once, opposite to the finger: a move
                // from 100 to 112 gives a delta of 12 and lowers the final x by 12.
                this.scroller.startScroll(this.scroller.getFinalX(), this.scroller.getFinalY(), (int) (-x2), 0, 0);
                invalidate();
                // The text listener fires only below 1000 px/s, so fast swipes update the text
                // only after release.
                if (!(this.scrollSelectedListener == null || Math.abs(xVelocity) >= 1000.0f)) {
                    Log.e("RulerView", "onTouchEvent:  " + xVelocity);
                    this.scrollSelectedListener.onTextChanged(getCurrentText());
                }
            }
            // The offset returned here is not applied; snapping waits for release.
            this.valueSelector.snapToValue(this.valueSelector.current + this.scroller.getFinalX());
            // Clearing after every move makes the next velocity reflect only movement since this
            // event.
            this.velocityTracker.clear();
        }
        return true;
    }

    /**
     * Only the long-tick set changes; text positions stay at textLineIndexes, whose last entry
     * remains 35.
     */
    public void setABTest(boolean z2) {
        if (z2) {
            this.longLineIndexes = new int[]{0, 5, 10, 15, 20, 25, 30, 33};
        } else {
            this.longLineIndexes = new int[]{0, 5, 10, 15, 20, 25, 30, 35};
        }
    }

    public void setCurrentItem(String str) {
        // The selector resolves the label; any resulting scroll arrives through onValueChanged.
        this.valueSelector.selectLabel(str);
    }

    public void setNeedToDrawLongLineText(boolean z2) {
        this.needToDrawLongLineText = z2;
    }

    public void setScrollSelected(RulerListener rulerListener) {
        this.scrollSelectedListener = rulerListener;
    }

    public void setTouchCallback(TouchCallback touchCallback) {
        this.touchCallback = touchCallback;
    }

    @Override
    public final void onValueChanged(int i) {
        Scroller scroller = this.scroller;
        // Like the snap, it animates from the final x over 300 ms; postInvalidate allows the call
        // from a non-UI thread.
        scroller.startScroll(scroller.getFinalX(), this.scroller.getFinalY(), -i, 0, 300);
        postInvalidate();
    }

    public interface TouchCallback {
    }
}
