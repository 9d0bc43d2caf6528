/*
 * Vertical exposure slider: dragging the light icon moves its top margin within ±(container height
 * − icon height) and reports an inverted fraction through ExposureControlCallback. Touch down
 * shows the two guide lines and notifies the callback; nothing here hides them again except
 * hideGuideLines. The setters place the icon from an exposure value, and they need the views to be
 * laid out, since they read the views' heights.
 */
package com.weltetec.depthEditor.app.page.camera.view.exposureControl;

import app.camera.guide.DelegatingTouchListener;

import gesture.GestureAdapter;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.media3.GeometryUtils;

import com.weltetec.depthEditor.databinding.PageCameraFocusExposureControlViewBinding;

public class ExposureControlView extends FrameLayout {

    public interface ExposureControlCallback {
        void onExposureChanged(float percent);

        void onTouchStart();

        void onTouchEnd();
    }

    public final PageCameraFocusExposureControlViewBinding binding;
    public ExposureControlCallback callback;

    public ExposureControlView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, 0);
        // Created before binding is assigned; its callbacks read binding only when touch events
        // arrive, which happens after the listener is attached below.
        GestureAdapter onDragDelegater = new GestureAdapter() {

            @Override
            public void onDown(float x, float y, MotionEvent event, View view) {
                if (callback != null) {
                    callback.onTouchStart();
                }

                binding.vTopLine.setVisibility(View.VISIBLE);
                binding.vBottomLine.setVisibility(View.VISIBLE);
            }

            @Override
            public void onUp(View view, MotionEvent event, float totalX, float totalY, boolean onClick) {
                if (callback != null) {
                    callback.onTouchEnd();
                }
            }

            @Override
            public void onDrag(View view, MotionEvent event, float totalX, float totalY, float diffX, float diffY) {
                ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) binding.ivShotLightIcon.getLayoutParams();
                // The margin follows the finger by diffY. The two checks then clamp it: with a
                // container of 300 and an icon of 40, it stays between −260 and 260.
                lp.topMargin = (int) (lp.topMargin + diffY);
                if (binding.getRoot().getHeight() + lp.topMargin - binding.ivShotLightIcon.getHeight() < 0) {
                    lp.topMargin = -(binding.getRoot().getHeight() - binding.ivShotLightIcon.getHeight());
                }
                if (lp.topMargin - binding.getRoot().getHeight() + binding.ivShotLightIcon.getHeight() > 0) {
                    lp.topMargin = binding.getRoot().getHeight() - binding.ivShotLightIcon.getHeight();
                }
                binding.ivShotLightIcon.setLayoutParams(lp);

                float percent = GeometryUtils.normalizeFloat(lp.topMargin, -(binding.getRoot().getHeight() - binding.ivShotLightIcon.getHeight()), binding.getRoot().getHeight() - binding.ivShotLightIcon.getHeight());

                if (callback != null) {
                    // Reported as 1 − percent, so the fraction runs opposite to the margin.
                    callback.onExposureChanged(1 - percent);
                }
            }
        };

        binding = PageCameraFocusExposureControlViewBinding.inflate(LayoutInflater.from(context), this, true);
        DelegatingTouchListener delegatingTouchListener = new DelegatingTouchListener(onDragDelegater, 1);
        binding.ivShotLightIcon.setOnTouchListener(delegatingTouchListener);
    }

    public void setLightIconMarginByExposureValue(float exposure){
        // 将0-1的曝光值映射到图标上边距的范围
        float totalHeight = 2*(binding.getRoot().getHeight() -
                binding.ivShotLightIcon.getHeight())*(1 - exposure);
        ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) binding.ivShotLightIcon.getLayoutParams();
        lp.topMargin = (int) (-(binding.getRoot().getHeight() -
                binding.ivShotLightIcon.getHeight())+totalHeight);
        binding.ivShotLightIcon.setLayoutParams(lp);
    }

    public void setExposureControlCallback(ExposureControlCallback callback) {
        this.callback = callback;
    }

    public final void setLightIconPosition(final float iconPercent) {
        // Uses the same ±range and the same 1 − value inversion as the drag callback, so a value
        // reported by onExposureChanged places the icon back where it was.
        int margin = GeometryUtils.lerpIntRange(1 - iconPercent, -(binding.getRoot().getHeight() - binding.ivShotLightIcon.getHeight()), binding.getRoot().getHeight() - binding.ivShotLightIcon.getHeight());
        ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) binding.ivShotLightIcon.getLayoutParams();
        lp.topMargin = margin;
        binding.ivShotLightIcon.setLayoutParams(lp);
    }

    public final void hideGuideLines() {
        binding.vTopLine.setVisibility(View.INVISIBLE);
        binding.vBottomLine.setVisibility(View.INVISIBLE);
    }


}
