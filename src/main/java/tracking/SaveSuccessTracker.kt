/*
 * Logs a face save-success event with the save type appended, via one shared instance.
 */
package tracking

import app.log.TipViewHolder

class SaveSuccessTracker : TipViewHolder() {
    companion object {
        @JvmField
        val instance = SaveSuccessTracker()
    }

    // 保存
    fun saveFaceSuccess(saveType: String) {
        logActionPrimary("独立一键出片_编辑页_保存成功_面部_$saveType")
    }
}
