/*
 * Owns the gesture overlay inflated into the canvas FrameLayout and turns its touches into calls
 * on a GestureViewService: touch down, one-finger drag, two-finger transform, and end or cancel.
 * bindToLayout adds or removes the overlay according to isPreviewEnabled, and does nothing until
 * gestureView is set. updateFocusRect animates the focus rectangle for one second after the
 * service's lastActionTime, places it at the service's focus point, and posts a follow-up task
 * every 30 ms within that second.
 */
package com.weltetec.depthEditor.app.page.edit.editUILayer.canvasArea.gestureView;

import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.weltetec.depthEditor.app.page.Event;
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.selneTro.SelneTroTaskRunnable;
import com.weltetec.depthEditor.databinding.PageEditCanvasAreaDefaultGestureViewContentBinding;

import gesture.GestureAdapter;
import util.MathUtil;

public class GestureViewHolder<S extends GestureViewService> {

    /**
     * Null until bindToLayout inflates the overlay, and again after the overlay is removed; the
     * methods that use it check for null first.
     */
    public PageEditCanvasAreaDefaultGestureViewContentBinding binding;

    /**
     * The service that receives gestures; while it is null every callback returns at once.
     */
    public S gestureView;

    public final GestureAdapter touchCallback = new GestureAdapter() {
        @Override
        public void onDown(float x, float y, MotionEvent e, View v) {
            if (gestureView == null) {
                return;
            }
            gestureView.onTouchDown();
        }

        @Override
        public void onSecondDown(View v, MotionEvent e) {
            if (e.getPointerCount() == 2) {
                float x0 = e.getX(0);
                float x1 = e.getX(1);
                float y0 = e.getY(0);
                float y1 = e.getY(1);
            }
        }

        @Override
        public void onDrag(View v, MotionEvent e, float snapX, float snapY, float dx, float dy) {
            if (gestureView == null || binding == null) {
                return;
            }
            // The overlay size is passed so the service can skip the move while the view is not
            // yet laid out (zero width or height); the ratios themselves come from the preview
            // rect.
            gestureView.onOnePointerOp(dx, dy, binding.getRoot().getWidth(), binding.getRoot().getHeight());
        }

        @Override
        public void onTransform(View v, MotionEvent e, float px0, float py0, float a, float sd) {
            if (gestureView == null) {
                return;
            }
            // px0 and py0 go on to scaleImageOnTwoPointer as pixel offset deltas applied together
            // with the scale factor a.
            gestureView.onTwoPointerOp(a, px0, py0);
        }

        @Override
        public void onCancel(float x, float y, MotionEvent e, View v) {
            if (gestureView == null) {
                return;
            }
            // A cancel ends like a lift with onlyUp false, so bounds are still restored but tap
            // focus never runs.
            gestureView.onGestureEnd(x, y, false);
        }

        @Override
        public void onUp(View v, MotionEvent e, float x, float y, boolean onlyUp) {
            if (gestureView == null) {
                return;
            }
            // onlyUp becomes isZeroPointer in the service; only then does the focus-lock or
            // tap-focus logic run.
            gestureView.onGestureEnd(x, y, onlyUp);
        }
    };

    public View.OnTouchListener createTouchListener() {
        return new GestureTouchListener(touchCallback, 0);
    }

    public void bindToLayout(Event event, FrameLayout layout) {
        if (gestureView == null) {
            return;
        }
        if (layout == null) {
            return;
        }
        if (!gestureView.isPreviewEnabled()) {
            if (binding != null) {
                try {
                    // Any exception from removal is ignored and binding is dropped anyway, so the
                    // next enabled bind inflates a fresh overlay.
                    layout.removeView(binding.getRoot());
                } catch (Exception ignore) {
                }
                binding = null;
            }
            return;
        }

        if (binding == null) {
            // With attachToParent true, inflation also adds the overlay to layout.
            binding = PageEditCanvasAreaDefaultGestureViewContentBinding.inflate(LayoutInflater.from(layout.getContext()), layout, true);
            // Clears the will-not-draw flag so the root view's own drawing runs.
            binding.getRoot().setWillNotDraw(false);
            binding.getRoot().setOnTouchListener(createTouchListener());
        }
        // Runs on every bind, so a focus made within the last second shows at once.
        updateFocusRect();
    }

