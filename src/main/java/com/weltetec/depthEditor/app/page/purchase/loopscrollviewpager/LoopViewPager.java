/*
 * ViewPager that advances one page at a time on a Handler timer and swaps in a
 * FixedDurationScroller by reflection. It pauses the timer while a finger is down or moving and
 * restarts it on lift or cancel. The autoScrolling flag guards start and stop, and touch handling
 * sets it first to force each call through.
 */
package com.weltetec.depthEditor.app.page.purchase.loopscrollviewpager;

import app.scroll.FixedDurationScroller;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

import java.lang.reflect.Field;

public class LoopViewPager extends ViewPager {
    public final boolean loopEnabled;
    public boolean autoScrolling = false;
    public final Handler handler = new Handler();
    /**
     * Delay in milliseconds between automatic page moves, 2000 by default.
     */
    public long delay = 2000L;
    public final Runnable scrollRunnable = new Runnable() {
        @Override
        public void run() {
            // getChildCount counts attached page views, so a pager with one child never advances
            // or reposts.
            if (getChildCount() > 1) {
                // Reposting before the bounds check is harmless, because stopAutoScroll removes
                // this pending post.
                handler.postDelayed(this, delay);
                // Stops one short of the last adapter index. With 5 pages, current 2 moves to 3,
                // while current 3 gives 4 < 4, which is false, so the timer stops.
                if (getCurrentItem() + 1 < getAdapter().getCount() - 1) { 
                    setCurrentItem(getCurrentItem() + 1);
                } else {
                    stopAutoScroll();
                }
            }
        }
    };

    public LoopViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        loopEnabled = true; 
        setViewPagerScrollSpeed(context);
    }

    private void setViewPagerScrollSpeed(Context context) {
        try {
            // Replaces the ViewPager field named "i" with a FixedDurationScroller. If the lookup
            // or the write fails, the default scroller stays.
            Field scrollerField = ViewPager.class.getDeclaredField("i");
            scrollerField.setAccessible(true);
            FixedDurationScroller scroller = new FixedDurationScroller(context); 
            scrollerField.set(this, scroller);
        } catch (NoSuchFieldException |
                IllegalArgumentException |
                IllegalAccessException ignored) {
        }
    }

    public final void startAutoScroll() {
        if (!autoScrolling) {
            handler.postDelayed(scrollRunnable, delay);
            autoScrolling = true;
        }
    }

    public final void stopAutoScroll() {
        if (autoScrolling) {
            handler.removeCallbacks(scrollRunnable);
            autoScrolling = false;
        }
    }

    public long getDelay() {
        return delay;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            // Keeps parents from intercepting this gesture. Any exception from interception
            // returns false instead of propagating.
            getParent().requestDisallowInterceptTouchEvent(true);
            return super.onInterceptTouchEvent(ev);
        } catch (Exception ignored) {
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Setting the flag true first makes stopAutoScroll remove the pending runnable
                // even if the timer was not marked running.
                autoScrolling = true;
                stopAutoScroll();
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                // Cleared first so startAutoScroll posts again after a lift or cancel.
                autoScrolling = false;
                if (loopEnabled) {
                    startAutoScroll();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                autoScrolling = true;
                stopAutoScroll();
                break;
        }
        try {
            return super.onTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            // An IllegalArgumentException from ViewPager touch handling is logged, and the event
            // is reported as unhandled.
            e.printStackTrace();
            return false;
        }
    }

    public void setDelay(long delay) {
        this.delay = delay;
    }

    public void setInitView(int num) {
        try {
            // Writes num into the ViewPager field named "g" by reflection. Lookup or access
            // failures are only printed.
            Field field = ViewPager.class.getDeclaredField("g");
            field.setAccessible(true);
            field.set(this, num);
        } catch (NoSuchFieldException | IllegalAccessException e) {
            e.printStackTrace();
        }
    }

}
