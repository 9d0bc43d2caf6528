/*
 * Holds the shared state of a crop page: the media info passed in, a baseModel snapshot and a
 * separate workingModel for edits, plus a CropPageController bound to this context.
 */
package com.weltetec.depthEditor.app.page.crop;

import app.base.PageEventSubscriber;
import app.base.PageNavigator;

import app.crop2.CropPageController;

import app.media5.MediaInfo;

import com.weltetec.depthEditor.app.page.BasePageContext;
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.crop.CropModel;

public abstract class BaseCropPageContext<AC extends PageEventSubscriber> extends BasePageContext<AC> {

    /**
     * Built with this during field initialization, before the constructor body assigns cropState
     * and both models.
     */
    public final CropPageController cropHelper = new CropPageController(this);

    public final MediaInfo cropState;
    public final CropModel baseModel;
    public final CropModel workingModel;

    public BaseCropPageContext(PageNavigator pageNavigator, MediaInfo cropState, CropModel baseModel) {
        super(pageNavigator);
        this.cropState = cropState;
        this.baseModel = new CropModel(baseModel);
        this.workingModel = new CropModel(this.baseModel);
    }
}
