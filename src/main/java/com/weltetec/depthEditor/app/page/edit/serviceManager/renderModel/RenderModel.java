/*
 * Holds one project's edit settings as a set of child models plus two string ids, and moves them
 * between instances in three ways: a copy constructor that builds new children, in-place copies
 * that write into the existing children, and a value comparison. copyPresetValueFrom covers the
 * lens id and seven child models, copyValueFrom adds the remaining stored children and the preset
 * id on top of it, and copyValueWithElvoLiaModel adds the ElvoLia model last. isTheSameAsAno
 * checks exactly what copyValueFrom writes. The legacy fields and displayOrigImage stay out of
 * every copy and the compare; morphIntensity is carried only by the copy constructor.
 */
package com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel;

import android.text.TextUtils;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.prilaren.kolorofilter.egl.renderer.args.AdjustRenderArgs;
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.PositionTransformModel;
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.aperture.ApertureModel;
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.aperture.LowLevelApertureModel;
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.crop.CropModel;
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.depth.DepthModel;
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.evlaVel.EvlaVelModel;
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.filter.FilterModel;
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.flash.FlashModel;
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.frame.FrameModel;
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.frame.common.FramePosModel;
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.lens.LensModel;
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.perspective.PerspectiveModel;
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.preset.PresetModel;
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.region.LanvaVoModel;
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.tune.TuneFlareModel;
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.tune.TuneModel;
import com.weltetec.depthEditor.app.page.elvoLia.render.model.ElvoLiaModel;

/**
 * Every edit setting of one project: what the project file stores and what the renderer draws.
 * copyValueFrom writes into the existing child models, so references handed out by the getters
 * stay valid. The ElvoLia model is copied only by copyValueWithElvoLiaModel. adjustRenderArgs,
 * filterModel, frameId and framePosModel are read only from old project files, which
 * PrjFileHelper moves into the newer models.
 */
public class RenderModel {

    /**
     * Starts non-null, so the id comparison in isTheSameAsAno only meets null if setLensId stores
     * one.
     */
    private String lensId = "None";
    /**
     * Child references change only through the constructors and the setters; the copyValue methods
     * write into the object already held here and never reassign these fields.
     */
    private LensModel lensModel;
    private ApertureModel apertureModel;
    private LowLevelApertureModel lowLevelApertureModel;
    private DepthModel depthModel;
    private TuneModel tuneModel;
    private TuneFlareModel tuneFlareModel;
    private EvlaVelModel evlaVelModel;
    private FlashModel flashModel;
    private FrameModel frameModel;
    private CropModel cropModel;
    private PositionTransformModel positionTransformModel;
    private PerspectiveModel perspectiveModel;
    private LanvaVoModel lanvaVoModel;
    private PresetModel presetModel;
    private ElvoLiaModel elvoLiaModel;
    private String oneClickPresetId = "";

    /**
     * Legacy fields start at their initial values in every instance, copies included, since
     * neither the copy constructor nor any copyValue method touches them.
     */
    @Deprecated
    private AdjustRenderArgs adjustRenderArgs = new AdjustRenderArgs();
    @Deprecated
    private FilterModel filterModel = new FilterModel();
    @Deprecated
    private String frameId = "ORIGINAL";
    @Deprecated
    private FramePosModel framePosModel = new FramePosModel();

    /** 0..1 while a preset morph animates in; not stored. */
    private float morphIntensity = 1f;
    /** True while the original image is shown in place of the edit; not stored. */
    private boolean displayOrigImage;

    /**
     * Creates every child, so none of the copy or compare methods meets a null child on a new
     * instance.
     */
    public RenderModel() {
        lensModel = new LensModel();
        apertureModel = new ApertureModel();
        lowLevelApertureModel = new LowLevelApertureModel();
        depthModel = new DepthModel();
        tuneModel = new TuneModel();
        tuneFlareModel = new TuneFlareModel();
        evlaVelModel = new EvlaVelModel();
        flashModel = new FlashModel();
        frameModel = new FrameModel();
        cropModel = new CropModel();
        positionTransformModel = new PositionTransformModel();
        perspectiveModel = new PerspectiveModel();
        lanvaVoModel = new LanvaVoModel();
        presetModel = new PresetModel();
        elvoLiaModel = new ElvoLiaModel();
    }

