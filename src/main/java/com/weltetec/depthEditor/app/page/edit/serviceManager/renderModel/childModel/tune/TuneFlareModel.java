/*
 * Keeps eight per-lens flare models in a map, keyed DalnoZa1 to DalnoZa8, along with a filter id
 * and a selected flare id. Models can be deep-copied, reset from one preset bean or compared by
 * value. The no-arg constructor fills the map with default models, while the copy constructor
 * starts from an empty map and relies on copyValueFrom to add the eight keys. A reset passes the
 * same preset bean to every model in the map, then takes the filter id and flare id from that
 * bean.
 */
package com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.tune;

import android.text.TextUtils;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.weltetec.depthEditor.app.page.edit.zenteRioUILayer.lensintroduceView.bean.LensParamsPresetValueBean;
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.lens.mnDalnoZa.BaseMNDalnoZaModel;
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.lens.mnDalnoZa.DalnoZa1Model;
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.lens.mnDalnoZa.DalnoZa1ModelForDeserialize;
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.lens.mnDalnoZa.DalnoZa6Model;
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.lens.mnDalnoZa.DalnoZa7Model;
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.lens.mnDalnoZa.DalnoZa8Model;
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.lens.mnDalnoZa.NormalDalnoZaModel;
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.lens.mnDalnoZa.NormalDalnoZaModelForDeserialize;

import java.util.HashMap;
import java.util.Map;

/**
 * Holds per-lens flare settings keyed "DalnoZa1" to "DalnoZa8", plus the selected filter and
 * flare ids. Lookups by lens id work only for ids that match these keys.
 */
public class TuneFlareModel {


    /**
     * Default selected flare for a fresh model, the same text EvlaVelModel starts with.
     */
    public static final String FLARE_ID_NONE = "None";

    /**
     * Each deprecated mnDalnoZaModel field has a getter/setter pair, so Jackson can still map
     * data carrying these property names. Nothing in this class copies or compares them.
     */
    @Deprecated
    private DalnoZa1ModelForDeserialize mnDalnoZaModel1;
    @Deprecated
    private NormalDalnoZaModelForDeserialize mnDalnoZaModel2;
    @Deprecated
    private NormalDalnoZaModelForDeserialize mnDalnoZaModel3;
    @Deprecated
    private NormalDalnoZaModelForDeserialize mnDalnoZaModel4;
    @Deprecated
    private NormalDalnoZaModelForDeserialize mnDalnoZaModel5;

    /**
     * getFlareModelMap returns this map itself, so a caller that changes it changes this model.
     */
    private Map<String, BaseMNDalnoZaModel> flareModelMap;

    /**
     * Starts at -1 in a fresh model; a preset reset or a copy overwrites it.
     */
    private int filterId;
    private String flareId;

    /**
     * Keys 2 to 5 hold NormalDalnoZaModel. copyValueFrom casts those entries, so they must stay
     * that type.
     */
    public TuneFlareModel() {
        flareModelMap = new HashMap<>();
        {
            flareModelMap.put("DalnoZa1", new DalnoZa1Model());
            flareModelMap.put("DalnoZa2", new NormalDalnoZaModel());
            flareModelMap.put("DalnoZa3", new NormalDalnoZaModel());
            flareModelMap.put("DalnoZa4", new NormalDalnoZaModel());
            flareModelMap.put("DalnoZa5", new NormalDalnoZaModel());
            flareModelMap.put("DalnoZa6", new DalnoZa6Model());
            flareModelMap.put("DalnoZa7", new DalnoZa7Model());
            flareModelMap.put("DalnoZa8", new DalnoZa8Model());
        }
        filterId = -1;
        flareId = FLARE_ID_NONE;
    }

    public TuneFlareModel(TuneFlareModel modelSrc) {
        // The map must exist before copyValueFrom runs, since that method only puts entries into
        // it.
        flareModelMap = new HashMap<>();
        copyValueFrom(modelSrc);
    }

    /**
     * Each of the eight entries is replaced with a new object built from the source entry. Other
     * keys already in this map are kept, and other keys in the source are not copied. Source
     * entries 2 to 5 must be NormalDalnoZaModel, or the cast throws ClassCastException.
     */
    public void copyValueFrom(TuneFlareModel modelSrc) {
        // Each entry is a new object built from the source entry, so later edits to one model do
        // not reach the other; a key missing from the source passes null to that constructor.
        flareModelMap.put("DalnoZa1", new DalnoZa1Model(modelSrc.flareModelMap.get("DalnoZa1")));
        flareModelMap.put("DalnoZa2", new NormalDalnoZaModel((NormalDalnoZaModel) (modelSrc.flareModelMap.get("DalnoZa2"))));
        flareModelMap.put("DalnoZa3", new NormalDalnoZaModel((NormalDalnoZaModel) (modelSrc.flareModelMap.get("DalnoZa3"))));
        flareModelMap.put("DalnoZa4", new NormalDalnoZaModel((NormalDalnoZaModel) (modelSrc.flareModelMap.get("DalnoZa4"))));
        flareModelMap.put("DalnoZa5", new NormalDalnoZaModel((NormalDalnoZaModel) (modelSrc.flareModelMap.get("DalnoZa5"))));
        flareModelMap.put("DalnoZa6", new DalnoZa6Model(modelSrc.flareModelMap.get("DalnoZa6")));
        flareModelMap.put("DalnoZa7", new DalnoZa7Model(modelSrc.flareModelMap.get("DalnoZa7")));
        flareModelMap.put("DalnoZa8", new DalnoZa8Model(modelSrc.flareModelMap.get("DalnoZa8")));

        this.filterId = modelSrc.filterId;
        this.flareId = modelSrc.flareId;
    }

