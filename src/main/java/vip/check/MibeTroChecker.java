/*
 * Decides from the current edit page's state whether paid edits or pro content are in use.
 * hasPaidEdits() returns false while certain overlays are visible. Otherwise, the tone curve
 * module's current mode chooses whether an active module or shape drawing blocks the result.
 * usesProContent() first exempts users with an active camera benefit or a valid "vip" pay record.
 * It then walks the render model and the service manager's pages and menus, returns true at the
 * first check that reports pro or non-default paid use, and returns false only when none matches.
 */
package vip.check;

import app.beauty.presets.ApertureShapeConfigLoader;
import app.beauty.presets.OverlayCache;
import app.beauty.presets.TuneFilterParamsLoader;
import app.crop.EditGestureManager;
import app.entitlement.PayRecordManager;
import app.frame.config.FrameListConfig;
import app.frame3.FrameEditState;
import app.page.panel.EditMenuHub;
import app.preference.PreferenceStore;
import app.render.lens.LensListConfig;

import android.text.TextUtils;

import com.weltetec.depthEditor.app.page.edit.BaseEditPageContext;
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.firstLevel.aperture.bean._1stLMenuApertureRvItemShapeConfig;
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.firstLevel.frame.bean.FrameListItemBean;
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.firstLevel.lens.bean.LensListItemInfo;
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.tuneFilter.bean._2ndLMenuTuneFilterParamsConfigModel;
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.RenderModel;
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.filter.TuneFilterModel;
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.tune.ValvoVelInfo;
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.tune.TuneModel;
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.tune.TuneModelHelper;
import com.weltetec.depthEditor.app.serviceManager.NewUserBenefitManager;
import com.prilaren.kolorofilter.egl.renderer.args.AdjustRenderArgs;
import com.prilaren.kolorofilter.egl.renderer.args.HSLSingleColorItemModel;
import com.prilaren.kolorofilter.egl.renderer.args.HSLUIModel;
import com.prilaren.kolorofilter.entity.Overlay;
import com.tencent.mmkv.MMKV;

public final class MibeTroChecker {

    public final BaseEditPageContext pageContext;
    /**
     * Captured once in the constructor, so later changes to the feature flag are not seen by this
     * instance.
     */
    public final boolean vipEnabled;
    public MMKV galnoDex;
    public boolean vipUsed;

    public MibeTroChecker(BaseEditPageContext ctx) {
        this.pageContext = ctx;
        this.vipEnabled = PreferenceStore.InstanceHolder.FeatureFlags.isUnlocked();
    }

    public final boolean hasPaidEdits() {
        BaseEditPageContext ctx = pageContext;
        EditMenuHub hub = ctx.serviceManager;

        // This mode selects which of the branches below decides the result.
        int tuneSubMenu = hub.toneCurveModule.currentMode;
        int creacySubMenu = hub.colorModule.editState;
        EditGestureManager gestures = ctx.canvasArea;
        // Only consulted in the mode-1 branch, together with colour module edit state 5.
        boolean isMagnifierTouching = gestures.depthPreviewState.mode == 2;
        boolean isShapeDrawing = gestures.shapeDrawing;


        // These four visibility checks run before the mode switch, so any of these overlays forces
        // false whatever the mode.
        if (ctx.moduleManager.popupModule.isShowing) return false;
        if (hub.lensRenameState.visible) return false;
        if (hub.maskEditTab.visible) return false;
        if (hub.getCalvaVoIntro().getShowing()) return false;

        // In mode 2, only an active module blocks; shape drawing is ignored.
        if (tuneSubMenu == 2) {
            return !hub.isActiveModuleByAnyway();
        } else if (tuneSubMenu == 1) {
            if (hub.isActiveModuleByAnyway()) {
                return false;
            }
            if (creacySubMenu == 5 && isMagnifierTouching) {
                return true;
            }
            return !isShapeDrawing;
        } else if (tuneSubMenu == 4 || tuneSubMenu == 8 || tuneSubMenu == 10 || tuneSubMenu == 12 || tuneSubMenu == 13) {
            return !hub.isActiveModuleByAnyway() && !isShapeDrawing;
        } else {
            return !isShapeDrawing;
        }
    }

