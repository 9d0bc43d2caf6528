package app.valvovel.ui

import androidx.recyclerview.widget.DiffUtil
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.tune.ValvoVelInfo

/**
 * Rows match by id alone, so a changed id is treated as a removal and an insert rather than an
 * update.
 */
class ValvoVelDiffCallback : DiffUtil.ItemCallback<ValvoVelInfo>() {
    override fun areItemsTheSame(
        oldItem: ValvoVelInfo,
        newItem: ValvoVelInfo
    ): Boolean = oldItem.id == newItem.id

    /**
     * Only these three fields are compared, so a change to any other ValvoVelInfo field will not
     * rebind the row.
     */
    override fun areContentsTheSame(
        oldItem: ValvoVelInfo,
        newItem: ValvoVelInfo
    ): Boolean = oldItem.showDeleteIcon == newItem.showDeleteIcon && oldItem.thumbnailPath == newItem.thumbnailPath && oldItem.needUpdate == newItem.needUpdate
}
