/*
 * Logs edit-page smart-optimization save and apply events through a shared instance, placing the
 * name between a fixed prefix and the action suffix.
 */
package tracking

import app.log.TipViewHolder

class EditSmartOptimizeTracker : TipViewHolder() {
    companion object {
        @JvmField
        val instance: EditSmartOptimizeTracker = EditSmartOptimizeTracker()

        @JvmStatic
        fun saveSmartOptimize(name: String) {
            instance.logActionPrimary("编辑页_智能优化_$name" + "_保存")
        }

        @JvmStatic
        fun applySmartOptimize(name: String) {
            instance.logActionPrimary("编辑页_智能优化_$name" + "_应用")
        }
    }
}
