/*
 * Holds one lens configuration: a filter id, three int amounts and twelve child effect models, all
 * created in the constructors so that the copy, preset and compare methods can dereference them
 * without null checks. copyValueFrom and copyValueFromLensDefaultParam overwrite values in place
 * and keep this object's child instances. The copy constructor instead gives the new model its own
 * new child instances. isTheSameAsAno walks the same fields in the same order and stops at the
 * first difference. The getters hand out the live child objects, so edits made through them change
 * this model directly.
 */
package com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.lens;

import com.weltetec.depthEditor.app.page.edit.zenteRioUILayer.lensintroduceView.bean.LensParamsPresetValueBean;
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.lens.mnDalnoZa.DalnoZa1ModelForDeserialize;
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.lens.mnDalnoZa.NormalDalnoZaModelForDeserialize;

import util.MathUtil;

/**
 * Lens settings for one render model: a filter id, three int parameters and a set of child models.
 * The deprecated float fields are read only by their accessors and toString. copyValueFrom, the
 * copy constructor and isTheSameAsAno ignore them, and they ignore the mnDalnoZaModel fields
 * too.
 */
@SuppressWarnings("DeprecatedIsStillUsed")
public class LensModel {

    /**
     * filterId holds this value in every new model until copyValueFrom,
     * copyValueFromLensDefaultParam, the copy constructor or setFilterId replaces it.
     */
    public static final int DEF_FILTER_ID = -1;

    /**
     * These initializers are the only values a copied model gets, since the copy constructor skips
     * these fields. For example, copying a model whose squeeze is 80 gives a copy whose squeeze is
     * 50.
     */
    @Deprecated
    private float squeeze = 50;
    @Deprecated
    private float rotation = 0f;
    @Deprecated
    private float soft = 0f;
    @Deprecated
    private float reflex = 0f;
    @Deprecated
    private float eclipse = 50;

    @Deprecated
    private float xDispersion = 50;
    @Deprecated
    private float yDispersion = 50;
    @Deprecated
    private float swirly = 0f;
    @Deprecated
    private float radiation = 0f;
    @Deprecated
    private float curvature = 0f;
    @Deprecated
    private float distortion = 50;
    @Deprecated
    private float stress = 0f;
    @Deprecated
    private float dust = 0f;
    @Deprecated
    private float grain = 0f;
    @Deprecated
    private float softFocus = 0.f;


    private int filterId = DEF_FILTER_ID;
    /**
     * Both constructors create these children and every copy and compare method dereferences them.
     * The setters below still accept any reference, including null or a child already held by
     * another LensModel.
     */
    private LensCustomParamModel lensCustomParamModel;
    private AsterismModel asterismModel;
    private TuneMotionBlurModel tuneMotionBlurModel;
    private MNGlowEffectModel mnGlowEffectModel;
    private TuneGlowModel tuneGlowModel;
    /**
     * Still created, copied and compared, but it has no setter and copyValueFromLensDefaultParam
     * leaves it unchanged.
     */
    @Deprecated
    private KoloroOverlayModel koloroOverlayModel;

    /**
     * No method in this class applies these bounds. setNd05Amount, setNd05Sample and both copy
     * methods store the value exactly as given.
     */
    public static final int ND05_AMOUNT_MIN = 0;
    public static final int ND05_AMOUNT_MAX = 100;
    private int nd05Amount;
    public static final int ND05_SAMPLE_MIN = 0;
    public static final int ND05_SAMPLE_MAX = 100;
    private int nd05Sample;
    private MNAMZoomBlurModel mnAmZoomBlurModel;
    private MNFocusRotateBlurModel mnFocusRotateBlurModel;

    /**
     * As with the nd05 bounds, setNd04Radius and the copy methods store nd04Radius without
     * checking it against this range.
     */
    public static final int ND04_RADIUS_MIN = 0;
    public static final int ND04_RADIUS_MAX = 100;
    private int nd04Radius;
    private MNChannelBlurModel mnChannelBlurModel;
    private MNGlassBlurModel mnGlassBlurModel;
    private FishEyeModel fishEyeModel;
    private RadiusBlurModel radiusBlurModel;

