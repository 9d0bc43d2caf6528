/*
 * Holds the state of a first-run splash screen whose four icons sit on a large circle and rotate
 * so the chosen one comes to the top. The constructor scales the circle from a 375dp-wide design
 * to the real screen width. switchPage and animateToPage drive a ValueAnimator from currentAngle
 * toward pageIndex × 11.25°, and calcIconPosition turns that angle into pixel positions that the
 * activity reads on each refresh. scheduleGoToHome paces the last step against lastShowTime.
 */
package com.weltetec.depthEditor.app.page.firstTimeSplash;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.graphics.Bitmap;

import com.welnolix.pro.camera.cn.R;
import com.weltetec.depthEditor.app.App;
import com.weltetec.depthEditor.app.page.BasePageContext;
import com.weltetec.depthEditor.app.page.Event;

import animation.AnimationUpdateListener;

import app.context.ScreenUtil;

import threading.Scheduler;

import util.MathUtil;

import app.preference.PreferenceStore;

import app.base.PageNavigator;

import tasks.DelayedAction;
import tasks.DelayedAction2;

public abstract class BaseFirstTimeSplashPageContext extends BasePageContext<FirstTimeSplashActivity> {
    /**
     * These are resolved from App.context when the class is loaded, so App.context must be set
     * before any code touches this class.
     */
    public static final String apertureImageFn = App.context.getString(R.string.page_first_time_splash_aperture_image_fn);
    public static final String depthImageFn = App.context.getString(R.string.page_first_time_splash_depth_image_fn);
    public static final String apertureVideoFn = App.context.getString(R.string.page_first_time_splash_aperture_video_fn);
    public static final String depthVideoFn = App.context.getString(R.string.page_first_time_splash_depth_video_fn);
    /**
     * 传进来的素材图片
     */
    public final Bitmap apertureImage;
    public final Bitmap depthImage;
    public final Bitmap lensImage;
    public final Bitmap cameraImage;
    /**
     * 圆盘
     */
    public final int circleRadius;
    public final int circleOffset;
    /**
     * 图标环绕旋转
     */
    public ValueAnimator rotateAnimator;
    public float currentAngle;
    /**
     * 图标到边缘的间距
     */
    public final int iconMargin = ScreenUtil.dpToPx(22.5f);
    public int currentStep = 0;
    /**
     * 按滑动切换图标
     */
    public int pageIndex;
    public boolean animating;
    public final boolean isLocked;
    public long lastShowTime;

    public BaseFirstTimeSplashPageContext(PageNavigator pageHost, Bitmap apertureImage, Bitmap depthImage, Bitmap lensImage, Bitmap cameraImage) {
        super(pageHost);
        this.apertureImage = apertureImage;
        this.depthImage = depthImage;
        this.lensImage = lensImage;
        this.cameraImage = cameraImage;

        // This is the scale factor from a 375dp design width. For example, a screen exactly 375dp
        // wide gives 1.0, so the radius is 297dp and the offset 149dp, both in pixels.
        float density = 1.0f * ScreenUtil.getScreenWidth() / ScreenUtil.dpToPx(375.0f);
        circleRadius = (int) (ScreenUtil.dpToPx(297) * density);
        circleOffset = (int) (ScreenUtil.dpToPx(149) * density);

        // The flag is read once here, and a later change to it has no effect on this instance.
        isLocked = PreferenceStore.InstanceHolder.FeatureFlags.isEnabled();
    }

    @Override
    public final Class<? extends Activity> getActivityClass() {
        return FirstTimeSplashActivity.class;
    }

    @Override
    public void onActivityDestroyed() {
        super.onActivityDestroyed();
    }

    @Override
    public final void onActivityPaused() {
        super.onActivityPaused();
    }

    public final void switchPage(int direction) {
        if (direction == 0) {
            return;
        }
        // Pages run from 0 to 3, and a step past either end is clamped. If clamping leaves the
        // index unchanged, nothing happens, as with direction +1 on page 3.
        int toIndex = MathUtil.clamp(pageIndex + direction, 0, 3);
        if (toIndex == pageIndex) {
            return;
        }
        // A rotation that is already running is cancelled, and the new one starts from whatever
        // currentAngle the old one reached.
        if (animating) {
            rotateAnimator.cancel();
            rotateAnimator = null;
            pageIndex = toIndex;
            animateToPage();
        } else {
            animating = true;
            pageIndex = toIndex;
            animateToPage();
        }
    }

    public final int[] calcIconPosition(int position) {
        // For position 0 with currentAngle 0 the angle is 90°, giving x = circleRadius and y =
        // iconMargin, the top centre of the circle. Each later position sits 11.25° further
        // clockwise, and a currentAngle of position × 11.25 brings that icon to the top. When
        // locked, every position maps to that same top point.
        int iconDistance = circleRadius - iconMargin;
        float radians = (float) (isLocked ? Math.toRadians(90) : Math.toRadians(90 - position * 11.25f + currentAngle));
        int[] pos = new int[2];
        pos[0] = (int) (Math.cos(radians) * iconDistance) + circleRadius;
        pos[1] = circleRadius - (int) (Math.sin(radians) * iconDistance);
        return pos;
    }

    public final void scheduleGoToHome() {
        // This only acts on step 2. A call within a second of lastShowTime waits out the rest of
        // that second, so 400 ms elapsed gives a 600 ms delay. Otherwise it stamps lastShowTime,
        // sends SCALE and posts a follow-up action one second later.
        if (currentStep != 2) {
            return;
        }
        long delay = 1000L;
        long diff = System.currentTimeMillis() - lastShowTime;
        delay = delay - diff;
        if (delay > 0) {
            Scheduler.postDelayed(new DelayedAction(this, 8), delay);
        } else {
            lastShowTime = System.currentTimeMillis();
            dispatchEvent(Event.EventPresets.SCALE);
            Scheduler.postDelayed(new DelayedAction2(this, 3), 1000);
        }
    }

    public final void animateToPage() {
        // The duration is 300 ms per 11.25° still to turn, so going from angle 0 to page 2 (22.5°)
        // takes 600 ms. A zero distance gives a zero duration.
        float currentTarget = pageIndex * 11.25f;
        rotateAnimator = ValueAnimator.ofFloat(currentAngle, currentTarget);
        rotateAnimator.setDuration((long) ((Math.abs((pageIndex * 11.25f) - currentAngle) / 11.25f) * 300));
        rotateAnimator.addUpdateListener(new AnimationUpdateListener(this, currentTarget));
        rotateAnimator.addListener(new LogAnimatorListener());
        rotateAnimator.start();
    }
}
