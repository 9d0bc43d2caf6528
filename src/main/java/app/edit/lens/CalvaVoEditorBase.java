/*
 * Runs the parameter-editing page for a lens. It keeps the list of parameter tabs and the selected
 * tab, turns each edit or reset into an undoable lens op, and then commits or reverts the whole
 * editing session on the project's op stack. Opening the page through setParamTabs pushes a stack
 * on OpManager2 and marks each tab key as watched. confirmCustomLens commits that stack and
 * saveCustomLens reverts it. Each single edit is bracketed by showLoadingDialog, which captures
 * undo state, and finishRecording, which captures redo state and commits. Subclasses decide how
 * values are read, written, compared with the preset and unlocked.
 */
package app.edit.lens;

import app.selneTro.EditorStateHolder;
import app.base.PageNavigator;
import app.lens.custom.CustomLensStore;
import app.edit.opHistory.OpManager2;
import app.edit.ops.LensOp;
import app.lens3.LensParamsPresetConfig;
import app.lens4.LensPanelBase;
import app.page.panel.PanelState;
import app.prefs.MiscHelper;
import app.render.lens.LensModelCache;
import analytics2.Analytics;
import lens.preset.LensPresetEditBasePage;
import tracking.CalvaVoReporter;
import tracking.PageInfo;

import android.text.TextUtils;

import com.weltetec.depthEditor.app.page.camera.fragment.bottom.menu.BottomMenuTask;
import com.weltetec.depthEditor.app.page.camera.fragment.overlay.presetpanel.PresetCacheTask;
import com.weltetec.depthEditor.app.page.edit.BaseEditPageContext;
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.lens.custom.CustomLensModel;
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.lens.custom._2ndLMenuCustomCalvaVoTabConfigModel;
import com.weltetec.depthEditor.app.page.edit.zenteRioUILayer.lensintroduceView.bean.LensParamsPresetValueBean;
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.lens.LensCustomParamModel;
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.lens.LensModel;
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.lens.RadiusBlurModel;
import com.weltetec.depthEditor.app.page.purchase.PurchasePageContext;
import com.weltetec.depthEditor.app.serviceManager.WatchIntroduceManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

/** abstract base of the UI behavior of the custom-lens / preset-lens param edit page. */
public abstract class CalvaVoEditorBase extends LensPresetEditBasePage implements CalvaVoTabHost {
   /**
    * The only value this class acts on is 1: resetCurrentParam does nothing unless editMode is 1.
    */
   public int editMode = 1;

   /**
    * Selected tab. Several methods read its paramKey without a null check, so it must be set
    * before getTitleResId, resetCurrentParam or getPresetParamValue run. setParamTabs sets it to
    * the first tab when it is given a non-empty list.
    */
   public _2ndLMenuCustomCalvaVoTabConfigModel currentParamTab;

   /**
    * Reported to the tab host through isAdjusting. applyParamValue clears it before writing a
    * value.
    */
   public boolean applying;

   /**
    * Reported to the tab host through isLocked, and cleared each time setCurrentParamTab switches
    * to a different tab.
    */
   public boolean paramDirty;

   /**
    * Set by resetCurrentParam so that the next resetParam call leaves the 0 just stored for the
    * reset key instead of putting back 1.
    */
   public boolean skipNextWatch;

   /**
    * Maps a param key to 1 (watched) or 0 (just reset). It is exposed as the same live map through
    * getEnabledFlags.
    */
   public final HashMap paramWatchedMap = new HashMap();

   public final ArrayList<_2ndLMenuCustomCalvaVoTabConfigModel> paramTabs = new ArrayList<>();

   /**
    * Recorder of the edit in progress, held between showLoadingDialog and finishRecording. It is
    * null when no edit is open.
    */
   public LensOp.LensRecorder loadingDialog;

   public final BaseEditPageContext pageContext;

   /**
    * Taken once at construction. Every param read and write in this class and its subclasses goes
    * through this model.
    */
   public final LensModel lensModel;

   public CalvaVoEditorBase(BaseEditPageContext bep) {
      super(bep);
      this.pageContext = bep;
      this.lensModel = bep.renderModel.getLensModel();
      // Hands PresetCacheTask(2) to the custom lens store's IO executor instead of running it
      // inline in the constructor.
      CustomLensStore.INSTANCE.getIoExecutor().execute(new PresetCacheTask(2));
   }

