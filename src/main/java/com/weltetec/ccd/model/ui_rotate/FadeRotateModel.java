/*
 * Rotates a view inside a ConstraintLayout to 0, 90 or 270 degrees and works out where it should
 * slide during a fade-style rotation animation. init must succeed first, recording the bottom
 * margin and whether the width is match-parent. updateModelForAnimation then sets the rotation and
 * constraints and stores start, fade and appear translations, which the caller feeds into
 * translate with an animation fraction. Translations go on Y when upright and on X when rotated.
 */
package com.weltetec.ccd.model.ui_rotate;

import app.context.ScreenUtil;

import dispatch.DeviceUtils;

import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * 淡入淡出
 */
public class FadeRotateModel {
    private static final String TAG = "FadeRotateModel";
    private final int FADE_TRANSLATE_DISTANCE = ScreenUtil.dpToPx(20);
    private View view;
    private int startTranslate;
    private int fadeTranslate;
    private int appearTranslate;
    /**
     * Set on the first update made while the view is shown, right after the horizontal distance is
     * measured; that distance is never measured again.
     */
    private boolean hasInit;
    private int marginBottom;
    private boolean isWidthMatchParent;
    /**
     * VIEW横屏时需要平移的距离
     */
    private int translateXDistanceWhenHorizontalAlign;

    public FadeRotateModel(View view) {
        this.view = view;
    }

    /**
     * Picks the axis from the view's current rotation, so call it only after setRotation.
     */
    private void doTranslate(float value) {
        boolean isVerticalShow = isVerticalShow();
        if (isVerticalShow) {
            view.setTranslationY(value);
        } else {
            view.setTranslationX(value);
        }
    }

    /**
     * Needs init to have stored marginBottom. Example: x 0, measured width 1080, height 100 and
     * margin 40 give 540 - 50 - 40 = 450, so the view appears at -450 for 90 degrees and at +450
     * for 270.
     */
    private void initHorizontalTranslateXDistance() {
        float exactX = view.getX();

        translateXDistanceWhenHorizontalAlign = (int) (view.getMeasuredWidth() / 2f + exactX - view.getHeight() / 2f - marginBottom);
    }

    private boolean isVerticalShow() {
        return view.getRotation() == 0;
    }

    public int getAppearTranslate() {
        return appearTranslate;
    }

    public int getFadeTranslate() {
        return fadeTranslate;
    }

    public int getStartTranslate() {
        return startTranslate;
    }

    public View getView() {
        return view;
    }

    /**
     * Returns false when there is no view or its params are not ConstraintLayout params;
     * updateModelForAnimation casts those params without checking.
     */
    public boolean init() {
        if (view == null) {
            return false;
        }

        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        if (!(layoutParams instanceof ConstraintLayout.LayoutParams)) {
            return false;
        }
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) layoutParams;

        this.marginBottom = params.bottomMargin;
        this.isWidthMatchParent = params.width == ConstraintLayout.LayoutParams.MATCH_PARENT;
        return true;
    }

    public boolean isHasInit() {
        return hasInit;
    }

    public void translate(float fraction, int start, int end) {
        float value = DeviceUtils.lerp(start, end, fraction);
        doTranslate(value);
    }

    public void updateModelForAnimation(int fixedRotation) {
        boolean isViewShown = view.isShown();
        if (isViewShown) {
            if (!hasInit) {
                initHorizontalTranslateXDistance();
                hasInit = true;
            }
        } else {
            if (!hasInit) {
                return;
            }
        }

        // Rotations other than 0, 90 and 270 only set the rotation and keep the previous start,
        // fade and appear values.
        view.setRotation(fixedRotation);
        // 直接修改布局对齐方式
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) view.getLayoutParams();
        // Upright: drops the top constraint and restores the bottom margin, and the fade position
        // lies 20 dp below the resting place.
        if (fixedRotation == 0) {
            params.topToTop = ConstraintLayout.LayoutParams.UNSET;
            params.bottomMargin = marginBottom;
            view.setTranslationX(0);

            startTranslate = (int) view.getTranslationY();
            fadeTranslate = FADE_TRANSLATE_DISTANCE;
            appearTranslate = 0;
        } else if (fixedRotation == 90) {
            params.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
            params.bottomMargin = 0;
            view.setTranslationY(0);

            startTranslate = (int) view.getTranslationX();
            fadeTranslate = -(FADE_TRANSLATE_DISTANCE + translateXDistanceWhenHorizontalAlign);
            appearTranslate = -translateXDistanceWhenHorizontalAlign;
        } else if (fixedRotation == 270) {
            params.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
            params.bottomMargin = 0;
            view.setTranslationY(0);

            startTranslate = (int) view.getTranslationX();
            fadeTranslate = FADE_TRANSLATE_DISTANCE + translateXDistanceWhenHorizontalAlign;
            appearTranslate = translateXDistanceWhenHorizontalAlign;
        }
        // A match-parent width becomes the parent's measured height while the view is rotated.
        if (isWidthMatchParent && view.getParent() instanceof View) {
            boolean isVertical = isVerticalShow();
            params.width = isVertical ? ConstraintLayout.LayoutParams.MATCH_PARENT :
                    ((View) view.getParent()).getMeasuredHeight();
        }
        view.setLayoutParams(params);
    }

    public void updateModelWithoutAnimation(int fixedRotation) {
        updateModelForAnimation(fixedRotation);
        doTranslate(appearTranslate);
    }
}
