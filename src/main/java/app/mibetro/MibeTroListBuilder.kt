/*
 * Builds, for the project open in pageContext, the list of paid features its render model uses,
 * each as a display name plus a thumbnail URL. collectFeatures clears items, reads
 * pageContext.renderModel and runs its checks in a fixed order, appending one MibeTroItem per
 * feature found, so items always lists features in check order. The checks are gated in different
 * ways: the early aperture and lens checks need both pageContext.isVip and the VipChecker to deny
 * access, the large tune and beauty block and the flare, frame and logo checks use only
 * vipChecker.hasVip(), and the tune filter, overlay, wall and colour checks use only per-resource
 * canUse calls. Custom lens tab configs are loaded lazily into proParamTabConfigs. While that list
 * is empty, a call that reaches the custom lens branch returns early with only the items gathered
 * up to that point.
 */
package app.mibetro

import app.beauty.presets.ApertureShapeConfigLoader
import app.beauty.presets.LensCustomParamsTabConfig
import app.beauty.presets.LensListInfoConfig
import app.beauty.presets.OverlayCache
import app.beauty.presets.TuneFilterParamsLoader
import app.cache.OverlayResManager
import app.edit.ops.ProjectSnapshotOp
import app.entitlement.VipChecker
import app.ixvatec.FilterResManager
import app.frame.config.FrameListConfig
import com.weltetec.depthEditor.app.App
import app.lens.custom.CustomLensStore
import app.render.lens.LensListConfig
import app.util.ResourceConstants
import analytics2.Analytics
import config.DebugSettings
import frametexture.FrameBgTextureConfig
import frametexture.FrameTextureConfig
import scope.PrjFileHelper
import util.ValvoVelHelper
import com.weltetec.depthEditor.R
import com.weltetec.depthEditor.app.page.edit.BaseEditPageContext
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.lens.custom._2ndLMenuCustomCalvaVoTabConfigModel
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.tuneFilter.manager.ImportedLutManager
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.filter.TuneFilterModel
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.flash.FLASH_TYPE
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.lens.LensCustomParamModel
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.portait.BeautyModelHelper
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.tune.TuneModelHelper
import android.text.TextUtils

class MibeTroListBuilder(val pageContext: BaseEditPageContext) {
    /**
     * Value type for one listed feature. Two items are equal when both name and thumbUrl match, so
     * a list can compare or de-duplicate entries by content rather than identity.
     */
    class MibeTroItem(
        val name: String,
        val thumbUrl: String
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is MibeTroItem) return false

            if (name != other.name) return false
            if (thumbUrl != other.thumbUrl) return false