   /**
    * Maps the current tab's key to a string resource id by testing the known keys in order. Any
    * key not listed falls through to 2131888692. Throws if currentParamTab is null.
    */
   public int getTitleResId() {
      if (TextUtils.equals(this.currentParamTab.paramKey, "PARAM_KEY_SQUEEZE")) {
         return 2131888652;
      }
      if (TextUtils.equals(this.currentParamTab.paramKey, "PARAM_KEY_ROTATION")) {
         return 2131888650;
      }
      if (TextUtils.equals(this.currentParamTab.paramKey, "PARAM_KEY_SOFT")) {
         return 2131888651;
      }
      if (TextUtils.equals(this.currentParamTab.paramKey, "PARAM_KEY_REFLEX")) {
         return 2131888648;
      }
      if (TextUtils.equals(this.currentParamTab.paramKey, "PARAM_KEY_ECLIPSE")) {
         return 2131888645;
      }
      if (TextUtils.equals(this.currentParamTab.paramKey, "PARAM_KEY_X_DISPERSION")) {
         return 2131888654;
      }
      if (TextUtils.equals(this.currentParamTab.paramKey, "PARAM_KEY_Y_DISPERSION")) {
         return 2131888655;
      }
      if (TextUtils.equals(this.currentParamTab.paramKey, "PARAM_KEY_SWIRLY")) {
         return 2131888653;
      }
      if (TextUtils.equals(this.currentParamTab.paramKey, "PARAM_KEY_RADIATION")) {
         return 2131888647;
      }
      if (TextUtils.equals(this.currentParamTab.paramKey, "PARAM_KEY_CURVATURE")) {
         return 2131888642;
      }
      if (TextUtils.equals(this.currentParamTab.paramKey, "PARAM_KEY_DISTORTION")) {
         return 2131888643;
      }
      if (TextUtils.equals(this.currentParamTab.paramKey, "PARAM_KEY_DUST")) {
         return 2131888644;
      }
      if (TextUtils.equals(this.currentParamTab.paramKey, "PARAM_KEY_GRAIN")) {
         return 2131888646;
      }
      return 2131888692;
   }

   /**
    * Closes the pending edit by capturing redo state and then committing it. Clearing the field
    * makes a second call return at once, and so does a call made when no edit is open.
    */
   public final void finishRecording() {
      LensOp.LensRecorder recorder = this.loadingDialog;
      if (recorder == null) {
         return;
      }
      recorder.captureRedo();
      recorder.commit();
      this.loadingDialog = null;
   }

   public void onEnter() {
   }

   public void onDetach() {
   }

   /**
    * Delegates to isMatchingPreset, so only the current tab's value is compared.
    */
   public final boolean isAtDefault() {
      return this.isMatchingPreset();
   }

   /**
    * Reverts the op stack pushed in setParamTabs, which discards every edit of the session, then
    * hides the page and dismisses the purchase prompt.
    */
   public void saveCustomLens() {
      ((OpManager2) this.pageContext.prjFileModel.getOpManager()).revertStack();
      this.hide();
      this.pageContext.purchaseHelper.dismiss();
   }

   /**
    * While locked, this opens the purchase page and returns, leaving the session stack open.
    * Otherwise it copies the render lens model into the filter module's customLensModel with
    * filter id -1, commits the session stack under a resource label, syncs the lens model cache,
    * reports the custom params, and sends completion events keyed by lens id.
    */
   public void confirmCustomLens() {
      if (!this.isUnlocked()) {
         new PurchasePageContext(PageNavigator.Holder.instance, new PageInfo("编辑页_镜头_自定义参数_调整保存")).showThisPage();
         return;
      }
      LensPanelBase lensPanelBase = this.pageContext.serviceManager.filterModule;
      LensModel currentLensModel = lensPanelBase.pageContext.renderModel.getLensModel();
      LensModel customModel = lensPanelBase.customLensModel;
      customModel.copyValueFrom(currentLensModel);
      customModel.setFilterId(-1);
      ((OpManager2) this.pageContext.prjFileModel.getOpManager()).commitStack(2131888720, null, null);
      LensModelCache.LensModelCacheHolder.INSTANCE.syncLensModel(this.pageContext.renderModel);
      CalvaVoReporter.reportCustomLens(this.lensModel.getLensCustomParamModel());
      String lensId = EditorStateHolder.get().getRenderModel().getLensId();
      Analytics.sendEvent("镜头_预设_" + lensId + "_编辑_完成");
      // The extra event is sent only when the current tab's value differs from its preset value.
      if (!this.isAtDefault()) {
         Analytics.sendEvent("镜头_预设_" + lensId + "_编辑_完成_非默认初始值");
      }

      this.hide();
      this.pageContext.purchaseHelper.dismiss();
   }