    /**
     * Copies ano into this object field by field, delegating each child to its own copyValueFrom.
     * This model keeps its child instances, so references handed out earlier by the getters see
     * the new values. ano and every child on both sides must be non-null; a NullPointerException
     * partway leaves the earlier fields already overwritten.
     */
    public void copyValueFrom(LensModel ano) {
        this.filterId = ano.filterId;
        this.lensCustomParamModel.copyValueFrom(ano.lensCustomParamModel);
        this.asterismModel.copyValueFrom(ano.asterismModel);
        this.tuneMotionBlurModel.copyValueFrom(ano.tuneMotionBlurModel);
        this.mnGlowEffectModel.copyValueFrom(ano.mnGlowEffectModel);
        this.tuneGlowModel.copyValueFrom(ano.tuneGlowModel);
        this.koloroOverlayModel.copyValueFrom(ano.koloroOverlayModel);
        this.nd05Amount = ano.nd05Amount;
        this.nd05Sample = ano.nd05Sample;
        this.mnAmZoomBlurModel.copyValueFrom(ano.mnAmZoomBlurModel);
        this.mnFocusRotateBlurModel.copyValueFrom(ano.mnFocusRotateBlurModel);
        this.nd04Radius = ano.nd04Radius;
        this.mnChannelBlurModel.copyValueFrom(ano.mnChannelBlurModel);
        this.mnGlassBlurModel.copyValueFrom(ano.mnGlassBlurModel);
        this.fishEyeModel.copyValueFrom(ano.fishEyeModel);
        this.radiusBlurModel.copyValueFrom(ano.radiusBlurModel);
    }

    /**
     * Reads filterId and the three ints straight from the bean, and lets each child read its own
     * part through copyValueFromPresetBean, except koloroOverlayModel, which keeps its current
     * values. param must be non-null. Nothing is clamped to the MIN/MAX constants here.
     */
    public void copyValueFromLensDefaultParam(LensParamsPresetValueBean param) {
        this.filterId = param.filterId;
        this.lensCustomParamModel.copyValueFromLensDefaultParam(param);
        this.asterismModel.copyValueFromPresetBean(param);
        this.tuneMotionBlurModel.copyValueFromPresetBean(param);
        this.mnGlowEffectModel.copyValueFromPresetBean(param);
        this.tuneGlowModel.copyValueFromPresetBean(param);
        this.nd05Amount = param.nd05Amount;
        this.nd05Sample = param.nd05Sample;
        this.mnAmZoomBlurModel.copyValueFromPresetBean(param);
        this.mnFocusRotateBlurModel.copyValueFromPresetBean(param);
        this.nd04Radius = param.nd04Radius;
        this.mnChannelBlurModel.copyValueFromPresetBean(param);
        this.mnGlassBlurModel.copyValueFromPresetBean(param);
        this.fishEyeModel.copyValueFromPresetBean(param);
        this.radiusBlurModel.copyValueFromPresetBean(param);
    }

