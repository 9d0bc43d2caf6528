/*
 * A container of four full-size frame layers stacked in the order they are added, the last on top,
 * plus menu helpers created with the view. It can report how far its highest sized child in any
 * layer reaches above its bottom edge.
 */
package com.weltetec.depthEditor.app.page.result.view.bottomMenuContainer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.forthLevel.hsvPicker.HsvInputEditView;

import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.thirdLevel.hsvPicker.HsvPickerMenu;

import app.frame3.FrameSecondLevelMenu;

import app.media3.GeometryUtils;

import menustate.ResultHolder;

import bottombar.BottomBarLayout;

public class BottomMenuContainer extends FrameLayout {
    public final FrameLayout baseLayer;
    public final FrameLayout secondLayer;
    public final FrameLayout thirdLayer;
    public final FrameLayout fourthLayer;


    public final BottomBarLayout menuController = new BottomBarLayout();
    public final FrameSecondLevelMenu menuBinder = new FrameSecondLevelMenu();


    public final HsvPickerMenu thirdLevelHsvPicker = new HsvPickerMenu();
    public final HsvPickerMenu thirdLevelSecondaryPicker = new HsvPickerMenu();


    public final HsvInputEditView forthLevelHsvPicker = new HsvInputEditView();
    public final HsvInputEditView forthLevelHsvPickerAlt = new HsvInputEditView();

    public ResultHolder state;

    public BottomMenuContainer(Context context, AttributeSet attrs) {
        super(context, attrs, 0);

        this.baseLayer = new FrameLayout(context);
        this.secondLayer = new FrameLayout(context);
        this.thirdLayer = new FrameLayout(context);
        // The third layer does not clip its children, so its menus may draw past its bounds.
        this.thirdLayer.setClipChildren(false);
        this.fourthLayer = new FrameLayout(context);

        addView(baseLayer, new FrameLayout.LayoutParams(-1, -1));
        addView(secondLayer, new FrameLayout.LayoutParams(-1, -1));
        addView(thirdLayer, new FrameLayout.LayoutParams(-1, -1));
        addView(fourthLayer, new FrameLayout.LayoutParams(-1, -1));
    }


    /**
     * Returns the largest distance from a child's drawn top (its top plus translationY) down to
     * the layout's bottom, skipping children of zero width. The result is 0 when no child
     * qualifies or all of them lie below the bottom. With height 1000, top 700 and translationY
     * 100, the value is 200.
     */
    public static int getMaxChildBottom(FrameLayout layout) {
        int count = layout.getChildCount();
        int maxTop = 0;
        for (int index = 0; index < count; ++index) {
            View child = layout.getChildAt(index);
            if (child.getWidth() == 0) {
                continue;
            }
            int value = (int) (layout.getHeight() - child.getTop() - child.getTranslationY());
            maxTop = Math.max(maxTop, value);
        }
        return maxTop;
    }

    public int getMaxDisFromChildMenuMenuTopToBottom() {
        // Zero means no sized child in any layer rises above the container's bottom.
        return GeometryUtils.maxInt(
                getMaxChildBottom(baseLayer),
                getMaxChildBottom(secondLayer),
                getMaxChildBottom(thirdLayer),
                getMaxChildBottom(fourthLayer)
        );
    }


    public void setState(ResultHolder state) {
        this.state = state;
    }
}
