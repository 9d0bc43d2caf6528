/*
 * Tells the list differ how to compare group rows. Two groups are the same row when their groupId
 * strings match. Their contents count as unchanged when the localized group names match and their
 * item lists have the same size, so a group whose items change but keep the same count is not
 * rebound.
 */
package com.weltetec.depthEditor.app.page.home.functionPanel

import android.text.TextUtils
import androidx.recyclerview.widget.DiffUtil
import com.weltetec.depthEditor.app.page.home.bottomPanel.bean.USPGroup
import scope.PrjFileHelper

class UspGroupDiffCallback : DiffUtil.ItemCallback<USPGroup>() {
    override fun areContentsTheSame(oldItem: USPGroup, newItem: USPGroup): Boolean {
        return oldItem.let { oldItem ->
            newItem.let { newItem ->
                TextUtils.equals(PrjFileHelper.getLocalizedLabel(oldItem.groupName), PrjFileHelper.getLocalizedLabel(newItem.groupName))
                        && newItem.uspList.size == oldItem.uspList.size
            }
        }
    }

    override fun areItemsTheSame(oldItem: USPGroup, newItem: USPGroup): Boolean {
        val itemsTheSame = oldItem.let { oldItem ->
            newItem.let { newItem ->
                TextUtils.equals(oldItem.groupId, newItem.groupId)
            }
        }
        return itemsTheSame
    }
}