    /**
     * Returns true only when every field that copyValueFrom copies matches. It checks in
     * declaration order, returns false at the first mismatch and leaves equality of each child to
     * that child's own method. ano and all its children must be non-null.
     */
    public boolean isTheSameAsAno(LensModel ano) {
        if (!MathUtil.FloatCompare.nearlyEqual(filterId, ano.filterId)) {
            return false;
        }
        if (!lensCustomParamModel.isTheSameAsAno(ano.lensCustomParamModel)) {
            return false;
        }
        if (!asterismModel.isTheSameAsAno(ano.asterismModel)) {
            return false;
        }
        if (!tuneMotionBlurModel.isTheSameAsAno(ano.tuneMotionBlurModel)) {
            return false;
        }
        if (!mnGlowEffectModel.isTheSameAsAno(ano.mnGlowEffectModel)) {
            return false;
        }
        if (!tuneGlowModel.isTheSameAsAno(ano.tuneGlowModel)) {
            return false;
        }
        if (!koloroOverlayModel.isTheSameAsAno(ano.koloroOverlayModel)) {
            return false;
        }
        if (nd05Amount != ano.nd05Amount) {
            return false;
        }
        if (nd05Sample != ano.nd05Sample) {
            return false;
        }
        if (!mnAmZoomBlurModel.isTheSameAsAno(ano.mnAmZoomBlurModel)) {
            return false;
        }
        if (!mnFocusRotateBlurModel.isTheSameAsAno(ano.mnFocusRotateBlurModel)) {
            return false;
        }
        if (nd04Radius != ano.nd04Radius) {
            return false;
        }
        if (!mnChannelBlurModel.isTheSameAsAno(ano.mnChannelBlurModel)) {
            return false;
        }
        if (!mnGlassBlurModel.isTheSameAno(ano.mnGlassBlurModel)) {
            return false;
        }
        if (!fishEyeModel.isTheSameAsAno(ano.fishEyeModel)) {
            return false;
        }
        if (!radiusBlurModel.isTheSameAsAno(ano.radiusBlurModel)) {
            return false;
        }
        return true;
    }

    /**
     * Prints the fifteen deprecated floats plus filterId; the int amounts and child models do not
     * appear. A freshly built model prints "LensModel{squeeze=50.0, rotation=0.0, ..." with
     * filterId=-1.
     */
    @Override
    public String toString() {
        return "LensModel{" +
                "squeeze=" + squeeze +
                ", rotation=" + rotation +
                ", soft=" + soft +
                ", reflex=" + reflex +
                ", eclipse=" + eclipse +
                ", xDispersion=" + xDispersion +
                ", yDispersion=" + yDispersion +
                ", swirly=" + swirly +
                ", radiation=" + radiation +
                ", curvature=" + curvature +
                ", distortion=" + distortion +
                ", filterId=" + filterId +
                ", stress=" + stress +
                ", dust=" + dust +
                ", grain=" + grain +
                ", softFocus=" + softFocus +
                '}';
    }

    /**
     * Returns the live child, not a copy. Changes made to it change this model and are seen by
     * isTheSameAsAno and the copy methods.
     */
    public LensCustomParamModel getLensCustomParamModel() {
        return lensCustomParamModel;
    }

    /**
     * Replaces the child reference. Null makes copyValueFrom, copyValueFromLensDefaultParam and
     * isTheSameAsAno throw when they reach this field. Passing another model's child makes the two
     * models share it.
     */
    public void setLensCustomParamModel(LensCustomParamModel lensCustomParamModel) {
        this.lensCustomParamModel = lensCustomParamModel;
    }

    public AsterismModel getAsterismModel() {
        return asterismModel;
    }

    public void setAsterismModel(AsterismModel asterismModel) {
        this.asterismModel = asterismModel;
    }

    public TuneMotionBlurModel getTuneMotionBlurModel() {
        return tuneMotionBlurModel;
    }

    public void setTuneMotionBlurModel(TuneMotionBlurModel tuneMotionBlurModel) {
        this.tuneMotionBlurModel = tuneMotionBlurModel;
    }

    public MNGlowEffectModel getMnGlowEffectModel() {
        return mnGlowEffectModel;
    }

    public void setMnGlowEffectModel(MNGlowEffectModel mnGlowEffectModel) {
        this.mnGlowEffectModel = mnGlowEffectModel;
    }

    public TuneGlowModel getTuneGlowModel() {
        return tuneGlowModel;
    }

    public void setTuneGlowModel(TuneGlowModel tuneGlowModel) {
        this.tuneGlowModel = tuneGlowModel;
    }

    public int getNd05Amount() {
        return nd05Amount;
    }

    public void setNd05Amount(int nd05Amount) {
        this.nd05Amount = nd05Amount;
    }

    public int getNd05Sample() {
        return nd05Sample;
    }

    public void setNd05Sample(int nd05Sample) {
        this.nd05Sample = nd05Sample;
    }

    public MNAMZoomBlurModel getMnAmZoomBlurModel() {
        return mnAmZoomBlurModel;
    }

