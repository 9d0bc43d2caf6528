/*
 * Holds the logo crop page's bottom-menu state: the item list, a changed flag, and an apply step.
 * That step snaps the current crop rectangle to the working model's crop type and writes it back.
 */
package com.weltetec.depthEditor.app.page.cropLogo.bottomMenu;

import androidx.annotation.Nullable;

import com.weltetec.depthEditor.app.page.crop.BaseCropPageContext;
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.crop.CropModel;
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.crop.CropType;

import java.util.ArrayList;
import java.util.Objects;

import app.crop2.CropPageController;
import crop.CropUtils;
import app.geometry2.TransformArea;

final public class BottomMenuController {

    public final BaseCropPageContext pageContext;

    @Nullable
    public ArrayList<MenuItem2> items;

    /**
     * Scratch rectangle reused by apply; each call overwrites it.
     */
    public final TransformArea rect = new TransformArea();
    /**
     * Set to true when cancel restores the working model from the base model.
     */
    public boolean changed;

    public BottomMenuController(BaseCropPageContext pageContext) {this.pageContext = pageContext;}

    /**
     * Gets the viewport and crop rectangles from the crop controller. A copy of the crop rectangle
     * is fitted to the crop type within the viewport and stored in the working model; the
     * controller's rectangle is only read.
     */
    public final void apply() {
        CropModel workingModel = pageContext.workingModel;
        final CropPageController canvasController = pageContext.cropHelper;
        final TransformArea canvas = canvasController.computeViewportRect();
        TransformArea cropRect = canvasController.computeCropRect();

        rect.copyFrom(cropRect);
        final int cropTypeId = workingModel.getCropTypeId();
        crop.CropUtils.fitToCropType(rect, canvas, cropTypeId);

        crop.CropUtils.applyCropArea(workingModel, canvas, rect);
    }

    public static final class MenuItem2 {
        public final int type;
        public final int iconRes;
        @CropType.ID
        public final int cropTypeId;

        /**
         * The only mutable field; LogoCropActivity recomputes it for type-3 items on each event.
         */
        public boolean selected;

        public MenuItem2(int type, int iconRes, @CropType.ID int cropTypeId) {
            this.type = type;
            this.iconRes = iconRes;
            this.cropTypeId = cropTypeId;
            this.selected = false;
        }

        @Override
        public final boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;

            MenuItem2 item = (MenuItem2) o;
            // Equality includes selected, so a selection change alone makes two items unequal and
            // triggers a rebind.
            return type == item.type
                && iconRes == item.iconRes
                && cropTypeId == item.cropTypeId
                && selected == item.selected;
        }

        @Override
        public final int hashCode() {
            return Objects.hash(type, iconRes, cropTypeId, selected);
        }

        /**
         * Used to keep the adapter's snapshots apart from the mutable menu items.
         */
        public MenuItem2(BottomMenuController.MenuItem2 item) {
            this.type = item.type;
            this.iconRes = item.iconRes;
            this.cropTypeId = item.cropTypeId;
            this.selected = item.selected;
        }

    }

}