    public final void updateFocusRect() {
        if (binding == null) {
            return;
        }
        // Before layout the size is zero and the rect cannot be placed, so nothing is shown or
        // posted.
        if (binding.getRoot().getWidth() == 0 || binding.getRoot().getHeight() == 0) {
            return;
        }

        long focusRectVisibleDuration = 1000L;
        long lastActionTime = gestureView.lastActionTime;
        // Example: a focus made 400 ms ago is visible; at 1000 ms or later the else branch hides
        // it.
        if (System.currentTimeMillis() - lastActionTime < focusRectVisibleDuration) {
            binding.ivFocusRect.setVisibility(View.VISIBLE);

            long dTime = (System.currentTimeMillis() - gestureView.lastActionTime);

            // 对焦框动画的关键帧: 时间(ms)、缩放、透明度
            long[] stageTimes = {0L, 200L, 700L, 900L, 1000L};
            // The rect shrinks from 1.2x to 1.0x while fading in over the first 200 ms, stays at
            // full size and opacity until 900 ms, then fades out by 1000 ms.
            float[] stageScales = {1.2f, 1.0f, 1.0f, 1.0f, 1.0f};
            float[] stageAlphas = {0.0f, 1.0f, 1.0f, 1.0f, 0.0f};

            float toScale;
            float toAlpha;

            if (dTime >= stageTimes[0] && dTime < stageTimes[1]) {
                float t = MathUtil.progress(dTime, stageTimes[0], stageTimes[1]);
                toScale = MathUtil.lerp(stageScales[0], stageScales[1], t);
                toAlpha = MathUtil.lerp(stageAlphas[0], stageAlphas[1], t);
            } else if (dTime >= stageTimes[1] && dTime < stageTimes[2]) {
                float t = MathUtil.progress(dTime, stageTimes[1], stageTimes[2]);
                toScale = MathUtil.lerp(stageScales[1], stageScales[2], t);
                toAlpha = MathUtil.lerp(stageAlphas[1], stageScales[2], t);
            } else if (dTime >= stageTimes[2] && dTime < stageTimes[3]) {
                float t = MathUtil.progress(dTime, stageTimes[2], stageTimes[3]);
                toScale = MathUtil.lerp(stageScales[2], stageScales[3], t);
                toAlpha = MathUtil.lerp(stageAlphas[2], stageAlphas[3], t);
            } else {
                float t = MathUtil.progress(dTime, stageTimes[3], stageTimes[4]);
                toScale = MathUtil.lerp(stageScales[3], stageScales[4], t);
                toAlpha = MathUtil.lerp(stageAlphas[3], stageAlphas[4], t);
            }

            binding.ivFocusRect.setScaleX(toScale);
            binding.ivFocusRect.setScaleY(toScale);
            binding.ivFocusRect.setAlpha(toAlpha);

            // toViewPoint maps the service's focus point to overlay coordinates; subtracting half
            // the layout size centres the rect on that point.
            float[] loc = gestureView.toViewPoint(gestureView.focusX, gestureView.focusY);
            binding.ivFocusRect.setX(loc[0] - binding.ivFocusRect.getLayoutParams().width / 2f);
            binding.ivFocusRect.setY(loc[1] - binding.ivFocusRect.getLayoutParams().height / 2f);

            // Posted on the overlay with a 30 ms delay; once the second has passed, the else
            // branch hides the rect and nothing more is posted.
            binding.getRoot().postDelayed(new SelneTroTaskRunnable(this, 8), 30);
        } else {
            binding.ivFocusRect.setVisibility(View.GONE);
        }
    }
}