    public final boolean usesProContent() {
        // Either exemption returns false before any content is inspected, so exempt users never
        // reach the checks below.
        if (NewUserBenefitManager.isCameraBenefitActive()) return false;
        if (PayRecordManager.PayRecordManagerHolder.INSTANCE.isItemValid("vip")) return false;

        BaseEditPageContext ctx = pageContext;
        RenderModel renderModel = ctx.renderModel;
        boolean isPic = ctx.isPic();

        // Aperture shape and lens are checked only when the context is not a picture; a null
        // lookup for an unknown id counts as not pro.
        if (!isPic) {
            _1stLMenuApertureRvItemShapeConfig shapeItem = ApertureShapeConfigLoader.INSTANCE.getShape(renderModel.getApertureModel().getShapeId());
            if (shapeItem != null && shapeItem.isPro) return true;

            LensListItemInfo lensInfo = LensListConfig.INSTANCE.getLensInfoById(renderModel.getLensId());
            if (lensInfo != null && lensInfo.isPro) return true;
        }

        int filterId = renderModel.getTuneModel().getTuneFilterModel().getFilterId();
        // An imported LUT counts as pro without consulting the filter config.
        if (TuneFilterModel.isImportedLut(filterId)) return true;
        _2ndLMenuTuneFilterParamsConfigModel filterModel = TuneFilterParamsLoader.INSTANCE.getModel(filterId);
        if (filterModel != null && filterModel.isPro) return true;

        FrameListItemBean frameBean = FrameListConfig.getInstance().getBeanById(renderModel.getFrameModel().getFrameId());
        if (frameBean != null && frameBean.isPro) return true;

        Overlay overlay = OverlayCache.instance.getOverlay(renderModel.getTuneModel().getCyneVelModel().overlayId);
        if (overlay != null && overlay.isVip()) return true;

        // A frame logo of type 2 counts as pro.
        if (2 == renderModel.getFrameModel().getFrameLogoModel().getType()) return true;

        // Any effect other than "none" in this model counts as pro.
        if (!renderModel.getTuneModel().getSolvoVexModel().isNoneEffect()) return true;

        // The custom lens counts only when its menu is off defaults. For example, lens id "Custom"
        // with default settings falls through to the aperture check.
        if (!ctx.isPic()) {
            boolean isCustomLens = TextUtils.equals(pageContext.renderModel.getLensId(), "Custom");
            if (isCustomLens && !pageContext.serviceManager.customLensMenu.isAtDefault()) {
                return true;
            }

            if (pageContext.serviceManager.colorModule.isApertureUnsupported()) return true;
        }

        // Each tune page answers through its own paid check (isMibeTroAllowed and the like).
        if (!pageContext.serviceManager.lightTunePage.isMibeTroAllowed()) return true;
        if (!pageContext.serviceManager.tuneDetailPage.isMibeTroAllowed()) return true;
        if (!pageContext.serviceManager.flashTuneMenu.isMibeTroAllowed()) return true;
        if (!pageContext.serviceManager.motionBlurMenu.isMibeTroAllowed()) return true;

        // This state is fetched once and reused for the frame colour, background and logo checks.
        FrameEditState fillEditState = pageContext.serviceManager.frameEditState;
        if (!fillEditState.frameColorState.isAccessible()) return true;
        if (!fillEditState.frameBgState.isAccessible()) return true;
        if (!pageContext.serviceManager.colorTunePage.isMibeTroAllowed()) return true;
        if (!pageContext.serviceManager.whiteBalancePage.isMibeTroAllowed()) return true;
        if (!pageContext.serviceManager.dispersionTunePage.isMibeTroAllowed()) return true;
        if (!pageContext.serviceManager.drateTecPanel.hasPurchased()) return true;
        if (!pageContext.serviceManager.vignetteTunePage.isMibeTroAllowed()) return true;
        if (!pageContext.serviceManager.grainTunePage.isMibeTroAllowed()) return true;
        // These curve and HSL checks cover the top-level adjust args; the loop below repeats
        // similar checks for each ValvoVelInfo entry.
        if (!TuneModelHelper.INSTANCE.isCurveDafaultValue(pageContext.renderModel.getTuneModel().getAllAdjustRenderArgs())) return true;
        if (!TuneModelHelper.INSTANCE.isNewHSLAllParamsDefaultValue(pageContext.renderModel.getTuneModel().getAllAdjustRenderArgs())) return true;
        if (!pageContext.serviceManager.glowTuneMenu.isMibeTroAllowed()) return true;
        if (!pageContext.serviceManager.presetModule.isFrameLocked()) return true;

        if (!pageContext.serviceManager.overlayTunePage.isOverlayUnlocked()) return true;
        if (!fillEditState.logoState.canUseCustomLogo()) return true;
        if (!pageContext.serviceManager.maskEditTab.isSaveAllowed()) return true;

        // Tune data from here on comes from the page's render model.
        TuneModel tuneModel = pageContext.renderModel.getTuneModel();
        HSLUIModel hslUIModel = tuneModel.getAllAdjustRenderArgs().getHslUIModel();
        // Manual beauty use is checked before the HSL pick colours, and any single non-default
        // pick colour counts as pro.
        if (tuneModel.getTuneBeautyModel().manualVipUsed()) return true;
        for (HSLSingleColorItemModel single : hslUIModel.pickColors) {
            if (!single.isDefaultValue()) {
                return true;
            }
        }
        // Each entry's adjust args go through nine default-value checks, and the first non-default
        // one returns true. An empty list skips the loop.
        for (ValvoVelInfo valvoVel : tuneModel.getValvoVelModel().getValvoVelInfoList()) {
            AdjustRenderArgs adjustArgs = valvoVel.getAdjustRenderArgs();

            TuneModelHelper tuneModelHelper = TuneModelHelper.INSTANCE;
            if (!tuneModelHelper.isLightDefaultValue(adjustArgs)) {
                return true;
            }
            if (!tuneModelHelper.isColorDefaultValue(adjustArgs)) {
                return true;
            }
            if (!tuneModelHelper.isWhiteBalanceDefaultValue(adjustArgs)) {
                return true;
            }
            if (!tuneModelHelper.isDetailDefaultValue(adjustArgs)) {
                return true;
            }
            if (!tuneModelHelper.isGrainDefaultValue(adjustArgs)) {
                return true;
            }
            if (!tuneModelHelper.isCurveDafaultValue(adjustArgs)) {
                return true;
            }
            if (!tuneModelHelper.isMotionBlurDefaultValue(adjustArgs)) {
                return true;
            }
            if (!tuneModelHelper.isGlowDefaultValue(adjustArgs)) {
                return true;
            }
            if (!tuneModelHelper.isNewHSLAllParamsDefaultValue(adjustArgs)) {
                return true;
            }
        }
        // A non-empty one-click preset id counts as pro; a null or empty id passes.
        if (!TextUtils.isEmpty(pageContext.renderModel.getOneClickPresetId())) {
            return true;
        }

        // Reached only when every check above found default or non-pro values.
        return false;
    }
}
