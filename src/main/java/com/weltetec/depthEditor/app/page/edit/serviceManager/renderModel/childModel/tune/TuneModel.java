package com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.tune;

import com.weltetec.adjustfilter.dratetec.bean.ColorEditBean;
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.tunesmartretouch.SolvoVexModel;
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.filter.TuneFilterModel;
import com.prilaren.kolorofilter.egl.renderer.args.AdjustRenderArgs;

import java.util.Arrays;

import mivetix.SceneMode;

/**
 * Holds every tuning setting for one edit. Any new field has to be added to the copy constructor,
 * copyValueFrom and isTheSameAsAno, or copies and change checks will silently ignore it.
 */
public class TuneModel {
    private TuneFilterModel tuneFilterModel;
    private AdjustRenderArgs allAdjustRenderArgs;
    private AdjustRenderArgs frontAdjustRenderArgs;
    private AdjustRenderArgs backAdjustRenderArgs;
    private AdjustRenderArgs skyAdjustRenderArgs;
    private TuneRegionVisualizerModel tuneRegionVisualizerModel;

    private ColorEditBean colorEditBean;
    private TuneHDRModel tuneHDRModel;
    private CyneVelModel cyneVelModel;

    // 人像
    private boolean aiRetouchEnabled;
    /**
     * Null means no values have been set. Copies made by this class always hold exactly five
     * entries.
     */
    private double[] aiRetouchValue;
    private boolean briraRiaEnabled;
    private TuneBeautyModel tuneBeautyModel;
    private TuneBodyModel tuneBodyModel;
    /**
     * Deprecated, but still copied and compared, so a different value still makes two models
     * unequal.
     */
    @Deprecated
    private boolean useVelvaNix; // 是否使用自动美颜来着？
    @Deprecated
    private SceneMode sceneMode = SceneMode.NONE; // 图像场景
    /**
     * Copied by both copy paths, but isTheSameAsAno does not compare it.
     */
    private SceneMode defaultSceneMode = SceneMode.NONE; // 图像场景
    private SolvoVexModel solvoVexModel; // 智能除皱去痘
    private ValvoVelModel valvoVelModel; // 调色区域选择

    // 增强
    private boolean briraRiaUsed; // true表示画面上有按钮；false表示画面上没有对应的按钮，需要手动添加
    private TuneRenvoVoModel tuneRenvoVoModel; // 智能增强

    // 局部调色
    private PrinoNexModel prinoNexModel;

    // 去杂物
    private TuneSelneTroModel tuneSelneTroModel;

    /**
     * Every sub-model starts non-null. The copy paths below dereference them without null checks.
     */
    public TuneModel() {
        tuneFilterModel = new TuneFilterModel();
        allAdjustRenderArgs = new AdjustRenderArgs();
        frontAdjustRenderArgs = new AdjustRenderArgs();
        backAdjustRenderArgs = new AdjustRenderArgs();
        skyAdjustRenderArgs = new AdjustRenderArgs();
        tuneRegionVisualizerModel = new TuneRegionVisualizerModel();
        colorEditBean = new ColorEditBean();
        tuneHDRModel = new TuneHDRModel();
        cyneVelModel = new CyneVelModel();
        tuneBeautyModel = new TuneBeautyModel();
        tuneBodyModel = new TuneBodyModel();
        solvoVexModel = new SolvoVexModel();
        valvoVelModel = new ValvoVelModel();
        tuneRenvoVoModel = new TuneRenvoVoModel();
        prinoNexModel = new PrinoNexModel();
        tuneSelneTroModel = new TuneSelneTroModel();
    }

