/*
 * Checks the copy, compare and preset-loading rules of several render child models, and the diff
 * callback used for beauty parameter rows. Every check works on freshly built objects, with no
 * page or activity opened.
 */
package com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.portrait.manualBeauty.ParamDiffCallback;
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.frame.common.ExifInfoModel;
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.lens.AsterismModel;
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.lens.FishEyeModel;
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.lens.LensModel;
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.lens.MNChannelBlurModel;
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.lens.mnDalnoZa.DalnoZa1Model;
import com.weltetec.depthEditor.app.page.edit.zenteRioUILayer.lensintroduceView.bean.LensParamsPresetValueBean;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import beauty.BeautyParamsTabConfigModel;

@RunWith(RobolectricTestRunner.class)
public class ChildModelCopyRulesTest {

    @Test
    public void exifCopiesAndComparesTheOtherModelsIso() {
        ExifInfoModel source = new ExifInfoModel();
        source.setISO("200");
        // The copy constructor must carry the ISO over, and a copy must compare as the same as its
        // source.
        ExifInfoModel copy = new ExifInfoModel(source);
        assertEquals("200", copy.getISO());
        assertTrue(copy.isTheSameAsAno(source));

        copy.setISO("400");
        assertFalse(copy.isTheSameAsAno(source));
        // copyValueFrom brings back the source's "200" over the "400" that was set on the copy.
        copy.copyValueFrom(source);
        assertEquals("200", copy.getISO());
    }

    @Test
    public void asterismPresetSetsItsFieldsAndKeepsTheMaxCount() {
        AsterismModel model = new AsterismModel();
        // The max count is set before the preset loads, and the last assert requires the load to
        // leave it at 120.
        model.setAsterismMaxCount(120);
        LensParamsPresetValueBean preset = new LensParamsPresetValueBean();
        preset.asterismThreshold = 30;
        preset.asterismCount = 12f;
        preset.asterismAngle = 45;
        preset.asterismRayWidth = 3f;

        model.copyValueFromPresetBean(preset);

        assertEquals(30, model.getThreshold());
        assertEquals(12f, model.getCount(), 0f);
        assertEquals(45, model.getAngle());
        assertEquals(3f, model.getRayWidth(), 0f);
        assertEquals(120, model.getAsterismMaxCount());
    }

    @Test
    public void fishEyePresetWithoutMaterialsEmptiesTheListAndResetsThePosition() {
        FishEyeModel model = new FishEyeModel();
        // The list is wrapped in an ArrayList so that it is mutable, because
        // Collections.singletonList is not.
        model.setMaterialName(new java.util.ArrayList<>(Collections.singletonList("old")));
        // The scale is set to 3 so that it differs from a fresh PositionTransformModel, which the
        // last assert compares against.
        model.getPosTransModel().setScale(3f);
        LensParamsPresetValueBean preset = new LensParamsPresetValueBean();
        // Only the enable flag is set on the preset. The load must still empty the material list
        // and reset the position.
        preset.enableFishEye = true;

        model.copyValueFromPresetBean(preset);

        assertTrue(model.isEnabled());
        assertTrue(model.getMaterialName().isEmpty());
        assertEquals(new PositionTransformModel().getScale(), model.getPosTransModel().getScale(), 0f);
    }

    @Test
    public void beautyParamRowsRebindOnlyWhenSelectionProgressOrVipChange() {
        ParamDiffCallback callback = new ParamDiffCallback();
        // Only the first argument differs in "other", so it alone is a different item. "renamed"
        // changes the second, third and last arguments and still counts as the same item with the
        // same contents. "moved" changes only the float from 0.5 to 0.7, so its contents differ.
        BeautyParamsTabConfigModel a = new BeautyParamsTabConfigModel(1, 10, 20, false, 0.5f, false, false, true, "a");
        BeautyParamsTabConfigModel renamed = new BeautyParamsTabConfigModel(1, 11, 21, false, 0.5f, false, false, true, "b");
        BeautyParamsTabConfigModel moved = new BeautyParamsTabConfigModel(1, 10, 20, false, 0.7f, false, false, true, "a");
        BeautyParamsTabConfigModel other = new BeautyParamsTabConfigModel(2, 10, 20, false, 0.5f, false, false, true, "a");

        assertTrue(callback.areItemsTheSame(a, renamed));
        assertFalse(callback.areItemsTheSame(a, other));
        assertTrue(callback.areContentsTheSame(a, renamed));
        assertFalse(callback.areContentsTheSame(a, moved));
    }

    @Test
    public void aLensPresetReachesEveryChildAndACopyMatchesIt() {
        LensParamsPresetValueBean preset = new LensParamsPresetValueBean();
        // Each field set here feeds a different child of the lens model, and the asserts below
        // read it back through that child.
        preset.filterId = 7;
        preset.nd05Amount = 40;
        preset.mnGlowEffectColor = "#FF0000";
        preset.radiusBlurIntensity = 60;
        LensModel lens = new LensModel();

        lens.copyValueFromLensDefaultParam(preset);

        assertEquals(7, lens.getFilterId());
        assertEquals(40, lens.getNd05Amount());
        // The colour string "#FF0000" is expected as the ARGB int 0xFFFF0000, which is red with a
        // full alpha byte added.
        assertEquals(0xFFFF0000, lens.getMnGlowEffectModel().getColor());
        assertEquals(60, lens.getRadiusBlurModel().getIntensity());

        LensModel other = new LensModel();
        // A fresh lens must differ from the preset-loaded one, or the copy check that follows
        // would prove nothing.
        assertFalse(other.isTheSameAsAno(lens));
        other.copyValueFrom(lens);
        assertTrue(other.isTheSameAsAno(lens));
    }

    @Test
    public void aFlareModelIsNotTheSameAsNoModel() {
        // Passing null must return false rather than throw.
        assertFalse(new DalnoZa1Model().isTheSameAsAno(null));
    }

    @Test
    public void aNewChannelBlurStartsAtEachChannelsDefault() {
        MNChannelBlurModel model = new MNChannelBlurModel();
        // Each channel's starting value must equal the default that getDefVByKeyAs returns as a
        // Float for that channel's key.
        assertEquals(MNChannelBlurModel.getDefVByKeyAs(Float.class, MNChannelBlurModel.PARAM_KEY_LENS_CHANNEL_BLUR_G), model.getG(), 0f);
        assertEquals(MNChannelBlurModel.getDefVByKeyAs(Float.class, MNChannelBlurModel.PARAM_KEY_LENS_CHANNEL_BLUR_B), model.getB(), 0f);
    }
}
