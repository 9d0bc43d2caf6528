/*
 * Holds the bottom menu's tab and mode selection and turns menu actions into model changes.
 * applyCrop refits the crop area after rotations or flips, and setPerspectiveFromRule maps ruler
 * ticks into the perspective model. Both work on the models owned by the edit crop page context
 * and announce changes by dispatching SCALE events to it.
 */
package com.weltetec.depthEditor.app.page.crop.bottomMenu;

import crop.CropUtils;

import app.crop2.CropPageController;

import app.geometry2.TransformArea;

import util.MathUtil;

import com.weltetec.depthEditor.app.page.Event;
import com.weltetec.depthEditor.app.page.crop.BaseEditCropPageContext;
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.crop.CropModel;
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.crop.CropType;
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.perspective.PerspectiveModel;

import java.util.ArrayList;
import java.util.Objects;

public final class BottomMenuController {

    public ArrayList<MenuItem2> menuItems;

    public final BaseEditCropPageContext pageContext;
    /**
     * Scratch rectangle reused by every applyCrop call, so the computed crop rect can be adjusted
     * without allocating a new one.
     */
    public final TransformArea tempState = new TransformArea();

    public BottomMenuController(BaseEditCropPageContext pageContext) {
        this.pageContext = pageContext;
    }

    // 1 crop, 2 perspective, 3 rotate
    public int selectedTab = 3;
    // 1 vertical, 2 horizontal
    public int selectedMode = 1;

    public final void applyCrop() {
        CropModel model = pageContext.workingModel;
        CropPageController helper = pageContext.cropHelper;

        TransformArea viewportRect = helper.computeViewportRect();
        TransformArea cropRect = helper.computeCropRect();

        tempState.copyFrom(cropRect);
        // fitToCropType adjusts the copy held in tempState to the model's crop type within the
        // viewport, and applyCropArea then writes that result into the working model.
        CropUtils.fitToCropType(tempState, viewportRect, model.getCropTypeId());
        crop.CropUtils.applyCropArea(model, viewportRect, tempState);
    }

    public final void dispatchEvent(Event event) {
        pageContext.dispatchEvent(event);
    }

    // rule values are scaled by 1/250 into the perspective model
    public final void setPerspectiveFromRule(int value) {
        PerspectiveModel model = pageContext.perspective;
        // Mode 2 writes the horizontal axis; any other mode, including the default 1, writes
        // vertical. For example a tick of 25 gives 0.1, and a repeat of the same tick returns
        // early without an event.
        if (selectedMode == 2) {
            if (MathUtil.FloatCompare.isEqual(model.getHorizontal(), value / 250.0F)) {
                return;
            }
            model.setHorizontal(value / 250.0F);
        } else {
            if (MathUtil.FloatCompare.isEqual(model.getVertical(), value / 250.0F)) {
                return;
            }
            model.setVertical(value / 250.0F);
        }
        this.dispatchEvent(Event.EventPresets.SCALE);
    }

    /**
     * One crop-type entry in the menu list; type is fixed at 3, which handleClick relies on when
     * it skips entries of other types.
     */
    public static final class MenuItem2 {

        public final int type;

        public final int iconRes;

        public final int labelRes;

        public final int cropTypeId;

        public boolean selected;

        public MenuItem2(int iconRes, int labelRes, @CropType.ID int cropTypeId) {
            this.type = 3;
            this.iconRes = iconRes;
            this.labelRes = labelRes;
            this.cropTypeId = cropTypeId;
            this.selected = false;
        }

        @Override
        public final boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (o == null || getClass() != o.getClass()) {
                return false;
            }
            MenuItem2 item2 = (MenuItem2) o;
            // labelRes is left out of both equality and hashCode, so items that differ only in
            // label compare equal; selected is included, so toggling it changes both.
            return type == item2.type
                    && iconRes == item2.iconRes
                    && cropTypeId == item2.cropTypeId
                    && selected == item2.selected;
        }

        @Override
        public final int hashCode() {
            return Objects.hash(type, iconRes, cropTypeId, selected);
        }

        // copy constructor
        public MenuItem2(MenuItem2 item) {
            this.type = item.type;
            this.iconRes = item.iconRes;
            this.labelRes = item.labelRes;
            this.cropTypeId = item.cropTypeId;
            this.selected = item.selected;
        }
    }
}