    /**
     * Deep copy: each sub-model gets a new instance, so edits to this model never reach the other
     * one. Both models must have non-null sub-models.
     */
    public TuneModel(TuneModel other) {
        tuneFilterModel = new TuneFilterModel(other.tuneFilterModel);
        allAdjustRenderArgs = new AdjustRenderArgs(other.allAdjustRenderArgs);
        frontAdjustRenderArgs = new AdjustRenderArgs(other.frontAdjustRenderArgs);
        backAdjustRenderArgs = new AdjustRenderArgs(other.backAdjustRenderArgs);
        skyAdjustRenderArgs = new AdjustRenderArgs(other.skyAdjustRenderArgs);
        tuneRegionVisualizerModel = new TuneRegionVisualizerModel(other.tuneRegionVisualizerModel);

        colorEditBean = new ColorEditBean(other.colorEditBean);
        tuneHDRModel = new TuneHDRModel(other.tuneHDRModel);
        cyneVelModel = new CyneVelModel(other.cyneVelModel);
        aiRetouchEnabled = other.aiRetouchEnabled;
        if (other.aiRetouchValue == null) {
            aiRetouchValue = null;
        } else {
            // The copy is always five long. A shorter source is padded with zeros, for example [a,
            // b, c] becomes [a, b, c, 0, 0]. Extra entries are dropped.
            aiRetouchValue = Arrays.copyOf(other.aiRetouchValue, 5);
        }
        briraRiaEnabled = other.briraRiaEnabled;
        tuneBeautyModel = new TuneBeautyModel(other.tuneBeautyModel);
        tuneBodyModel = new TuneBodyModel(other.tuneBodyModel);
        useVelvaNix = other.useVelvaNix;
        sceneMode = other.sceneMode;
        defaultSceneMode = other.defaultSceneMode;
        solvoVexModel = new SolvoVexModel(other.solvoVexModel);
        // The copy constructor declares CloneNotSupportedException (@Throws) though it clones
        // nothing; a constructor copy can't pass a checked exception on.
        try {
            valvoVelModel = new ValvoVelModel(other.valvoVelModel);
        } catch (CloneNotSupportedException e) {
            throw new RuntimeException(e);
        }
        this.briraRiaUsed = other.briraRiaUsed;
        this.tuneRenvoVoModel = other.tuneRenvoVoModel.copy();
        this.prinoNexModel = other.prinoNexModel.copy();
        // The remove model is built empty and then filled, not copied through a constructor.
        this.tuneSelneTroModel = new TuneSelneTroModel();
        this.tuneSelneTroModel.copyValueFrom(other.tuneSelneTroModel);
    }

    /**
     * Writes the other model's values into the existing sub-objects instead of replacing them.
     * References already handed out by the getters stay attached and show the new values.
     */
    public void copyValueFrom(TuneModel other) {
        tuneFilterModel.copyValueFrom(other.tuneFilterModel);
        allAdjustRenderArgs.copyValueFrom(other.allAdjustRenderArgs);
        frontAdjustRenderArgs.copyValueFrom(other.frontAdjustRenderArgs);
        backAdjustRenderArgs.copyValueFrom(other.backAdjustRenderArgs);
        skyAdjustRenderArgs.copyValueFrom(other.skyAdjustRenderArgs);
        tuneRegionVisualizerModel.copyValueFrom(other.tuneRegionVisualizerModel);

        colorEditBean.copyValueFrom(other.colorEditBean);
        tuneHDRModel.copyValueFrom(other.tuneHDRModel);
        cyneVelModel.copyValueFrom(other.cyneVelModel);
        aiRetouchEnabled = other.aiRetouchEnabled;
        if (other.aiRetouchValue == null) {
            aiRetouchValue = null;
        } else {
            // An array created here has five slots. An existing array is reused and overwritten in
            // place, so an array passed to setAiRetouchValue or read through the getter changes
            // too.
            if (aiRetouchValue == null) {
                aiRetouchValue = new double[5];
            }
            // Always copies five elements, so both the source and an existing target need at least
            // five entries.
            System.arraycopy(other.aiRetouchValue, 0, aiRetouchValue, 0, 5);
        }
        briraRiaEnabled = other.briraRiaEnabled;
        tuneBeautyModel.copyValueFrom(other.tuneBeautyModel);
        tuneBodyModel.copyValueFrom(other.tuneBodyModel);
        useVelvaNix = other.useVelvaNix;
        sceneMode = other.sceneMode;
        defaultSceneMode = other.defaultSceneMode;
        solvoVexModel.copyValue(other.solvoVexModel);
        valvoVelModel.copyValue(other.valvoVelModel);
        this.briraRiaUsed = other.briraRiaUsed;
        this.tuneRenvoVoModel.copyValueFrom(other.tuneRenvoVoModel);
        this.prinoNexModel.copyValueFrom(other.prinoNexModel);
        this.tuneSelneTroModel.copyValueFrom(other.tuneSelneTroModel);
    }

