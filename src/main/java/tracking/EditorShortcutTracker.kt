/*
 * Builds quick-edit analytics event names, either fixed or with a caller-supplied name inserted,
 * and passes each one to logActionPrimary. The paywall popup is the one case sent to
 * logActionSecondary instead. The object keeps no state of its own, so the methods can be called
 * in any order.
 */
package tracking

import analytics2.Analytics
import app.log.TipViewHolder
import util.CommonHelpers

object EditorShortcutTracker: TipViewHolder() {
    /**
     * Returns the object itself, so code that reads `.instance` reaches the same singleton as code
     * that uses the object name directly.
     */
    val instance: EditorShortcutTracker get() = this

    /**
     * 导出资源使用_快捷编辑_智能优化_" + name
     */
    fun trackExportResourceUsed(name: String) {
        // The name is inserted into the template unchecked, so "X" yields "导出资源使用_快捷编辑_智能优化_X",
        // and an empty name leaves a trailing underscore.
        logActionPrimary("导出资源使用_快捷编辑_智能优化_$name")
    }

    /**
     * Each call emits exactly one of the two events, chosen by the flag.
     */
    fun trackAiEnhance(enabled: Boolean) {
        if (enabled) {
            logActionPrimary("快捷编辑_AI增强_开启")
        } else {
            logActionPrimary("快捷编辑_AI增强_关闭")
        }
    }

    fun trackOneClickColorBoost() {
        logActionPrimary("快捷编辑_一键出片_色彩提升_应用")
    }

    fun trackOneClickFaceBoost() {
        logActionPrimary("快捷编辑_一键出片_面部增强_应用")
    }

    fun trackMainEditJumpNo() {
        logActionPrimary("快捷编辑_主编辑跳转_否")
    }

    fun trackMainEditJumpClick() {
        logActionPrimary("快捷编辑_主编辑跳转_点击")
    }

    fun trackMainEditJumpConfirm() {
        logActionPrimary("快捷编辑_主编辑跳转_确认")
    }

    fun trackPaywallPopupShown() {
        // This is the only method in this object that logs through logActionSecondary.
        logActionSecondary("快捷编辑_付费拦截弹窗_弹出")
    }

    fun trackBottomToolOneClickClick() {
        // 快捷编辑_底部功能栏_一键出片_点击
        logActionPrimary("快捷编辑_底部功能栏_一键出片_点击")
    }

    fun trackBottomToolSmartOptimize() {
        // 快捷编辑_底部功能栏_智能优化_点击
        logActionPrimary("快捷编辑_底部功能栏_智能优化_点击")
    }

    fun trackBottomToolBeautyClick() {
        logActionPrimary("快捷编辑_底部功能栏_美颜_点击")
    }

    fun trackBottomToolColorClick() {
        logActionPrimary("快捷编辑_底部功能栏_调色_点击")
    }

    /**
     * 快捷编辑_智能优化_" + name + "_应用"
     */
    fun trackSmartOptimizePreset(name: String) {
        // The name goes in twice: first with the label "name", then as the middle piece between
        // the prefix and the "_应用" suffix.
        logActionPrimary(CommonHelpers.checkAndConcat(name, "name", "快捷编辑_智能优化_", name, "_应用"))
    }

    fun trackBeautyPresetClick(presetName: String) {
        // Each preset click produces two events: a generic click without the preset, then a
        // preset-specific one such as "快捷编辑_美颜_预设_A_点击" for "A".
        Analytics.logClickEvent("快捷编辑_美颜_预设_点击")
        logActionPrimary("快捷编辑_美颜_预设_${presetName}_点击")
    }
}
