/*
 * Holds the state of a seasonal promotion page: two fixed preset lists, flags computed on entry,
 * and an enter/exit pair. enter runs once per entry: it logs a page event, computes promo, upgrade
 * and membership flags, registers the concrete SummerFestivalHomePage with PayManager and
 * dispatches a SCALE event. exit undoes that only when entered, clearing entered and pendingExit
 * and unregistering. Both methods cast this to SummerFestivalHomePage, so any other subclass would
 * throw a ClassCastException there.
 */
package app.home.summerfestival

import analytics2.Analytics
import com.weltetec.depthEditor.R
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.app.page.home.BaseNewHomePageContext
import com.weltetec.depthEditor.app.serviceManager.NewUserBenefitManager
import app.config.coupon.CouponManager
import device.DeviceCapability
import app.entitlement.PayRecordManager
import app.entitlement.VipChecker
import app.events.PayManager
import preset.model.ActivityPresetItem

/**
 * Owns no view; the page context is kept for dispatching events and for subclasses to reach the
 * activity.
 */
abstract class SummerFestivalPageBase(pageContext: BaseNewHomePageContext) {
    val pageContext: BaseNewHomePageContext
    /**
     * Guards the enter/exit pair: enter returns early while it is true and exit does nothing while
     * it is false.
     */
    var entered = false
    /**
     * Computed on each enter from coupon state, pendingExit and active benefits; see the worked
     * cases there.
     */
    var needsUpgrade = false
    var isMonthMember = false
    var isYearMember = false
    /**
     * Exposed as a plain field for Java callers. It can force needsUpgrade on the next enter and
     * is reset by exit.
     */
    @JvmField
    var pendingExit = false
    /**
     * Starts true and enter sets it true again; nothing here sets it false.
     */
    var loaded = true
    /**
     * Starts true and is recomputed from device capability on each enter.
     */
    var showPromo = true
    /**
     * Six camera presets. Each has an id, three maps keyed by the language codes "en" and "zh",
     * and a string resource. The first map gives the same asset path for both languages. All six
     * share the same pair of island drawables in the third map.
     */
    val presets: ArrayList<ActivityPresetItem> = arrayListOf(
        ActivityPresetItem(
            "CAMERA_PRESET_CLEAR_BLUES",
            mutableMapOf(
                "en" to "camera/preset/effect/cn/preset_island_effect.webp",
                "zh" to "camera/preset/effect/cn/preset_island_effect.webp"
            ),
            mutableMapOf(
                "en" to R.drawable.picture_editing_common_text_summer_wave_1,
                "zh" to R.drawable.picture_editing_common_text_summer_wave
            ),
            mutableMapOf(
                "en" to R.drawable.ic_camera_preset_island_en,
                "zh" to R.drawable.ic_camera_preset_island_zh
            ),
            R.string.idphoto_back_white
        ),
        ActivityPresetItem(
            "CAMERA_PRESET_SOFT_GREENS",
            mutableMapOf(
                "en" to "camera/preset/effect/cn/preset_tranquil_effect.webp",
                "zh" to "camera/preset/effect/cn/preset_tranquil_effect.webp"
            ),
            mutableMapOf(
                "en" to R.drawable.picture_editing_common_text_summer_zen_1,
                "zh" to R.drawable.picture_editing_common_text_summer_zen
            ),
            mutableMapOf(
                "en" to R.drawable.ic_camera_preset_island_en,
                "zh" to R.drawable.ic_camera_preset_island_zh
            ),
            R.string.idphoto_back_sky_blue
        ),
        ActivityPresetItem(
            "CAMERA_PRESET_CULTURAL_DAILY",
            mutableMapOf(
                "en" to "camera/preset/effect/cn/preset_has_1_effect.webp",
                "zh" to "camera/preset/effect/cn/preset_has_1_effect.webp"
            ),
            mutableMapOf(
                "en" to R.drawable.picture_editing_common_text_summer_first,
                "zh" to R.drawable.picture_editing_common_text_summer_first_1
            ),
            mutableMapOf(
                "en" to R.drawable.ic_camera_preset_island_en,
                "zh" to R.drawable.ic_camera_preset_island_zh
            ),
            R.string.idphoto_back_wave_text
        ),
        ActivityPresetItem(
            "CAMERA_PRESET_BRIGHT_SUNSHINE",
            mutableMapOf(
                "en" to "camera/preset/effect/cn/preset_sunshine_2_effect.webp",
                "zh" to "camera/preset/effect/cn/preset_sunshine_2_effect.webp"
            ),
            mutableMapOf(
                "en" to R.drawable.picture_editing_common_text_summer_bright,
                "zh" to R.drawable.picture_editing_common_text_summer_bright_1
            ),
            mutableMapOf(
                "en" to R.drawable.ic_camera_preset_island_en,
                "zh" to R.drawable.ic_camera_preset_island_zh
            ),
            R.string.idphoto_back_sky_white
        ),
        ActivityPresetItem(
            "CAMERA_PRESET_VIVID_SUMMER",
            mutableMapOf(
                "en" to "camera/preset/effect/cn/preset_vivid_summer_effect.webp",
                "zh" to "camera/preset/effect/cn/preset_vivid_summer_effect.webp"
            ),
            mutableMapOf(
                "en" to R.drawable.picture_editing_common_text_summer_vivid,
                "zh" to R.drawable.picture_editing_common_text_summer_vivid_1
            ),
            mutableMapOf(
                "en" to R.drawable.ic_camera_preset_island_en,
                "zh" to R.drawable.ic_camera_preset_island_zh
            ),
            R.string.idphoto_back_yellow
        ),
        ActivityPresetItem(
            "CAMERA_PRESET_BLUE_YELLOW",
            mutableMapOf(
                "en" to "camera/preset/effect/cn/preset_flourish_effect.webp",
                "zh" to "camera/preset/effect/cn/preset_flourish_effect.webp"
            ),
            mutableMapOf(
                "en" to R.drawable.picture_editing_common_text_summer_feast,
                "zh" to R.drawable.picture_editing_common_text_summer_feast_1
            ),
            mutableMapOf(
                "en" to R.drawable.ic_camera_preset_island_en,
                "zh" to R.drawable.ic_camera_preset_island_zh
            ),
            R.string.idphoto_back_sky_blue_1
        )
    )