    /**
     * Value comparison that stops at the first difference. The order of the checks does not change
     * the result. defaultSceneMode is not part of it.
     */
    public boolean isTheSameAsAno(TuneModel ano) {
        // 滤镜
        if (!tuneFilterModel.isTheSameAsAno(ano.tuneFilterModel)) {
            return false;
        }
        // 调节
        if (!allAdjustRenderArgs.isTheSameAsAno(ano.allAdjustRenderArgs)) {
            return false;
        }
        if (!frontAdjustRenderArgs.isTheSameAsAno(ano.frontAdjustRenderArgs)) {
            return false;
        }
        if (!backAdjustRenderArgs.isTheSameAsAno(ano.backAdjustRenderArgs)) {
            return false;
        }
        if (!skyAdjustRenderArgs.isTheSameAsAno(ano.skyAdjustRenderArgs)) {
            return false;
        }
        if (!tuneRegionVisualizerModel.isTheSameAsAno(ano.tuneRegionVisualizerModel)) {
            return false;
        }
        // 其他
        if (!colorEditBean.isTheSameAsAno(ano.colorEditBean)) {
            return false;
        }
        if (!tuneHDRModel.isTheSameAs(ano.tuneHDRModel)) {
            return false;
        }
        if (!cyneVelModel.isTheSameAs(ano.cyneVelModel)) {
            return false;
        }
        // 人像
        if (aiRetouchEnabled != ano.aiRetouchEnabled) {
            return false;
        }
        // Two null arrays count as equal. A null array and a non-null one do not, and neither do
        // arrays of different lengths.
        if (!Arrays.equals(aiRetouchValue, ano.aiRetouchValue)) {
            return false;
        }
        if (briraRiaEnabled != ano.briraRiaEnabled) {
            return false;
        }
        if (!prinoNexModel.isTheSameAs(ano.prinoNexModel)) {
            return false;
        }
        if (!tuneBeautyModel.isTheSameAs(ano.tuneBeautyModel)) {
            return false;
        }
        if (!tuneBodyModel.isTheSameAs(ano.tuneBodyModel)) {
            return false;
        }
        if (useVelvaNix != ano.useVelvaNix) {
            return false;
        }
        // Only the deprecated sceneMode is compared here, not defaultSceneMode.
        if (sceneMode != ano.sceneMode) {
            return false;
        }
        if (!solvoVexModel.isTheSameAsAno(ano.solvoVexModel)) {
            return false;
        }
        if (!valvoVelModel.isTheSameAsAno(ano.valvoVelModel)) {
            return false;
        }
        // 增强
        if (briraRiaUsed != ano.briraRiaUsed) {
            return false;
        }
        if (!tuneRenvoVoModel.isTheSameAsAno(ano.tuneRenvoVoModel)) {
            return false;
        }
        if (!tuneSelneTroModel.isTheSameAs(ano.tuneSelneTroModel)) {
            return false;
        }

        return true;
    }


    /* *********************** getter setter 相关 *********************** */

    public TuneFilterModel getTuneFilterModel() {
        return tuneFilterModel;
    }

    public void setTuneFilterModel(TuneFilterModel tuneFilterModel) {
        this.tuneFilterModel = tuneFilterModel;
    }

    public AdjustRenderArgs getAllAdjustRenderArgs() {
        return allAdjustRenderArgs;
    }

    public void setAllAdjustRenderArgs(AdjustRenderArgs allAdjustRenderArgs) {
        this.allAdjustRenderArgs = allAdjustRenderArgs;
    }

    public AdjustRenderArgs getFrontAdjustRenderArgs() {
        return frontAdjustRenderArgs;
    }

    public void setFrontAdjustRenderArgs(AdjustRenderArgs frontAdjustRenderArgs) {
        this.frontAdjustRenderArgs = frontAdjustRenderArgs;
    }

    public AdjustRenderArgs getBackAdjustRenderArgs() {
        return backAdjustRenderArgs;
    }

    public void setBackAdjustRenderArgs(AdjustRenderArgs backAdjustRenderArgs) {
        this.backAdjustRenderArgs = backAdjustRenderArgs;
    }

    public AdjustRenderArgs getSkyAdjustRenderArgs() {
        return skyAdjustRenderArgs;
    }

    public void setSkyAdjustRenderArgs(AdjustRenderArgs skyAdjustRenderArgs) {
        this.skyAdjustRenderArgs = skyAdjustRenderArgs;
    }

