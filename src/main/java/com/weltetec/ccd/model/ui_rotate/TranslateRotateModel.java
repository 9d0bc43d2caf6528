/*
 * Animates a view's rotation and translation together, from its current state to a fixed end state
 * for each of 0, 90 and 270 degrees. create refuses views that are null, detached or without a
 * View parent. The three end states are computed once, on the first update made while the view is
 * shown, from the view's centre and the parent's measured size. updateModelForAnimation then
 * records the current state as the start and picks the end, and translateAndRotate lerps all three
 * values by the fraction.
 */
package com.weltetec.ccd.model.ui_rotate;

import dispatch.DeviceUtils;

import android.view.View;

/**
 * 平移
 */
public class TranslateRotateModel {
    private static final String TAG = "TranslateFadeRotateModel";
    private View view;
    private ViewInfo startInfo;
    private ViewInfo endInfo;
    private ViewInfo endInfo0;
    private ViewInfo endInfo90;
    private ViewInfo endInfo270;

    private TranslateRotateModel(View view) {
        this.view = view;
    }

    public static TranslateRotateModel create(View view) {
        if (view == null || !view.isAttachedToWindow() || !(view.getParent() instanceof View)) {
            return null;
        }
        return new TranslateRotateModel(view);
    }

    private boolean hasInit() {
        return endInfo0 != null && endInfo90 != null && endInfo270 != null;
    }

    /**
     * Example: a parent of 1000x2000 and a view at (100, 200) sized 200x100 give the centre (200,
     * 250). End state 270 gets translation (50, 0.8 * 2000 - 250 = 1350), and end state 90 gets
     * (1000 - 200 - 50 - 200 = 550, 0.2 * 2000 - 250 = 150).
     */
    private void init() {
        View parentView = (View) view.getParent();
        int parentViewWidth = parentView.getMeasuredWidth();
        int parentViewHeight = parentView.getMeasuredHeight();

        float translationX = view.getX();
        float translationY = view.getY();
        int w = view.getMeasuredWidth();
        int h = view.getMeasuredHeight();
        //视图中心点坐标
        float distanceX = (translationX + w / 2f);
        float distanceY = (translationY + h / 2f);
        //0
        endInfo0 = new ViewInfo(0, 0, 0);
        //270
        endInfo270 = new ViewInfo(270, distanceY - distanceX, (1 - distanceX / parentViewWidth) * parentViewHeight - distanceY);
        //90
        endInfo90 = new ViewInfo(90, parentViewWidth - translationY - h / 2f - distanceX, distanceX / parentViewWidth * parentViewHeight - distanceY);
    }

    public View getView() {
        return view;
    }

    /**
     * Does nothing until an update has chosen both a start and an end; fraction 1 lands exactly on
     * the end state.
     */
    public void translateAndRotate(float fraction) {
        if (startInfo == null || endInfo == null) {
            return;
        }
        view.setRotation(
                DeviceUtils.lerp(
                        ViewInfo.getRotation(startInfo), ViewInfo.getRotation(endInfo), fraction
                )
        );
        view.setTranslationX(
                DeviceUtils.lerp(
                        ViewInfo.getTranslateX(startInfo), ViewInfo.getTranslateX(endInfo), fraction
                )
        );
        view.setTranslationY(
                DeviceUtils.lerp(
                        ViewInfo.getTranslateY(startInfo), ViewInfo.getTranslateY(endInfo), fraction
                )
        );
    }

    public void updateModelForAnimation(int fixedRotation) {
        boolean isViewShown = view.isShown();
        if (isViewShown) {
            if (!hasInit()) {
                init();
            }
        } else {
            if (!hasInit()) {
                return;
            }
        }

        // One start instance is reused and overwritten on every update.
        if (startInfo == null) {
            startInfo = new ViewInfo();
        }
        //start
        {
            // When the target is more than 180 degrees away, the start is shifted by 360 so the
            // lerp takes the short way. Example: going from 270 to 0 starts at -90, and going from
            // 0 to 270 starts at 360. Going from 90 to 270 differs by exactly 180, so the start
            // stays 90.
            startInfo.setRotation(
                    Math.abs(fixedRotation - (int) view.getRotation()) > 180
                            ? (
                            (int) view.getRotation() < fixedRotation
                                    ? (int) view.getRotation() + 360
                                    : (int) view.getRotation() - 360
                    )
                            : ((int) view.getRotation())
            );
            startInfo.setTranslateX(
                    view.getTranslationX()
            );
            startInfo.setTranslateY(
                    view.getTranslationY()
            );
        }
        //end
        switch (fixedRotation) {
            // Other rotations leave endInfo as it was, so an unset end keeps translateAndRotate
            // idle.
            case 0:
                endInfo = endInfo0;
                break;
            case 90:
                endInfo = endInfo90;
                break;
            case 270:
                endInfo = endInfo270;
                break;
        }
    }

    public void updateModelWithoutAnimation(int fixedRotation) {
        updateModelForAnimation(fixedRotation);
        translateAndRotate(1);
    }

    /**
     * Holds a rotation and a translation; the static getters read the fields of the instance they
     * are given.
     */
    public class ViewInfo {
        private float rotation;
        private float translateX;
        private float translateY;

        public ViewInfo() {
        }

        public ViewInfo(float rotation, float translateX, float translateY) {
            this.rotation = rotation;
            this.translateX = translateX;
            this.translateY = translateY;
        }

        public static float getRotation(ViewInfo viewInfo) {
            return viewInfo.rotation;
        }

        public static float getTranslateX(ViewInfo viewInfo) {
            return viewInfo.translateX;
        }

        public static float getTranslateY(ViewInfo viewInfo) {
            return viewInfo.translateY;
        }


        public void setRotation(float rotation) {
            this.rotation = rotation;
        }

        public void setTranslateX(float translateX) {
            this.translateX = translateX;
        }

        public void setTranslateY(float translateY) {
            this.translateY = translateY;
        }
    }
}
