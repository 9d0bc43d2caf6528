/*
 * Sends one fixed capture-save event name to logActionPrimary.
 */
package tracking

import app.log.TipViewHolder

object PhotoSaveTracker: TipViewHolder() {
    val instance: PhotoSaveTracker get() = this

    fun trackPhotoSaved() {
        logActionPrimary("拍摄_完成_保存应用")
    }
}
