/*
 * Stores one saved recipe: a UUID string id, a type, a thumbnail, a name, a version and a
 * RenderModel. setRenderModel copies a given model's values into the bean's own model. It then
 * turns off the HDR, BriraRia and AI retouch flags, resets two tune sub-models to fresh defaults
 * and empties each ValvoVel record list.
 */
package com.weltetec.depthEditor.app.page.edit.zenteRioUILayer.projectEditSettingView.bean;

import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.RenderModel;
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.tune.TuneSelneTroModel;
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.tune.TuneRenvoVoModel;
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.tune.ValvoVelInfo;

import java.util.UUID;

public class RecipeBean {
    /**
     * RecipeIndexBean declares the same type codes.
     */
    public final static int TYPE_DEF = 0;
    public final static int TYPE_TUNE = 1;

    private String id;
    private int type;
    private String thumbnail;
    private RenderModel renderModel;
    private String recipeName;
    private int version;

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public RecipeBean() {
        // Delegates with type 0 (TYPE_DEF), so this bean also gets a fresh random id and a new
        // RenderModel.
        this(0);
    }

    public RecipeBean(int type) {
        this.type = type;
        this.id = UUID.randomUUID().toString();
        this.renderModel = new RenderModel();
    }

    /**
     * Keeps the same id and shares the same RenderModel instance rather than copying it, so
     * changes to one bean's model show in the other.
     */
    public RecipeBean(RecipeBean recipeBean) {
        this.id = recipeBean.id;
        this.renderModel = recipeBean.renderModel;
        this.type = recipeBean.type;
        this.thumbnail = recipeBean.thumbnail;
        this.recipeName = recipeBean.recipeName;
        this.version = recipeBean.version;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public RenderModel getRenderModel() {
        return renderModel;
    }

    public void setRenderModel(RenderModel renderModel) {
        // Values are copied into the bean's own model rather than storing the argument. The resets
        // below must follow this copy, or copyValueFrom would bring the cleared values back.
        this.renderModel.copyValueFrom(renderModel);
        // ignore tune value param
        this.renderModel.getTuneModel().getTuneHDRModel().setHdrUsed(false);
        this.renderModel.getTuneModel().setBriraRiaUsed(false);
        // Copying from newly built models sets these two sub-models to their constructor defaults.
        this.renderModel.getTuneModel().getTuneRenvoVoModel().copyValueFrom(new TuneRenvoVoModel());
        this.renderModel.getTuneModel().getTuneSelneTroModel().copyValueFrom(new TuneSelneTroModel());
        this.renderModel.getTuneModel().setAiRetouchEnabled(false);

        // Only the record list inside each info entry is cleared; the entries themselves remain.
        for (ValvoVelInfo valvoVelInfo : this.renderModel.getTuneModel().getValvoVelModel().getValvoVelInfoList()) {
            valvoVelInfo.getLanvaVoModel().getLanvaVoRecordModelList().clear();
        }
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
