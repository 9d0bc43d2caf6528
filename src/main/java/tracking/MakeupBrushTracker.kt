/*
 * Builds makeup-brush analytics keys by appending the item or brush name to a fixed prefix. Each
 * key is logged through the inherited logActionPrimary, and the object keeps no state.
 */
package tracking

import app.log.TipViewHolder

object MakeupBrushTracker : TipViewHolder() {
    val instance: MakeupBrushTracker get() = this


    fun trackExportMakeupBrushUsage(itemName: String) {
        val key = "导出资源使用_美妆笔_$itemName"
        logActionPrimary(key)
    }

    fun trackMakeupBrushSave(brushName: String) {
        val key = "编辑页_美颜_美妆笔_保存_$brushName"
        logActionPrimary(key)
    }

    fun trackMakeupBrushClick(brushName: String) {
        val key = "编辑页_美颜_美妆笔_点击_$brushName"
        logActionPrimary(key)
    }

}
