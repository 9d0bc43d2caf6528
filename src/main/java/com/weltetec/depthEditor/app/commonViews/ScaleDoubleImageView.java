package com.weltetec.depthEditor.app.commonViews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import com.weltetec.depthEditor.databinding.LayoutScaleDoubleImageViewBinding;

/**
 * A before and an after image side by side. The loader fits the pair into screenWidth x
 * screenHeight (this view's size, the display until it is laid out) and stores the result in
 * imageWidth and imageHeight. A single tap runs the one-click listener.
 */
public class ScaleDoubleImageView extends RelativeLayout {
    public final LayoutScaleDoubleImageViewBinding binding;
    public int screenWidth;
    public int screenHeight;
    public int imageWidth;
    public int imageHeight;
    private final OneClickTapListener tapListener = new OneClickTapListener();
    private final GestureDetector tapDetector;

    public ScaleDoubleImageView(Context context) {
        this(context, null);
    }

    public ScaleDoubleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        binding = LayoutScaleDoubleImageViewBinding.inflate(LayoutInflater.from(context), this, true);
        screenWidth = getResources().getDisplayMetrics().widthPixels;
        screenHeight = getResources().getDisplayMetrics().heightPixels;
        tapDetector = new GestureDetector(context, tapListener);
    }

    public void setOneClickListener(Runnable listener) {
        tapListener.oneClickListener = listener;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (w > 0 && h > 0) {
            screenWidth = w;
            screenHeight = h;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        tapDetector.onTouchEvent(event);
        super.onTouchEvent(event);
        return true;
    }
}
