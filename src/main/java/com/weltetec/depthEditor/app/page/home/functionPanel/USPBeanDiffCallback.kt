package com.weltetec.depthEditor.app.page.home.functionPanel

import android.text.TextUtils

import androidx.recyclerview.widget.DiffUtil

import com.weltetec.depthEditor.app.page.home.bottomPanel.bean.USPBean

/**
 * areContentsTheSame always returns true; areItemsTheSame matches items by id, and TextUtils.equals also treats two null
 * ids as a match.
 */
class USPBeanDiffCallback : DiffUtil.ItemCallback<USPBean>() {
    override fun areContentsTheSame(oldItem: USPBean, newItem: USPBean) = true

    override fun areItemsTheSame(oldItem: USPBean, newItem: USPBean): Boolean =
        TextUtils.equals(newItem.id, oldItem.id)
}
