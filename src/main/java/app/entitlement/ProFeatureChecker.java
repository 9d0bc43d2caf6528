package app.entitlement;

import com.weltetec.depthEditor.app.page.camera.UIOverlay.featureView.filterPanelView.manager.TuneFilterParamsLoader;
import com.weltetec.depthEditor.app.page.camera.manager.BraviNorConfig;
import com.weltetec.depthEditor.app.page.camera.manager.CameraRecipeManager;
import com.weltetec.depthEditor.app.page.camera.model.BraviNorListBean2;
import com.weltetec.depthEditor.app.page.camera.model.CameraRecipeBean;
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.firstLevel.aperture.bean._1stLMenuApertureRvItemShapeConfig;
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.frame.common.frame.TextureListItemUIModel;
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.tuneFilter.bean._2ndLMenuTuneFilterParamsConfigModel;
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.aperture.ApertureModel;
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.filter.TuneFilterModel;
import com.prilaren.kolorofilter.entity.Overlay;

import java.util.List;

import app.preference.PreferenceStore;
import device.DeviceCapability;
import app.beauty.presets.ApertureShapeConfigLoader;
import app.beauty.presets.OverlayCache;
import frametexture.FrameBgTextureConfig;
import frametexture.FrameTextureConfig;

/**
 * 会员功能权限检查基类。
 * 定义了各功能的可用性判断方法（基于 VIP 与解锁状态）。
 * 子类需实现是否为 VIP 的逻辑。
 */
public abstract class ProFeatureChecker {

    /**
     * Most checks below treat a true result here as sufficient. The unlocked preference is not
     * consulted for presets, shapes or aperture.
     */
    public abstract boolean hasVip();

    /**
     * An id with no cached overlay is allowed.
     */
    public final boolean canUseOverlay(long overlayId) {
        Overlay overlay = OverlayCache.INSTANCE.getOverlay(overlayId);
        return hasVip()
                || overlay == null
                || !overlay.isVip()
                || PreferenceStore.InstanceHolder.FeatureFlags.isUnlocked();
    }

    /**
     * Null or empty paths are allowed. While the background texture config is not loaded, this
     * call starts a load and falls back to hasVip() for the current answer.
     */
    public final boolean canUseTexture(String texturePath) {
        if (PreferenceStore.InstanceHolder.FeatureFlags.isUnlocked()) return true;

        FrameBgTextureConfig config = FrameBgTextureConfig.InstanceHolder.instance;
        if (texturePath != null && !texturePath.isEmpty()) {
            // Loading here does not retry the lookup. Results change only on a later call.
            if (config.items == null) {
                config.loadInternal(null, null);
            } else {
                TextureListItemUIModel item = config.findTexture(texturePath);
                if (item == null || !item.isPro) {
                    return true;
                }
            }
            return hasVip();
        }
        return true;
    }

    /**
     * Same rules as canUseTexture, but against the frame texture config.
     */
    public final boolean canUseTextureOther(String texturePath) {
        if (PreferenceStore.InstanceHolder.FeatureFlags.isUnlocked()) return true;

        FrameTextureConfig config = FrameTextureConfig.InstanceHolder.instance;
        if (texturePath != null && !texturePath.isEmpty()) {
            if (config.items == null) {
                config.loadInternal(null, null);
            } else {
                TextureListItemUIModel item = config.findTexture(texturePath);
                if (item == null || !item.isPro) {
                    return true;
                }
            }
            return hasVip();
        }
        return true;
    }

    public final boolean canUseFilterLut(int lutId) {
        // Imported LUTs count as pro regardless of the filter config.
        boolean isProLut = app.beauty.presets.TuneFilterParamsLoader.INSTANCE.isPro(lutId) || TuneFilterModel.isImportedLut(lutId);
        if (!isProLut) return true;
        return hasVip() || PreferenceStore.InstanceHolder.FeatureFlags.isUnlocked();
    }

    /**
     * Imported LUTs are checked before the loader state, so they need VIP or unlock even while the
     * config is unloaded.
     */
    public final boolean canUseTuneFilter(int filterId) {
        TuneFilterParamsLoader loader = TuneFilterParamsLoader.INSTANCE;

        if (TuneFilterModel.isImportedLut(filterId)) {
            return hasVip() || PreferenceStore.InstanceHolder.FeatureFlags.isUnlocked();
        }

        List<_2ndLMenuTuneFilterParamsConfigModel> data = loader.paramsList;
        // Unlike textures, an unloaded config allows every filter while a load is requested.
        if (data == null || data.isEmpty()) {
            loader.requestLoad(null);
            return true;
        }

        _2ndLMenuTuneFilterParamsConfigModel config = loader.paramsMap.get(filterId);
        return config == null || !config.isPro || hasVip() || PreferenceStore.InstanceHolder.FeatureFlags.isUnlocked();
    }

    public final boolean canUseBraviNor(int presetId) {
        // Id -1 is always allowed, and so is an unknown id.
        if (presetId == -1) return true;

        BraviNorListBean2 preset = BraviNorConfig.instance.getPresetById(presetId);
        if (preset == null) return true;
        if (!preset.getPro()) return true;
        return hasVip();
    }

    /**
     * A recipe is gated only by its preset. A missing recipe is allowed.
     */
    public final boolean canUseCameraRecipe(int recipeId) {
        if (recipeId == -1) return true;

        CameraRecipeBean recipe = CameraRecipeManager.INSTANCE.findRecipeById(recipeId);
        if (recipe == null) return true;
        return canUseBraviNor(recipe.getPresetId());
    }

    public final boolean canUseShape(int shapeId) {
        _1stLMenuApertureRvItemShapeConfig config = ApertureShapeConfigLoader.INSTANCE.getShape(shapeId);
        if (config == null) return true;
        return !config.isPro || hasVip();
    }

    public final boolean canUseAperture(ApertureModel model) {
        // Both values must be at most 20. For example, vivid 20 with highlight 25 needs VIP.
        if (model.getVivid() <= 20.0f && model.getHighLight() <= 20.0f) {
            return true;
        }
        return hasVip();
    }

    /**
     * Sizes below 30 are free. From 30 upward, non-VIP users are allowed only when
     * CameraAssistMode reads 0.
     */
    public final boolean canUseApertureSize(ApertureModel model) {
        float size = model.getSize();
        if (size < 30.0f) return true;
        if (hasVip()) return true;
        return DeviceCapability.CameraAssistMode.getValue() == 0;
    }
}
