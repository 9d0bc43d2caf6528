/*
 * Holds fisheye lens state: an enabled flag, a list of material names and a
 * PositionTransformModel. Copying from another model or from a preset bean replaces the list with
 * a new one and writes into the existing transform object rather than replacing it. The setters,
 * by contrast, store the passed references directly, so the caller and this model then share the
 * same list or transform.
 */
package com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.lens;

import com.weltetec.depthEditor.app.page.edit.zenteRioUILayer.lensintroduceView.bean.LensParamsPresetValueBean;
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.PositionTransformModel;

import java.util.ArrayList;
import java.util.List;

public class FishEyeModel {

    private boolean enabled = false;

    private List<String> materialName = new ArrayList<>();

    private PositionTransformModel posTransModel = new PositionTransformModel();

    /**
     * Builds a fresh list so that later edits to either model's list stay separate. A null list or
     * null transform on the source yields an empty list or a default transform.
     */
    public void copyValueFrom(FishEyeModel another) {
        this.enabled = another.enabled;
        this.materialName = new ArrayList<>();
        if (another.materialName != null) {
            this.materialName.addAll(another.materialName);
        }
        if (another.posTransModel != null) {
            this.posTransModel.copyValueFrom(another.posTransModel);
        } else {
            this.posTransModel.copyValueFrom(new PositionTransformModel());
        }
    }

    /**
     * The preset supplies only the flag and the names; the transform is reset to the values of a
     * new PositionTransformModel.
     */
    public void copyValueFromPresetBean(LensParamsPresetValueBean another) {
        this.enabled = another.enableFishEye;
        this.materialName = new ArrayList<>();
        if (another.fishEyeMaterialName != null) {
            this.materialName.addAll(another.fishEyeMaterialName);
        }
        this.posTransModel.copyValueFrom(new PositionTransformModel());
    }

    public List<String> getMaterialName() {
        return materialName;
    }

    public PositionTransformModel getPosTransModel() {
        return posTransModel;
    }

    public boolean isEnabled() {
        return enabled;
    }

    /**
     * List.equals requires the same names in the same order.
     */
    public boolean isTheSameAsAno(FishEyeModel ano) {
        if (this.enabled != ano.enabled) {
            return false;
        }
        if (!posTransModel.isTheSameAsAno(ano.posTransModel)) {
            return false;
        }
        return materialName.equals(ano.materialName);
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setMaterialName(List<String> materialName) {
        this.materialName = materialName;
    }

    public void setPosTransModel(PositionTransformModel posTransModel) {
        this.posTransModel = posTransModel;
    }

    public FishEyeModel() {
    }

    /**
     * Unlike copyValueFrom, this requires another.materialName to be non-null, because the
     * ArrayList copy constructor throws on null. The transform is a new object rather than a
     * shared reference.
     */
    public FishEyeModel(FishEyeModel another) {
        this.enabled = another.enabled;
        this.materialName = new ArrayList<>(another.materialName);
        this.posTransModel = new PositionTransformModel(another.posTransModel);
    }
}
