/*
 * Plain JUnit, with no Robolectric runner. The tests build CropModels from action lists or single
 * setters and check that isCropped treats actions that undo each other as no change. A net flip,
 * an extra rotation or a narrower width counts as cropped.
 */
package com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.crop;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;

public class CropModelIsCroppedTest {

    /**
     * The varargs are wrapped in a mutable ArrayList before being handed to the model.
     */
    private static CropModel withActions(Integer... actions) {
        CropModel model = new CropModel();
        model.setCropActionList(new ArrayList<>(Arrays.asList(actions)));
        return model;
    }

    @Test
    public void actionsThatCancelOutLeaveTheModelUncropped() {
        assertFalse(new CropModel().isCropped());
        assertFalse(withActions(CropModel.CROP_ACTION_HOR_FLIP, CropModel.CROP_ACTION_HOR_FLIP).isCropped());
        // Two base rotations and two horizontal flips, taken in alternating order, still cancel
        // out to an uncropped model.
        assertFalse(withActions(CropModel.CROP_ACTION_BASE_ROT, CropModel.CROP_ACTION_HOR_FLIP,
                CropModel.CROP_ACTION_BASE_ROT, CropModel.CROP_ACTION_HOR_FLIP).isCropped());
    }

    @Test
    public void aNetTurnOrFlipCountsAsCropped() {
        // A horizontal flip followed by a vertical flip does not cancel, so the model counts as
        // cropped.
        assertTrue(withActions(CropModel.CROP_ACTION_HOR_FLIP, CropModel.CROP_ACTION_VER_FLIP).isCropped());
        assertTrue(withActions(CropModel.CROP_ACTION_VER_FLIP).isCropped());
        CropModel turned = new CropModel();
        turned.setExtraRot(10f);
        assertTrue(turned.isCropped());
        CropModel narrowed = new CropModel();
        narrowed.setCropWidthRatio(0.5f);
        assertTrue(narrowed.isCropped());
    }
}