   /**
    * Reached from ParamTabCallback.onUnlock. It acts only when the tapped tab equals the current
    * one and the lens id is "Custom", and then shows the intro for that key.
    */
   @Override
   public final void selectModel(_2ndLMenuCustomCalvaVoTabConfigModel v) {
      if (Objects.equals(this.currentParamTab, v) && TextUtils.equals(this.pageContext.renderModel.getLensId(), "Custom")) {
         this.pageContext.serviceManager.getCalvaVoIntro().show(v.paramKey);
      }
   }

   /**
    * Reached from ParamTabCallback.onLock. Tapping the current tab shows the intro on a "Custom"
    * lens. Tapping another tab selects it, and on a "Custom" lens shows the intro only while the
    * stored hasWatchParamIntroOfLens flag is false, then stores true so the intro appears once.
    */
   @Override
   public void removeModel(_2ndLMenuCustomCalvaVoTabConfigModel v) {
      if (Objects.equals(this.currentParamTab, v)) {
         if (TextUtils.equals(this.pageContext.renderModel.getLensId(), "Custom")) {
            this.pageContext.serviceManager.getCalvaVoIntro().show(v.paramKey);
         }
      } else {
         this.setCurrentParamTab(v);
         WatchIntroduceManager watchManager = WatchIntroduceManager.INSTANCE;
         if (!watchManager.store.getBoolean("hasWatchParamIntroOfLens", false) && TextUtils.equals(this.pageContext.renderModel.getLensId(), "Custom")) {
            this.pageContext.serviceManager.getCalvaVoIntro().show(v.paramKey);
            MiscHelper.saveBoolean(watchManager.store, "hasWatchParamIntroOfLens", true);
         }

      }
   }

   /**
    * Does nothing when the value already matches the preset or editMode is not 1. Otherwise it
    * opens a recorder, writes the preset value, stores 0 for the key, arms skipNextWatch and
    * refreshes. The finally block commits the recorder even if a step throws, so an undo capture
    * is never left pending.
    */
   public void resetCurrentParam() {
      if (this.isMatchingPreset()) {
         return;
      }
      if (this.editMode != 1) {
         return;
      }
      try {
         this.showLoadingDialog(2131888649);
         this.resetToPreset(this.lensModel);
         this.paramWatchedMap.put(this.currentParamTab.paramKey, 0);
         this.skipNextWatch = true;
         this.refreshAfterEdit();
         PanelState.refreshPreview();
      } finally {
         this.finishRecording();
         PanelState.refreshPreview();
      }
   }

   /**
    * Tabs are compared with equals, so reselecting the same tab (or null twice) keeps paramDirty
    * as it is. Switching tabs clears paramDirty.
    */
   public final void setCurrentParamTab(_2ndLMenuCustomCalvaVoTabConfigModel v) {
      if (Objects.equals(this.currentParamTab, v)) {
         return;
      }
      this.currentParamTab = v;
      this.paramDirty = false;
      PanelState.refreshPreview();
   }

   /**
    * Writes v for the current tab through the subclass, then commits the recorder opened by
    * showLoadingDialog. If no recorder is open, the value is still written but no undo op is
    * recorded.
    */
   public final void applyParamValue(int v) {
      this.applying = false;
      this.setParamValue(this.lensModel, v);
      PanelState.refreshPreview();
      this.finishRecording();
      PanelState.refreshPreview();
   }

   public void onParamValueChanged(int v) {
   }

   public void onCustomLensChanged(CustomLensModel cm) {
   }

   public void onReset() {
   }

   public void onCustomLensApplied(CustomLensModel cm) {
   }

   public void onCancel() {
   }

   /**
    * An unlocked editor dismisses the purchase prompt after each edit. A locked one shows it with
    * argument 3, so every locked edit keeps the prompt visible.
    */
   public void refreshAfterEdit() {
      if (this.isUnlocked()) {
         this.pageContext.purchaseHelper.dismiss();
      } else {
         if (!this.pageContext.purchaseHelper.active) {
            androidx.emoji2.text.EmojiCompat.get();
         }

         this.pageContext.purchaseHelper.show(3);
      }
   }