    /**
     * Each child is a new object built by its own copy constructor, so this instance never shares
     * a child reference with ano. Unlike copyValueFrom, this also takes the ElvoLia model and
     * morphIntensity; displayOrigImage restarts at false and the legacy fields at their initial
     * values.
     */
    public RenderModel(RenderModel ano) {
        lensId = ano.lensId;
        lensModel = new LensModel(ano.lensModel);
        apertureModel = new ApertureModel(ano.apertureModel);
        lowLevelApertureModel = new LowLevelApertureModel(ano.lowLevelApertureModel);
        depthModel = new DepthModel(ano.depthModel);
        tuneModel = new TuneModel(ano.tuneModel);
        tuneFlareModel = new TuneFlareModel(ano.tuneFlareModel);
        evlaVelModel = new EvlaVelModel(ano.evlaVelModel);
        flashModel = new FlashModel(ano.flashModel);
        frameModel = new FrameModel(ano.frameModel);
        cropModel = new CropModel(ano.cropModel);
        positionTransformModel = new PositionTransformModel(ano.positionTransformModel);
        perspectiveModel = new PerspectiveModel(ano.perspectiveModel);
        lanvaVoModel = new LanvaVoModel(ano.lanvaVoModel);
        presetModel = new PresetModel(ano.presetModel);
        elvoLiaModel = new ElvoLiaModel(ano.elvoLiaModel);
        oneClickPresetId = ano.oneClickPresetId;
        // Carried only here; copyValueFrom leaves the target's morphIntensity unchanged, so a copy
        // made mid-morph through this constructor keeps the in-between strength.
        morphIntensity = ano.morphIntensity;
    }

    /**
     * Copies every stored setting except the ElvoLia model.
     */
    public void copyValueFrom(RenderModel ano) {
        // The preset part runs first and the rest follows, so both copy paths share one list of
        // preset fields.
        copyPresetValueFrom(ano);
        depthModel.copyValueFrom(ano.depthModel);
        frameModel.copyValueFrom(ano.frameModel);
        cropModel.copyValueFrom(ano.cropModel);
        positionTransformModel.copyValueFrom(ano.positionTransformModel);
        perspectiveModel.copyValueFrom(ano.perspectiveModel);
        lanvaVoModel.copyValueFrom(ano.lanvaVoModel);
        presetModel.copyValueFrom(ano.presetModel);
        // Left as they were: elvoLiaModel, morphIntensity, displayOrigImage and the legacy fields.
        // For example, a target with displayOrigImage true still shows the original image after
        // copying from a source where it is false.
        oneClickPresetId = ano.oneClickPresetId;
    }

    public void copyValueWithElvoLiaModel(RenderModel ano) {
        copyValueFrom(ano);
        // Runs after the full copy, so the ElvoLia model is the only extra step; callers that must
        // keep the current ElvoLia state use copyValueFrom instead.
        elvoLiaModel.copyValueFrom(ano.elvoLiaModel);
    }

    /**
     * Copies what a preset or recipe sets: lens, aperture, tune, flare, glow and flash. Depth,
     * frame, crop, position, perspective, region, preset ids and the ElvoLia model stay.
     */
    public void copyPresetValueFrom(RenderModel ano) {
        // Strings are assigned by reference; child models are written in place through their own
        // copyValueFrom, so each child of this instance must be non-null, or the call throws
        // NullPointerException, as after setLensModel(null).
        lensId = ano.lensId;
        lensModel.copyValueFrom(ano.lensModel);
        apertureModel.copyValueFrom(ano.apertureModel);
        lowLevelApertureModel.copyValueFrom(ano.lowLevelApertureModel);
        tuneModel.copyValueFrom(ano.tuneModel);
        tuneFlareModel.copyValueFrom(ano.tuneFlareModel);
        evlaVelModel.copyValueFrom(ano.evlaVelModel);
        flashModel.copyValueFrom(ano.flashModel);
    }

    /**
     * Compares what copyValueFrom copies.
     */
    public boolean isTheSameAsAno(RenderModel ano) {
        // TextUtils.equals treats two nulls as equal, so ids compare without a null check. The &&
        // chain stops at the first child that differs, so later children are not compared.
        // elvoLiaModel, morphIntensity and displayOrigImage are not checked, so two models that
        // differ only there count as the same.
        return TextUtils.equals(lensId, ano.lensId)
                && lensModel.isTheSameAsAno(ano.lensModel)
                && apertureModel.isTheSameAsAno(ano.apertureModel)
                && lowLevelApertureModel.isTheSameAsAno(ano.lowLevelApertureModel)
                && depthModel.isTheSameAsAno(ano.depthModel)
                && tuneModel.isTheSameAsAno(ano.tuneModel)
                && tuneFlareModel.isTheSameAsAno(ano.tuneFlareModel)
                && evlaVelModel.isTheSameAsAno(ano.evlaVelModel)
                && flashModel.isTheSameAsAno(ano.flashModel)
                && frameModel.isTheSameAsAno(ano.frameModel)
                && cropModel.isTheSameAsAno(ano.cropModel)
                && positionTransformModel.isTheSameAsAno(ano.positionTransformModel)
                && perspectiveModel.isTheSameAsAno(ano.perspectiveModel)
                && lanvaVoModel.isTheSameAsAno(ano.lanvaVoModel)
                && presetModel.isTheSameAsAno(ano.presetModel)
                && TextUtils.equals(oneClickPresetId, ano.oneClickPresetId);
    }

    public String getLensId() {
        return lensId;
    }

    public void setLensId(String lensId) {
        this.lensId = lensId;
    }

