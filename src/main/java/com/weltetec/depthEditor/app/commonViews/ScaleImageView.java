/*
 * An image with pinch zoom held between 1x and 4x, which can be panned only while zoomed. Each
 * touch goes to a scale detector first, then to a gesture detector whose listener pans on scroll
 * and runs the one-click callback on a confirmed single tap. Every zoom change goes through
 * setScale, which keeps the scale in range and re-centres the image at 1x. Images load through
 * Glide by path or directly by resource id.
 */
package com.weltetec.depthEditor.app.commonViews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.weltetec.depthEditor.databinding.LayoutScaleImageViewBinding;

/**
 * An image that can be pinched to zoom (1x to 4x) and dragged while zoomed. A single tap runs
 * the one-click listener. While events are disabled it takes no touches.
 */
public class ScaleImageView extends RelativeLayout {
    private static final float MAX_SCALE = 4f;

    public final LayoutScaleImageViewBinding binding;
    private boolean disableEvent;
    private final OneClickTapListener tapListener;
    /**
     * The current zoom, read by both the pinch and the pan handling; it starts at 1x.
     */
    private float scale = 1f;
    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector tapDetector;

    public ScaleImageView(Context context) {
        this(context, null);
    }

    public ScaleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        binding = LayoutScaleImageViewBinding.inflate(LayoutInflater.from(context), this, true);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // The factor multiplies the current zoom: at 2x a factor of 1.5 gives 3x, while a
                // factor of 3 would give 6x and is clamped to 4x.
                setScale(scale * detector.getScaleFactor());
                return true;
            }
        });
        tapListener = new OneClickTapListener() {
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // At 1x a drag is consumed but ignored, so the image stays centred. The distance
                // is the previous point minus the current one, so subtracting it moves the image
                // with the finger.
                if (scale > 1f) {
                    ImageView image = binding.iv;
                    image.setTranslationX(image.getTranslationX() - distanceX);
                    image.setTranslationY(image.getTranslationY() - distanceY);
                }
                return true;
            }
        };
        tapDetector = new GestureDetector(context, tapListener);
    }

    public void setImageUrlPath(String path) {
        // Glide ties the load to this view, so clearImage can cancel it.
        Glide.with(this).load(path).into(binding.iv);
    }

    public void setImageResourceId(int resId) {
        binding.iv.setImageResource(resId);
    }

    /** Drops the shown image, cancelling a load still in flight. */
    public void clearImage() {
        Glide.with(this).clear(binding.iv);
    }

    public boolean isDisableEvent() {
        return disableEvent;
    }

    public void setDisableEvent(boolean disableEvent) {
        this.disableEvent = disableEvent;
    }

    public void setOneClickListener(Runnable listener) {
        tapListener.oneClickListener = listener;
    }

    /** Back to 1x, centred. */
    public void reset() {
        setScale(1f);
        binding.iv.setTranslationX(0f);
        binding.iv.setTranslationY(0f);
    }

    private void setScale(float value) {
        // Clamped to 1..4: 0.5 becomes 1 and 5 becomes 4.
        scale = Math.max(1f, Math.min(MAX_SCALE, value));
        binding.iv.setScaleX(scale);
        binding.iv.setScaleY(scale);
        // Returning to 1x drops any pan offset, so an unzoomed image never stays shifted.
        if (scale <= 1f) {
            binding.iv.setTranslationX(0f);
            binding.iv.setTranslationY(0f);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (disableEvent) {
            // Returning false leaves the touch unhandled here, so views below or behind can take
            // it.
            return false;
        }
        scaleDetector.onTouchEvent(event);
        tapDetector.onTouchEvent(event);
        // The base class still gets the event for its own handling, and returning true claims the
        // gesture so its later move and up events arrive here.
        super.onTouchEvent(event);
        return true;
    }
}
