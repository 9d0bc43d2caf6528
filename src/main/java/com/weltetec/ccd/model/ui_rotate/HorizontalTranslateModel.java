/*
 * Slides a view horizontally between a left-aligned rest position at translation 0 and a
 * right-aligned one that mirrors its left gap, for a rotation animation driven by the caller.
 * updateModelForAnimation records the current translation as the start and sets the appear and
 * fade targets. The caller then calls translate and setAlpha with an animation fraction, and both
 * do nothing while the view is hidden. Only rotation 270 aligns right.
 */
package com.weltetec.ccd.model.ui_rotate;

import app.context.ScreenUtil;

import dispatch.DeviceUtils;

import android.view.View;

public class HorizontalTranslateModel {

    private static final String TAG = "HorizontalTranslateModel";
    private final int FADE_TRANSLATE_DISTANCE = ScreenUtil.dpToPx(20);
    private final View view;
    private final float alignLeftTranslateX = 0.0f;
    /**
     * -1 marks the right-hand distance as not yet measured; hasInit tests it for being 0 or more.
     */
    private float alignRightTranslateX = -1.0f; //小于0无效
    private float startTranslate;
    private float fadeTranslate;
    private float appearTranslate;

    private HorizontalTranslateModel(View view) {
        this.view = view;
    }

    public static HorizontalTranslateModel create(View view) {
        if (view == null || !(view.getParent() instanceof View)) {
            return null;
        }
        return new HorizontalTranslateModel(view);
    }

    /**
     * Mirrors the left gap onto the right. Example: parent 1080, x 40 and width 300 give 1080 - 40
     * - 300 - 40 = 700. A negative result leaves hasInit false, so the next update made while the
     * view is shown measures again.
     */
    private void init() {
        float exactX = view.getX();

        float parentLayoutWidth = ((View) view.getParent()).getMeasuredWidth();
        alignRightTranslateX = parentLayoutWidth - exactX - view.getMeasuredWidth() - exactX;
    }

    public static boolean needAlignRight(int fixedRotation) {
        return fixedRotation == 270;
    }

    private void updateTranslateData(boolean alignRight) {
        if (view.isShown() && !hasInit()) {
            init();
        }

        // The fade position lies 20 dp outward from the target: right of it when aligning right,
        // left of 0 otherwise. Before the first measurement, aligning right targets -1.
        if (alignRight) {
            appearTranslate = alignRightTranslateX;
            fadeTranslate = appearTranslate + FADE_TRANSLATE_DISTANCE;
        } else {
            appearTranslate = alignLeftTranslateX;
            fadeTranslate = appearTranslate - FADE_TRANSLATE_DISTANCE;
        }
    }

    //动画目标X
    public float getAppearTranslate() {
        return appearTranslate;
    }

    //动画过渡（淡出）位置
    public float getFadeTranslate() {
        return fadeTranslate;
    }

    //动画起始地X
    public float getStartTranslate() {
        return startTranslate;
    }

    //是否已停在动画目标位置
    public boolean hasFinishLastAnimation() {
        return view.getTranslationX() == appearTranslate;
    }

    public boolean hasInit() {
        return alignRightTranslateX >= 0;
    }

    //即将改变的对齐右
    public boolean isAlignRightNow() {
        return appearTranslate > 0;
    }

    public boolean matchView(View targetView) {
        return targetView == this.view;
    }

    public void setAlpha(float alpha) {
        if (!view.isShown()) {
            //不可见时直接跳过
            return;
        }
        view.setAlpha(alpha);
    }

    public void translate(float fraction, float start, float end) {
        if (!view.isShown()) {
            //不可见时直接跳过
            return;
        }
        float value = DeviceUtils.lerp(start, end, fraction);
        view.setTranslationX(value);
    }

    public void updateModelForAnimation(int fixedRotation) {
        boolean alignRight = needAlignRight(fixedRotation);
        startTranslate = view.getTranslationX();
        updateTranslateData(alignRight);
    }

    public void updateModelWithoutAnimation(int fixedRotation) {
        updateModelForAnimation(fixedRotation);
        view.setTranslationX(appearTranslate);
    }
}