   /**
    * Must run before the model changes, because captureUndo snapshots the current state. Both the
    * undo and redo callbacks rerun refreshAfterEdit and the preview refresh, so the purchase
    * prompt and the preview follow the restored state.
    */
   public final void showLoadingDialog(int dialogMessageId) {
      LensOp.LensRecorder loop = new LensOp.LensRecorder(dialogMessageId, this.pageContext.prjFileModel);
      loop.captureUndo();
      this.loadingDialog = loop;
      LensOp op = loop.op;
      op.redoCallback = () -> {
         this.refreshAfterEdit();
         PanelState.refreshPreview();
      };
      op.undoCallback = () -> {
         this.refreshAfterEdit();
         PanelState.refreshPreview();
      };
   }

   /**
    * Replaces the contents of to with from and selects its first element. A null or empty from
    * leaves to empty and currentParamTab unchanged. The list is replaced even when the page is
    * already visible; only the opening steps are skipped then.
    */
   public final void setParamTabs(ArrayList to, List from) {
      to.clear();
      if (from != null && !from.isEmpty()) {
         to.addAll(from);
         this.currentParamTab = (_2ndLMenuCustomCalvaVoTabConfigModel)to.get(0);
      }

      if (this.visible) {
         return;
      }

      // super.show2, because this class's show2 is overridden and never shows the page itself.
      super.show2();
      ((OpManager2)this.pageContext.prjFileModel.getOpManager()).pushStack();

      // Every tab starts as watched (1) for this session.
      for (_2ndLMenuCustomCalvaVoTabConfigModel m : (ArrayList<_2ndLMenuCustomCalvaVoTabConfigModel>) to) {
         this.paramWatchedMap.put(m.paramKey, 1);
      }

      PanelState.refreshPreview();
   }

   /**
    * After the base hide handling, this queues BottomMenuTask(3) on the IO executor.
    */
   @Override
   public final void onHidden() {
      super.onHidden();
      CustomLensStore.INSTANCE.getIoExecutor().execute(new BottomMenuTask(3));
   }

   /**
    * While hidden, this only calls notifyParamsChanged; while visible, it does nothing.
    */
   @Override
   public final void show2() {
      if (this.visible) {
         return;
      }
      this.notifyParamsChanged();
   }