            return true
        }

        /**
         * Uses the usual 31-multiplier combination, so it stays consistent with equals. For
         * example, name "a" (hash 97) and thumbUrl "b" (hash 98) give 31 * 97 + 98 = 3105.
         */
        override fun hashCode(): Int {
            var result = name.hashCode()
            result = 31 * result + thumbUrl.hashCode()
            return result
        }

        override fun toString(): String {
            return "MibeTroItem(name=$name, thumbUrl=$thumbUrl)"
        }
    }

    @JvmField val items = arrayListOf<MibeTroItem>()
    /**
     * Filled only by the LensCustomParamsTabConfig load callback and never cleared here, so once
     * loaded the configs are reused by every later call on this builder.
     */
    val proParamTabConfigs: ArrayList<_2ndLMenuCustomCalvaVoTabConfigModel> =
        ArrayList()
    var callback: ProjectSnapshotOp.Recorder? = null
    /**
     * Rebuilds items from the current render model. A feature appears at most once per call,
     * except that wall and colour textures are separate entries.
     */
    fun collectFeatures() {
        // Clearing comes first, so a missing render model or the early return below still leaves
        // no stale entries from a previous call.
        items.clear()
        val isVip = pageContext.isVip
        // When the page has no render model, the method returns here and items stays empty.
        val renderParams = pageContext.renderModel ?: return
        val vipChecker = VipChecker.VipCheckerHolder.INSTANCE
        // These first three checks add an item only when the checker denies the resource and
        // pageContext.isVip is false. Either flag being true suppresses them.
        if (!vipChecker.canUseApertureSize(renderParams.apertureModel) && !isVip) {
            val name = App.context.getString(R.string.defocus_effects)
            val thumbUrl = ResourceConstants.getUseFileUrl("vip/popup_vip_icon_aperture.webp")
            items.add(MibeTroItem(name, thumbUrl))
        }
        if (!vipChecker.canUseAperture(renderParams.apertureModel) && !isVip) {
            val name = App.context.getString(R.string.lens_flare)
            val thumbUrl = ResourceConstants.getUseFileUrl("vip/popup_vip_icon_flare.webp")
            items.add(MibeTroItem(name, thumbUrl))
        }
        // The shape entry needs a config record for the shape id. If getShape returns null,
        // nothing is added even though the shape is not allowed.
        if (!vipChecker.canUseShape(renderParams.apertureModel.shapeId) && !isVip) {
            val apertureShapeInfo = ApertureShapeConfigLoader.instance.getShape(renderParams.apertureModel.shapeId)
            apertureShapeInfo?.let {
                val name = App.context.getString(R.string.aperture_shapes)
                val thumbUrl = "file:///android_asset/" + it.shapeAssetUrlNor
                items.add(MibeTroItem(name, thumbUrl))
            }
        }
        // A pro lens is listed only when both pageContext.isVip and vipChecker.hasVip() are
        // false.
        if (LensListConfig.INSTANCE.isProLensById(renderParams.lensId) && !vipChecker.hasVip() && !isVip) {
            // If the lens id is pro but has no info record, no entry is added.
            val combinedLensItem = LensListConfig.INSTANCE.getLensInfoById(renderParams.lensId)
            combinedLensItem?.let {
                val name = it.lensName
                val thumbUrl = it.glideThumbPathOfNormalItem
                items.add(MibeTroItem(name, thumbUrl))
            }
        }
        // Applies only when the selected lens id is the literal "Custom" and neither VIP flag is
        // set.
        if (!vipChecker.hasVip() && renderParams.lensId == "Custom" && !isVip) {
            val customLensId = renderParams.lensModel.lensCustomParamModel.customLensId
            // The lookup runs before the -1 check, so it is also called with -1L. The condition on
            // the next line then requires both a real id and a stored lens.
            val lens = CustomLensStore.findLensById(customLensId)
            if (customLensId != -1L && lens != null) {
                val name = lens.name
                // The thumbnail file name is derived from the id. For example, id 42 gives
                // "42.jpg" passed to CustomLensStore.thumbnailPath.
                val thumbUrl = CustomLensStore.thumbnailPath("$customLensId.jpg")
                items.add(MibeTroItem(name, thumbUrl))
            } else {
                // This branch is reached when the custom lens has no stored record, or its id is
                // -1. The listing then depends on whether any pro parameter has been changed from
                // its default.
                if (proParamTabConfigs.isEmpty()) {
                    // Tab configs are not loaded yet: request them and stop collecting here
                    LensCustomParamsTabConfig.instance.load { configList ->
                        proParamTabConfigs.addAll(configList)
                    }
                    // Returning here also skips every later check, including the tune, beauty,
                    // frame and logo entries. Only a later call, made after proParamTabConfigs has
                    // been filled, produces the full list.
                    return
                }
                // Only configs marked isPro are checked. Each parameter value is read untyped and
                // compared against that key's default.
                for (config in proParamTabConfigs) {
                    if (config.isPro) {
                        val value = renderParams.lensModel.lensCustomParamModel
                            .getVByKeyAs(Any::class.java, config.paramKey)
                        if (!LensCustomParamModel.isDefValue(config.paramKey, value)) {
                            val name =
                                App.context.getString(R.string.edit_lens)
                            val thumbUrl =
                                ResourceConstants.getUseFileUrl("vip/popup_vip_icon_edit.webp")
                            items.add(MibeTroItem(name, thumbUrl))
                            // Stops at the first changed pro parameter, so the generic edit-lens
                            // entry is added at most once however many parameters differ.
                            break
                        }
                    }
                }
            }
        }
        // This check ignores both VIP flags and relies only on canUseTuneFilter for the selected
        // filter id.
        if (!vipChecker.canUseTuneFilter(renderParams.tuneModel.tuneFilterModel.filterId)) {
            val name: String
            val thumbUrl: String
            if (TuneFilterModel.isImportedLut(renderParams.tuneModel.tuneFilterModel.filterId)) {
                val lutRes = ImportedLutManager.findImportedLutById(renderParams.tuneModel.tuneFilterModel.filterId)
                // An imported LUT missing from ImportedLutManager still gets an entry, using the
                // generic imported-LUT string. Its thumbnail path is then built from the id, e.g.
                // id 7 gives "7.png".
                name = lutRes?.name ?: App.context.getString(R.string.preset_imported_lut)
                thumbUrl = lutRes?.thumbnail ?: ImportedLutManager.getThumbnailPath("${renderParams.tuneModel.tuneFilterModel.filterId}.png")
            } else {
                val filterModel = TuneFilterParamsLoader.instance.getModel(renderParams.tuneModel.tuneFilterModel.filterId)
                // For a non-imported filter, the loader must return a model, otherwise the !!
                // throws NullPointerException and collectFeatures stops.
                name = PrjFileHelper.getStringByLanKey(filterModel!!.filterName)
                thumbUrl = FilterResManager.getThumbnailUrl(filterModel)
            }
            items.add(MibeTroItem(name, thumbUrl))
        }
        // Like the filter check, this check is not gated by either VIP flag. An overlay id with no
        // cached overlay adds nothing.
        if (!vipChecker.canUseOverlay(renderParams.tuneModel.cyneVelModel.overlayId)) {
            val overlay =
                OverlayCache.instance.getOverlay(renderParams.tuneModel.cyneVelModel.overlayId)
            overlay?.let {
                val name = it.filterName
                // The overlay thumbnail is located by its layerId widened to Long, not by the
                // overlay id used for the lookup.
                val thumbUrl = OverlayResManager.getThumbPath(it.layerId.toLong())
                items.add(MibeTroItem(name, thumbUrl))
            }
        }
        // This block is gated only by vipChecker.hasVip(). pageContext.isVip is not consulted
        // for any entry inside it.
        if (!vipChecker.hasVip()) {
            // Glow counts when the global adjust args differ from the glow defaults, or when any
            // mask from ValvoVelHelper.valvoVelList does.
            val hasGlowEffect =
                !TuneModelHelper.isGlowDefaultValue(renderParams.tuneModel.allAdjustRenderArgs) ||
                    ValvoVelHelper.valvoVelList(renderParams).any {
                        !TuneModelHelper.isGlowDefaultValue(it.adjustRenderArgs)
                    }
            if (hasGlowEffect) {
                val name = App.context.getString(R.string.edit_adjust_glow)
                val thumbUrl = ResourceConstants.getUseFileUrl("vip/popup_vip_icon_glow.webp")
                items.add(MibeTroItem(name, thumbUrl))
            }
            // The global args are tested with isMotionBlurHasEffect, while masks are tested with
            // the negated isMotionBlurDefaultValue. The two paths use different predicates for the
            // same feature.
            val hasMotionBlurEffect =
                TuneModelHelper.isMotionBlurHasEffect(renderParams.tuneModel.allAdjustRenderArgs) ||
                    ValvoVelHelper.valvoVelList(renderParams).any {
                        !TuneModelHelper.isMotionBlurDefaultValue(it.adjustRenderArgs)
                    }
            if (hasMotionBlurEffect) {
                val name = App.context.getString(R.string.edit_adjust_motion_blur)
                val thumbUrl = ResourceConstants.getUseFileUrl("vip/popup_vip_icon_shutter.webp")
                items.add(MibeTroItem(name, thumbUrl))
            }
            if (!TuneModelHelper.isDispersionDefaultValue(renderParams.tuneModel.allAdjustRenderArgs)) {
                val name = App.context.getString(R.string.edit_adjust_dispersion)
                val thumbUrl = ResourceConstants.getUseFileUrl("vip/popup_vip_icon_dispersion.webp")
                items.add(MibeTroItem(name, thumbUrl))
            }
            if (!renderParams.tuneModel.prinoNexModel.isEmpty()) {
                val name = App.context.getString(R.string.tone_grading_local)
                val thumbUrl = ResourceConstants.getUseFileUrl("vip/vip_features_local_toning.webp")
                items.add(MibeTroItem(name, thumbUrl))
            }
            if (!TuneModelHelper.isDrateTecDefaultValue(renderParams.tuneModel)) {
                val name = App.context.getString(R.string.edit_adjust_grading)
                val thumbUrl = ResourceConstants.getUseFileUrl("vip/popup_vip_icon_grading.webp")
                items.add(MibeTroItem(name, thumbUrl))
            }
            val maskList = ValvoVelHelper.valvoVelList(renderParams)
            if (maskList.isNotEmpty()) {
                // One mask-level entry covers seven adjustment groups. A single mask with any one
                // group off its default is enough, and any stops at the first match.
                val hasMaskEffect = maskList.any {
                    !TuneModelHelper.isLightDefaultValue(it.adjustRenderArgs)
                            || !TuneModelHelper.isColorDefaultValue(it.adjustRenderArgs)
                            || !TuneModelHelper.isWhiteBalanceDefaultValue(it.adjustRenderArgs)
                            || !TuneModelHelper.isDetailDefaultValue(it.adjustRenderArgs)
                            || !TuneModelHelper.isGrainDefaultValue(it.adjustRenderArgs)
                            || !TuneModelHelper.isNewHSLAllParamsDefaultValue(it.adjustRenderArgs)
                            || !TuneModelHelper.isCurveDafaultValue(it.adjustRenderArgs)
                }
                if (hasMaskEffect) {
                    val name = App.context.getString(R.string.edit_tune_mask_title)
                    val thumbUrl = ResourceConstants.getUseFileUrl("vip/edit_tune_icon_mask.webp")
                    items.add(MibeTroItem(name, thumbUrl))
                }
            }
            if (!TuneModelHelper.isNewHSLPickColorDefaultValue(renderParams.tuneModel.allAdjustRenderArgs)) {
                val name = App.context.getString(R.string.edit_tune_hsl)
                val thumbUrl = ResourceConstants.getUseFileUrl("vip/vip_features_hsl.png")
                items.add(MibeTroItem(name, thumbUrl))
            }
            // The analytics event is sent on every call that finds this effect active, alongside
            // adding the item.
            if (!renderParams.tuneModel.solvoVexModel.isNoneEffect()) {
                val name = App.context.getString(R.string.edit_tune_smart_new)
                val thumbUrl = ResourceConstants.getUseFileUrl("vip/edit_tune_icon_smart_new.webp")
                items.add(MibeTroItem(name, thumbUrl))
                Analytics.sendEvent("付费导出拦截弹窗_弹出_开启智能优化")
            }
            if (!renderParams.flashModel.isEditFree()) {
                // Chooses the icon by flash type. The two digital types share one icon, and any
                // type not listed, including future ones, falls back to the standard flash icon.
                val thumbUrl = when (renderParams.flashModel.type) {
                    FLASH_TYPE.NIGHT -> {
                        ResourceConstants.getUseFileUrl("vip/popup_vip_icon_flash_night.webp")
                    }
                    FLASH_TYPE.DARK_DIGITAL,
                    FLASH_TYPE.BRIGHT_DIGITAL -> {
                        ResourceConstants.getUseFileUrl("vip/popup_vip_icon_flash_digital.webp")
                    }
                    FLASH_TYPE.BRIGHT -> {
                        ResourceConstants.getUseFileUrl("vip/popup_vip_icon_flash_bright.webp")
                    }
                    else -> ResourceConstants.getUseFileUrl("vip/popup_vip_icon_flash_standard.webp")
                }
                val name = App.context.getString(R.string.edit_tune_flash)
                items.add(MibeTroItem(name, thumbUrl))
            }
            // Any makeup preset mode other than 0 is treated as a paid mode.
            if (renderParams.tuneModel.tuneBeautyModel.beautyPresetModel.mode != 0) {
                val name = App.context.getString(R.string.text_beauty_makeup_mode)
                val thumbUrl = ResourceConstants.getUseFileUrl("vip/edit_tune_icon_mode.webp")
                items.add(MibeTroItem(name, thumbUrl))
            }
            if (!BeautyModelHelper.isBeautyShapeUseFreeValue(renderParams.tuneModel.tuneBeautyModel)) {
                val name = App.context.getString(R.string.text_beauty_shape)
                val thumbUrl = ResourceConstants.getUseFileUrl("vip/edit_tune_icon_shape.webp")
                items.add(MibeTroItem(name, thumbUrl))
            }
            if (!renderParams.tuneModel.tuneBeautyModel.portraitMakeupModel.canUseResource()) {
                val name = App.context.getString(R.string.makeup_dot_name)
                val thumbUrl = ResourceConstants.getUseFileUrl("vip/edit_tune_icon_makeup_brush.webp")
                items.add(MibeTroItem(name, thumbUrl))
            }
            if (!renderParams.tuneModel.tuneBeautyModel.skinColorModel.canUseResources()) {
                val name = App.context.getString(R.string.beauty_skin_color)
                val thumbUrl =
                    ResourceConstants.getUseFileUrl("vip/vip_features_custom_skin_color.webp")
                items.add(MibeTroItem(name, thumbUrl))
            }
            if (renderParams.tuneModel.tuneBeautyModel.makeupModel.isVipModel()) {
                val name = App.context.getString(R.string.text_makeup)
                val thumbUrl = ResourceConstants.getUseFileUrl("vip/popup_vip_icon_makeup.webp")
                items.add(MibeTroItem(name, thumbUrl))
            }
            if (renderParams.tuneModel.tuneBeautyModel.manualVipUsed()) {
                val name = App.context.getString(R.string.beauty_manual_beauty_tab)
                val thumbUrl = ResourceConstants.getUseFileUrl("vip/vip_features_manual_beauty.webp")
                items.add(MibeTroItem(name, thumbUrl))
            }
            if (!BeautyModelHelper.isBeautySkinUseFreeValue(renderParams.tuneModel.tuneBeautyModel)) {
                val name = App.context.getString(R.string.beauty_skin_smooth)
                val thumbUrl = ResourceConstants.getUseFileUrl("vip/edit_tune_icon_skin.webp")
                items.add(MibeTroItem(name, thumbUrl))
            }
            if (!BeautyModelHelper.isBeautyTouchUpUseFreeValue(renderParams.tuneModel.tuneBeautyModel)) {
                val name = App.context.getString(R.string.beauty_touchup)
                val thumbUrl = ResourceConstants.getUseFileUrl("vip/edit_tune_icon_touchu_up.webp")
                items.add(MibeTroItem(name, thumbUrl))
            }
            if (!BeautyModelHelper.isNorbeVoUseFreeValue(renderParams.tuneModel.tuneBeautyModel)) {
                val name = App.context.getString(R.string.edit_tune_thick)
                val thumbUrl = ResourceConstants.getUseFileUrl("vip/edit_tune_icon_thick.webp")
                items.add(MibeTroItem(name, thumbUrl))
            }
            if (!BeautyModelHelper.isBeautyBodyUseFreeValue(renderParams.tuneModel.tuneBodyModel)) {
                val name = App.context.getString(R.string.beauty_body_shaping)
                val thumbUrl = ResourceConstants.getUseFileUrl("vip/edit_tune_icon_body_shaping.webp")
                items.add(MibeTroItem(name, thumbUrl))
            }
            // TextUtils.isEmpty is true for both null and "", so this entry needs a non-empty
            // one-click preset id.
            if (!TextUtils.isEmpty(renderParams.getOneClickPresetId())) {
                val name = App.context.getString(R.string.tune_one_click)
                val thumbUrl =
                    ResourceConstants.getUseFileUrl("vip/vip_features_oneclickbeautification.webp")
                items.add(MibeTroItem(name, thumbUrl))
            }
        }
        // Flare, frame and logo checks use only vipChecker.hasVip(), not pageContext.isVip.
        if (LensListInfoConfig.instance.isProLens(renderParams.tuneFlareModel.flareId) &&
            !vipChecker.hasVip()
        ) {
            // A pro flare id with no lens item record adds nothing. The name is resolved through
            // the language-key lookup rather than a string resource.
            val flareItem = LensListInfoConfig.instance.getLensItem(renderParams.tuneFlareModel.flareId)
            flareItem?.let {
                val name = PrjFileHelper.getStringByLanKey(it.name)
                val thumbUrl = it.glideThumbPathOfNormalItem
                items.add(MibeTroItem(name, thumbUrl))
            }
        }
        // Pro frames are skipped entirely while the debug switch reports all unlocked.
        if (!DebugSettings.Holder.instance.isAllUnlocked() &&
            FrameListConfig.getInstance().isPro(renderParams.frameModel.frameId) &&
            !vipChecker.hasVip()
        ) {
            val frameBean = FrameListConfig.getInstance().getBeanById(renderParams.frameModel.frameId)
            frameBean?.let {
                // Frame names go through getLocalizedString, while flare names use
                // getStringByLanKey, so the two entries are localised by different helpers.
                val name = PrjFileHelper.getLocalizedString(it.name)
                val thumbUrl = it.glideThumbPathOfNormalItem
                items.add(MibeTroItem(name, thumbUrl))
            }
        }
        // The frame value under "wall" must be a String or null, otherwise the cast throws
        // ClassCastException. A null id is passed on to canUseTexture as is.
        val wallId = renderParams.frameModel.getValue("wall") as String?
        if (!vipChecker.canUseTexture(wallId)) {
            // Wall textures come from FrameBgTextureConfig, while the colour lookup below uses
            // FrameTextureConfig and canUseTextureOther. The two frame values are checked against
            // separate catalogues.
            val wallTex = FrameBgTextureConfig.InstanceHolder.instance.findTexture(wallId)
            wallTex?.let {
                val name = App.context.getString(R.string.frame_wall)
                val thumbUrl = it.thumbGlidePath
                items.add(MibeTroItem(name, thumbUrl))
            }
        }
        // Same rule as the wall value: the "color" entry must be a String or null for the cast to
        // succeed.
        val colorId = renderParams.frameModel.getValue("color") as String?
        if (!vipChecker.canUseTextureOther(colorId)) {
            val colorTex =
                FrameTextureConfig.InstanceHolder.instance.findTexture(colorId)
            colorTex?.let {
                val name = App.context.getString(R.string.edit_adjust_color)
                val thumbUrl = it.thumbGlidePath
                items.add(MibeTroItem(name, thumbUrl))
            }
        }
        val logoModel = renderParams.frameModel.frameLogoModel
        // A logo is listed only for type 2 with a custom file location set. The thumbnail is that
        // file's absolute path rather than a bundled icon.
        if (!vipChecker.hasVip() &&
            logoModel.type == 2 &&
            logoModel.customFileLoc != null
        ) {
            val name = App.context.getString(R.string.resource_watermark)
            // customFileLoc is read again after the null test. The !! relies on the property
            // keeping its non-null value between the two reads.
            val thumbUrl = logoModel.customFileLoc!!.getAbsPath()
            items.add(MibeTroItem(name, thumbUrl))
        }
    }
}
