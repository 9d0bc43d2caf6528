/*
 * Specialises the editor for preset lenses whose params live in three sub-models: soft focus in
 * LensCustomParamModel, tune glow in TuneGlowModel, and every other key in AsterismModel. Reads,
 * writes, ranges, progress and resets each choose the sub-model with the same two key tests, so a
 * key stored elsewhere needs a new branch in each of them. Preset values come from
 * LensParamsPresetConfig for the id given by getLensId, and editing is never locked.
 */
package app.edit.lens;

import android.text.TextUtils;

import app.lens3.LensParamsPresetConfig;
import util.MathUtils;

import com.weltetec.depthEditor.app.page.edit.BaseEditPageContext;
import com.weltetec.depthEditor.app.page.edit.zenteRioUILayer.lensintroduceView.bean.LensParamsPresetValueBean;
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.lens.AsterismModel;
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.lens.LensCustomParamModel;
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.lens.LensModel;
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.lens.TuneGlowModel;

/** Param editor for preset lenses. */
public abstract class PresetCalvaVoEditor extends CalvaVoEditorBase {
   public PresetCalvaVoEditor(BaseEditPageContext bep) {
      super(bep);
   }

   /**
    * Reads the float from the owning sub-model and casts it, which truncates toward zero: 12.9
    * gives 12 and -0.5 gives 0.
    */
   @Override
   public final int getParamValue(String key) {
      if (TextUtils.equals(key, "PARAM_KEY_SOFT_FOCUS")) {
         return (int)this.lensModel.getLensCustomParamModel().getVByKeyAs(Float.class, key).floatValue();
      }
      return (int)(TextUtils.equals(key, "PARAM_KEY_TUNE_GLOW") ? this.lensModel.getTuneGlowModel().getVByKeyAs(Float.class, key).floatValue() : this.lensModel.getAsterismModel().getVByKeyAs(Float.class, key).floatValue());
   }

   /**
    * A lens with no preset bean counts as matching, so resetCurrentParam does nothing for it. Soft
    * focus and glow are compared against bean fields directly. Other keys go through a fresh
    * AsterismModel filled from the bean, so both sides use the same key lookup. Comparison uses
    * MathUtils.FloatCompare.isEqual, not ==.
    */
   @Override
   public final boolean isMatchingPreset() {
      LensParamsPresetValueBean lensParamsPresetValueBean = LensParamsPresetConfig.INSTANCE.getPresetValue(this.getLensId());
      if (lensParamsPresetValueBean == null) {
         return true;
      }
      if (TextUtils.equals(this.currentParamTab.paramKey, "PARAM_KEY_SOFT_FOCUS")) {
         float presetValue = lensParamsPresetValueBean.softFocus;
         float litterValue = this.lensModel.getLensCustomParamModel().getSoftFocus();
         return MathUtils.FloatCompare.isEqual(presetValue, litterValue);
      } else if (TextUtils.equals(this.currentParamTab.paramKey, "PARAM_KEY_TUNE_GLOW")) {
         float presetValue = lensParamsPresetValueBean.tuneGlow;
         float litterValue = this.lensModel.getTuneGlowModel().getGlow();
         return MathUtils.FloatCompare.isEqual(presetValue, litterValue);
      } else {
         AsterismModel presetAsterism = new AsterismModel();
         presetAsterism.copyValueFromPresetBean(lensParamsPresetValueBean);
         Float v = this.lensModel.getAsterismModel().getVByKeyAs(Float.class, this.currentParamTab.paramKey);
         return MathUtils.FloatCompare.isEqual(presetAsterism.getVByKeyAs(Float.class, this.currentParamTab.paramKey).floatValue(), v);
      }
   }

   /**
    * Handles the preset keys instead of the base class's keys; unmatched keys fall back to the
    * same 2131888692.
    */
   @Override
   public final int getTitleResId() {
      if (TextUtils.equals(this.currentParamTab.paramKey, "PARAM_KEY_SOFT_FOCUS")) {
         return 2131888673;
      }
      if (TextUtils.equals(this.currentParamTab.paramKey, "PARAM_KEY_TUNE_GLOW")) {
         return 2131888659;
      }
      if (TextUtils.equals(this.currentParamTab.paramKey, "PARAM_KEY_ASTERISM_COUNT")) {
         return 2131888666;
      }
      if (TextUtils.equals(this.currentParamTab.paramKey, "PARAM_KEY_ASTERISM_RAY_COUNT")) {
         return 2131888657;
      }
      if (TextUtils.equals(this.currentParamTab.paramKey, "PARAM_KEY_ASTERISM_RAY_STRENGTH")) {
         return 2131888674;
      }
      if (TextUtils.equals(this.currentParamTab.paramKey, "PARAM_KEY_ASTERISM_RAY_WIDTH")) {
         return 2131888676;
      }
      if (TextUtils.equals(this.currentParamTab.paramKey, "PARAM_KEY_ASTERISM_RAY_LENGTH")) {
         return 2131888665;
      }
      return 2131888692;
   }

