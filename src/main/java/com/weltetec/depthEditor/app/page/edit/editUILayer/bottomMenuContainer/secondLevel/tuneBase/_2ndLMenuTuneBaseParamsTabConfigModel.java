package com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.tuneBase;

import java.util.Map;

/**
 * One parameter tab of a tune menu, read from the menu's config: paramKey names the parameter in
 * the render model, paramName its display text by language, imageAssetUrl its icons under assets.
 */
public class _2ndLMenuTuneBaseParamsTabConfigModel {
    public String paramKey;
    public Map<String, String> paramName;
    public String[] imageAssetUrl;
}
