/*
 * Builds the tune quick-access menu once, in the constructor, as groups in display order: basic,
 * deep tone, then AI tools and effects. The AI tools group is added only when the FeatureFlags
 * isUnlocked() check is false. Items are pruned from the lists by exact id string according to
 * that flag and to the device support level. The results land in sections, which callers read
 * after construction.
 */
package app.tune.menu

import app.preference.PreferenceStore
import com.weltetec.depthEditor.R
import com.weltetec.depthEditor.app.page.BasePageContext
import device.DeviceCapability
import tune.quickaccess.TuneQuickAccessGroup
import tune.quickaccess.TuneQuickAccessItem

class TuneMenuBuilder(val pageContext: BasePageContext<*>) {

    /**
     * Holds three groups when isUnlocked() is true and four when it is false.
     */
    val sections = ArrayList<TuneQuickAccessGroup>()

    var ready = false

    init {
        val basic = TuneQuickAccessGroup(itemList =
            arrayListOf<TuneQuickAccessItem>().apply {
                // The numeric string resource ids are passed through as-is. Each item's first
                // argument is the id that the removal filters below match against.
                add(TuneQuickAccessItem("light", 2131889040, "tune/icon/edit_tune_icon_exposure.png"))
                add(TuneQuickAccessItem("color", 2131889032, "tune/icon/edit_sticker_bottom_icon_coloring.png"))
                add(TuneQuickAccessItem("white balance", 2131889043, "tune/icon/edit_tune_icon_wb.png"))
                add(TuneQuickAccessItem("detail", 2131889034, "tune/icon/edit_tune_icon_detail.png"))
                add(TuneQuickAccessItem("filter", 2131889036, "tune/filter/icon/edit_tune_icon_filter.png"))
                add(TuneQuickAccessItem("QUICK_ACCESS_CROP", 2131889122, "tune/icon/edit_tune_icon_crop.webp"))
            }, groupNameResId = R.string.group_basic
        )
        // Basic has no filtering, so all six items always appear.
        sections.add(basic)

        val deepTone = TuneQuickAccessGroup(itemList =
            arrayListOf<TuneQuickAccessItem>().apply {
                add(TuneQuickAccessItem("auto tone", 2131889577, "tune/icon/edit_tune_icon_smart_1.webp"))
                add(TuneQuickAccessItem("QUICK_ACCESS_MASK", 2131887837, "tune/icon/edit_tune_icon_mask.webp"))
                add(TuneQuickAccessItem("local toning", 2131887369, "tune/icon/edit_tune_icon_local_toning.webp"))
                add(TuneQuickAccessItem("hsl", 2131889039, "tune/icon/edit_tune_icon_hsl.png"))
                add(TuneQuickAccessItem("color grading", 2131889603, "tune/icon/edit_tune_icon_grading.png"))
                add(TuneQuickAccessItem("curve", 2131889033, "tune/icon/edit_tune_icon_curve.png"))
                add(TuneQuickAccessItem("QUICK_ACCESS_PORTRAIT", 2131889484, "tune/icon/edit_tune_icon_skin.webp"))
                add(TuneQuickAccessItem("QUICK_ACCESS_FRAME", 2131889362, "tune/icon/edit_tune_icon_frame.webp"))
            }.let { list ->
                if (PreferenceStore.InstanceHolder.FeatureFlags.isUnlocked()) {
                    // Removing through the iterator lets items be dropped during traversal without
                    // a ConcurrentModificationException.
                    list.iterator().apply {
                        while (hasNext()) {
                            val item = next()
                            // With the flag true, this removes auto tone, mask, local toning and
                            // portrait, so the eight deep tone items shrink to hsl, color grading,
                            // curve and frame.
                            if (item.id == "auto tone" || item.id == "denoise"
                                || item.id == "QUICK_ACCESS_PORTRAIT"
                                || item.id == "QUICK_ACCESS_MASK"
                                || item.id == "local toning"
                            ) {
                                remove()
                            }
                        }
                    }
                }
                if (DeviceCapability.instance.supportLevel() == 0) {
                    list.iterator().apply {
                        while (hasNext()) {
                            val item = next()
                            if (item.id == "hdr") {
                                remove()
                            }
                        }
                    }
                }
                list
            }, groupNameResId = R.string.group_deep_tone
        )
        // Deep tone is added second, after basic, in both flag states.
        sections.add(deepTone)

        // This group exists only when isUnlocked() is false, and it sits between deep tone and
        // effects.
        if (!PreferenceStore.InstanceHolder.FeatureFlags.isUnlocked()) {
            val aiTools = TuneQuickAccessGroup(itemList =
                arrayListOf<TuneQuickAccessItem>().apply {
                    add(TuneQuickAccessItem("ai remove", 2131887361, "tune/icon/edit_tune_icon_ai_remove.webp"))
                    add(TuneQuickAccessItem("hd enhance", 2131887385, "tune/icon/edit_tune_icon_hd.webp"))
                    add(TuneQuickAccessItem("hdr", 2131889095, "tune/icon/edit_tune_icon_hdr.png"))
                    add(TuneQuickAccessItem("denoise", 2131889050, "tune/icon/edit_tune_icon_denoise.webp"))
                }.let { list ->
                    if (PreferenceStore.InstanceHolder.FeatureFlags.isUnlocked()) {
                        list.iterator().apply {
                            while (hasNext()) {
                                val item = next()
                                if (item.id == "hdr" || item.id == "hd enhance" || item.id == "denoise") {
                                    remove()
                                }
                            }
                        }
                    }
                    // With a support level of 0, hdr is dropped, so the AI group keeps ai remove,
                    // hd enhance and denoise.
                    if (DeviceCapability.instance.supportLevel() == 0) {
                        list.iterator().apply {
                            while (hasNext()) {
                                val item = next()
                                if (item.id == "hdr") {
                                    remove()
                                }
                            }
                        }
                    }
                    list
                }, groupNameResId = R.string.group_ai
            )
            sections.add(aiTools)
        }

        val effects = TuneQuickAccessGroup(itemList =
            arrayListOf<TuneQuickAccessItem>().apply {
                add(TuneQuickAccessItem("flash", 2131889081, "tune/icon/edit_tune_icon_flash.png"))
                add(TuneQuickAccessItem("glow", 2131889037, "tune/icon/edit_tune_icon_glow.png"))
                add(TuneQuickAccessItem("vignette", 2131889042, "tune/icon/edit_tune_icon_vignette.png"))
                add(TuneQuickAccessItem("grain", 2131889038, "tune/icon/edit_tune_icon_grain.png"))
                add(TuneQuickAccessItem("motion", 2131889041, "tune/icon/edit_tune_icon_shutter.png"))
                add(TuneQuickAccessItem("dispersion", 2131889035, "tune/icon/edit_tune_icon_dispersion.png"))
                add(TuneQuickAccessItem("flare", 2131889078, "tune/icon/edit_tune_icon_flare.webp"))
                add(TuneQuickAccessItem("overlay", 2131889108, "tune/icon/edit_tune_icon_overlay.webp"))
            }.let { list ->
                if (PreferenceStore.InstanceHolder.FeatureFlags.isUnlocked()) list.iterator().apply {
                    while (hasNext()) {
                        val item = next()
                        if (item.id == "grain" || item.id == "glow"
                            || item.id == "motion"
                            || item.id == "flare"
                            || item.id == "dispersion"
                            || item.id == "vignette"
                            || item.id == "flash"
                        ) {
                            remove()
                        }
                    }
                }
                list
            }, groupNameResId = R.string.group_effects
        )
        // Effects is always the last group added.
        sections.add(effects)
    }
}