    public TuneRegionVisualizerModel getTuneRegionVisualizerModel() {
        return tuneRegionVisualizerModel;
    }

    public void setTuneRegionVisualizerModel(TuneRegionVisualizerModel tuneRegionVisualizerModel) {
        this.tuneRegionVisualizerModel = tuneRegionVisualizerModel;
    }

    public ColorEditBean getColorEditBean() {
        return colorEditBean;
    }

    public void setColorEditBean(ColorEditBean colorEditBean) {
        this.colorEditBean = colorEditBean;
    }

    public TuneHDRModel getTuneHDRModel() {
        return tuneHDRModel;
    }

    public void setTuneHDRModel(TuneHDRModel tuneHDRModel) {
        this.tuneHDRModel = tuneHDRModel;
    }

    public CyneVelModel getCyneVelModel() {
        return cyneVelModel;
    }

    public void setCyneVelModel(CyneVelModel cyneVelModel) {
        this.cyneVelModel = cyneVelModel;
    }

    public boolean isAiRetouchEnabled() {
        return aiRetouchEnabled;
    }

    public void setAiRetouchEnabled(boolean aiRetouchEnabled) {
        this.aiRetouchEnabled = aiRetouchEnabled;
    }

    public double[] getAiRetouchValue() {
        return aiRetouchValue;
    }

    /**
     * Stores the caller's array itself. A later copyValueFrom can overwrite its contents in place.
     */
    public void setAiRetouchValue(double[] aiRetouchValue) {
        this.aiRetouchValue = aiRetouchValue;
    }

    public boolean isBriraRiaEnabled() {
        return briraRiaEnabled;
    }

    public void setBriraRiaEnabled(boolean briraRiaEnabled) {
        this.briraRiaEnabled = briraRiaEnabled;
    }

    public TuneBeautyModel getTuneBeautyModel() {
        return tuneBeautyModel;
    }

    public void setTuneBeautyModel(TuneBeautyModel tuneBeautyModel) {
        this.tuneBeautyModel = tuneBeautyModel;
    }

    public TuneBodyModel getTuneBodyModel() {
        return tuneBodyModel;
    }

    public void setTuneBodyModel(TuneBodyModel tuneBodyModel) {
        this.tuneBodyModel = tuneBodyModel;
    }

    public boolean isUseVelvaNix() {
        return useVelvaNix;
    }

    public void setUseVelvaNix(boolean useVelvaNix) {
        this.useVelvaNix = useVelvaNix;
    }

    public SceneMode getSceneMode() {
        return sceneMode;
    }

    public void setSceneMode(SceneMode sceneMode) {
        this.sceneMode = sceneMode;
    }

    public SceneMode getDefaultSceneMode() {
        return defaultSceneMode;
    }

    public void setDefaultSceneMode(SceneMode defaultSceneMode) {
        this.defaultSceneMode = defaultSceneMode;
    }

    public SolvoVexModel getSolvoVexModel() {
        return solvoVexModel;
    }

    public void setSolvoVexModel(SolvoVexModel solvoVexModel) {
        this.solvoVexModel = solvoVexModel;
    }

    public ValvoVelModel getValvoVelModel() {
        return valvoVelModel;
    }

    public void setValvoVelModel(ValvoVelModel valvoVelModel) {
        this.valvoVelModel = valvoVelModel;
    }

    public boolean isBriraRiaUsed() {
        return briraRiaUsed;
    }

    public void setBriraRiaUsed(boolean briraRiaUsed) {
        this.briraRiaUsed = briraRiaUsed;
    }

    public TuneRenvoVoModel getTuneRenvoVoModel() {
        return tuneRenvoVoModel;
    }

    public void setTuneRenvoVoModel(TuneRenvoVoModel tuneRenvoVoModel) {
        this.tuneRenvoVoModel = tuneRenvoVoModel;
    }

    public PrinoNexModel getPrinoNexModel() {
        return prinoNexModel;
    }

    public void setPrinoNexModel(PrinoNexModel prinoNexModel) {
        this.prinoNexModel = prinoNexModel;
    }

    public TuneSelneTroModel getTuneSelneTroModel() {
        return tuneSelneTroModel;
    }

    public void setTuneSelneTroModel(TuneSelneTroModel tuneSelneTroModel) {
        this.tuneSelneTroModel = tuneSelneTroModel;
    }
}