    public void setMnAmZoomBlurModel(MNAMZoomBlurModel mnAmZoomBlurModel) {
        this.mnAmZoomBlurModel = mnAmZoomBlurModel;
    }

    public MNFocusRotateBlurModel getMnFocusRotateBlurModel() {
        return mnFocusRotateBlurModel;
    }

    public void setMnFocusRotateBlurModel(MNFocusRotateBlurModel mnFocusRotateBlurModel) {
        this.mnFocusRotateBlurModel = mnFocusRotateBlurModel;
    }

    public int getNd04Radius() {
        return nd04Radius;
    }

    public void setNd04Radius(int nd04Radius) {
        this.nd04Radius = nd04Radius;
    }

    public MNChannelBlurModel getMnChannelBlurModel() {
        return mnChannelBlurModel;
    }

    public void setMnChannelBlurModel(MNChannelBlurModel mnChannelBlurModel) {
        this.mnChannelBlurModel = mnChannelBlurModel;
    }

    public MNGlassBlurModel getMnGlassBlurModel() {
        return mnGlassBlurModel;
    }

    public void setMnGlassBlurModel(MNGlassBlurModel mnGlassBlurModel) {
        this.mnGlassBlurModel = mnGlassBlurModel;
    }

    public FishEyeModel getFishEyeModel() {
        return fishEyeModel;
    }

    public void setFishEyeModel(FishEyeModel fishEyeModel) {
        this.fishEyeModel = fishEyeModel;
    }

    public RadiusBlurModel getRadiusBlurModel() {
        return radiusBlurModel;
    }

    public void setRadiusBlurModel(RadiusBlurModel radiusBlurModel) {
        this.radiusBlurModel = radiusBlurModel;
    }

    /**
     * Creates one child of each type with that type's own defaults. The int amounts start at 0,
     * filterId at DEF_FILTER_ID and the deprecated floats at their initializers.
     */
    public LensModel() {
        this.lensCustomParamModel = new LensCustomParamModel();
        this.asterismModel = new AsterismModel();
        this.tuneMotionBlurModel = new TuneMotionBlurModel();
        this.mnGlowEffectModel = new MNGlowEffectModel();
        this.tuneGlowModel = new TuneGlowModel();
        this.koloroOverlayModel = new KoloroOverlayModel();
        this.mnAmZoomBlurModel = new MNAMZoomBlurModel();
        this.mnFocusRotateBlurModel = new MNFocusRotateBlurModel();
        this.mnChannelBlurModel = new MNChannelBlurModel();
        this.mnGlassBlurModel = new MNGlassBlurModel();
        this.fishEyeModel = new FishEyeModel();
        this.radiusBlurModel = new RadiusBlurModel();
    }

    /**
     * Builds a new child of each type from ano's child through that type's copy constructor, so
     * the two LensModels never hold the same child reference. The deprecated floats keep their
     * initializer values rather than ano's.
     */
    public LensModel(LensModel ano) {
        this.filterId = ano.filterId;

        this.lensCustomParamModel = new LensCustomParamModel(ano.lensCustomParamModel);
        this.asterismModel = new AsterismModel(ano.asterismModel);
        this.tuneMotionBlurModel = new TuneMotionBlurModel(ano.tuneMotionBlurModel);
        this.mnGlowEffectModel = new MNGlowEffectModel(ano.mnGlowEffectModel);
        this.tuneGlowModel = new TuneGlowModel(ano.tuneGlowModel);
        this.koloroOverlayModel = new KoloroOverlayModel(ano.koloroOverlayModel);

        this.nd05Amount = ano.nd05Amount;
        this.nd05Sample = ano.nd05Sample;
        this.mnAmZoomBlurModel = new MNAMZoomBlurModel(ano.mnAmZoomBlurModel);

        this.mnFocusRotateBlurModel = new MNFocusRotateBlurModel(ano.mnFocusRotateBlurModel);
        this.nd04Radius = ano.nd04Radius;
        this.mnChannelBlurModel = new MNChannelBlurModel(ano.mnChannelBlurModel);

        this.mnGlassBlurModel = new MNGlassBlurModel(ano.mnGlassBlurModel);
        this.fishEyeModel = new FishEyeModel(ano.fishEyeModel);

        this.radiusBlurModel = new RadiusBlurModel(ano.radiusBlurModel);
    }


