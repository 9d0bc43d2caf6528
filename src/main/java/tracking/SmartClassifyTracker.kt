/*
 * Logs smart-classification events through one shared instance, which getInstance also returns.
 * Export usage goes through logActionTertiary, while save and apply use logActionPrimary.
 */
package tracking

import app.log.TipViewHolder
import util.CommonHelpers

class SmartClassifyTracker : TipViewHolder() {
    companion object {
        @JvmField
        val instance: SmartClassifyTracker = SmartClassifyTracker()

        @JvmStatic
        fun getInstance(): SmartClassifyTracker = instance
    }

    // 导出
    fun exportUsageClassify(classification: String) {
        logActionTertiary("导出资源使用_智能优化_$classification")
    }

    fun saveSmartClassify(str: String) {
        // Passes "classification", not "name", as the label to checkAndConcat.
        logActionPrimary(CommonHelpers.checkAndConcat(str, "classification", "编辑_智能优化_分类_", str, "_保存"))
    }

    fun applySmartClassify(str: String) {
        logActionPrimary(CommonHelpers.checkAndConcat(str, "classification", "编辑_智能优化_分类_", str, "_应用"))
    }
}
