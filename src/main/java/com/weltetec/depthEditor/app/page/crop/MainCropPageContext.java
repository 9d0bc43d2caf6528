/*
 * Crop page context that adds an int cropMode to the edit crop context, and forwards the same four
 * arguments to the superclass in both constructors.
 */
package com.weltetec.depthEditor.app.page.crop;

import app.base.PageNavigator;

import app.media5.MediaInfo;

import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.crop.CropModel;
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.perspective.PerspectiveModel;

public class MainCropPageContext extends BaseEditCropPageContext {

    public int cropMode;

    public MainCropPageContext(PageNavigator pageNavigator, MediaInfo cropState, CropModel baseModel, PerspectiveModel perspective, int cropMode) {
        super(pageNavigator, cropState, baseModel, perspective);
        this.cropMode = cropMode;
    }

    /**
     * cropMode is not assigned here, so it keeps Java's default of 0.
     */
    public MainCropPageContext(PageNavigator pageNavigator, MediaInfo cropState, CropModel baseModel, PerspectiveModel perspective) {
        super(pageNavigator, cropState, baseModel, perspective);
    }
}
