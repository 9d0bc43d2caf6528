package com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.tuneBase;

/**
 * One parameter tab of a tune menu, read from the menu's config: paramKey names the parameter in
 * the render model, paramName is the key of its localized display text.
 */
public class _2ndLMenuTuneBaseParamsTabConfigModel {
    public String paramKey;
    public String paramName;
}
