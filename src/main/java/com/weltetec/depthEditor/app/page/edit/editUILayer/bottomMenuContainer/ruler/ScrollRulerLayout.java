/*
 * Lays out a RulerView across its width with a small indicator image centred over its top half,
 * and relays the ruler's selections to scrollSelectedListener. onFinishInflate builds the ruler
 * and sets its geometry, text and line paints, value selector, scroller and velocity tracker
 * straight on its fields before wiring it in. The ruler field stays null until then, so
 * setCurrentItem and setNeedToDrawLongLineText do nothing before inflation, whereas
 * setTouchCallback stores its callback for the new ruler. Measuring hands the parent's specs to
 * the ruler, and layout positions both children from the measured size and padding.
 */
package com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.ruler;

import app.context.TypefaceCache;

import selector.RulerListener;
import selector.ValueSelector;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Scroller;

import com.weltetec.depthEditor.R;

public class ScrollRulerLayout extends ViewGroup implements RulerListener {

    public RulerListener scrollSelectedListener; // 键值改变监听器
    public final Paint paint = new Paint();
    /**
     * 1dp in pixels; onLayout leaves this strip below the ruler.
     */
    public final int lineWidth;
    public RulerView ruler; // 标尺视图
    public ImageView indicator; // 指示器
    /**
     * Kept so a callback set before inflation still reaches the ruler.
     */
    public RulerView.TouchCallback touchCallback;