    /**
     * Four edit presets built like the camera list, except that the first map points "en" and "zh"
     * at separate folders. All four share the same pair of dreamy drawables in the third map.
     */
    val editPresets: ArrayList<ActivityPresetItem> = arrayListOf(
        ActivityPresetItem(
            "EDIT_PRESET_DREAMY",
            mutableMapOf(
                "en" to "preset/effect/en/dreamy.webp",
                "zh" to "preset/effect/zh/dreamy.webp"
            ),
            mutableMapOf(
                "en" to R.drawable.edit_activity_summer_preset_dreamy,
                "zh" to R.drawable.edit_activity_summer_preset_dreamy_1
            ),
            mutableMapOf(
                "en" to R.drawable.ic_edit_preset_dreamy_en,
                "zh" to R.drawable.ic_edit_preset_dreamy_zh
            ),
            R.string.idphoto_sports_yellow
        ),
        ActivityPresetItem(
            "EDIT_PRESET_SUMMER_BLUE",
            mutableMapOf(
                "en" to "preset/effect/en/summer.webp",
                "zh" to "preset/effect/zh/summer.webp"
            ),
            mutableMapOf(
                "en" to R.drawable.edit_activity_summer_preset_summer_blue,
                "zh" to R.drawable.edit_activity_summer_preset_summer_blue_1
            ),
            mutableMapOf(
                "en" to R.drawable.ic_edit_preset_dreamy_en,
                "zh" to R.drawable.ic_edit_preset_dreamy_zh
            ),
            R.string.idphoto_back_sky_blue_2
        ),
        ActivityPresetItem(
            "EDIT_PRESET_VIVID_LIFE",
            mutableMapOf(
                "en" to "preset/effect/en/vivid_life.webp",
                "zh" to "preset/effect/zh/vivid_life.webp"
            ),
            mutableMapOf(
                "en" to R.drawable.edit_activity_summer_preset_vivid_life,
                "zh" to R.drawable.edit_activity_summer_preset_vivid_life_1
            ),
            mutableMapOf(
                "en" to R.drawable.ic_edit_preset_dreamy_en,
                "zh" to R.drawable.ic_edit_preset_dreamy_zh
            ),
            R.string.home_preset_vivid_life
        ),
        ActivityPresetItem(
            "EDIT_PRESET_WATERMELON",
            mutableMapOf(
                "en" to "preset/effect/en/watermelon.webp",
                "zh" to "preset/effect/zh/watermelon.webp"
            ),
            mutableMapOf(
                "en" to R.drawable.edit_activity_summer_preset_watermelon,
                "zh" to R.drawable.edit_activity_summer_preset_watermelon_1
            ),
            mutableMapOf(
                "en" to R.drawable.ic_edit_preset_dreamy_en,
                "zh" to R.drawable.ic_edit_preset_dreamy_zh
            ),
            R.string.idphoto_back_blue
        )
    )