   /**
    * For "Custom", the result is the model default truncated to int. Otherwise it comes from the
    * lens preset bean: a missing bean or an unmatched key gives 0, and a matched field is rounded
    * (for example, tuneGlow 37.6 gives 38 and 37.4 gives 37).
    */
   public final int getPresetParamValue() {
      String lensId = this.pageContext.renderModel.getLensId();
      if (TextUtils.equals(lensId, "Custom")) {
         return (int)LensCustomParamModel.getDefVByKeyAs(Float.class, this.currentParamTab.paramKey).floatValue();
      }
      LensParamsPresetValueBean bean = LensParamsPresetConfig.INSTANCE.getPresetValue(lensId);
      if (bean == null) {
         return 0;
      }
      float value = 0.0F;
      String paramKey = this.currentParamTab.paramKey;
      if (TextUtils.equals(paramKey, "PARAM_KEY_SOFT_FOCUS")) {
         value = bean.softFocus;
      } else if (TextUtils.equals(paramKey, "PARAM_KEY_TUNE_GLOW")) {
         value = bean.tuneGlow;
      } else if (TextUtils.equals(paramKey, "PARAM_KEY_ASTERISM_COUNT")) {
         value = bean.asterismCount;
      } else if (TextUtils.equals(paramKey, "PARAM_KEY_ASTERISM_RAY_COUNT")) {
         value = bean.asterismRayCount;
      } else if (TextUtils.equals(paramKey, "PARAM_KEY_ASTERISM_RAY_WIDTH")) {
         value = bean.asterismRayWidth;
      } else if (TextUtils.equals(paramKey, "PARAM_KEY_ASTERISM_RAY_STRENGTH")) {
         value = bean.asterismRayStrength;
      } else if (TextUtils.equals(paramKey, "PARAM_KEY_ASTERISM_RAY_LENGTH")) {
         value = bean.asterismRayLength;
      } else if (TextUtils.equals(paramKey, "PARAM_KEY_TUNE_MOTION_BLUR_DISTANCE")) {
         value = bean.tuneMotionBlurDistance;
      } else if (TextUtils.equals(paramKey, "PARAM_KEY_TUNE_MOTION_BLUR_STRENGTH")) {
         value = bean.tuneMotionBlurStrength;
      } else if (TextUtils.equals(paramKey, "PARAM_KEY_LENS_BULGE_RADIUS")) {
         value = bean.nd04Radius;
      } else if (TextUtils.equals(paramKey, "PARAM_KEY_LENS_PRISM_STRENGTH")) {
         value = bean.nd05Amount;
      } else if (TextUtils.equals(paramKey, "PARAM_KEY_LENS_PRISM_RADIUS")) {
         value = bean.nd05Sample;
      } else if (TextUtils.equals(paramKey, "PARAM_KEY_LENS_ZOOM_BLUR_STRENGTH")) {
         value = bean.zoomBlurEnhance;
      } else if (TextUtils.equals(paramKey, "PARAM_KEY_LENS_ZOOM_BLUR_CENTER_X")) {
         value = bean.zoomBlurCenterX;
      } else if (TextUtils.equals(paramKey, "PARAM_KEY_LENS_ZOOM_BLUR_CENTER_Y")) {
         value = bean.zoomBlurCenterY;
      } else if (TextUtils.equals(paramKey, "PARAM_KEY_LENS_FOCUS_ROTATE_BLUR_STRENGTH")) {
         value = bean.focusRotateBlurEnhance;
      } else if (TextUtils.equals(paramKey, "PARAM_KEY_LENS_FOCUS_ROTATE_BLUR_RADIUS")) {
         value = bean.focusRotateBlurRadius;
      } else if (TextUtils.equals(paramKey, "PARAM_KEY_LENS_GLASS_BLUR_INTENSITY")) {
         value = bean.glassBlurIntensity;
      } else if (TextUtils.equals(paramKey, "PARAM_KEY_LENS_CHANNEL_BLUR_R")) {
         value = bean.channelBlurR;
      } else if (TextUtils.equals(paramKey, "PARAM_KEY_LENS_CHANNEL_BLUR_G")) {
         value = bean.channelBlurG;
      } else if (TextUtils.equals(paramKey, "PARAM_KEY_LENS_CHANNEL_BLUR_B")) {
         value = bean.channelBlurB;
      } else if (TextUtils.equals(paramKey, RadiusBlurModel.Companion.getPARAMS_RADIAL_BLUR_INTENSITY())) {
         value = bean.radiusBlurIntensity;
      } else if (TextUtils.equals(paramKey, RadiusBlurModel.Companion.getPARAMS_RADIAL_BLUR_PROTECT())) {
         value = bean.radiusBlurProtect;
      }

      return Math.round(value);
   }

   public abstract int getParamValue(String key);

   /**
    * Must answer for the current tab only. A true result makes resetCurrentParam skip, and
    * isAtDefault reports it.
    */
   public abstract boolean isMatchingPreset();

   /**
    * Writes into the model passed in, which applyParamValue gives as lensModel.
    */
   public abstract void setParamValue(LensModel lm, int v);

   /**
    * Gates confirmCustomLens and decides whether refreshAfterEdit shows or dismisses the purchase
    * prompt.
    */
   public abstract boolean isUnlocked();

   public abstract void notifyParamsChanged();

   /**
    * Called between the undo capture and the commit in resetCurrentParam, so the reset can be
    * undone.
    */
   public abstract void resetToPreset(LensModel lm);

   @Override
   public final _2ndLMenuCustomCalvaVoTabConfigModel getSelectedModel() {
      return this.currentParamTab;
   }

   @Override
   public final boolean isAdjusting() {
      return this.applying;
   }

   @Override
   public final ArrayList getModels() {
      return this.paramTabs;
   }

   /**
    * Returns the field itself, so the host sees later changes made by resetParam and
    * resetCurrentParam.
    */
   @Override
   public final HashMap getEnabledFlags() {
      return this.paramWatchedMap;
   }

   @Override
   public final boolean isLocked() {
      return this.paramDirty;
   }

   /**
    * Puts 1 for the key unless skipNextWatch is set; the flag clears after one call either way.
    * For example, after a reset stores 0, the next call leaves 0 and the call after that sets 1.
    */
   @Override
   public final void resetParam(String v) {
      if (!this.skipNextWatch) {
         this.paramWatchedMap.put(v, 1);
      }

      this.skipNextWatch = false;
   }
}