    /**
     * These accessors only read and write the field; no constructor or copy method in this class
     * touches these values.
     */
    @Deprecated
    public float getSqueeze() {
        return squeeze;
    }

    @Deprecated
    public void setSqueeze(float squeeze) {
        this.squeeze = squeeze;
    }

    @Deprecated
    public float getRotation() {
        return rotation;
    }

    @Deprecated
    public void setRotation(float rotation) {
        this.rotation = rotation;
    }

    @Deprecated
    public float getSoft() {
        return soft;
    }

    @Deprecated
    public void setSoft(float soft) {
        this.soft = soft;
    }

    @Deprecated
    public float getReflex() {
        return reflex;
    }

    @Deprecated
    public void setReflex(float reflex) {
        this.reflex = reflex;
    }

    @Deprecated
    public float getEclipse() {
        return eclipse;
    }

    @Deprecated
    public void setEclipse(float eclipse) {
        this.eclipse = eclipse;
    }

    @Deprecated
    public float getxDispersion() {
        return xDispersion;
    }

    @Deprecated
    public void setxDispersion(float xDispersion) {
        this.xDispersion = xDispersion;
    }

    @Deprecated
    public float getyDispersion() {
        return yDispersion;
    }

    @Deprecated
    public void setyDispersion(float yDispersion) {
        this.yDispersion = yDispersion;
    }

    @Deprecated
    public float getSwirly() {
        return swirly;
    }

    @Deprecated
    public void setSwirly(float swirly) {
        this.swirly = swirly;
    }

    @Deprecated
    public float getRadiation() {
        return radiation;
    }

    @Deprecated
    public void setRadiation(float radiation) {
        this.radiation = radiation;
    }

    @Deprecated
    public float getCurvature() {
        return curvature;
    }

    @Deprecated
    public void setCurvature(float curvature) {
        this.curvature = curvature;
    }

    @Deprecated
    public float getDistortion() {
        return distortion;
    }

    @Deprecated
    public void setDistortion(float distortion) {
        this.distortion = distortion;
    }


    /**
     * Stays -1 (DEF_FILTER_ID) until a value is assigned.
     */
    public int getFilterId() {
        return filterId;
    }

    public void setFilterId(int filterId) {
        this.filterId = filterId;
    }

    @Deprecated
    public float getStress() {
        return stress;
    }

    @Deprecated
    public void setStress(float stress) {
        this.stress = stress;
    }

    @Deprecated
    public float getDust() {
        return dust;
    }

    @Deprecated
    public void setDust(float dust) {
        this.dust = dust;
    }

    @Deprecated
    public float getGrain() {
        return grain;
    }

    @Deprecated
    public void setGrain(float grain) {
        this.grain = grain;
    }

    @Deprecated
    public float getSoftFocus() {
        return softFocus;
    }

    @Deprecated
    public void setSoftFocus(float softFocus) {
        this.softFocus = softFocus;
    }

    /**
     * The only accessor for this child. The reference is fixed at construction, but its contents
     * change through copyValueFrom or through the returned object.
     */
    @Deprecated
    public KoloroOverlayModel getKoloroOverlayModel() {
        return koloroOverlayModel;
    }

    /**
     * No constructor here assigns these public fields, so they stay null unless set from outside
     * the class.
     */
    @Deprecated
    public DalnoZa1ModelForDeserialize mnDalnoZaModel1;
    @Deprecated
    public NormalDalnoZaModelForDeserialize mnDalnoZaModel2;
    @Deprecated
    public NormalDalnoZaModelForDeserialize mnDalnoZaModel3;
    @Deprecated
    public NormalDalnoZaModelForDeserialize mnDalnoZaModel4;
    @Deprecated
    public NormalDalnoZaModelForDeserialize mnDalnoZaModel5;
}