    public void copyValueFromLensDefaultParam(LensParamsPresetValueBean defaultLensParams) {
        // Walks every key the map holds, including any extra ones brought in through
        // setFlareModelMap, and hands each model the same bean.
        for (BaseMNDalnoZaModel dalnoZaModel : flareModelMap.values()) {
            dalnoZaModel.copyValueFromPresetBean(defaultLensParams);
        }

        filterId = defaultLensParams.filterId;
        // The selected flare id becomes the preset's lensId, so after a reset it can be used
        // directly as a key for getDalnoZaModelByLensId when it names one of the eight entries.
        flareId = defaultLensParams.lensId;
    }

    public int getFilterId() {
        return filterId;
    }

    public String getFlareId() {
        return flareId;
    }

    public Map<String, BaseMNDalnoZaModel> getFlareModelMap() {
        return flareModelMap;
    }

    @JsonIgnore
    public BaseMNDalnoZaModel getDalnoZaModelByLensId(String lensId){
        // Returns null for any id that is not a map key, for example "DalnoZa9", so callers must
        // check the result.
        return flareModelMap.get(lensId);
    }

    @Deprecated
    public DalnoZa1ModelForDeserialize getMnDalnoZaModel1() {
        return mnDalnoZaModel1;
    }

    @Deprecated
    public NormalDalnoZaModelForDeserialize getMnDalnoZaModel2() {
        return mnDalnoZaModel2;
    }

    @Deprecated
    public NormalDalnoZaModelForDeserialize getMnDalnoZaModel3() {
        return mnDalnoZaModel3;
    }

    @Deprecated
    public NormalDalnoZaModelForDeserialize getMnDalnoZaModel4() {
        return mnDalnoZaModel4;
    }

    @Deprecated
    public NormalDalnoZaModelForDeserialize getMnDalnoZaModel5() {
        return mnDalnoZaModel5;
    }

    public boolean isTheSameAsAno(TuneFlareModel model) {

        // Only this model's keys are visited: a key present only in the other model is never
        // checked, and a key missing there passes null to the entry's own comparison.
        for (Map.Entry<String, BaseMNDalnoZaModel> entry : flareModelMap.entrySet()) {
            String flareId = entry.getKey();
            BaseMNDalnoZaModel flareModel = entry.getValue();

            if (!flareModel.isTheSameAsAno(model.flareModelMap.get(flareId))) {
                return false;
            }
        }

        // Filter and flare ids are compared only after every map entry has matched.
        if (filterId != model.filterId) {
            return false;
        }
        // Two null flare ids count as equal here.
        if (!TextUtils.equals(flareId, model.flareId)) {
            return false;
        }

        return true;
    }

    public void setFilterId(int filterId) {
        this.filterId = filterId;
    }

    public void setFlareId(String flareId) {
        this.flareId = flareId;
    }

    public void setFlareModelMap(Map<String, BaseMNDalnoZaModel> flareModelMap) {
        // Stores the given map itself, not a copy, and discards the eight default entries the
        // constructor built.
        this.flareModelMap = flareModelMap;
    }

    @Deprecated
    public void setMnDalnoZaModel1(DalnoZa1ModelForDeserialize mnDalnoZaModel1) {
        this.mnDalnoZaModel1 = mnDalnoZaModel1;
    }

    @Deprecated
    public void setMnDalnoZaModel2(NormalDalnoZaModelForDeserialize mnDalnoZaModel2) {
        this.mnDalnoZaModel2 = mnDalnoZaModel2;
    }

    @Deprecated
    public void setMnDalnoZaModel3(NormalDalnoZaModelForDeserialize mnDalnoZaModel3) {
        this.mnDalnoZaModel3 = mnDalnoZaModel3;
    }

    @Deprecated
    public void setMnDalnoZaModel4(NormalDalnoZaModelForDeserialize mnDalnoZaModel4) {
        this.mnDalnoZaModel4 = mnDalnoZaModel4;
    }

    @Deprecated
    public void setMnDalnoZaModel5(NormalDalnoZaModelForDeserialize mnDalnoZaModel5) {
        this.mnDalnoZaModel5 = mnDalnoZaModel5;
    }

}