    public ScrollRulerLayout(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        paint.setAntiAlias(true);
        lineWidth = dpToPx(1);
        paint.setStrokeWidth(lineWidth);
        paint.setStrokeWidth(lineWidth);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.parseColor("#dddddd"));
        int longWidth = dpToPx(10);
    }

    /**
     * Rounds half up for positive values: at density 2.75, 5dp gives 13.75 + 0.5 = 14.25, so 14.
     */
    public final int dpToPx(float dp) {
        return (int) (dp * getContext().getResources().getDisplayMetrics().density + 0.5f);
    }

    @Override
    public final void onScrollSelected(String selection) {
        // Nothing happens when no listener is set.
        if (scrollSelectedListener != null)
            scrollSelectedListener.onScrollSelected(selection);
    }

    @Override
    public final void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    @Override
    public final void onFinishInflate() {
        super.onFinishInflate();

        // 初始化标尺视图及其画笔
        Context context = getContext();
        // The ruler is built without attributes and configured field by field. The scroll range,
        // the invalid move delta and both margins start at -1 before any item or touch is set.
        RulerView rulerView = new RulerView(context, null, 0);
        // Long-tick labels start on; setNeedToDrawLongLineText can change this after inflation.
        rulerView.needToDrawLongLineText = true;
        rulerView.scrollRange = -1;
        rulerView.invalidDelta = -1.0f;
        rulerView.leftMargin = -1;
        rulerView.rightMargin = -1;
        // Ticks use a 1dp line width, an 8dp spacing, heights of 12 and 17dp for short and long
        // lines, and a 0.5dp inset. At density 3, 17dp gives 51px and 0.5dp gives (int)(1.5 + 0.5) = 2px.
        rulerView.lineWidth = rulerView.dpToPx(1.0f);
        rulerView.lineSpacing = rulerView.dpToPx(8.0f);
        rulerView.shortLineHeight = rulerView.dpToPx(12.0f);
        rulerView.longLineHeight = rulerView.dpToPx(17.0f);
        rulerView.lineInset = rulerView.dpToPx(0.5f);
        rulerView.dpToPx(14.0f);
        rulerView.valueSelector = new ValueSelector(rulerView);
        rulerView.textPaint = new Paint();
        rulerView.textPaint.setAntiAlias(true);
        // Label text is 9dp, 27px at density 3, white, in the font at font/poppins_light.ttf
        // loaded through TypefaceCache.
        rulerView.textPaint.setTextSize(rulerView.dpToPx(9.0f));
        rulerView.textPaint.setColor(Color.parseColor("#ffffff"));
        rulerView.textPaint.setTypeface(TypefaceCache.loadTypeface(context, "font/poppins_light.ttf"));
        rulerView.longLinePaint = new Paint();
        rulerView.longLinePaint.setAntiAlias(true);
        rulerView.longLinePaint.setStrokeWidth(rulerView.lineWidth);
        // The long, short and grey line paints share fill style and the 1dp stroke. Only their
        // colours differ.
        Paint.Style style = Paint.Style.FILL;
        rulerView.longLinePaint.setStyle(style);
        rulerView.longLinePaint.setColor(Color.parseColor("#FFFFFF"));
        rulerView.shortLinePaint = new Paint();
        rulerView.shortLinePaint.setAntiAlias(true);
        rulerView.shortLinePaint.setStrokeWidth(rulerView.lineWidth);
        rulerView.shortLinePaint.setStyle(style);
        rulerView.shortLinePaint.setColor(Color.parseColor("#555555"));
        rulerView.greyLinePaint = new Paint();
        rulerView.greyLinePaint.setAntiAlias(true);
        rulerView.greyLinePaint.setStrokeWidth(rulerView.lineWidth);
        rulerView.greyLinePaint.setStyle(style);
        rulerView.greyLinePaint.setColor(Color.parseColor("#585858"));
        rulerView.lineRect = new Rect();
        // The Scroller and a VelocityTracker taken from the framework pool by obtain are handed to
        // the ruler here.
        rulerView.scroller = new Scroller(context);
        rulerView.velocityTracker = VelocityTracker.obtain();
        ViewConfiguration.get(context).getScaledMinimumFlingVelocity();
        // The ruler field is assigned only after every property is set, so the forwarding setters
        // see either null or a configured ruler.
        ruler = rulerView;
        // Applies any callback stored by setTouchCallback before inflation.
        ruler.setTouchCallback(touchCallback);

        indicator = new ImageView(getContext());
        indicator.setImageResource(R.drawable.ic_ruler_indicator);

        ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        ruler.setLayoutParams(params);

        params = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The indicator is a 5dp square, 15px at density 3.
        params.width = dpToPx(5);
        params.height = dpToPx(5);
        indicator.setLayoutParams(params);
        // Makes this layout the ruler's listener so selections pass through onScrollSelected.
        ruler.setScrollSelected(this);
        addView(ruler);
        addView(indicator);
    }

    @Override
    public final void onLayout(boolean changed, int l, int t, int r, int b) {
        if (null != ruler) {
            MarginLayoutParams params = (MarginLayoutParams) ruler.getLayoutParams();
            int left = getPaddingLeft();
            int top = getPaddingTop();
            int right = getPaddingRight() + getMeasuredWidth();
            // Example: density 3, no padding and a measured 1080x150 put the ruler at (0, 0, 1080,
            // 147), 3px above the bottom.
            int bottom = getPaddingBottom() + getMeasuredHeight() - lineWidth;
            ruler.layout(left, top, right, bottom);
        }
        if (null != indicator) {
            int indicatorWidth = indicator.getMeasuredWidth();
            int parentWidth = getWidth();
            int parentLeft = parentWidth + getPaddingLeft();
            int parentRight = getPaddingRight() + parentLeft;

            int parentMiddle = parentRight / 2;
            // At width 1080 with no padding the middle is 540; a 15px indicator spans 533 to 547,
            // since 15 / 2 is 7, from the top down to half the height.
            indicator.layout(parentMiddle - indicatorWidth / 2, 0, parentMiddle + indicatorWidth / 2, getHeight() / 2);
        }

    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        setMeasuredDimension(widthMeasureSpec, heightMeasureSpec);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (null != ruler) {
            ruler.measure(widthMeasureSpec, heightMeasureSpec);
        }
        if (null != indicator) {
            // The indicator's 5dp width from its layout params goes in as the width spec, paired
            // with the parent's height spec.
            ViewGroup.LayoutParams params = indicator.getLayoutParams();

            indicator.measure(params.width, heightMeasureSpec);
        }
    }

    /**
     * Forwards only once the ruler exists; a value set before inflation is not kept.
     */
    public void setCurrentItem(String item) {
        if (null != ruler) {
            ruler.setCurrentItem(item);
        }
    }

    public void setNeedToDrawLongLineText(boolean needToDrawLongLineText) {
        if (null != ruler) {
            ruler.setNeedToDrawLongLineText(needToDrawLongLineText);
        }
    }

    public void setScrollSelectedListener(RulerListener scrollSelectedListener) {
        this.scrollSelectedListener = scrollSelectedListener;
    }

    /**
     * Stores the callback and also forwards it if the ruler already exists, so the callback
     * reaches the ruler whether it is set before or after inflation.
     */
    public void setTouchCallback(RulerView.TouchCallback touchCallback) {
        this.touchCallback = touchCallback;
        if (null != ruler) {
            ruler.setTouchCallback(touchCallback);
        }
    }
}
