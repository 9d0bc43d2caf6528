/*
 * Lays out a RulerView across its width with a small indicator image centred over the top half,
 * and relays the ruler's selections to scrollSelectedListener. Both children are created in
 * onFinishInflate, so they exist only after inflation; until then the ruler setters do nothing,
 * while setTouchCallback keeps its callback for the ruler made later. onMeasure passes the
 * parent's specs to the ruler, and onLayout places the ruler and indicator from the measured size
 * and padding.
 */
package com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.ruler;

import selector.RulerListener;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.weltetec.depthEditor.R;

/**
 * Hosts an RulerView and forwards its selections to scrollSelectedListener.
 */
public class ApertureSizeScrollRulerLayout extends ViewGroup implements RulerListener {

    public RulerListener scrollSelectedListener; // 键值改变监听器
    public final Paint paint = new Paint();
    /**
     * 1dp rounded to pixels; onLayout trims this much from the ruler's bottom edge.
     */
    public final int lineWidth;
    public RulerView ruler; // 标尺视图
    public ImageView indicator; // 指示器
    /**
     * Held so onFinishInflate can hand it to a ruler that does not yet exist when the setter runs.
     */
    public RulerView.TouchCallback touchCallback;

    public ApertureSizeScrollRulerLayout(Context context, AttributeSet attrs) {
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
     * Rounds to the nearest pixel: at density 2.75, 5dp is 13.75 + 0.5 = 14.25, truncated to 14.
     */
    public final int dpToPx(float dp) {
        return (int) (dp * getContext().getResources().getDisplayMetrics().density + 0.5f);
    }

    @Override
    public final void onScrollSelected(String selection) {
        // With no listener set, selections are dropped.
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
        // 初始化标尺视图
        ruler = new RulerView(getContext());
        // Applies a callback stored by setTouchCallback before inflation finished.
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
        // Registers this layout as the ruler's listener so onScrollSelected receives its
        // selections.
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
            // Example: density 3, no padding and a measured 1080x150 give the ruler (0, 0, 1080,
            // 147), leaving the 3px line width below it.
            int bottom = getPaddingBottom() + getMeasuredHeight() - lineWidth;
            ruler.layout(left, top, right, bottom);
        }
        if (null != indicator) {
            int indicatorWidth = indicator.getMeasuredWidth();
            int parentWidth = getWidth();
            int parentLeft = parentWidth + getPaddingLeft();
            int parentRight = getPaddingRight() + parentLeft;

            int parentMiddle = parentRight / 2;
            // With width 1080 and no padding the middle is 540; a 15px indicator spans 533 to 547,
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
            ViewGroup.LayoutParams params = indicator.getLayoutParams();

            indicator.measure(params.width, heightMeasureSpec);
        }
    }

    /**
     * This and the next setters forward only once the ruler exists; values set earlier are not
     * kept.
     */
    public void setABTest(boolean ABTest) {
        if (null != ruler) {
            ruler.setABTest(ABTest);
        }
    }

    public void setCurrentItem(String item) {
        if (null != ruler) {
            ruler.setCurrentItem(item);
        }
    }

    public void setNeedToDrawLongLineText(boolean enable) {
        if (null != ruler) {
            ruler.setNeedToDrawLongLineText(enable);
        }
    }

    public void setScrollSelectedListener(RulerListener scrollSelectedListener) {
        this.scrollSelectedListener = scrollSelectedListener;
    }

    public void setTouchCallback(RulerView.TouchCallback touchCallback) {
        this.touchCallback = touchCallback;
        if (null != ruler) {
            ruler.setTouchCallback(touchCallback);
        }
    }
}