   /**
    * Writes v as a float into lm's sub-model for the current tab.
    */
   @Override
   public final void setParamValue(LensModel lm, int v) {
      if (TextUtils.equals(this.currentParamTab.paramKey, "PARAM_KEY_SOFT_FOCUS")) {
         lm.getLensCustomParamModel().setVByKey(this.currentParamTab.paramKey, (float)v);
      } else if (TextUtils.equals(this.currentParamTab.paramKey, "PARAM_KEY_TUNE_GLOW")) {
         lm.getTuneGlowModel().setVByKey(this.currentParamTab.paramKey, (float)v);
      } else {
         lm.getAsterismModel().setVByKey(this.currentParamTab.paramKey, (float)v);
      }

   }

   /**
    * Progress comes from the owning sub-model's v2progress for the named key.
    */
   @Override
   public final float getProgress(String title) {
      if (TextUtils.equals(title, "PARAM_KEY_SOFT_FOCUS")) {
         return this.lensModel.getLensCustomParamModel().v2progress(title);
      }
      return TextUtils.equals(title, "PARAM_KEY_TUNE_GLOW") ? this.lensModel.getTuneGlowModel().v2progress(title) : this.lensModel.getAsterismModel().v2progress(title);
   }

   /**
    * The minimum is taken statically from the owning sub-model class and truncated to int, as in
    * getMaxValue.
    */
   @Override
   public final int getMinValue(String m) {
      return (int)(TextUtils.equals(m, "PARAM_KEY_SOFT_FOCUS") ? LensCustomParamModel.getMinVByKeyAs(Float.class, m) : (TextUtils.equals(m, "PARAM_KEY_TUNE_GLOW") ? TuneGlowModel.getMinVByKeyAs(Float.class, m) : AsterismModel.getMinVByKeyAs(Float.class, m))).floatValue();
   }

   @Override
   public final int getMaxValue(String m) {
      return (int)(TextUtils.equals(m, "PARAM_KEY_SOFT_FOCUS") ? LensCustomParamModel.getMaxVByKeyAs(Float.class, m) : (TextUtils.equals(m, "PARAM_KEY_TUNE_GLOW") ? TuneGlowModel.getMaxVByKeyAs(Float.class, m) : AsterismModel.getMaxVByKeyAs(Float.class, m))).floatValue();
   }

   /**
    * Because this is true, confirmCustomLens never opens the purchase page and refreshAfterEdit
    * always dismisses the prompt.
    */
   @Override
   public final boolean isUnlocked() {
      return true;
   }

   /**
    * Builds a preset-filled instance of each of the three sub-models, then copies only the current
    * tab's key into lm, leaving every other key unchanged.
    */
   @Override
   public final void resetToPreset(LensModel lm) {
      LensParamsPresetValueBean lpvb = LensParamsPresetConfig.INSTANCE.getPresetValue(this.getLensId());
      LensCustomParamModel lcpm = new LensCustomParamModel();
      lcpm.copyValueFromLensDefaultParam(lpvb);
      TuneGlowModel tgm = new TuneGlowModel();
      tgm.copyValueFromPresetBean(lpvb);
      AsterismModel asm = new AsterismModel();
      asm.copyValueFromPresetBean(lpvb);
      if (TextUtils.equals(this.currentParamTab.paramKey, "PARAM_KEY_SOFT_FOCUS")) {
         lm.getLensCustomParamModel().setVByKey(this.currentParamTab.paramKey, lcpm.getSoftFocus());
      } else if (TextUtils.equals(this.currentParamTab.paramKey, "PARAM_KEY_TUNE_GLOW")) {
         lm.getTuneGlowModel().setVByKey(this.currentParamTab.paramKey, tgm.getGlow());
      } else {
         lm.getAsterismModel().setVByKey(this.currentParamTab.paramKey, asm.getVByKeyAs(Float.class, this.currentParamTab.paramKey));
      }

   }

   /**
    * Lens id used for every preset lookup in this class.
    */
   public abstract String getLensId();
}
