/*
 * Records two ids as strings, both starting at NONE. The copy constructor and copyValueFrom take
 * both ids from another model. isTheSameAsAno compares them with TextUtils.equals, which treats
 * two nulls as equal.
 */
package com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.preset;

import android.text.TextUtils;

import com.fasterxml.jackson.annotation.JsonIgnore;

/**
 * Which preset or recipe a render model was last set from. "PRESET_PARAMS_NONE" means none.
 */
public class PresetModel {

    public static final String NONE = "PRESET_PARAMS_NONE";

    private String presetId = NONE;
    private String recipeId = NONE;

    public PresetModel() {
    }

    public PresetModel(PresetModel ano) {
        copyValueFrom(ano);
    }

    public void copyValueFrom(PresetModel ano) {
        this.presetId = ano.presetId;
        this.recipeId = ano.recipeId;
    }

    public boolean isTheSameAsAno(PresetModel ano) {
        return TextUtils.equals(presetId, ano.presetId) && TextUtils.equals(recipeId, ano.recipeId);
    }

    @JsonIgnore
    public boolean isDefaultPreset() {
        // A null id is not NONE, so after setPresetId(null) this returns false.
        return TextUtils.equals(presetId, NONE);
    }

    @JsonIgnore
    public boolean isDefaultRecipe() {
        return TextUtils.equals(recipeId, NONE);
    }

    public String getPresetId() {
        return presetId;
    }

    public void setPresetId(String presetId) {
        this.presetId = presetId;
    }

    public String getRecipeId() {
        return recipeId;
    }

    public void setRecipeId(String recipeId) {
        this.recipeId = recipeId;
    }
}