    /**
     * pageContext has no initializer, so it must be assigned here before any method reads it.
     */
    init {
        this.pageContext = pageContext
    }

    /**
     * A second call, or a call before enter, is a no-op because entered is already false.
     */
    fun exit() {
        val summerFestivalHomePage: SummerFestivalHomePage
        if (this.entered) {
            summerFestivalHomePage = this as SummerFestivalHomePage
            this.entered = false
            this.pendingExit = false
            // Mirrors the register call in enter; the same instance is passed to both, so the
            // registration is removed.
            PayManager.Holder.instance.unregister(summerFestivalHomePage)
            this.pageContext.dispatchEvent(Event.EventPresets.SCALE)
        }
    }

    /**
     * Repeated calls while entered return at once, so analytics and registration happen only once
     * per entry.
     */
    fun enter() {
        if (this.entered) {
            return
        }
        Analytics.trackPageEvent("暑期活动页_进入")
        this.entered = true
        this.loaded = true
        // True when the device reports full or partial support; false only when it reports
        // neither.
        this.showPromo = DeviceCapability.instance.isSupported() || DeviceCapability.instance.isPartiallySupported()
        // True only when no camera benefit is active and no valid "vip" pay record exists, and
        // either some coupon is invalid or pendingExit is set. Example: all coupons valid and
        // pendingExit false gives false. An invalid coupon with neither benefit gives true. An
        // active camera benefit or a valid "vip" record gives false whatever the coupons say.
        this.needsUpgrade =
            (!CouponManager.instance.allCouponsValid() || this.pendingExit) && !(
                NewUserBenefitManager.isCameraBenefitActive()
                        || PayRecordManager.PayRecordManagerHolder.INSTANCE.isItemValid("vip")
                )
        // Both flags may be true at once, but the else-if below logs only the month event in that
        // case.
        this.isMonthMember = VipChecker.isVipRecentlyExpired()
        this.isYearMember = VipChecker.isVipExpiredLong()
        if (this.isMonthMember) {
            Analytics.trackEvent("暑期活动页_月会员_进入")
        } else if (this.isYearMember) {
            Analytics.trackEvent("暑期活动页_年会员_进入")
        }
        // Registration comes after the flags are set, so anything notified through PayManager sees
        // the fresh values.
        PayManager.Holder.instance.register(this as SummerFestivalHomePage)
        // SCALE is dispatched both here and in exit, once the state change is complete.
        this.pageContext.dispatchEvent(Event.EventPresets.SCALE)
    }
}
