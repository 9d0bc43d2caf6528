/*
 * Logs edit-page beauty events through one shared instance. Each static method wraps the given
 * name or id in fixed text and passes it to the inherited logActionPrimary.
 */
package tracking

import app.log.TipViewHolder

class BeautyTracker : TipViewHolder() {
    companion object {
        @JvmField
        val instance: BeautyTracker = BeautyTracker()

        // 点击
        @JvmStatic
        fun clickBeauty(name: String) {
            instance.logActionPrimary("编辑页_美颜_" + name + "_点击")
        }

        // 保存
        @JvmStatic
        fun saveShapeBeauty(id: String) {
            instance.logActionPrimary("编辑页_美颜_塑形_${id}_保存")
        }

        @JvmStatic
        fun saveFaceBeauty(id: String) {
            instance.logActionPrimary("编辑页_美颜_面部_${id}_保存")
        }
    }
}