    public LensModel getLensModel() {
        return lensModel;
    }

    /**
     * Replaces the reference: anyone holding the LensModel from an earlier getLensModel keeps an
     * object that later copies into this RenderModel no longer reach. The other setters below work
     * the same way.
     */
    public void setLensModel(LensModel lensModel) {
        this.lensModel = lensModel;
    }

    public ApertureModel getApertureModel() {
        return apertureModel;
    }

    public void setApertureModel(ApertureModel apertureModel) {
        this.apertureModel = apertureModel;
    }

    public LowLevelApertureModel getLowLevelApertureModel() {
        return lowLevelApertureModel;
    }

    public void setLowLevelApertureModel(LowLevelApertureModel lowLevelApertureModel) {
        this.lowLevelApertureModel = lowLevelApertureModel;
    }

    public DepthModel getDepthModel() {
        return depthModel;
    }

    public void setDepthModel(DepthModel depthModel) {
        this.depthModel = depthModel;
    }

    public TuneModel getTuneModel() {
        return tuneModel;
    }

    public void setTuneModel(TuneModel tuneModel) {
        this.tuneModel = tuneModel;
    }

    public TuneFlareModel getTuneFlareModel() {
        return tuneFlareModel;
    }

    public void setTuneFlareModel(TuneFlareModel tuneFlareModel) {
        this.tuneFlareModel = tuneFlareModel;
    }

    public EvlaVelModel getEvlaVelModel() {
        return evlaVelModel;
    }

    public void setEvlaVelModel(EvlaVelModel evlaVelModel) {
        this.evlaVelModel = evlaVelModel;
    }

    public FlashModel getFlashModel() {
        return flashModel;
    }

    public void setFlashModel(FlashModel flashModel) {
        this.flashModel = flashModel;
    }

    public FrameModel getFrameModel() {
        return frameModel;
    }

    public void setFrameModel(FrameModel frameModel) {
        this.frameModel = frameModel;
    }

    public CropModel getCropModel() {
        return cropModel;
    }

    public void setCropModel(CropModel cropModel) {
        this.cropModel = cropModel;
    }

    public PositionTransformModel getPositionTransformModel() {
        return positionTransformModel;
    }

    public void setPositionTransformModel(PositionTransformModel positionTransformModel) {
        this.positionTransformModel = positionTransformModel;
    }

    public PerspectiveModel getPerspectiveModel() {
        return perspectiveModel;
    }

    public void setPerspectiveModel(PerspectiveModel perspectiveModel) {
        this.perspectiveModel = perspectiveModel;
    }

    public LanvaVoModel getLanvaVoModel() {
        return lanvaVoModel;
    }

    public void setLanvaVoModel(LanvaVoModel lanvaVoModel) {
        this.lanvaVoModel = lanvaVoModel;
    }

    public PresetModel getPresetModel() {
        return presetModel;
    }

    public void setPresetModel(PresetModel presetModel) {
        this.presetModel = presetModel;
    }

    public ElvoLiaModel getElvoLiaModel() {
        return elvoLiaModel;
    }

    public void setElvoLiaModel(ElvoLiaModel elvoLiaModel) {
        this.elvoLiaModel = elvoLiaModel;
    }

    public String getOneClickPresetId() {
        return oneClickPresetId;
    }

    public void setOneClickPresetId(String oneClickPresetId) {
        this.oneClickPresetId = oneClickPresetId;
    }

    @Deprecated
    public AdjustRenderArgs getAdjustRenderArgs() {
        return adjustRenderArgs;
    }

    @Deprecated
    public void setAdjustRenderArgs(AdjustRenderArgs adjustRenderArgs) {
        this.adjustRenderArgs = adjustRenderArgs;
    }

    @Deprecated
    public FilterModel getFilterModel() {
        return filterModel;
    }

    @Deprecated
    public void setFilterModel(FilterModel filterModel) {
        this.filterModel = filterModel;
    }

    @Deprecated
    public String getFrameId() {
        return frameId;
    }

    @Deprecated
    public void setFrameId(String frameId) {
        this.frameId = frameId;
    }

    @Deprecated
    public FramePosModel getFramePosModel() {
        return framePosModel;
    }

    @Deprecated
    public void setFramePosModel(FramePosModel framePosModel) {
        this.framePosModel = framePosModel;
    }

    @JsonIgnore
    public float getMorphIntensity() {
        return morphIntensity;
    }

    @JsonIgnore
    public void setMorphIntensity(float morphIntensity) {
        this.morphIntensity = morphIntensity;
    }

    /**
     * Kept out of JSON and out of every copy, the copy constructor included, so a flag set on the
     * live model does not carry into models built from it.
     */
    @JsonIgnore
    public boolean isDisplayOrigImage() {
        return displayOrigImage;
    }

    @JsonIgnore
    public void setDisplayOrigImage(boolean displayOrigImage) {
        this.displayOrigImage = displayOrigImage;
    }
}
