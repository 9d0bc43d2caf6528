/*
 * Holds the listing fields of a recipe (type, id, thumbnail and name) without its RenderModel.
 * RecipeManager.toIndexBean builds one from a RecipeBean, and RecipeSaveSettingItem finds entries
 * by id to rename them.
 */
package com.weltetec.depthEditor.app.page.edit.zenteRioUILayer.projectEditSettingView.bean;

import annotation.KotlinMetadata;

import java.util.UUID;

@KotlinMetadata
public class RecipeIndexBean  {
    public final static int TYPE_DEF = 0;
    public final static int TYPE_TUNE = 1;

    private int type;
    private String id;
    private String thumbnail;
    private String recipeName;

    public RecipeIndexBean() {
        this(0);
    }

    public RecipeIndexBean(int type) {
        this.type = type;
        // Renames elsewhere match entries on this id, so for the same recipe it has to equal the
        // RecipeBean's id.
        this.id = UUID.randomUUID().toString();
    }

    /**
     * Copies all four fields, including the id, so the copy matches the same recipe.
     */
    public RecipeIndexBean(RecipeIndexBean recipeBean) {
        this.id = recipeBean.id;
        this.type = recipeBean.type;
        this.thumbnail = recipeBean.thumbnail;
        this.recipeName = recipeBean.recipeName;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public String getRecipeName() {
        return recipeName;
    }

    public void setRecipeName(String recipeName) {
        this.recipeName = recipeName;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
